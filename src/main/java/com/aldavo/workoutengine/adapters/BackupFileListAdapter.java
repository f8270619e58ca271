/*
 * Feeds a list of BackupInfo entries to an AdapterView, drawing each as a BackupTile that is built
 * when no view is offered for reuse and recycled otherwise. setList swaps the whole list and
 * triggers a redraw; the Context used to build tiles is filled in by BackupFileListAdapter_.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aldavo.workoutengine.custom_controls.BackupTile;
import com.aldavo.workoutengine.custom_controls.BackupTile_;
import com.aldavo.workoutengine.model.BackupInfo;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@Deprecated
@EBean
public class BackupFileListAdapter extends BaseAdapter {

	@RootContext
	Context context;
	/**
	 * Starts as an empty list, so the adapter reports zero rows until setList is called.
	 */
	List<BackupInfo> backups = new ArrayList<BackupInfo>();

	@Override
	public int getCount() {
		return backups.size();
	}

	@Override
	public BackupInfo getItem(int position) {
		return backups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BackupTile view;

		if (convertView == null) {
			view = BackupTile_.build(context);
		} else {
			view = (BackupTile) convertView;
		}

		view.bind(getItem(position));
		return view;
	}

	public void setList(List<BackupInfo> backups) {
		// Keeps the caller's list object itself rather than a copy, then redraws so the new rows
		// appear at once.
		this.backups = backups;
		this.notifyDataSetChanged();
	}
}
