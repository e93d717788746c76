package kotlin.sequences;

/** Loads the home screen's AdMob banner into its container; the own banner when none fills. */
public class HomeBannerLoader implements Runnable {
    public final MainActivity activity;

    public HomeBannerLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.admobBannerView = activity.loadAdmobBanner(activity.admobBannerContainer, activity.contentDb.getAdmobBannerId(), activity::showOwnBanner);
    }
}
