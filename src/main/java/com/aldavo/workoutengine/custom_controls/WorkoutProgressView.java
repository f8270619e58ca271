/*
 * Draws a workout's progress strip: a warm-up image followed by up to ten bar and
 * repetition-button pairs. setupLists runs once the views are assigned and gathers them into index
 * lists. bind writes each set's value into its button, hands the button to that set's WorkoutState
 * through setListener and hides unused slots. update then styles every item by comparing its
 * position with the current state's id.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.BackgroundSet;
import com.aldavo.workoutengine.model.WorkoutState;
import com.aldavo.workoutengine.utils.WorkoutController;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.control_workout_progress)
public class WorkoutProgressView extends LinearLayout {
    /**
     * A button and a bar at the same index belong to the same set.
     */
    List<RepetitionTextView> repButtons;
    List<View> barViews;
    List<View> progressItems;

    @ViewById
    AppCompatImageView warmUpImage;
    @ViewById
    RepetitionTextView repButton0;
    @ViewById
    RepetitionTextView repButton1;
    @ViewById
    RepetitionTextView repButton2;
    @ViewById
    RepetitionTextView repButton3;
    @ViewById
    RepetitionTextView repButton4;
    @ViewById
    RepetitionTextView repButton5;
    @ViewById
    RepetitionTextView repButton6;
    @ViewById
    RepetitionTextView repButton7;
    @ViewById
    RepetitionTextView repButton8;
    @ViewById
    RepetitionTextView repButton9;
    @ViewById
    View barView0;
    @ViewById
    View barView1;
    @ViewById
    View barView2;
    @ViewById
    View barView3;
    @ViewById
    View barView4;
    @ViewById
    View barView5;
    @ViewById
    View barView6;
    @ViewById
    View barView7;
    @ViewById
    View barView8;
    @ViewById
    View barView9;

    public WorkoutProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    void setupLists(){
        repButtons = Arrays.asList(repButton0,repButton1,repButton2,repButton3,repButton4,repButton5,
                repButton6,repButton7,repButton8,repButton9);
        barViews = Arrays.asList(barView0,barView1,barView2,barView3,barView4,barView5,
                barView6,barView7,barView8,barView9);
        // update depends on this order. Index 0 is the warm-up image, odd indexes are bars and
        // even indexes from 2 are buttons, so set k has its bar at 2k+1 and its button at 2k+2,
        // for 21 items in all.
        progressItems = Arrays.asList(warmUpImage,barView0,repButton0,barView1,repButton1,barView2,repButton2,barView3,repButton3,
                barView4,repButton4,barView5,repButton5,barView6,repButton6,barView7,
                repButton7,barView8,repButton8,barView9,repButton9);
        for (RepetitionTextView button : repButtons) {}
    }

    public void bind(WorkoutController controller){
        // The loop count comes from the original workout's sets, but the values come from
        // getWorksWorkoutStates. That list needs at least as many entries, and more than ten sets
        // runs past the end of repButtons.
        for (int i = 0; i < controller.getOriginalWorkout().getSets().size(); i++){
            RepetitionTextView button = repButtons.get(i);
            WorkoutState state = controller.getWorksWorkoutStates().get(i);
            button.setText(String.valueOf(state.getValue()));
            state.setListener(button);
        }
        // Slots from the state count up to nine are hidden; with five states, bars and buttons 5
        // to 9 disappear. No code in this class makes a slot visible again.
        int countBars = controller.getWorksWorkoutStates().size();
        if (countBars < barViews.size()){
            for (int j = countBars; j< barViews.size(); j++)
            {
                barViews.get(j).setVisibility(GONE);
                repButtons.get(j).setVisibility(GONE);
            }
        }
    }

    /**
     * Items before the state id get the enabled background, the item at the id gets the active
     * one, and later items the disabled one. For example, id 3 enables the warm-up image, bar 0
     * and button 0, makes bar 1 active and disables everything from button 1 on.
     */
    public void update(WorkoutState state){
        int i = 0;
        for(View item: progressItems){
            int parity = i % 2;
            // Even positions (the warm-up image and the buttons) use tile drawables; odd positions
            // (the bars) use bar drawables.
            BackgroundSet backgroundSet = parity == 0 ? BackgroundSet.TILE : BackgroundSet.BAR;
            if(state.getId() > i) {
                item.setBackgroundResource(backgroundSet.getEnabled());
                if (parity == 0)
                {
                    // Position 0 is an image, so it is tinted; the other even positions are
                    // buttons, so their text colour changes instead.
                    if (i == 0)
                        ((AppCompatImageView) item).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                    else
                        ((RepetitionTextView) item).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                }
            } else if (state.getId() == i){
                item.setBackgroundResource(backgroundSet.getActive());
                if (parity == 0)
                {
                    if(i == 0)
                        ((AppCompatImageView) item).setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                    else
                        ((RepetitionTextView) item).setTextColor(getResources().getColor(R.color.white));
                }
            } else {
                // Disabled items change only their background; tint and text colour stay as an
                // earlier update left them.
                item.setBackgroundResource(backgroundSet.getDisabled());
            }
            i++;
        }
    }
}
