package kotlin.sequences;

/** The ironSource interstitial listener of SingleContentDisplayActivity. */
public class e3 extends InterstitialReload {
    public e3(SingleContentDisplayActivity activity) {
    }
}
