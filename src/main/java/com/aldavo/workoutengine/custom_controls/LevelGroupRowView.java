/*
 * Row showing one workout level. bind stores the level, shows its name and repetition range, and
 * chooses the expanded or collapsed look. When the row is expanded, tapping the start area sends a
 * data-update broadcast and then opens WorkoutActivity with the level's first workout. The
 * @ViewById fields are filled by LevelGroupRowView_, which then calls setupViews, so setupViews
 * and bind both depend on that binding having happened.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.activities.WorkoutActivity_;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.Level;
import com.aldavo.workoutengine.model.Workout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "row_view_level_group")
public class LevelGroupRowView extends LinearLayout {

	@ViewById
	AppCompatImageView icon;
	@ViewById
	TextView txtLevelName;
	@ViewById
	TextView txtRepetitions;

	@ViewById
	LinearLayout rootLayout;

	@ViewById
	LinearLayout layoutStartLevel;
	@ViewById
	AppCompatImageView btnStartLevel;
	@ViewById
	TextView txtStart;
	
	/**
	 * Set only by bind, and read when the start area is tapped, so a row must be bound before it
	 * can be started.
	 */
	Level level;
	
	public LevelGroupRowView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public LevelGroupRowView(Context context) {
		super(context);
	}

	@AfterViews
	void setupViews() {
		// The application_id integer resource decides which WorkoutType supplies the small row
		// icon.
		WorkoutType workoutType = WorkoutType
				.getById(getResources().getInteger(R.integer.application_id));

		icon.setImageResource(workoutType.getIconSmallId());

		layoutStartLevel.setOnClickListener(view -> startWorkout(view));
	}

	private void startWorkout(View view) {
		Intent intent = new Intent();
		// The update broadcast goes out before the activity is launched.
		intent.setAction("com.aldavo.workout.UPDATE_WORKOUT_DATA");
		getContext().sendBroadcast(intent);

		// Only the first workout is passed on; a level with an empty workout list throws here.
		Workout workout = level.getWorkouts().get(0);

		// FLAG_ACTIVITY_NEW_TASK lets the launch work even when the view's context is not an
		// Activity; the leading plus does not change the value. The workout always starts at day
		// id 0.
		WorkoutActivity_.intent(getContext()
		). flags(+Intent.FLAG_ACTIVITY_NEW_TASK)
				.levelNumber(level.getId()).dayId(0).workout(workout).start();
	}

	public void bind(Level level, boolean isExpanded) {

		this.level = level;

		// For example, level id 3 with a range of 10 to 15 shows "Workout Plan 3" and "10 - 15
		// repetitions".
		txtLevelName.setText("Workout Plan " + level.getId());
		String repetitions = String.format("%d - %d repetitions", level.getMinimumRepetitions(), level.getMaximumRepetitions());
		txtRepetitions.setText(repetitions);

		// The start control is shown only on the expanded row.
		layoutStartLevel.setVisibility(isExpanded ? VISIBLE : GONE);

		setExpanded(isExpanded);
	}

	/**
	 * The two states swap colours: expanded uses a white background with colorPrimaryDark text and
	 * icon tints, and collapsed uses a colorPrimaryDark background with white tints. The
	 * repetition text in the collapsed state is the one exception and uses whiteD. SRC_IN makes
	 * each tint replace the icon's colours while keeping its shape.
	 */
	private void setExpanded(boolean isExpanded) {
		if (isExpanded) {
			rootLayout
					.setBackgroundColor(getResources().getColor(R.color.white));
			txtLevelName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
			txtRepetitions.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
			
			
			btnStartLevel.setColorFilter(
					ContextCompat.getColor(getContext(), R.color.colorPrimaryDark),
                    android.graphics.PorterDuff.Mode.SRC_IN);

			icon.setColorFilter(
					ContextCompat.getColor(getContext(), R.color.colorPrimaryDark),
                    android.graphics.PorterDuff.Mode.SRC_IN);
			
			txtStart.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
		} else {
			rootLayout
					.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
			txtLevelName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
			txtRepetitions.setTextColor(ContextCompat.getColor(getContext(), R.color.whiteD));
			
			btnStartLevel.setColorFilter(
					ContextCompat.getColor(getContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

			icon.setColorFilter(
					ContextCompat.getColor(getContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
			
			txtStart.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
		}
	}

}
