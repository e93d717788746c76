/*
 * Collects Facebook native ads through two loading paths. A NativeAdsManager batch arrives in
 * onAdsLoaded, and a single NativeAd arrives in onAdLoaded. Both paths add their ads to the shared
 * list and then run insert. The error callbacks add nothing and do not run insert.
 */
package kotlin.sequences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;

import java.util.List;

/**
 * The Facebook native ads of a list, loaded one alone or several through a manager: once loaded,
 * they are kept and go in the list.
 */
public class FbNativeAdCollector implements NativeAdListener, NativeAdsManager.Listener {
    public final List<NativeAd> ads;
    public final NativeAdsManager manager;
    public final Runnable insert;

    public FbNativeAdCollector(List<NativeAd> ads, NativeAdsManager manager, Runnable insert) {
        this.ads = ads;
        this.manager = manager;
        this.insert = insert;
    }

    @Override
    public void onAdsLoaded() {
        // Ads are drained with nextNativeAd up to the manager's unique count, and insert then runs
        // once for the whole batch.
        for (int i = 0; i < manager.getUniqueNumOfAds(); i++) {
            ads.add(manager.nextNativeAd());
        }
        insert.run();
    }

    @Override
    public void onAdError(AdError adError) {
    }

    /**
     * A lone ad is added and inserted right away; the cast holds because this listener is used on
     * NativeAd loads.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        ads.add((NativeAd) ad);
        insert.run();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
