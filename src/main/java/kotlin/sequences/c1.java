/*
 * Gives BannerFallback the home screen's showOwnBanner to call.
 */
package kotlin.sequences;

public class c1 extends BannerFallback {
    public c1(MainActivity activity) {
        super(activity::showOwnBanner);
    }
}
