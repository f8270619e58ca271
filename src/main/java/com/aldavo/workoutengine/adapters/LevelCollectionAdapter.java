/*
 * Drives an expandable list whose groups are Level objects and whose children are each level's
 * workouts, shown as LevelGroupRowView headers and WorkoutRowView rows. Group and child ids are
 * simply their positions. Which header is drawn as open is decided by expandedGroupId, set by
 * callers apart from the list widget's own state, while setLevelsCollection swaps the data and
 * redraws.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.aldavo.workoutengine.custom_controls.LevelGroupRowView;
import com.aldavo.workoutengine.custom_controls.LevelGroupRowView_;
import com.aldavo.workoutengine.custom_controls.WorkoutRowView;
import com.aldavo.workoutengine.custom_controls.WorkoutRowView_;
import com.aldavo.workoutengine.model.Level;
import com.aldavo.workoutengine.model.Workout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class LevelCollectionAdapter extends BaseExpandableListAdapter {
	
	@RootContext Context context;
	List<Level> levels;
	/**
	 * Position of the group drawn as expanded; the starting value -1 matches no position, so no
	 * header looks open.
	 */
	int expandedGroupId;
	
	public LevelCollectionAdapter() {
		levels = new ArrayList<Level>();
		this.expandedGroupId = -1;
	}

	@Override
	public Workout getChild(int groupPosition, int childPosition) {
		// Looks up the level first and then indexes its workouts, so childPosition counts within
		// that level only.
		Level group = getGroup(groupPosition);
		List<Workout> collection = group.getWorkouts();
		return collection.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		WorkoutRowView view;
		
		if (convertView == null) {
			view = WorkoutRowView_.build(context);
		}
		else {
			view = (WorkoutRowView) convertView;
		}
		
		Workout workout = getChild(groupPosition, childPosition);

		// The row receives its position inside the level along with the workout.
		view.bind(workout, childPosition);
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return levels.get(groupPosition).getWorkouts().size();
	}

	@Override
	public Level getGroup(int groupPosition) {
		return levels.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return levels.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		LevelGroupRowView view;
		
		if (convertView == null) {
			view = LevelGroupRowView_.build(context);
		}
		else {
			view = (LevelGroupRowView) convertView;
		}
		// Example: with expandedGroupId 2, only the header at position 2 is bound as expanded; the
		// isExpanded argument plays no part.
		boolean isExpand = (groupPosition == this.expandedGroupId);
		view.bind(getGroup(groupPosition), isExpand);
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	public void setLevelsCollection(List<Level> levels) {
		this.levels = levels;
		this.notifyDataSetChanged();		
	}
	
	/**
	 * Only stores the value; headers show the change once they are rebound, for example after
	 * setLevelsCollection or another notifyDataSetChanged.
	 */
	public void setExpandedGroupId(int expandedGroupId) {
		this.expandedGroupId = expandedGroupId;
	}
}
