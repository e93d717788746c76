package kotlin.sequences;

/** Loads the search-all screen's AdMob banner; its own banner shows when none fills. */
public class SearchAllBannerLoader implements Runnable {
    public final SearchAllActivity activity;

    public SearchAllBannerLoader(SearchAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.admobAdView = activity.loadAdmobBanner(activity.admobContainer, activity.dbHelper.getAdmobBannerId(), activity::showOwnBanner);
    }
}
