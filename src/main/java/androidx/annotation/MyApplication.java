package androidx.annotation;

import android.app.Application;
import android.content.SharedPreferences;

import da.computer.programming.R;

import kotlin.model.ApiClient;

/**
 * The app's saved settings, loaded at start and saved at once on every change. Colours and the
 * theme are kept as the decimal text of their resource ids.
 */
public class MyApplication extends Application {
    /**
     * The names of the settings in SharedPreferences; PREF is the file name.
     */
    public enum b {
        PREF, APP_THEME, THEME_PRIMARY_COLOR, ITEM_VIEW_TYPE, BG_COLOR, TEXT_COLOR, FONT_SIZE,
        CONTENT_FONT_SIZE, DATABASE_DOWNLOADED
    }

    public SharedPreferences a;
    /** Theme style id. */
    public String b_3;
    /** The theme's primary colour. */
    public String c;
    /** Whether the content database has been downloaded. */
    public boolean d;
    /** "LIST" or "GRID". */
    public String e;
    /** Background colour. */
    public String f;
    /** Text colour. */
    public String g;
    /** Font size of the lists. */
    public int h;
    /** Font size of the content. */
    public int i;

    @Override
    public void onCreate() {
        super.onCreate();
        a = getSharedPreferences(b.PREF.name(), MODE_PRIVATE);
        b_3 = a.getString(b.APP_THEME.name(), String.valueOf(R.style.AppTheme_Green));
        c = a.getString(b.THEME_PRIMARY_COLOR.name(), String.valueOf(R.color.colorPrimaryGreen));
        d = a.getBoolean(b.DATABASE_DOWNLOADED.name(), false);
        e = a.getString(b.ITEM_VIEW_TYPE.name(), "GRID");
        f = a.getString(b.BG_COLOR.name(), String.valueOf(R.color.colorPrimaryIndigo));
        g = a.getString(b.TEXT_COLOR.name(), String.valueOf(R.color.white));
        h = a.getInt(b.FONT_SIZE.name(), 16);
        i = a.getInt(b.CONTENT_FONT_SIZE.name(), 16);
        ApiClient.baseUrl = getString(R.string.api_base_url);
    }

    public String a() {
        return f;
    }

    public int b() {
        return i;
    }

    public int c() {
        return h;
    }

    public String d() {
        return e;
    }

    public String e() {
        return g;
    }

    public String f() {
        return c;
    }

    public boolean g() {
        return d;
    }

    public void h(boolean downloaded) {
        d = downloaded;
        a.edit().putBoolean(b.DATABASE_DOWNLOADED.name(), downloaded).apply();
    }

    public void i(String viewType) {
        e = viewType;
        a.edit().putString(b.ITEM_VIEW_TYPE.name(), viewType).apply();
    }

    public String getPrimaryColor() {
        return a();
    }

    public String getSecondaryColor() {
        return f();
    }

    public String getTextColor() {
        return e();
    }

    public int getTextSize() {
        return c();
    }

    public int getFontSize() {
        return b();
    }

    public String getViewType() {
        return d();
    }

    public void setViewType(String viewType) {
        i(viewType);
    }

    public boolean isDatabaseDownloaded() {
        return g();
    }

    public void setDatabaseDownloaded(boolean downloaded) {
        h(downloaded);
    }
}
