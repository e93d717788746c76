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
    public enum Key {
        PREF, APP_THEME, THEME_PRIMARY_COLOR, ITEM_VIEW_TYPE, BG_COLOR, TEXT_COLOR, FONT_SIZE,
        CONTENT_FONT_SIZE, DATABASE_DOWNLOADED
    }

    public SharedPreferences preferences;
    /** Theme style id. */
    public String theme;
    /** The theme's primary colour. */
    public String themeColor;
    /** Whether the content database has been downloaded. */
    public boolean databaseDownloaded;
    /** "LIST" or "GRID". */
    public String viewType;
    /** Background colour. */
    public String backgroundColor;
    /** Text colour. */
    public String textColor;
    /** Font size of the lists. */
    public int fontSize;
    /** Font size of the content. */
    public int contentFontSize;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences(Key.PREF.name(), MODE_PRIVATE);
        theme = preferences.getString(Key.APP_THEME.name(), String.valueOf(R.style.AppTheme_Green));
        themeColor = preferences.getString(Key.THEME_PRIMARY_COLOR.name(), String.valueOf(R.color.colorPrimaryGreen));
        databaseDownloaded = preferences.getBoolean(Key.DATABASE_DOWNLOADED.name(), false);
        viewType = preferences.getString(Key.ITEM_VIEW_TYPE.name(), "GRID");
        backgroundColor = preferences.getString(Key.BG_COLOR.name(), String.valueOf(R.color.colorPrimaryIndigo));
        textColor = preferences.getString(Key.TEXT_COLOR.name(), String.valueOf(R.color.white));
        fontSize = preferences.getInt(Key.FONT_SIZE.name(), 16);
        contentFontSize = preferences.getInt(Key.CONTENT_FONT_SIZE.name(), 16);
        ApiClient.baseUrl = getString(R.string.api_base_url);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getContentFontSize() {
        return contentFontSize;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getViewType() {
        return viewType;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public boolean isDatabaseDownloaded() {
        return databaseDownloaded;
    }

    public void setDatabaseDownloaded(boolean downloaded) {
        databaseDownloaded = downloaded;
        preferences.edit().putBoolean(Key.DATABASE_DOWNLOADED.name(), downloaded).apply();
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
        preferences.edit().putString(Key.ITEM_VIEW_TYPE.name(), viewType).apply();
    }
}
