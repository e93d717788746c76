// Stand-in for the Facebook Audience Network SDK, which is not served: ads never fill.
package com.facebook.ads;

import android.content.Context;

/** An interstitial that is never loaded. */
public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    /** Nothing fills, and no listener was given to hear it. */
    public void loadAd(InterstitialLoadAdConfig config) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Never loaded, so nothing is shown. */
    public void show() {
    }

    /** The load settings. */
    public static class InterstitialLoadAdConfig {
        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
