package kotlin.sequences;

import android.app.AlertDialog;
import android.view.View;

/** "Later" of the paged home screen's database-update dialog: closes it. */
public class x1 implements View.OnClickListener {
    public final AlertDialog dialog;

    public x1(MainActivity2 activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
