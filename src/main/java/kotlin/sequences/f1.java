package kotlin.sequences;

import android.os.AsyncTask;

import io.reactivex.observers.DisposableSingleObserver;
import kotlin.model.moreapp.MoreAppsResponse;

/**
 * The more-apps answer: keeps the apps in moreAppList and runs MoreAppSyncTask, which stores them
 * with their icons. A failed request keeps the stored apps.
 */
public class f1 extends DisposableSingleObserver<MoreAppsResponse> {
    public final MainActivity activity;

    public f1(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MoreAppsResponse moreApps) {
        if (moreApps.getStatus().equals("true")) {
            activity.moreAppList.clear();
            activity.moreAppList.addAll(moreApps.getData());
            activity.syncTask = activity.new MoreAppSyncTask();
            activity.syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
