/*
 * Shows one workout type's stored summary as a card, following the user's summary node in Firebase
 * Realtime Database and redrawing on each change. bind sets the header and builds a
 * ValueEventListener for the new path, which is attached only while the card is in a window.
 * updateUi chooses between a status message and the total, record and average figures, and treats
 * the app's own workout type, held in currentType, differently from the others.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.WorkoutSummary;
import com.aldavo.workoutengine.utils.DatabasePath;
import com.aldavo.workoutengine.utils.WorkoutPackageManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "view_workout_type_summary")
public class WorkoutTypeSummary extends LinearLayout {
    @ViewById
    AppCompatImageView appIcon;

    @ViewById
    TextView appNameText;

    @ViewById
    TextView statusText;

    @ViewById
    TextView totalText;

    @ViewById
    TextView recordText;

    @ViewById
    TextView averageText;

    @ViewById
    LinearLayout iconLayout;

    @ViewById
    LinearLayout dataLayout;

    @ViewById
    LinearLayout statusLayout;

    /**
     * The workout type this app is built for; it decides whether the header shows and how a zero
     * total is drawn.
     */
    WorkoutType currentType;
    /**
     * The summary path this card follows and its listener, attached while the card is in a window.
     */
    DatabaseReference summaryReference;
    ValueEventListener summaryListener;
    public WorkoutTypeSummary(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With no summary, the status reads Not Installed when the type's package is missing and No
     * data otherwise. With a total of 0, the app's own type shows 0 for total, record and average,
     * while any other type hides the figures and shows No data. A total of 30 shows 30 with the
     * record and the average computed by the summary.
     */
    private void updateUi(WorkoutSummary ws, WorkoutType type) {
        boolean isAppInstalled = WorkoutPackageManager.isAppInstalled(type.getPackageName(), getContext());
        if (ws == null) {
            dataLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            statusText.setText(!isAppInstalled ? "Not Installed" : "No data");
        } else {
            dataLayout.setVisibility(View.VISIBLE);
            if (ws.getTotal() == 0) {
                if(currentType != type) {
                    statusLayout.setVisibility(View.VISIBLE);
                    statusText.setText("No data");
                    dataLayout.setVisibility(View.GONE);
                }
                else {
                    statusLayout.setVisibility(View.GONE);
                    totalText.setText("0");
                    recordText.setText("0");
                    averageText.setText("0");
                }
            } else {
                statusLayout.setVisibility(View.GONE);
                totalText.setText(String.valueOf(ws.getTotal()));
                recordText.setText(String.valueOf(ws.getRecord()));
                averageText.setText(String.valueOf(ws.calculateAverage()));
            }
        }
    }

    @AfterViews
    void loadCurrentType() {
        currentType = WorkoutType.getById(this.getContext().getResources().getInteger(R.integer.application_id));
    }

    /**
     * Must be called after inflation, since it writes to the bound views; the name and small icon
     * header shows only for types other than the app's own.
     */
    public void bind(FirebaseUser currentUser, WorkoutType type) {

        if(currentType != type) {
            appNameText.setText(type.getName());
            appIcon.setImageResource(type.getIconSmallId());
            iconLayout.setVisibility(View.VISIBLE);
        }
        else
            iconLayout.setVisibility(View.GONE);

        String path = DatabasePath.userSummary(currentUser, type);

        // A card bound again stops following its previous path; the listener is attached while
        // the card is in a window, and removed when it leaves.
        if (summaryReference != null) {
            summaryReference.removeEventListener(summaryListener);
        }
        summaryReference = FirebaseDatabase.getInstance()
                .getReference()
                .child(path);
        // Each listener captures the type passed to this bind, so updateUi compares against the
        // type this card was bound to.
        summaryListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            // An absent node is passed on as null so the card shows a status
                            // instead of figures.
                            WorkoutSummary ws = snapshot.getValue(WorkoutSummary.class);
                            updateUi(ws, type);

                        } else {
                            updateUi(null, type);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                };
        // When the card is detached, adding is left to onAttachedToWindow, so the same listener is
        // not registered twice.
        if (isAttachedToWindow()) {
            summaryReference.addValueEventListener(summaryListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Resumes following the last bound path when the card returns to a window; before the
        // first bind there is nothing to attach.
        super.onAttachedToWindow();
        if (summaryReference != null) {
            summaryReference.addValueEventListener(summaryListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (summaryReference != null) {
            summaryReference.removeEventListener(summaryListener);
        }
        super.onDetachedFromWindow();
    }
}
