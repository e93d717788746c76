package kotlin.sequences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** The end of the paged home screen's review flow; whether or not a review was given, it goes on. */
public class PagedHomeReviewFlowEnd implements OnCompleteListener<Void> {
    public PagedHomeReviewFlowEnd(MainActivity2 activity) {
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
