/*
 * Gives BannerFallback the paged home screen's showOwnBanner to call.
 */
package kotlin.sequences;

public class a2 extends BannerFallback {
    public a2(MainActivity2 activity) {
        super(activity::showOwnBanner);
    }
}
