package com.aldavo.workoutengine.utils;

import com.aldavo.workoutengine.enums.WorkoutType;
import com.google.firebase.auth.FirebaseUser;

/**
 * Realtime Database paths; each user's data sits under the uid, then the workout type's key.
 */
public class DatabasePath {

    public static String userSummary(FirebaseUser user, WorkoutType workoutType) {
        // Summary and workouts are siblings under the same users/<uid>/<type key> node.
        return "users/" + user.getUid() + "/" + workoutType.getKey() + "/summary";
    }

    public static String userWorkoutData(FirebaseUser user, WorkoutType workoutType) {
        return "users/" + user.getUid() + "/" + workoutType.getKey() + "/workouts";
    }
}
