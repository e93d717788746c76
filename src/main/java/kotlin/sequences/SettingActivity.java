/*
 * A settings screen that lets the user pick a theme, a background color and a text color, set two
 * font sizes, and choose list or grid layout. It can also clear app data or reset everything to
 * defaults. Every value is read from and written to the shared appSettings object. The color
 * buttons are drawn as filled circles whose colors come from resource ids stored as strings. The
 * seek bars run 0 to 20 and are offset by 10 to give sizes 10 to 30. Reset clears storage on a
 * background thread, then refreshes the widgets on the UI thread. Back and up both return to
 * MainActivity.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.annotation.MyApplication;
import androidx.appcompat.widget.ContentDatabase;
import androidx.appcompat.widget.Toolbar;
import com.android.dialog.ColorDialog;
import com.android.dialog.ThemeDialog;

import da.computer.programming.R;

public class SettingActivity extends BaseActivity {


    public ContentDatabase prefs;
    public Button themeButton;
    public Button bgColorButton;
    public Button textColorButton;
    public Button resetButton;
    public Button clearCachesButton;
    public RadioGroup viewTypeGroup;
    public RadioButton listTypeRadio;
    public RadioButton gridTypeRadio;
    public SeekBar fontSizeSeekBar;
    public SeekBar contentFontSizeSeekBar;

    public View fontThumbView;
    public View contentThumbView;

    public TextView fontMinText;
    public TextView fontSizeText;
    public TextView fontMaxText;
    public TextView contentFontMinText;
    public TextView contentFontSizeText;
    public TextView contentFontMaxText;

    /**
     * Renders the shared thumb layout, with the number written into it, to a bitmap that can serve
     * as a seek bar thumb. Measuring with UNSPECIFIED lets the view take its natural size. Layout
     * must come before draw, or the view draws with zero bounds. A zero measured size would make
     * Bitmap.createBitmap throw. The view is reused, so each call overwrites the previous text.
     */
    public final Drawable createThumbDrawable(View thumbView, int progress){
        TextView progressText = thumbView.findViewById(R.id.tvProgress);
        progressText.setText(progress + "");
        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap = Bitmap.createBitmap(thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
        thumbView.draw(canvas);
        return new BitmapDrawable(bitmap);
    }

    
    public void styleBgColorButton(){

        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setBounds(50,50,50,50);
        circle.getPaint().setStyle(Paint.Style.FILL);
        // The stored value is a color resource id kept as a string; Integer.parseInt throws
        // NumberFormatException if it is not numeric.
        circle.getPaint().setColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));
        bgColorButton.setBackground(circle);

    }

    public void styleTextColorButton(){

        // Same circle as the background button, but filled with the stored text color.
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setBounds(50,50,50,50);
        circle.getPaint().setStyle(Paint.Style.FILL);
        circle.getPaint().setStrokeWidth(1);
        circle.getPaint().setColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        textColorButton.setBackground(circle);

    }

    /**
     * Shows the current theme color; it is called again after a reset so the button follows the
     * new default.
     */
    public void styleThemeButton(){
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setBounds(50,50,50,50);
        circle.getPaint().setStyle(Paint.Style.FILL);
        circle.getPaint().setColor(getResources().getColor(Integer.parseInt(appSettings.getThemeColor())));
        themeButton.setBackground(circle);
    }



    /**
     * Sends the toolbar up arrow down the same path as the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }



    /**
     * Does not call super. It starts MainActivity with CLEAR_TOP, so if MainActivity is already in
     * the task, every activity above it, this one included, is finished. The slide animation
     * replaces the default transition.
     */
    @Override
    public void onBackPressed() {

        Intent mainIntent = new Intent( this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Inner, non-static class, so it can reach the activity's widgets and styling methods from
     * onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class ResetSettingsTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // Clears the stored keys and then overwrites the matching
            // fields on the application object, so both storage and in-memory values go back to
            // defaults.
            appSettings.getSharedPreferences(MyApplication.Key.PREF.name(), MODE_PRIVATE).edit()
                    .remove(MyApplication.Key.APP_THEME.name())
                    .remove(MyApplication.Key.THEME_PRIMARY_COLOR.name())
                    .remove(MyApplication.Key.ITEM_VIEW_TYPE.name())
                    .remove(MyApplication.Key.BG_COLOR.name())
                    .remove(MyApplication.Key.TEXT_COLOR.name())
                    .remove(MyApplication.Key.FONT_SIZE.name())
                    .remove(MyApplication.Key.CONTENT_FONT_SIZE.name())
                    .apply();
            // Defaults are stored as strings of resource ids, the same form the style methods
            // parse back.
            appSettings.theme = String.valueOf(R.style.AppTheme_Green);
            appSettings.themeColor = String.valueOf(R.color.colorPrimaryGreen);
            appSettings.viewType = "GRID";
            appSettings.backgroundColor = String.valueOf(R.color.colorPrimaryIndigo);
            appSettings.textColor = String.valueOf(R.color.white);
            // 16 corresponds to seek bar progress 6, since progress is size minus 10.
            appSettings.fontSize = 16;
            appSettings.contentFontSize = 16;
            return true;
        }

        /**
         * Runs on the UI thread and syncs every widget with the new defaults. setProgress fires
         * the seek bar listeners, which redraw the thumbs. If the checked radio button changes,
         * the group listener calls setViewType again.
         */
        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Boolean result) {
            Toast.makeText(appSettings, "Settings Reset Successful",Toast.LENGTH_SHORT).show();
            styleThemeButton();
            styleBgColorButton();
            styleTextColorButton();
            // Size to progress is size minus 10, for example 16 gives 6. The seek bar clamps
            // values outside 0 to 20, while the label still shows the raw size.
            fontSizeSeekBar.setProgress(appSettings.getFontSize() - 10);
            fontSizeText.setText(appSettings.getFontSize()+"");
            contentFontSizeSeekBar.setProgress(appSettings.getContentFontSize() - 10);
            contentFontSizeText.setText(appSettings.getContentFontSize()+"");
            if(appSettings.getViewType().equals("LIST")){
                listTypeRadio.setChecked(true);
            }else {
                gridTypeRadio.setChecked(true);
            }
        }
    }

    /**
     * Every button registered in onCreate routes here by view id.
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.selectTheme:
                // The dialogs are non-cancelable, so they close only through their own controls.
                Dialog dialog = new ThemeDialog(this, new ThemeListener(this));
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.selectBgColor:
                Dialog bgColorDialog = new ColorDialog(this, new BackgroundColorListener(this));
                bgColorDialog.setCancelable(false);
                bgColorDialog.show();
                break;
            case R.id.selectTextColor:
                Dialog textColorDialog = new ColorDialog(this, new TextColorListener(this));
                textColorDialog.setCancelable(false);
                textColorDialog.show();
                break;
            case R.id.ClearCaches:

                // Unlike the pickers, this dialog is cancelable, so back or an outside touch
                // dismisses it without running either button's listener.
                final AlertDialog myQuittingDialogBox =new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setTitle("Clear Apps Data")
                        .setIcon(R.drawable.ic_launcher)
                        .setCancelable(true)
                        .setMessage(Html.fromHtml("Are you sure to delete Apps Data?"))
                        .setPositiveButton("Yes", new z2(this))
                        .setNegativeButton("No", new y2(this))
                        .show();
                break;
            case R.id.resetSetting:

                // The reset runs off the main thread; the UI refresh waits for onPostExecute.
                new ResetSettingsTask().execute("");
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.setting));
        setSupportActionBar(toolbar);
        // getSupportActionBar can be null, so the up arrow is enabled only when a bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        prefs = ContentDatabase.getInstance(this);
        prefs.B();
        if(prefs.z().length() > 0) {
            Integer.parseInt(prefs.z().toString());
        }
        // Each button is given this activity as its listener, so its clicks reach the switch in
        // onClick.
        themeButton = findViewById(R.id.selectTheme);
        themeButton.setOnClickListener(this);
        bgColorButton = findViewById(R.id.selectBgColor);
        bgColorButton.setOnClickListener(this);
        textColorButton = findViewById(R.id.selectTextColor);
        textColorButton.setOnClickListener(this);
        clearCachesButton = findViewById(R.id.ClearCaches);
        clearCachesButton.setOnClickListener(this);
        viewTypeGroup = findViewById(R.id.mainViewType);
        listTypeRadio = findViewById(R.id.typeList);
        gridTypeRadio = findViewById(R.id.typeGrid);
        resetButton = findViewById(R.id.resetSetting);
        resetButton.setOnClickListener(this);
        fontMinText = findViewById(R.id.fontMin);
        // The 10 and 30 labels match the seek bar range of 0 to 20 plus the offset of 10.
        fontMinText.setText("10");
        fontMaxText = findViewById(R.id.fontMax);
        fontMaxText.setText("30");
        contentFontMinText = findViewById(R.id.contentFontMin);
        contentFontMinText.setText("10");
        contentFontMaxText = findViewById(R.id.contentFontMax);
        contentFontMaxText.setText("30");
        fontSizeSeekBar = findViewById(R.id.seekFontSize);
        // A max of 20 with the offset of 10 gives sizes 10 to 30.
        fontSizeSeekBar.setMax(20);
        // Each seek bar has its own thumb view, inflated once without a parent and redrawn by
        // createThumbDrawable on every change.
        fontThumbView = LayoutInflater.from(this).inflate(R.layout.layout_seekbar_thumb, null, false);
        contentFontSizeSeekBar = findViewById(R.id.seekContentSize);
        contentFontSizeSeekBar.setMax(20);
        contentThumbView = LayoutInflater.from(this).inflate(R.layout.layout_seekbar_thumb, null, false);
        fontSizeText = findViewById(R.id.tvFontSize);
        contentFontSizeText = findViewById(R.id.contentFontSize);

        styleThemeButton();
        styleBgColorButton();
        styleTextColorButton();
        // The listeners are attached further down, so this first setProgress does not redraw the
        // thumb; that is why setThumb is called right after.
        fontSizeSeekBar.setProgress(appSettings.getFontSize() - 10);
        fontSizeSeekBar.setThumb(createThumbDrawable(fontThumbView, appSettings.getFontSize()));
        fontSizeText.setText(appSettings.getFontSize()+"");
        contentFontSizeSeekBar.setProgress(appSettings.getContentFontSize() - 10);
        contentFontSizeSeekBar.setThumb(createThumbDrawable(contentThumbView, appSettings.getContentFontSize()));
        contentFontSizeText.setText(appSettings.getContentFontSize()+"");
        // Any stored value other than "LIST" selects grid.
        if(appSettings.getViewType().equals("LIST")){
            listTypeRadio.setChecked(true);
        }else {
            gridTypeRadio.setChecked(true);
        }
        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setThumb(createThumbDrawable(fontThumbView, progress +10));
                fontSizeText.setText((progress + 10)+"" );
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The chained assignment updates the in-memory size and the local value together,
                // for example progress 20 gives 30. Saving happens only when a touch ends, and
                // apply writes the value asynchronously.
                int fontSize = appSettings.fontSize = seekBar.getProgress() + 10;
                SharedPreferences.Editor editor = appSettings.preferences.edit();
                editor.putInt(MyApplication.Key.FONT_SIZE.name(), fontSize);
                editor.apply();
            }
        });

        contentFontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setThumb(createThumbDrawable(contentThumbView, progress +10));
                contentFontSizeText.setText((progress + 10)+"" );
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Updates the in-memory value and stores it under CONTENT_FONT_SIZE.
                int contentFontSize = appSettings.contentFontSize = seekBar.getProgress() + 10;
                SharedPreferences.Editor editor = appSettings.preferences.edit();
                editor.putInt(MyApplication.Key.CONTENT_FONT_SIZE.name(), contentFontSize);
                editor.apply();
            }
        });

        viewTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == R.id.typeList){
                    Toast.makeText(appSettings, "List", Toast.LENGTH_SHORT).show();
                    appSettings.setViewType("LIST");
                }else {
                    appSettings.setViewType("GRID");
                }
            }
        });
    }
}
