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
        assertEquals(String.valueOf(R.style.AppTheme_Green), app.b_3);
        assertEquals(String.valueOf(R.color.colorPrimaryGreen), app.f());
        assertEquals(String.valueOf(R.color.colorPrimaryIndigo), app.a());
        assertEquals(String.valueOf(R.color.white), app.e());
        assertEquals("GRID", app.d());
        assertEquals(16, app.c());
        assertEquals(16, app.b());
        assertEquals(false, app.g());

        app.setViewType("LIST");
        app.setDatabaseDownloaded(true);
        app.e = null;
        app.d = false;
        app.onCreate();
        assertEquals("LIST", app.getViewType());
        assertTrue(app.isDatabaseDownloaded());
    }
}
