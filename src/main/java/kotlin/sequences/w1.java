package kotlin.sequences;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

/**
 * "Update now" of the database-update dialog: the stored database is closed, deleted and
 * downloaded again, as the update-database menu item does.
 */
public class w1 implements View.OnClickListener {
    public final MainActivity2 activity;
    public final AlertDialog dialog;

    public w1(MainActivity2 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A running MoreAppSaveTask still writes to the database: it is cancelled instead.
        if (activity.moreAppSaveTask != null && activity.moreAppSaveTask.getStatus() == AsyncTask.Status.RUNNING) {
            activity.moreAppSaveTask.cancel(true);
            Toast.makeText(activity.appSettings, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
        } else {
            activity.recyclerView.removeAllViews();
            activity.contentDb.q();
            activity.deleteDatabase("database.db");
            activity.appSettings.setDatabaseDownloaded(false);
            activity.items.clear();
            activity.pageItems.clear();
            activity.fetchDatabase("UPDATE");
        }
    }
}
