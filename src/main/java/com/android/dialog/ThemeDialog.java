package com.android.dialog;

import android.content.Context;

import da.computer.programming.R;

/**
 * The theme picker of the settings: a swatch of each theme's primary colour. A tap reports the
 * theme's style id and that colour's resource id and closes the dialog; Cancel closes it.
 */
public class ThemeDialog extends ColorDialog {
    public interface Listener {
        void onThemeSelected(int styleId, int primaryColorId);
    }

    public static final int[] THEMES = {R.style.AppTheme_Green, R.style.AppTheme_Indigo};
    public static final int[] PRIMARY_COLORS = {R.color.colorPrimaryGreen, R.color.colorPrimaryIndigo};

    public Listener themeListener;

    public ThemeDialog(Context context, Listener listener) {
        super(context, "Select Theme", PRIMARY_COLORS);
        themeListener = listener;
    }

    @Override
    public void select(int index) {
        themeListener.onThemeSelected(THEMES[index], PRIMARY_COLORS[index]);
    }
}
