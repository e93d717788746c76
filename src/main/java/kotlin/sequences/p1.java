package kotlin.sequences;

/** The AdMob native ads of the paged home screen. */
public class p1 extends AdmobNativeAdCollector {
    public p1(MainActivity2 activity) {
        super(activity.admobNativeAds, () -> activity.admobLoader, () -> MainActivity2.addAdmobAds(activity));
    }
}
