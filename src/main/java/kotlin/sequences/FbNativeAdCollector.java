package kotlin.sequences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.List;

/** The one Facebook native ad of a short list: once loaded, it is kept and goes in the list. */
public class FbNativeAdCollector implements NativeAdListener {
    public final List<NativeAd> ads;
    public final Runnable insert;

    public FbNativeAdCollector(List<NativeAd> ads, Runnable insert) {
        this.ads = ads;
        this.insert = insert;
    }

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
