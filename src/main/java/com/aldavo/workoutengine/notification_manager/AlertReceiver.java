/*
 * Turns any broadcast it receives into a notification: it makes sure the reminder channel exists,
 * wraps an intent for MainActivity_ in a PendingIntent, then posts a notification that clears
 * itself when tapped.
 */
package com.aldavo.workoutengine.notification_manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.activities.MainActivity_;

/**
 * Receives the next-workout alarm and posts a reminder; tapping it opens the main screen.
 */
public class AlertReceiver extends BroadcastReceiver {
    /**
     * Used both to create the channel and to build the notification; on Android 8.0+ a
     * notification for a channel that was never created is not shown, so the two must match.
     */
    private static final String CHANNEL_ID = "workout_reminder";
    /**
     * A fixed id means each new reminder replaces one still on screen instead of stacking.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android 8.0; creating an existing one again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Workout reminder", NotificationManager.IMPORTANCE_HIGH));
        }

        Intent mainIntent = new Intent(context, MainActivity_.class);
        // Android 12 and later reject a PendingIntent without a mutability flag; FLAG_IMMUTABLE
        // exists from API 23, so older versions pass 0.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        // Request code 0 and the same intent each time, so the system reuses one matching
        // PendingIntent across reminders.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.workout_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Time for your workout")
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
