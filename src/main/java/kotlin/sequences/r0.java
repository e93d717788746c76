package kotlin.sequences;

/** The AdMob native ads of the home screen. */
public class r0 extends AdmobNativeAdCollector {
    public r0(MainActivity activity) {
        super(activity.admobNativeAds, () -> activity.adLoader, () -> MainActivity.insertAdmobNativeAds(activity));
    }
}
