package kotlin.sequences;

import android.os.AsyncTask;

import io.reactivex.observers.DisposableSingleObserver;
import kotlin.model.moreapp.MoreAppsResponse;

/**
 * The paged home screen's more-apps answer: keeps the apps in moreAppItems and runs its
 * MoreAppSaveTask, which stores them with their icons. A failed request keeps the stored apps.
 */
public class d2 extends DisposableSingleObserver<MoreAppsResponse> {
    public final MainActivity2 activity;

    public d2(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MoreAppsResponse moreApps) {
        if (moreApps.getStatus().equals("true")) {
            activity.moreAppItems.clear();
            activity.moreAppItems.addAll(moreApps.getData());
            activity.moreAppSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
