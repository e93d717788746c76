// Stand-in for the Facebook Audience Network SDK, which is not served: ads never fill.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Why a load failed. Every load fails with NO_FILL. */
public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }

    /** Tells the listener, later on the main thread, that the ad did not fill. */
    static void reportNoFill(Ad ad, AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, NO_FILL));
        }
    }
}
