/*
 * When a colour is picked in the colour dialog, stores its resource id as a string in the
 * in-memory settings and in preferences under the TEXT_COLOR key, then restyles SettingActivity's
 * text colour button.
 */
package kotlin.sequences;

import androidx.annotation.MyApplication;
import com.android.dialog.ColorDialog;

/** Saves the text colour chosen in the settings and restyles its button. */
public class TextColorListener implements ColorDialog.Listener {
    public final SettingActivity a;

    public TextColorListener(SettingActivity activity) {
        a = activity;
    }

    @Override
    public void onColorSelected(int colorId) {
        MyApplication app = a.appSettings;
        app.textColor = String.valueOf(colorId);
        // The field is set before the asynchronous apply, so code reading appSettings sees the new
        // colour at once.
        app.preferences.edit().putString(MyApplication.Key.TEXT_COLOR.name(), app.textColor).apply();
        a.styleTextColorButton();
    }
}
