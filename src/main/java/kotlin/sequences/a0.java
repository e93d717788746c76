package kotlin.sequences;

/** The favourites screen's ironSource banner listener: its own banner shows when none loads. */
public class a0 extends BannerFallback {
    public a0(FavoriteActivity activity) {
        super(activity::showOwnBanner);
    }
}
