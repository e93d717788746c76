package kotlin.sequences;

/** The favourites screen's ironSource interstitial listener. */
public class z extends InterstitialReload {
    public z(FavoriteActivity activity) {
    }
}
