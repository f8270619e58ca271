/*
 * Shows up to four small icons of workout types other than the one passed to setWorkoutType. The
 * subclass binds the four image views and then calls setupAppIcons, which gathers them into
 * appIconViews in slot order. setWorkoutType needs that list, so it may only be called after the
 * views are bound. It then walks the supported types in list order, filling the slots in turn.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aldavo.workoutengine.enums.WorkoutType;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "control_tile_other_apps")
public class TileOtherApps extends LinearLayout {

    /**
     * Number of icon slots to fill; it matches the four bound image views and the size of
     * appIconViews.
     */
    private static int NUMBER_OF_OTHER_APP_ICONS = 4;

    @ViewById AppCompatImageView appIcon0;
    @ViewById AppCompatImageView appIcon1;
    @ViewById AppCompatImageView appIcon2;
    @ViewById AppCompatImageView appIcon3;

    /**
     * Null until setupAppIcons runs after view binding; slot i holds appIcon i.
     */
    List<AppCompatImageView> appIconViews;

    public TileOtherApps(Context context) {
        super(context);
    }

    public TileOtherApps(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs once the four image views are bound, so the list holds the bound views rather than
     * nulls.
     */
    @AfterViews
    void setupAppIcons() {
        appIconViews = Arrays.asList(appIcon0, appIcon1, appIcon2, appIcon3);
    }

    public void setWorkoutType(WorkoutType workoutType) {
        // The loop stops only when all four slots are filled, so the supported list must hold at
        // least four types other than workoutType; for example, with supported types A, B, C, D, E
        // and workoutType B, the slots get A, C, D, E and the loop ends after index 4 of the list.
        List<WorkoutType> supportedTypes = WorkoutType.getSupported();
        int typeIndex = 0;
        int index = 0;

        // Fill the icons with every supported type except the current one
        do {
            // typeIndex advances on every pass, while index advances only when an icon is set, so
            // skipping the current type leaves no gap in the slots.
            WorkoutType tmpWorkoutType = supportedTypes.get(typeIndex);
            if (workoutType != tmpWorkoutType) {
                appIconViews.get(index++).setImageResource(tmpWorkoutType
                                .getIconSmallId());
            }
            typeIndex++;
        } while (index != NUMBER_OF_OTHER_APP_ICONS);
    }
}
