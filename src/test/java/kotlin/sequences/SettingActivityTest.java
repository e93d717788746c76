/*
 * Drives the settings screen under Robolectric and checks that each control shows the stored value
 * and writes a new one to both the application and its preferences. Each test builds a fresh
 * SettingActivity after the served database is installed and the application font size is set to
 * 20. The helpers pick and dragEnd perform the user's gestures, and the two color overloads read
 * what a resource or a button shows, so each test reads as a sequence of taps. Later screens are
 * built after the changes to prove that the stored theme and colours reach them. The reset test
 * compares the application's whole state as one string.
 */
package kotlin.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import da.computer.programming.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import da.computer.programming.R;
import webservice.Served;

@RunWith(AppRunner.class)
public class SettingActivityTest {
    /**
     * The running application, cast so the tests can set and read its settings fields and
     * preferences directly.
     */
    MyApplication app;
    SettingActivity activity;

    @Before
    public void start() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        Served.installDatabase(app);
        // Set before the activity is built so the font-size bar opens at progress 10, which the
        // first test relies on.
        app.fontSize = 20;
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist when a test begins.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    int color(int id) {
        // Resolves a colour resource to the ARGB value that buttons and views are compared
        // against.
        return activity.getResources().getColor(id);
    }

    static int color(View button) {
        // Assumes the button background is a ShapeDrawable; any other background makes the cast
        // throw.
        return ((ShapeDrawable) button.getBackground()).getPaint().getColor();
    }

    static void dragEnd(SeekBar seekBar, int progress) {
        seekBar.setProgress(progress);
        // setProgress alone saves nothing, because the screen saves in onStopTrackingTouch, so the
        // listener Robolectric recorded is called as the end of a drag would call it.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    /** Opens the picker of this button and taps one of its swatches (-1: Cancel). */
    void pick(int button, int swatch) {
        activity.findViewById(button).performClick();
        // The latest dialog is the picker the click just opened, and the swatch index counts
        // children of R.id.swatches.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup swatches = dialog.findViewById(R.id.swatches);
        (swatch < 0 ? dialog.findViewById(R.id.cancel) : swatches.getChildAt(swatch)).performClick();
        // Either choice, a swatch or Cancel, must close the picker.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void seekBarsShowSavedSizesAndSaveANewSizeWhenADragEnds() {
        // In each asserted pair the shown size is the progress plus ten: 10 shows 20, 15 gives 25,
        // and content progress 2 gives 12.
        assertEquals(10, activity.fontSizeSeekBar.getProgress());
        assertEquals("20", activity.fontSizeText.getText().toString());
        assertEquals(6, activity.contentFontSizeSeekBar.getProgress());
        dragEnd(activity.fontSizeSeekBar, 15);
        dragEnd(activity.contentFontSizeSeekBar, 2);
        assertEquals("25", activity.fontSizeText.getText().toString());
        assertEquals(25, app.getFontSize());
        assertEquals(25, app.preferences.getInt(MyApplication.Key.FONT_SIZE.name(), 0));
        assertEquals(12, app.getContentFontSize());
        assertEquals(12, app.preferences.getInt(MyApplication.Key.CONTENT_FONT_SIZE.name(), 0));
    }

    @Test
    public void viewTypeRadioSavesListWithAToastAndGrid() {
        assertTrue(activity.gridTypeRadio.isChecked());
        activity.listTypeRadio.performClick();
        assertEquals("List", ShadowToast.getTextOfLatestToast());
        assertEquals("LIST", app.preferences.getString(MyApplication.Key.ITEM_VIEW_TYPE.name(), ""));
        activity.gridTypeRadio.performClick();
        assertEquals("GRID", app.preferences.getString(MyApplication.Key.ITEM_VIEW_TYPE.name(), ""));
    }

    @Test
    public void chosenThemeAndColoursAreSavedShownAndUsedByLaterScreens() {
        pick(R.id.selectTheme, 1);
        pick(R.id.selectBgColor, 2);
        pick(R.id.selectTextColor, 3);
        // Cancelling the text-colour picker after choosing swatch 3 must leave black in place, as
        // the checks below show.
        pick(R.id.selectTextColor, -1);
        assertEquals(color(R.color.colorPrimaryIndigo), color(activity.themeButton));
        assertEquals(color(R.color.white), color(activity.bgColorButton));
        assertEquals(color(R.color.black), color(activity.textColorButton));
        assertEquals(String.valueOf(R.style.AppTheme_Indigo), app.preferences.getString(MyApplication.Key.APP_THEME.name(), ""));
        assertEquals(String.valueOf(R.color.colorPrimaryIndigo), app.preferences.getString(MyApplication.Key.THEME_PRIMARY_COLOR.name(), ""));
        assertEquals(String.valueOf(R.color.white), app.preferences.getString(MyApplication.Key.BG_COLOR.name(), ""));
        assertEquals(String.valueOf(R.color.black), app.preferences.getString(MyApplication.Key.TEXT_COLOR.name(), ""));

        // Leaving the screen starts MainActivity, and an AboutAppsActivity built afterwards must
        // take its primary colour, background and title colour from the saved choices.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AboutAppsActivity later = Robolectric.buildActivity(AboutAppsActivity.class).setup().get();
        TypedValue primary = new TypedValue();
        later.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(color(R.color.colorPrimaryIndigo), primary.data);
        assertEquals(color(R.color.white), ((ColorDrawable) later.aboutAppLayout.getBackground()).getColor());
        assertEquals(color(R.color.black), later.appNameTitle.getCurrentTextColor());
    }

    @Test
    public void resetReturnsEverySettingToItsDefault() throws Exception {
        // Runs application start-up again so saved() records the settings as loaded at launch,
        // which is the baseline the reset must restore.
        app.onCreate();
        String defaults = saved();
        pick(R.id.selectTheme, 1);
        pick(R.id.selectBgColor, 0);
        activity.listTypeRadio.performClick();
        dragEnd(activity.contentFontSizeSeekBar, 20);
        activity.findViewById(R.id.resetSetting).performClick();
        // The checks below run only once the reset's success toast has been shown.
        Screens.until(() -> "Settings Reset Successful".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(color(R.color.colorPrimaryGreen), color(activity.themeButton));
        assertEquals(color(R.color.colorPrimaryIndigo), color(activity.bgColorButton));
        // Both bars return to progress 6, including the content bar that was dragged to 20.
        assertEquals(6, activity.fontSizeSeekBar.getProgress());
        assertEquals(6, activity.contentFontSizeSeekBar.getProgress());
        assertTrue(activity.gridTypeRadio.isChecked());
        assertEquals(defaults, saved());
        // A second start-up that reads back the same string shows the defaults were written to
        // preferences, not only set in memory.
        app.onCreate();
        assertEquals(defaults, saved());
    }

    /** Every setting as the application holds it. */
    String saved() {
        // Joins theme, colours, view type and both font sizes with spaces so one assertEquals
        // compares every setting at once.
        return app.theme + " " + app.getThemeColor() + " " + app.getBackgroundColor() + " " + app.getTextColor() + " " + app.getViewType() + " " + app.getFontSize() + " " + app.getContentFontSize();
    }

    @Test
    public void clearAppsDataAsksFirst() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // The negative button runs first, then the positive one. User data must stay uncleared
        // after each dialog opens and after Cancel, and be cleared only after the positive button.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertFalse(shadowOf(manager).isApplicationUserDataCleared());
            activity.clearCachesButton.performClick();
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            ask.getButton(button).performClick();
            // Runs pending main-looper work so the button's click handling and the dialog's
            // dismissal take effect before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ask.isShowing());
        }
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
    }
}
