package androidx.annotation;

import android.graphics.drawable.ColorDrawable;

/**
 * Colours a home screen's toolbar, once it is the action bar, with the saved theme colour.
 */
public class ToolbarTheme {
    public final BaseActivity activity;

    public ToolbarTheme(BaseActivity activity) {
        this.activity = activity;
    }

    public void setup() {
        int color = activity.getResources().getColor(Integer.parseInt(activity.appSettings.getThemeColor()));
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
    }
}
