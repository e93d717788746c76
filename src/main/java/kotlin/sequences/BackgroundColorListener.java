/*
 * Handles the background colour picked in ColorDialog. It stores the choice in the application's
 * in-memory settings and in its preferences, then asks the activity to restyle the
 * background-colour button.
 */
package kotlin.sequences;

import androidx.annotation.MyApplication;
import com.android.dialog.ColorDialog;

/** Saves the background colour chosen in the settings and restyles its button. */
public class BackgroundColorListener implements ColorDialog.Listener {
    public final SettingActivity a;

    public BackgroundColorListener(SettingActivity activity) {
        a = activity;
    }

    @Override
    public void onColorSelected(int colorId) {
        MyApplication app = a.appSettings;
        // The resource id is kept as decimal text, as the app's colour settings are read back with
        // Integer.parseInt.
        app.backgroundColor = String.valueOf(colorId);
        // The preference key is the enum constant's name, and apply() writes the preference in the
        // background.
        app.preferences.edit().putString(MyApplication.Key.BG_COLOR.name(), app.backgroundColor).apply();
        // This runs after the field is updated, so the button shows the newly chosen colour.
        a.styleBgColorButton();
    }
}
