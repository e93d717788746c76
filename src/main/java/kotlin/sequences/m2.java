package kotlin.sequences;

/** The search-all screen's ironSource banner listener: its own banner shows when none loads. */
public class m2 extends BannerFallback {
    public m2(SearchAllActivity activity) {
        super(activity::showOwnBanner);
    }
}
