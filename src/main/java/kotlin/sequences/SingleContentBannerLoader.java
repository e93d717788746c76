package kotlin.sequences;

/** Loads the AdMob banner of SingleContentDisplayActivity once its container is laid out. */
public class SingleContentBannerLoader implements Runnable {
    public final SingleContentDisplayActivity activity;

    public SingleContentBannerLoader(SingleContentDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adMobAdView = activity.loadAdmobBanner(activity.admobContainer, activity.contentDatabase.getAdmobBannerId(), activity::showOwnBanner);
    }
}
