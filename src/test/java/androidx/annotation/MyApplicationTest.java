/*
 * Checks the defaults MyApplication starts with, then checks that values saved through its setters
 * come back. To do this, the test clears the in-memory fields and runs onCreate again, which must
 * read the values back from preferences.
 */
package androidx.annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import da.computer.programming.R;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void defaultsThenSavedValuesComeBackAtTheNextStart() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The theme and colour settings are resource ids kept as decimal strings.
        assertEquals(String.valueOf(R.style.AppTheme_Green), app.theme);
        assertEquals(String.valueOf(R.color.colorPrimaryGreen), app.getThemeColor());
        assertEquals(String.valueOf(R.color.colorPrimaryIndigo), app.getBackgroundColor());
        assertEquals(String.valueOf(R.color.white), app.getTextColor());
        assertEquals("GRID", app.getViewType());
        assertEquals(16, app.getFontSize());
        assertEquals(16, app.getContentFontSize());
        assertEquals(false, app.isDatabaseDownloaded());

        app.setViewType("LIST");
        app.setDatabaseDownloaded(true);
        // Clearing the fields first means the later asserts can only pass if onCreate reloads the
        // saved values, not if the setters simply left them in memory.
        app.viewType = null;
        app.databaseDownloaded = false;
        app.onCreate();
        assertEquals("LIST", app.getViewType());
        assertTrue(app.isDatabaseDownloaded());
    }
}
