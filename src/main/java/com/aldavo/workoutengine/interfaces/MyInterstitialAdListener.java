/*
 * Deprecated single-method callback asking its implementer to display an interstitial.
 */
package com.aldavo.workoutengine.interfaces;

@Deprecated
public interface MyInterstitialAdListener{
    void displayInterstitial();
}
