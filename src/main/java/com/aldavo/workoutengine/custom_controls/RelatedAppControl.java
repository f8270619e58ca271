/*
 * A card for another workout app, described by a WorkoutType. bind fills in the name and icon and
 * tints the card and icon backgrounds with the type's colours. It also switches the styling and
 * the installed or not-installed section according to whether the app's package is present.
 * execute either opens that app or sends the user to its store page. bind must run first; until it
 * does, execute does nothing.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.utils.WorkoutPackageManager;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "control_related_app")
public class RelatedAppControl extends LinearLayout {

    @ViewById
    TextView nameText;

    @ViewById
    TextView subtitleView;

    @ViewById
    AppCompatImageView iconView;

    @ViewById
    LinearLayout installedLayout;

    @ViewById
    LinearLayout notInstalledLayout;

    @ViewById
    LinearLayout colorLayout;


    /**
     * Set by bind and read by execute; null until bind is called.
     */
    WorkoutType workoutType;

    public RelatedAppControl(Context context) {
        super(context);

    }

    public RelatedAppControl(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Needs the views bound, so call it after inflation; calling it again restyles the same views
     * for the new type.
     */
    public void bind(WorkoutType workoutType){
        this.workoutType = workoutType;
        this.nameText.setText(workoutType.getName());
        this.iconView.setImageResource(workoutType.getIconGpsId());
        // The cast requires the backgrounds of colorLayout and iconView to be GradientDrawable
        // shapes, or a ClassCastException is thrown.
        // Each drawable is made mutable first, so its colour does not change every view that
        // shares the same drawable state.
        GradientDrawable drawableBackground = (GradientDrawable) this.colorLayout.getBackground().mutate();
        drawableBackground.setColor(ContextCompat.getColor(getContext(), workoutType.getPrimaryColorId()));


        GradientDrawable iconBackground = (GradientDrawable) this.iconView.getBackground().mutate();
        iconBackground.setColor(ContextCompat.getColor(getContext(), workoutType.getPrimaryDarkColorId()));

        // Installed apps get white text and a white icon tint, while absent ones use whiteD. The
        // matching section is shown and the other is removed from the layout with GONE.
        boolean isInstalled = WorkoutPackageManager.isAppInstalled(workoutType.getPackageName(), getContext());
        if(isInstalled){
            int textColor = ContextCompat.getColor(getContext(),R.color.white);
            this.nameText.setTextColor(textColor);
            this.subtitleView.setTextColor(textColor);
            // SRC_IN replaces the colours of the icon's opaque pixels with the tint while keeping
            // its shape.
            this.iconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            this.installedLayout.setVisibility(VISIBLE);
            this.notInstalledLayout.setVisibility(GONE);
        }else{
            int textColor = ContextCompat.getColor(getContext(),R.color.whiteD);
            this.nameText.setTextColor(textColor);
            this.subtitleView.setTextColor(textColor);
            this.iconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.whiteD), PorterDuff.Mode.SRC_IN);
            this.installedLayout.setVisibility(GONE);
            this.notInstalledLayout.setVisibility(VISIBLE);
        }


    }

    public void execute(){
        if(this.workoutType==null) return ;
        String pkgName = workoutType.getPackageName();
        try {
            // The install check is repeated here instead of reusing bind's result, so an app
            // installed or removed since binding is handled by its current state.
            if(WorkoutPackageManager.isAppInstalled(pkgName, getContext())) {
                Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(pkgName);
                getContext().startActivity(launchIntent);
            }else{
                // The market scheme opens the store listing for this package id.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+pkgName));
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
