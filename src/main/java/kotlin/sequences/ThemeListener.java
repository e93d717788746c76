package kotlin.sequences;

import androidx.annotation.MyApplication;
import com.android.dialog.ThemeDialog;

/** Saves the theme chosen in the settings with its primary colour and restyles the theme button. */
public class ThemeListener implements ThemeDialog.Listener {
    public final SettingActivity a;

    public ThemeListener(SettingActivity activity) {
        a = activity;
    }

    @Override
    public void onThemeSelected(int styleId, int primaryColorId) {
        MyApplication app = a.appSettings;
        app.theme = String.valueOf(styleId);
        app.themeColor = String.valueOf(primaryColorId);
        app.preferences.edit().putString(MyApplication.Key.APP_THEME.name(), app.theme)
                .putString(MyApplication.Key.THEME_PRIMARY_COLOR.name(), app.themeColor).apply();
        a.styleThemeButton();
    }
}
