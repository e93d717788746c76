package androidx.annotation;

import android.graphics.drawable.ColorDrawable;

/**
 * Colours a home screen's toolbar, once it is the action bar, with the saved theme colour.
 */
public class d {
    public final BaseActivity activity;

    public d(BaseActivity activity) {
        this.activity = activity;
    }

    public void a() {
        int color = activity.getResources().getColor(Integer.parseInt(activity.t.f()));
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setup() {
        a();
    }
}
