package kotlin.sequences;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

/** The Facebook native ads of a longer list: once loaded, they go in the list. */
public class r1 implements NativeAdsManager.Listener {
    public final MainActivity2 activity;

    public r1(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdsLoaded() {
        for (int i = 0; i < activity.fbNativeAdsManager.getUniqueNumOfAds(); i++) {
            activity.fbNativeAds.add(activity.fbNativeAdsManager.nextNativeAd());
        }
        MainActivity2.addFbAds(activity);
    }

    @Override
    public void onAdError(AdError adError) {
    }
}
