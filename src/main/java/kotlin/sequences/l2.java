package kotlin.sequences;

/** The search-all screen's ironSource interstitial listener. */
public class l2 extends InterstitialReload {
    public l2(SearchAllActivity activity) {
    }
}
