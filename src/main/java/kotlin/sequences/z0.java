/*
 * Closes the home screen's database-update dialog when Later is tapped, and leaves the stored
 * database as it is.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.view.View;

/** "Later" of the database-update dialog: closes it. */
public class z0 implements View.OnClickListener {
    public final AlertDialog dialog;

    public z0(MainActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
