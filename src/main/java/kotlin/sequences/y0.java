package kotlin.sequences;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

/**
 * "Update now" of the database-update dialog: the stored database is closed, deleted and
 * downloaded again, as the update-database menu item does.
 */
public class y0 implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public y0(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A running MoreAppSyncTask still writes to the database: it is cancelled instead.
        if (activity.syncTask != null && activity.syncTask.getStatus() != AsyncTask.Status.FINISHED) {
            activity.syncTask.cancel(true);
            Toast.makeText(activity.appSettings, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
        } else {
            activity.recyclerView.removeAllViews();
            activity.contentDb.closeDatabase();
            activity.deleteDatabase("database.db");
            activity.appSettings.setDatabaseDownloaded(false);
            activity.downloadDatabase("UPDATE");
        }
    }
}
