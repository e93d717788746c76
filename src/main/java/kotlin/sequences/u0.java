package kotlin.sequences;

import com.google.android.gms.ads.VideoController;

/** The video of the exit dialog's AdMob native ad; its end needs nothing more. */
public class u0 extends VideoController.VideoLifecycleCallbacks {
    public u0(MainActivity activity) {
    }
}
