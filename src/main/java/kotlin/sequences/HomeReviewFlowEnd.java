package kotlin.sequences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** The end of the review flow; whether or not a review was given, the app goes on. */
public class HomeReviewFlowEnd implements OnCompleteListener<Void> {
    public HomeReviewFlowEnd(MainActivity activity) {
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
