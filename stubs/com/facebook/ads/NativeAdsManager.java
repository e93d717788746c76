// Stand-in for the Facebook Audience Network SDK, which is not served: ads never fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads several native ads at once; none ever loads, and the listener hears onAdError. */
public class NativeAdsManager {
    private Listener listener;

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdError(AdError.NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /** How many different ads were loaded: none. */
    public int getUniqueNumOfAds() {
        return 0;
    }

    /** The next loaded ad; none is ever loaded. */
    public NativeAd nextNativeAd() {
        return null;
    }
}
