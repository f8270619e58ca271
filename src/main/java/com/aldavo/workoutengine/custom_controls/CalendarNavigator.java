/*
 * Header with a title, a subtitle, and previous and next buttons, which forwards button taps to a
 * CalendarNavigatorListener. The click handlers are attached in initClickListeners once the
 * subclass has found the views. The owner sets the text and the listener.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aldavo.workoutengine.interfaces.CalendarNavigatorListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "calendar_navigator_view")
public class CalendarNavigator extends LinearLayout {

    @ViewById
    TextView titleView;

    @ViewById
    TextView subtitleView;

    @ViewById
    AppCompatImageView previousButton;

    @ViewById
    AppCompatImageView nextButton;

    /**
     * Optional; while it is null, taps on either button do nothing.
     */
    CalendarNavigatorListener listener;


    public CalendarNavigator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void onNextClicked(View view) {
        if (this.listener != null) {
            this.listener.next();
        }
    }

    private void onPreviousClicked(View view) {
        if (this.listener != null) {
            this.listener.previous();
        }
    }

    @AfterViews
    void initClickListeners() {
        // Method references route each button to its handler, which rechecks the listener on every
        // tap, so setListener may be called before or after this.
        nextButton.setOnClickListener(this::onNextClicked);
        previousButton.setOnClickListener(this::onPreviousClicked);
    }

    public void setListener(CalendarNavigatorListener listener) {
        this.listener = listener;
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
