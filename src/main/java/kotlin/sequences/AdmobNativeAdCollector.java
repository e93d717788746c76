package kotlin.sequences;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;
import java.util.function.Supplier;

/** Collects the AdMob native ads of a batch and, once the loader is done, puts them in the list. */
public class AdmobNativeAdCollector implements NativeAd.OnNativeAdLoadedListener {
    public final List<NativeAd> ads;
    /** The loader is made after its listener, so it is looked up when an ad comes. */
    public final Supplier<AdLoader> loader;
    public final Runnable insert;

    public AdmobNativeAdCollector(List<NativeAd> ads, Supplier<AdLoader> loader, Runnable insert) {
        this.ads = ads;
        this.loader = loader;
        this.insert = insert;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        ads.add(nativeAd);
        if (!loader.get().isLoading()) {
            insert.run();
        }
    }
}
