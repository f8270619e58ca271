// Stand-in for Google Mobile Ads' global settings: the request configuration is taken and not kept (no ads are requested here).
package com.google.android.gms.ads;

public class MobileAds {

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
