package kotlin.sequences;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

/** The Facebook native ads of a longer list: once loaded, they go in the list. */
public class t0 implements NativeAdsManager.Listener {
    public final MainActivity activity;

    public t0(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdsLoaded() {
        for (int i = 0; i < activity.fbAdsManager.getUniqueNumOfAds(); i++) {
            activity.fbNativeAds.add(activity.fbAdsManager.nextNativeAd());
        }
        MainActivity.insertFbNativeAds(activity);
    }

    @Override
    public void onAdError(AdError adError) {
    }
}
