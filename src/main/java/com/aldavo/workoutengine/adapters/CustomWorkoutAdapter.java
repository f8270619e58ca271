/*
 * Shows CustomWorkout items as CustomWorkoutControl rows, building a row only when none is offered
 * for reuse. setList keeps the source list and a separate copy, and getCount, getItem and getView
 * all read from the copy.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aldavo.workoutengine.custom_controls.CustomWorkoutControl;
import com.aldavo.workoutengine.custom_controls.CustomWorkoutControl_;
import com.aldavo.workoutengine.model.CustomWorkout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class CustomWorkoutAdapter extends BaseAdapter {

	@RootContext
	Context context;
	/**
	 * Null until setList runs, so setList has to be called before the list view asks for a count.
	 */
	List<CustomWorkout> workouts;
	List<CustomWorkout> sourceWorkouts;

	@Override
	public int getCount() {
		return workouts.size();
	}

	@Override
	public CustomWorkout getItem(int position) {
		return workouts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomWorkoutControl view;

		if (convertView == null) {
			view = CustomWorkoutControl_.build(context);
		} else {
			view = (CustomWorkoutControl) convertView;
		}
		view.bind(getItem(position));
		return view;
	}

	public void setList(List<CustomWorkout> sourceWorkouts) {
		this.sourceWorkouts = sourceWorkouts;
		// Copies into a new ArrayList, so later changes to the source list do not reach the
		// displayed rows.
		workouts = new ArrayList<CustomWorkout>(sourceWorkouts);
	}
}
