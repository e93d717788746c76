package kotlin.sequences;

/** Loads the paged home screen's AdMob banner into its container; the own banner when none fills. */
public class PagedHomeBannerLoader implements Runnable {
    public final MainActivity2 activity;

    public PagedHomeBannerLoader(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.admobBannerView = activity.loadAdmobBanner(activity.admobBannerContainer, activity.contentDb.getAdmobBannerId(), activity::showOwnBanner);
    }
}
