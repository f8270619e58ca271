/*
 * Shows the workouts held by the LevelsCollection bean as FreeHandWorkoutRowView rows. The workout
 * list is read once, in loadWorkouts, right after the levels bean and context are injected, and
 * the adapter has no setter, so its rows come from the list levels.getWorkouts() returned at that
 * point.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aldavo.workoutengine.custom_controls.FreeHandWorkoutRowView;
import com.aldavo.workoutengine.custom_controls.FreeHandWorkoutRowView_;
import com.aldavo.workoutengine.model.LevelsCollection;
import com.aldavo.workoutengine.model.Workout;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Singleton scope: one adapter object is shared by every caller and is built with the application
 * context.
 */
@EBean(scope = EBean.Scope.Singleton)
public class FreeHandWorkoutSetAdapter extends BaseAdapter {

	@RootContext
	Context context;
	@Bean
	LevelsCollection levels;
	List<Workout> workouts;

	/**
	 * Depends on levels already being assigned; FreeHandWorkoutSetAdapter_.init_ calls it only
	 * after wiring levels.
	 */
	@AfterInject
	void loadWorkouts() {
		workouts = levels.getWorkouts();
	}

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
		FreeHandWorkoutRowView view;

		if (convertView == null) {
			view = FreeHandWorkoutRowView_.build(context);
		} else {
			view = (FreeHandWorkoutRowView) convertView;
		}

		view.bind(getItem(position));
		return view;
	}

}
