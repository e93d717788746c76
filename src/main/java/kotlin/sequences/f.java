package kotlin.sequences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** The end of the review flow; whether or not a review was given, the app goes on. */
public class f implements OnCompleteListener<Void> {
    public f(MainActivity activity) {
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
