/*
 * Receives the result of the review request. On success it stores the ReviewInfo on the activity
 * and launches the in-app review flow with it, ending in HomeReviewFlowEnd. A failed request does
 * nothing.
 */
package kotlin.sequences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/** The review request: once it gives a ReviewInfo, the review flow is launched. */
public class HomeReviewRequest implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;

    public HomeReviewRequest(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // The result is stored first, because the launch call below reads it from the
            // activity.
            activity.reviewInfo = task.getResult();
            activity.reviewManager.launchReviewFlow(activity, activity.reviewInfo)
                    .addOnCompleteListener(new HomeReviewFlowEnd(activity));
        }
    }
}
