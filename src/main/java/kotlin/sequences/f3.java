package kotlin.sequences;

/** The ironSource banner listener of SingleContentDisplayActivity: no banner, its own one instead. */
public class f3 extends BannerFallback {
    public f3(SingleContentDisplayActivity activity) {
        super(activity::showOwnBanner);
    }
}
