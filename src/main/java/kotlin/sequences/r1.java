package kotlin.sequences;

/** The Facebook native ads of the paged home screen's longer list, through its ads manager. */
public class r1 extends FbNativeAdCollector {
    public r1(MainActivity2 activity) {
        super(activity.fbNativeAds, activity.fbNativeAdsManager, () -> MainActivity2.addFbAds(activity));
    }
}
