package kotlin.sequences;

/** The ironSource interstitial listener of ContentDisplayActivity. */
public class s extends InterstitialReload {
    public s(ContentDisplayActivity activity) {
    }
}
