/*
 * Presents FormatTime values as OptionItemView rows, each with the format's name as title and its
 * example, prefixed with "example: ", as description. setList replaces the list and redraws; the
 * Context for new rows comes from FormatTimeAdapter_.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aldavo.workoutengine.custom_controls.OptionItemView;
import com.aldavo.workoutengine.custom_controls.OptionItemView_;
import com.aldavo.workoutengine.enums.FormatTime;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class FormatTimeAdapter extends BaseAdapter {

	@RootContext
	Context context;
	/**
	 * Starts empty, so getCount returns 0 until setList is called.
	 */
	List<FormatTime> formats = new ArrayList<FormatTime>();

	@Override
	public int getCount() {
		return formats.size();
	}

	@Override
	public FormatTime getItem(int position) {
		return formats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionItemView view;

		if (convertView == null) {
			view = OptionItemView_.build(context);
		} else {
			view = (OptionItemView) convertView;
		}
		// Title and description are set for every bind, so a recycled view never keeps the text of
		// the item it showed before.
		FormatTime format = getItem(position);
		view.setTitleText(format.getName());
		view.setDescription("example: " + format.getExample());
		return view;
	}

	public void setList(List<FormatTime> formats) {
		this.formats = formats;
		this.notifyDataSetChanged();
	}
}
