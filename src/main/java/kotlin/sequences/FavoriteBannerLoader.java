package kotlin.sequences;

/** Loads the favourites screen's AdMob banner; its own banner shows when none fills. */
public class FavoriteBannerLoader implements Runnable {
    public final FavoriteActivity activity;

    public FavoriteBannerLoader(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.admobAdView = activity.loadAdmobBanner(activity.admobBannerContainer, activity.settings.getAdmobBannerId(), activity::showOwnBanner);
    }
}
