/*
 * Shows one list of Workout items as WorkoutScheduleItem rows; setList replaces that list and
 * triggers a redraw. The adapter is a singleton bean, so every screen that obtains it shares the
 * same list and the application context.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aldavo.workoutengine.custom_controls.WorkoutScheduleItem;
import com.aldavo.workoutengine.custom_controls.WorkoutScheduleItem_;
import com.aldavo.workoutengine.model.Workout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class WorkoutScheduleDayAdapter extends BaseAdapter {

	@RootContext
	Context context;
	/**
	 * Starts empty, so the shared adapter reports no rows until setList is called.
	 */
	List<Workout> workouts = new ArrayList<Workout>();

	@Override
	public int getCount() {
		return workouts.size();
	}

	@Override
	public Workout getItem(int position) {
		return workouts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WorkoutScheduleItem view;

		if (convertView == null) {
			view = WorkoutScheduleItem_.build(context);
		} else {
			view = (WorkoutScheduleItem) convertView;
		}

		view.bind(getItem(position));
		return view;
	}

	public void setList(List<Workout> workouts) {
		// Stores the given list itself, not a copy, and every holder of the singleton sees the new
		// rows after the redraw.
		this.workouts = workouts;
		this.notifyDataSetChanged();
	}

}
