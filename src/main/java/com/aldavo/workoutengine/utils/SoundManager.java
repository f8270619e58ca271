/*
 * Plays two sounds, completed_step and completed_workout, through one shared SoundPool, and skips
 * playback when appConfig reports sound as off. loadSounds must run before either play method,
 * because it creates the pool and stores the sound ids they use. SoundManager_ calls it during
 * construction.
 */
package com.aldavo.workoutengine.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.aldavo.workoutengine.R;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class SoundManager {
    @RootContext
    Context context;

    @Bean
    AppConfig appConfig;

    private SoundPool soundPool;
    private int soundCompletedStep;
    private int soundCompletedWorkout;

    @AfterInject
    void loadSounds() {
        // From Lollipop on, the builder API sets sonification attributes and up to six streams.
        // Older releases fall back to the deprecated constructor with two streams on the music
        // stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                            .setMaxStreams(6)
                            .setAudioAttributes(audioAttributes)
                            .build();
        } else {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        }
        // SoundPool.load is asynchronous, so a play call made before loading finishes may be
        // silent. The returned ids are the handles that play uses later.
        soundCompletedStep = soundPool.load(context, R.raw.completed_step, 1);
        soundCompletedWorkout = soundPool.load(context, R.raw.completed_workout, 1);
    }

    public void playStepCompeted(){
        if (appConfig.isSoundEnabled()) {
            // The arguments are full left and right volume, lowest priority, no loop and normal
            // rate 1.0.
            soundPool.play(soundCompletedStep, 1, 1, 0, 0, 1);
        }
    }

    public void playWorkoutCompleted(){
        if (appConfig.isSoundEnabled()) {
            soundPool.play(soundCompletedWorkout, 1, 1, 0, 0, 1);
        }
    }
}
