/*
 * Adapts the ironSource banner callbacks to one action. Only a failed load does anything: it runs
 * the supplied fallback, and every other callback is left empty.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Listens to an ironSource banner; when none loads, the screen's own banner takes its place.
 */
public class BannerFallback implements BannerListener {
    public final Runnable showOwnBanner;

    public BannerFallback(Runnable showOwnBanner) {
        this.showOwnBanner = showOwnBanner;
    }

    @Override
    public void onBannerAdLoaded() {
    }

    /**
     * The screen's own banner replaces the ironSource one on each failed load, and no retry is
     * made here.
     */
    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        showOwnBanner.run();
    }

    @Override
    public void onBannerAdClicked() {
    }

    @Override
    public void onBannerAdScreenPresented() {
    }

    @Override
    public void onBannerAdScreenDismissed() {
    }

    @Override
    public void onBannerAdLeftApplication() {
    }
}
