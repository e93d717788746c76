/*
 * Runs the app's opening screens against the local web service. It checks the splash contents and
 * sync, the first-run and update downloads with failure, resume and a rejected archive, and the
 * path from a category down to one entry. In @Before each test gets the application and points the
 * app's client at the service. Tests that need an existing database install it first; the
 * first-run and no-database tests do not. Waiting goes through Screens.until and moving between
 * activities goes through Screens.next. The last test calls getRandomPosition directly on a bare
 * MainActivity.
 */
package kotlin.sequences;

import static kotlin.sequences.Screens.next;
import static kotlin.sequences.Screens.rows;
import static kotlin.sequences.Screens.sql;
import static kotlin.sequences.Screens.start;
import static kotlin.sequences.Screens.tap;
import static kotlin.sequences.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.MyApplication;
import androidx.appcompat.widget.FavoriteDatabase;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import da.computer.programming.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import da.computer.programming.R;

import kotlin.model.ApiClient;
import webservice.Served;

/** The splash, the first-run download, and the way from a category to an entry. */
@RunWith(AppRunner.class)
public class StartTest {
    MyApplication app;

    @Before
    public void serve() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Starts the server only on the first call but sets ApiClient.baseUrl every time.
        Served.start();
    }

    @Test
    public void splashShowsSettingsVersionAndDeveloperSyncsThenOpensHome() throws Exception {
        Served.installDatabase(app);
        sql("UPDATE app_info SET publisher_name = 'Old Studio'");
        // Values written before the splash starts, so the later until can see the sync replace
        // them with the served 2 and Sample Tutorials.
        sql("UPDATE ad_settings SET ad_clicks = 9");
        app.backgroundColor = String.valueOf(R.color.colorPrimaryGreen);
        SplashActivity splash = start(SplashActivity.class, new Intent());

        assertEquals(app.getColor(R.color.colorPrimaryGreen), ((ColorDrawable) splash.findViewById(R.id.Splash_Screen).getBackground()).getColor());
        assertEquals(app.getColor(R.color.white), ((TextView) splash.findViewById(R.id.Splash_Text)).getCurrentTextColor());
        assertEquals("Version : 1.0, Version Code : 1", ((TextView) splash.findViewById(R.id.VersionTxt)).getText().toString());
        // The developer name shows the local value from before the sync replaced it.
        assertEquals("Old Studio", ((TextView) splash.findViewById(R.id.Splash_DeveloperName)).getText().toString());
        until(() -> "2".equals(sql("SELECT ad_clicks FROM ad_settings")) && "Sample Tutorials".equals(sql("SELECT publisher_name FROM app_info")));

        // Nothing is started until the main-looper clock is advanced by the three-second splash
        // delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutDatabaseShowsExampleStudioAndAsksNothing() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertEquals("Example Studio", ((TextView) splash.findViewById(R.id.Splash_DeveloperName)).getText().toString());
        // Without a downloaded database the splash shows the fixed developer name, creates no API
        // service and leaves the downloaded flag unset.
        assertNull(splash.apiService);
        assertFalse(app.isDatabaseDownloaded());
    }

    @Test
    public void firstRunDownloadsMarksFavouritesAndListsCategoriesAsGrid() {
        // The favourites database gets entry 5 under C before any content database exists. After
        // the download, the served row with final_id 5 must come out marked favourite.
        FavoriteDatabase favorites = FavoriteDatabase.getInstance(app);
        favorites.open();
        favorites.c(new Entry("5", "5", "1", "1", "Operators", "", "", "", "", "", "", "1", "1"), "C");
        MainActivity first = start(MainActivity.class, new Intent());
        // The first-run MainActivity finishes once its download completes, and next then picks up
        // the MainActivity it started.
        until(() -> first.isFinishing());

        assertTrue(app.isDatabaseDownloaded());
        assertEquals("1", sql("SELECT favorite FROM final_data WHERE final_id = 5"));
        MainActivity home = next(first, MainActivity.class);
        until(() -> home.adapter != null);
        assertEquals("Computer Programming", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        // With no view type chosen, categories appear in this order and in a grid.
        assertEquals(Arrays.asList("C", "Java", "Python", "SQL"), rows(home.recyclerView));
        assertTrue(home.recyclerView.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void failedDownloadOffersTheButtonAndTheRetryResumesThePartialZip() throws Exception {
        Served.installDatabase(app);
        MainActivity retry = start(MainActivity.class, new Intent());
        // A URL the service does not have makes the download fail. That must reveal the download
        // button and the error toast while the downloaded flag stays unset.
        retry.new DownloadTask().execute(new String[]{ApiClient.baseUrl + "missing.zip", "DOWNLOAD"});
        until(() -> retry.downloadButton.getVisibility() == View.VISIBLE);
        assertEquals("Something went wrong, Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(app.isDatabaseDownloaded());

        // Half the archive is left on disk before the button is pressed, so the retry has a
        // partial file to continue from. Once the retry is done, the temporary zip must be gone.
        halfOfTheZip(app);
        retry.findViewById(R.id.downloadDatabaseBtn).performClick();
        until(() -> retry.isFinishing());
        assertTrue(app.isDatabaseDownloaded());
        assertFalse(app.getDatabasePath("database.zip").exists());
    }

    /** Leaves the first half of the served zip where an interrupted download leaves it. */
    static void halfOfTheZip(android.content.Context context) throws Exception {
        byte[] zip = Served.zip();
        try (FileOutputStream out = new FileOutputStream(context.getDatabasePath("database.zip"))) {
            out.write(zip, 0, zip.length / 2);
        }
    }

    @Test
    public void aResumedDownloadStartsOverWhenTheServerSendsTheWholeArchive() throws Exception {
        Served.installDatabase(app);
        MainActivity home = start(MainActivity.class, new Intent());
        halfOfTheZip(app);
        // This server answers 200 with the full body even when a range is asked for. With N bytes
        // served and N/2 already on disk, appending would leave 1.5N bytes, so the task must drop
        // the partial file and still report success.
        home.new DownloadTask().execute(new String[]{Served.ignoringRanges(Served.zip()), "UPDATE"});
        until(home::isFinishing);
        assertEquals("Database Update Successful.", ShadowToast.getTextOfLatestToast());
        assertFalse(app.getDatabasePath("database.zip").exists());
    }

    @Test
    public void archiveWithAnEntryOutsideTheDatabasesFolderIsRefused() throws Exception {
        Served.installDatabase(app);
        MainActivity home = start(MainActivity.class, new Intent());
        File evil = new File(app.getCacheDir(), "evil.zip");
        // Builds a one-byte archive whose only entry name climbs out of the databases folder with
        // ../.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(evil))) {
            zip.putNextEntry(new ZipEntry("../evil.db"));
            zip.write(1);
        }
        home.new DownloadTask().execute(new String[]{evil.toURI().toString(), "UPDATE"});
        until(() -> "Something went wrong, Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // The parent of the databases folder is where ../evil.db would land, and after the error
        // toast no such file may exist.
        assertFalse(new File(app.getDatabasePath("x").getParentFile().getParentFile(), "evil.db").exists());
    }

    @Test
    public void categoryOpensSubCategoriesThenEntriesThenTheTappedEntry() throws Exception {
        Served.installDatabase(app);
        MainActivity home = start(MainActivity.class, new Intent());
        until(() -> home.adapter != null);
        // Runs pending main-thread work so the category list has its rows before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is C, so the sub-category screen that opens is titled C.
        tap(home.recyclerView, 0);
        SubCategoryActivity subs = next(home, SubCategoryActivity.class);
        assertEquals("C", ((Toolbar) subs.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(Arrays.asList("Basics", "Pointers and memory"), rows(subs.recyclerView));

        // Row 1 is Pointers and memory, and its entry list starts with the three pointer lessons.
        tap(subs.recyclerView, 1);
        FinalContentActivity entries = next(subs, FinalContentActivity.class);
        assertEquals(Arrays.asList("Pointers", "Pointer arithmetic", "malloc and free"), rows(entries.recyclerView).subList(0, 3));
        tap(entries.recyclerView, 2);
        ContentDisplayActivity shown = next(entries, ContentDisplayActivity.class);
        // ContentDisplayActivity loads its entries after it opens; once all ten are there, the
        // tapped malloc and free entry shows as 3 of 10.
        until(() -> shown.entries.size() == 10);
        ContentDisplayTest.assertShows(shown, "C", "malloc and free in C, lesson 3.", "3", "10");

        // Tapping Python, row 2 on the home screen, opens the entry list directly with sub id 1
        // and 55 titles, with no sub-category screen in between.
        tap(home.recyclerView, 2);
        FinalContentActivity python = next(home, FinalContentActivity.class);
        assertEquals("1", python.subId);
        assertEquals(55, python.titles.size());
    }

    /**
     * The timeout turns a pick that never returns into a failure instead of a hung run.
     */
    @Test(timeout = 5000)
    public void ownAppPickReachesTheLastAppSkipsInstalledAppsAndEndsWhenOnlyTheFirstIsFree() {
        // two apps, neither installed: callers pass rows - 1
        Set<Integer> picked = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            // With 1 passed and nothing installed, 100 draws must produce both 0 and 1 and nothing
            // else, which shows the last app can be reached.
            picked.add(new MainActivity().getRandomPosition(1, new ArrayList()));
        }
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), picked);
        ArrayList<Integer> installed = new ArrayList<>(Arrays.asList(1, 2));
        for (int i = 0; i < 50; i++) {
            // With 1 and 2 installed and 2 passed, only position 0 is free, so every call must
            // return, and return 0.
            assertEquals(0, new MainActivity().getRandomPosition(2, installed));
        }
    }
}
