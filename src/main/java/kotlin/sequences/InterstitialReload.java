/*
 * Keeps an ironSource interstitial loaded. Of the seven callbacks, only the close callback acts,
 * by requesting the next ad. Failed loads and failed shows request nothing.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Listens to the ironSource interstitial; once one has been shown and closed, the next is loaded.
 */
public class InterstitialReload implements InterstitialListener {
    @Override
    public void onInterstitialAdReady() {
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdOpened() {
    }

    @Override
    public void onInterstitialAdClosed() {
        // The next ad is requested right after one closes, so that one can be ready when an
        // interstitial is next shown.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdClicked() {
    }
}
