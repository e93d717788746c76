// Stand-in for the ironSource mediation SDK, which is not served: ads never fill.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Loads interstitials and banners; none ever loads. Each failure is posted to the main thread
 * and told to the listener set by then, so a listener set just after the load still hears it.
 */
public final class IronSource {
    private static InterstitialListener interstitialListener;

    public enum AD_UNIT {
        BANNER
    }

    private IronSource() {
    }

    /** Nothing to set up: no ad is ever requested. */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdLoadFailed(IronSourceError.NO_FILL);
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    /** No interstitial is ever ready: the listener hears that the show failed. */
    public static void showInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdShowFailed(IronSourceError.NO_FILL);
            }
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner.bannerListener != null) {
                banner.bannerListener.onBannerAdLoadFailed(IronSourceError.NO_FILL);
            }
        });
    }
}
