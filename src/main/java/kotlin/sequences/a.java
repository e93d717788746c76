package kotlin.sequences;

/** Loads the AdMob banner of ContentDisplayActivity once its container is laid out. */
public class a implements Runnable {
    public final ContentDisplayActivity activity;

    public a(ContentDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.admobAdView = activity.loadAdmobBanner(activity.admobBannerContainer, activity.dbHelper.getAdmobBannerId(), activity::showOwnBanner);
    }
}
