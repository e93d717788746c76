/*
 * Robolectric tests for the more-apps screen, which reads its apps from the installed content
 * database. Before each test the served database is installed and the shared ContentDatabase
 * instance is kept in db, so a test can change ad_settings or app_info before it starts the
 * screen. start() builds the activity and idles the main looper so the list and the banner are
 * filled. The tests check the rows, the store links with their web fallback, the back key, and
 * whether the own banner shows.
 */
package kotlin.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ContentDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import da.computer.programming.AppRunner;
import da.computer.programming.R;
import webservice.Served;

@RunWith(AppRunner.class)
public class MoreApplicationActivityTest {
    ContentDatabase db;

    @Before
    public void installDatabase() throws Exception {
        Served.installDatabase(RuntimeEnvironment.getApplication());
        db = ContentDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.B();
    }

    static MoreApplicationActivity start() {
        MoreApplicationActivity activity = Robolectric.buildActivity(MoreApplicationActivity.class).setup().get();
        // Idling runs the work the activity posted during setup, so the rows and the banner are in
        // place when start() returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsTheDatabaseAppsWithIconsOpensTheirStorePageAndBackLeaves() {
        MoreApplicationActivity activity = start();
        // The served database holds three apps, and all three are laid out as children.
        assertEquals(3, activity.recyclerView.getChildCount());
        View row = activity.recyclerView.getChildAt(1);
        assertEquals("Learn Go", ((TextView) row.findViewById(R.id.moreAppTitle)).getText().toString());
        assertEquals("Go lessons, from packages to goroutines.", ((TextView) row.findViewById(R.id.moreAppDescription)).getText().toString());
        assertTrue(((BitmapDrawable) ((ImageView) row.findViewById(R.id.moreAppIcon)).getDrawable()).getBitmap().getWidth() > 0);

        // The first click opens the app's market: URI, since no activity check is in force yet.
        row.performClick();
        assertEquals("market://details?id=com.example.learn.go", shadowOf(activity).getNextStartedActivity().getDataString());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.learn.go"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the play.google.com web URL gets a handler. With checkActivities(true), Robolectric
        // throws ActivityNotFoundException for intents that resolve to nothing, so the market
        // intent now fails and the second click is expected to fall back to the web URL.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        row.performClick();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownBannerShowsAnAppNotInstalledWhenTheFlagAllows() {
        // AdMob's banner never fills: k's fallback is the own banner.
        db.database.execSQL("UPDATE ad_settings SET admob_enabled = '1'");
        // With the C++ and web apps installed, Learn Go is the app the own banner is expected to
        // show.
        for (String installed : new String[]{"com.example.learn.cpp", "com.example.learn.web"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = installed;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        MoreApplicationActivity activity = start();
        // The AdMob container is hidden and the own banner shows in its place.
        assertEquals(View.GONE, activity.admobContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Own_Banner).getVisibility());
        assertEquals("Learn Go", activity.bannerTitle.getText().toString());

        // With own_ads set to '0', a newly started screen keeps the own banner gone.
        db.database.execSQL("UPDATE app_info SET own_ads = '0'");
        assertEquals(View.GONE, start().findViewById(R.id.Own_Banner).getVisibility());
    }
}
