/*
 * Describes each exercise with a numeric id, display name, icon and colour resources, a lowercase
 * key and two feature flags. The key feeds every derived string: config and log file names,
 * purchase keys and the package name. getById and getSupported scan the constants in declaration
 * order.
 */
package com.aldavo.workoutengine.enums;

import com.aldavo.workoutengine.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public enum WorkoutType implements Serializable {

    /**
     * Ids run 1 to 6 without repeats, so getById matches at most one constant; every constant sets
     * both flags true.
     */
    PULL_UPS(1, "PULL UPS", R.drawable.icon_gps_pull_ups, R.color.colorPrimaryDarkGreen,
            R.color.colorPrimaryGreen, "pull_ups", R.drawable.icon_small_pull_ups, true, true),
    SQUATS (2, "SQUATS", R.drawable.icon_gps_squats, R.color.colorPrimaryDarkOrange,
            R.color.colorPrimaryOrange, "squats", R.drawable.icon_small_squats, true, true),
    PUSH_UPS (3, "PUSH UPS", R.drawable.icon_gps_push_ups, R.color.colorPrimaryDarkBlue,
            R.color.colorPrimaryBlue, "push_ups", R.drawable.icon_small_push_ups, true, true),
    SIT_UPS (4, "SIT UPS", R.drawable.icon_gps_sit_ups, R.color.colorPrimaryDarkRed,
            R.color.colorPrimaryRed, "sit_ups", R.drawable.icon_small_sit_ups, true, true),
    DIPS (5, "DIPS", R.drawable.icon_gps_dips, R.color.colorPrimaryDarkViolet,
            R.color.colorPrimaryViolet, "dips", R.drawable.icon_small_dips, true, true),
    BURPEES (6, "BURPEES", R.drawable.icon_gps_burpees, R.color.colorPrimaryDarkSea,
            R.color.colorPrimarySea, "burpees", R.drawable.icon_small_burpees, true, true);

    private final int id;
    /**
     * Display text such as "PULL UPS"; it differs from Enum.name(), which gives "PULL_UPS".
     */
    private final String name;
    private final int iconGpsId;
    private final int primaryDarkColorId;
    private final int primaryColorId;
    /**
     * Changing a key changes every file name and purchase key derived from it.
     */
    private final String key;
    private final int iconSmallId;
    private final boolean isSupported;
    private final boolean isRateAppSupported;

    /**
     * Parameter order follows the constants: the dark colour first, then the primary one.
     */
    WorkoutType(int id, String name, int iconId, int primaryDarkColorId, int primaryColorId, String key,
                int iconSmallId, boolean isSupported, boolean isRateAppSupported) {
        this.id = id;
        this.name = name;
        // The iconId parameter becomes iconGpsId, read through getIconGpsId.
        this.iconGpsId = iconId;
        this.primaryColorId = primaryColorId;
        this.primaryDarkColorId = primaryDarkColorId;
        this.key = key;
        this.iconSmallId = iconSmallId;
        this.isSupported = isSupported;
        this.isRateAppSupported = isRateAppSupported;
    }

    /**
     * Linear scan over values(); an id with no constant, such as 0 or 7, returns null.
     */
    public static WorkoutType getById(int id) {
        for (WorkoutType workoutType : WorkoutType.values()) {
            if (workoutType.getId() == id) {
                return workoutType;
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call; with every constant flagged supported it holds all six in
     * declaration order.
     */
    public static List<WorkoutType> getSupported() {
        List<WorkoutType> supportedWorkoutTypes = new ArrayList<>();
        for (WorkoutType workoutType : WorkoutType.values()) {
            if (workoutType.isSupported()) {
                supportedWorkoutTypes.add(workoutType);
            }
        }
        return supportedWorkoutTypes;
    }

    /**
     * PULL_UPS gives "pull_ups_config_file.json".
     */
    public String getConfigFileName() {
        return key + "_config_file"+".json";
    }

    public int getIconGpsId() {
        return iconGpsId;
    }

    public int getIconSmallId() {
        return iconSmallId;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * For example SQUATS gives "com.aldavo.squats".
     */
    public String getPackageName() {
        return "com.aldavo." + key;
    }

    public int getPrimaryColorId() {
        return primaryColorId;
    }

    public int getPrimaryDarkColorId() {
        return primaryDarkColorId;
    }

    /**
     * DIPS gives "purchase_premium_dips"; the remove-ads key below follows the same form.
     */
    public String getPurchasePremiumKey() {
        return "purchase_premium_" + key;
    }

    public String getPurchaseRemoveAdsKey() {
        return "purchase_remove_ads_" + key;
    }

    /**
     * SQUATS gives "squats_workout_log.json".
     */
    public String getWorkoutLogFileName() {
        return key + "_workout_log"+".json";
    }

    public boolean isRateAppSupported() {
        return isRateAppSupported;
    }

    public boolean isSupported() {
        return isSupported;
    }

}
