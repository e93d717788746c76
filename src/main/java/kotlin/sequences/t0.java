package kotlin.sequences;

/** The Facebook native ads of the home screen's longer list, through its ads manager. */
public class t0 extends FbNativeAdCollector {
    public t0(MainActivity activity) {
        super(activity.fbNativeAds, activity.fbAdsManager, () -> MainActivity.insertFbNativeAds(activity));
    }
}
