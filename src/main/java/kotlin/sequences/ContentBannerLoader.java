package kotlin.sequences;

/** Loads the AdMob banner of ContentDisplayActivity once its container is laid out. */
public class ContentBannerLoader implements Runnable {
    public final ContentDisplayActivity activity;

    public ContentBannerLoader(ContentDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.admobAdView = activity.loadAdmobBanner(activity.admobBannerContainer, activity.dbHelper.getAdmobBannerId(), activity::showOwnBanner);
    }
}
