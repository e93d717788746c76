package kotlin.sequences;

import com.google.android.gms.ads.nativead.NativeAd;

/** Collects the AdMob native ads of a batch and, once the loader is done, puts them in the list. */
public class r0 implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public r0(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobNativeAds.add(nativeAd);
        if (!activity.adLoader.isLoading()) {
            MainActivity.insertAdmobNativeAds(activity);
        }
    }
}
