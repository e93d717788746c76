package kotlin.sequences;

/** The one Facebook native ad of the paged home screen's short list. */
public class q1 extends FbNativeAdCollector {
    public q1(MainActivity2 activity) {
        super(activity.fbNativeAds, null, () -> MainActivity2.addFbAds(activity));
    }
}
