package kotlin.sequences;

/** The one Facebook native ad of the home screen's short list. */
public class s0 extends FbNativeAdCollector {
    public s0(MainActivity activity) {
        super(activity.fbNativeAds, null, () -> MainActivity.insertFbNativeAds(activity));
    }
}
