package kotlin.sequences;

import android.content.DialogInterface;

/** No of "Clear Apps Data": closes the question. */
public class y2 implements DialogInterface.OnClickListener {
    public y2(SettingActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
