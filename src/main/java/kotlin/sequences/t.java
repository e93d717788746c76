package kotlin.sequences;

/** The ironSource banner listener of ContentDisplayActivity: no banner, its own one instead. */
public class t extends BannerFallback {
    public t(ContentDisplayActivity activity) {
        super(activity::showOwnBanner);
    }
}
