/*
 * Lists the other supported apps. The five related-app controls are filled in order with each
 * supported WorkoutType except the one passed in the workoutType extra. Only the filled controls
 * are made visible, and each control's click calls its execute().
 */
package com.aldavo.workoutengine.activities;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.custom_controls.RelatedAppControl;
import com.aldavo.workoutengine.enums.WorkoutType;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@Fullscreen
@EActivity(R.layout.activity_related_apps)
public class RelatedAppsActivity extends AppCompatActivity {

    @ViewById(R.id.relatedAppControl0)
    RelatedAppControl firstAppControl;

    @ViewById(R.id.relatedAppControl1)
    RelatedAppControl secondAppControl;

    @ViewById(R.id.relatedAppControl2)
    RelatedAppControl thirdAppControl;

    @ViewById(R.id.relatedAppControl3)
    RelatedAppControl fourthAppControl;

    @ViewById(R.id.relatedAppControl4)
    RelatedAppControl fifthAppControl;

    /**
     * Slot order is 0 to 4, and the loop fills it from index 0.
     */
    List<RelatedAppControl> appControls;

    /**
     * Matches the extra MainActivity sets. If the extra is missing, this stays null, no type
     * equals it, and every supported type takes a slot.
     */
    @Extra(value = "workoutType")
    WorkoutType workoutType;

    @Click(R.id.relatedAppControl0)
    void runFirstApp() {
        firstAppControl.execute();
    }

    @Click(R.id.relatedAppControl1)
    void runSecondApp() {
        secondAppControl.execute();
    }

    @AfterViews
    void initialize() {
        getSupportActionBar().hide();
        appControls = Arrays.asList(firstAppControl, secondAppControl, thirdAppControl, fourthAppControl, fifthAppControl);
        List<WorkoutType> types = WorkoutType.getSupported();
        int i = 0;
        // i advances only for types other than the current one, so the slots stay
        // contiguous. More than five non-current supported types would overrun the list and throw.
        for (int j = 0; j < types.size(); j++) {
            WorkoutType type = types.get(j);
            // Both log lines run on every pass, so the count is logged once per supported type.
            Log.i("WorkoutType", "types count  = " + types.size());
            Log.i("WorkoutType", type.getName());
            // Example: with supported A, B, C and current B, A goes to slot 0 and C to slot 1.
            // Slots 2 to 4 keep the visibility their layout declares.
            if(workoutType!= type){
                RelatedAppControl control = appControls.get(i++);
                control.bind(type);
                control.setVisibility(View.VISIBLE);

            }

        }
    }

    @Click(R.id.relatedAppControl2)
    void runThirdApp() {
        thirdAppControl.execute();
    }

    @Click(R.id.relatedAppControl3)
    void runFourthApp() {
        fourthAppControl.execute();
    }

    @Click(R.id.relatedAppControl4)
    void runFifthApp() {
        fifthAppControl.execute();
    }
}
