package kotlin.sequences;

import com.google.android.gms.ads.nativead.NativeAd;

/** Collects the AdMob native ads of a batch and, once the loader is done, puts them in the list. */
public class p1 implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity2 activity;

    public p1(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobNativeAds.add(nativeAd);
        if (!activity.admobLoader.isLoading()) {
            MainActivity2.addAdmobAds(activity);
        }
    }
}
