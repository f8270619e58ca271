/*
 * Backs an expandable list of workout log entries grouped by month: groups are MonthGrouper
 * headers drawn with DateGrouperRowView, children are WorkoutDate rows drawn with
 * WorkoutLogRowView. Every count and lookup goes through the WorkoutLogCollection given to
 * setCollection, which must be set before the list queries the adapter. Each child row is bound
 * together with the entry above it in the same group.
 */
package com.aldavo.workoutengine.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.aldavo.workoutengine.custom_controls.DateGrouperRowView;
import com.aldavo.workoutengine.custom_controls.DateGrouperRowView_;
import com.aldavo.workoutengine.custom_controls.WorkoutLogRowView;
import com.aldavo.workoutengine.custom_controls.WorkoutLogRowView_;
import com.aldavo.workoutengine.model.MonthGrouper;
import com.aldavo.workoutengine.model.WorkoutDate;
import com.aldavo.workoutengine.model.WorkoutLogCollection;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class WorkoutLogAdapter extends BaseExpandableListAdapter {

	/**
	 * Null until setCollection; every group and child method reads through it.
	 */
	WorkoutLogCollection collection;

	@RootContext
	Context context;

	@Override
	public WorkoutDate getChild(final int groupPosition, final int childPosition) {
		// Indexing is two-level: the group's list is fetched first, then the child within it.
		List<WorkoutDate> group = collection.getGroupCollection(groupPosition);
		return group.get(childPosition);
	}

	@Override
	public long getChildId(final int groupPosition, final int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
	        final boolean isLastChild, View convertView, final ViewGroup parent) {
		WorkoutLogRowView view;
		if (convertView == null) {
			view = WorkoutLogRowView_.build(context);
		}
		else {
			view = (WorkoutLogRowView) convertView;
		}

		WorkoutDate workoutDate = getChild(groupPosition, childPosition);
		// Stays null for the first child of each group, so rows never pair with an entry from
		// another group; for childPosition 3 the row gets entries 3 and 2.
		WorkoutDate previousWorkoutDate = null;

		if (childPosition != 0) {
			// The previous date is the entry one position above, which the row compares against.
			previousWorkoutDate = getChild(groupPosition, childPosition - 1);
		}

		view.bind(workoutDate, previousWorkoutDate);
		return view;
	}

	@Override
	public int getChildrenCount(final int groupPosition) {
		return collection.numberOfItemsInGroup(groupPosition);
	}

	@Override
	public MonthGrouper getGroup(final int groupPosition) {
		return collection.getGroup(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return collection.numberOfGroups();
	}

	@Override
	public long getGroupId(final int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition,
	        final boolean isExpanded, View convertView, final ViewGroup parent) {
		DateGrouperRowView view;
		if (convertView == null) {
			view = DateGrouperRowView_.build(context);
		}
		else {
			view = (DateGrouperRowView) convertView;
		}
		// The header receives its group position along with the month grouping.
		view.bind(getGroup(groupPosition), groupPosition);
		return view;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which shift whenever the collection changes, so they are
		// reported as unstable.
		return false;
	}

	@Override
	public boolean isChildSelectable(final int groupPosition,
	        final int childPosition) {
		// Every child row can be selected.
		return true;
	}

	public void setCollection(final WorkoutLogCollection collection) {
		// Replaces the whole data source and redraws in one call.
		this.collection = collection;
		this.notifyDataSetChanged();
	}

}
