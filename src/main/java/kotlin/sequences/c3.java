package kotlin.sequences;

import androidx.annotation.MyApplication;
import com.android.dialog.ThemeDialog;

/** Saves the theme chosen in the settings with its primary colour and restyles the theme button. */
public class c3 implements ThemeDialog.Listener {
    public final SettingActivity a;

    public c3(SettingActivity activity) {
        a = activity;
    }

    @Override
    public void onThemeSelected(int styleId, int primaryColorId) {
        MyApplication app = a.t;
        app.b_3 = String.valueOf(styleId);
        app.c = String.valueOf(primaryColorId);
        app.a.edit().putString(MyApplication.b.APP_THEME.name(), app.b_3)
                .putString(MyApplication.b.THEME_PRIMARY_COLOR.name(), app.c).apply();
        a.styleThemeButton();
    }
}
