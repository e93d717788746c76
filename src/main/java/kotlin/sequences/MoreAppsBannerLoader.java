package kotlin.sequences;

/** Loads MoreApplicationActivity's AdMob banner once its container is laid out; the own banner shows when none fills. */
public class MoreAppsBannerLoader implements Runnable {
    public final MoreApplicationActivity a;

    public MoreAppsBannerLoader(MoreApplicationActivity activity) {
        a = activity;
    }

    @Override
    public void run() {
        a.admobAdView = a.loadAdmobBanner(a.admobContainer, a.dbHelper.getAdmobBannerId(), a::showOwnBanner);
    }
}
