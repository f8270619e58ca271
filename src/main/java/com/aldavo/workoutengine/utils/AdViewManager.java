package com.aldavo.workoutengine.utils;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class AdViewManager {
    @Bean
    AppConfig appConfig;

    /**
     * Loads a banner into the view, or hides it when ad removal was purchased.
     */
    public void showAd(AdView adView) {
        // The flag is read on every call, so a purchase stored later hides the banner the next
        // time this runs.
        if (appConfig.isRemoveAdsPurchased()) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(new AdRequest.Builder().build());
            adView.setVisibility(View.VISIBLE);
        }
    }
}
