package kotlin.sequences;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

/** Yes of "Clear Apps Data": wipes the app's databases, preferences and files (the system then ends the app). */
public class z2 implements DialogInterface.OnClickListener {
    public final SettingActivity a;

    public z2(SettingActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
    }
}
