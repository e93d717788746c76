package kotlin.sequences;

import com.google.android.gms.ads.VideoController;

/** The video of the exit dialog's AdMob native ad; its end needs nothing more. */
public class s1 extends VideoController.VideoLifecycleCallbacks {
    public s1(MainActivity2 activity) {
    }
}
