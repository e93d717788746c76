/*
 * Opens the about screen over the installed database, clicks each row and reads the intent each
 * click starts from Robolectric's shadow. The more-apps row is checked in three states: with own
 * ads on, with own_ads set to '0' in app_info, and with the application flagged as not having
 * downloaded the database.
 */
package kotlin.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.annotation.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import da.computer.programming.AppRunner;
import da.computer.programming.R;
import webservice.Served;

@RunWith(AppRunner.class)
public class AboutAppsActivityTest {
    MyApplication app;

    @Before
    public void installDatabase() throws Exception {
        // The test application is the MyApplication whose download flag the second test clears.
        app = (MyApplication) RuntimeEnvironment.getApplication();
        Served.installDatabase(app);
    }

    /**
     * Returns null when the click starts no activity, which is how the second test sees that
     * nothing opened.
     */
    static Intent tap(AboutAppsActivity about, int row) {
        about.findViewById(row).performClick();
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void rowsShowVersionAndDeveloperAndOpenTheirPages() {
        AboutAppsActivity about = Robolectric.buildActivity(AboutAppsActivity.class).setup().get();
        assertEquals("Version : 1.0, Version Code : 1", about.buildVersionDescription.getText().toString());
        assertEquals("Sample Tutorials", about.developerDescription.getText().toString());
        assertEquals("fb://100000000000001", tap(about, R.id.FB_Layout).getDataString());
        // The email row starts a chooser, and the SENDTO intent sits inside it under EXTRA_INTENT.
        Intent mail = tap(about, R.id.Email_Layout).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("developer@apps.example", mail.getData().getSchemeSpecificPart());
        assertEquals("http://policy.example/privacy_policy.html", tap(about, R.id.Term_Layout).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=da.computer.programming", tap(about, R.id.Rate_Layout).getDataString());
        assertEquals("market://search?q=pub:Sample Tutorials", tap(about, R.id.More_Layout).getDataString());
        // With own ads off, the same row opens MoreApplicationActivity instead of the store
        // search.
        about.appConfig.database.execSQL("UPDATE app_info SET own_ads = '0'");
        assertEquals(MoreApplicationActivity.class.getName(), tap(about, R.id.More_Layout).getComponent().getClassName());
    }

    @Test
    public void beforeTheDownloadMoreAsksForTheDatabase() {
        app.setDatabaseDownloaded(false);
        AboutAppsActivity about = Robolectric.buildActivity(AboutAppsActivity.class).setup().get();
        assertNull(tap(about, R.id.More_Layout));
        assertEquals(about.getString(R.string.DatabaseDownload), ShadowToast.getTextOfLatestToast());
    }
}
