/*
 * Pairs each background style with resource ids for its enabled, active and disabled looks.
 */
package com.aldavo.workoutengine.enums;

import com.aldavo.workoutengine.R;

public enum BackgroundSet {

    TILE(R.drawable.rounded_corners, R.drawable.background_tile_button,
            R.drawable.rounded_corners_disabled),
    BAR(R.color.white, R.drawable.background_tile_button, R.color.quarter_white);

    final int activeId;
    final int enabledId;
    final int disabledId;

    /**
     * Parameters arrive as enabled, active, disabled; for TILE, rounded_corners is enabled and
     * background_tile_button active.
     */
    BackgroundSet(int enabledId, int activeId, int disabledId) {
        this.enabledId = enabledId;
        this.activeId = activeId;
        this.disabledId = disabledId;
    }

    public int getActive() {
        return activeId;
    }

    public int getDisabled() {
        return disabledId;
    }

    public int getEnabled() {
        return enabledId;
    }
}
