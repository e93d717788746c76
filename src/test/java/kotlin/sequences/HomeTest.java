/*
 * Drives MainActivity over the installed database and the served data: search and its one-second
 * pause, the grid/list switch, every drawer and menu item, the delete, update and exit dialogs,
 * the start-up sync, the banners and the offline first start. Most tests go through home(), which
 * waits for both the list adapter and the finished start-up sync task. opened() then reduces
 * whatever a tap produced, a started intent or a dialog, to one string compared by prefix. Several
 * tests edit the database with sql to force stale values, a lower db_version or switched ad
 * settings.
 */
package kotlin.sequences;

import static kotlin.sequences.Screens.next;
import static kotlin.sequences.Screens.rows;
import static kotlin.sequences.Screens.sql;
import static kotlin.sequences.Screens.start;
import static kotlin.sequences.Screens.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.MyApplication;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import da.computer.programming.AppRunner;
import da.computer.programming.R;
import webservice.Served;

/** The home screen's search, view switch, drawer and menu, dialogs, sync and banners. */
@RunWith(AppRunner.class)
public class HomeTest {
    /**
     * The three apps of the served more-apps list; banners and dialogs must name one of them.
     */
    static final List<String> MORE_APPS = Arrays.asList("Learn C++", "Learn Go", "Learn Web");
    MyApplication app;

    @Before
    public void serve() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        Served.start();
    }

    /** The home screen over the served database, its list shown and its start-up sync done. */
    MainActivity home() throws Exception {
        // The database is installed only when the application says none is downloaded, so tests
        // that installed and edited it beforehand keep their edits.
        if (!app.isDatabaseDownloaded()) {
            Served.installDatabase(app);
        }
        MainActivity home = start(MainActivity.class, new Intent());
        // The sync task must have finished too, because tests read what it stores or offers, such
        // as the update dialog, right after this returns.
        until(() -> home.adapter != null && home.syncTask != null && home.syncTask.getStatus() == AsyncTask.Status.FINISHED);
        return home;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** What the last tap opened: the started screen, link or action, or the shown dialog's text. */
    static String opened(MainActivity home) {
        // An intent with a component gives its class name, otherwise its data URI, otherwise its
        // action, as with ACTION_SEND from sharing.
        Intent intent = shadowOf(home).getNextStartedActivity();
        if (intent != null) {
            return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getData() != null ? intent.getData().toString() : intent.getAction();
        }
        // With no intent, the tap must have shown a dialog. Dismissing it makes a stale dialog
        // fail the isShowing check on a later tap instead of passing it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        TextView message = dialog.findViewById(android.R.id.message);
        // A dialog without a message, such as the exit dialog, is identified by the text of its
        // rate button.
        return message != null && message.length() > 0 ? message.getText().toString() : text(dialog.getWindow().getDecorView(), R.id.BtnRate);
    }

    @Test
    public void searchNarrowsTheListAndClosingItListsAllAgain() throws Exception {
        MainActivity home = home();
        MenuItem search = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        // After the query, the main looper is idled one second, the pause that search waits before
        // filtering.
        home.searchView.setQuery("OBJECTS", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        until(() -> rows(home.recyclerView).equals(Arrays.asList("Java")));
        assertEquals(View.VISIBLE, home.searchResultsText.getVisibility());

        search.collapseActionView();
        // Collapsing the search lists all four categories again.
        until(() -> rows(home.recyclerView).size() == 4);
        assertEquals(View.VISIBLE, home.allAtoZButton.getVisibility());
    }

    @Test
    public void aSearchAndTheFullListLoadingTogetherShowOnlyTheLastLoaded() throws Exception {
        MainActivity home = home();
        Screens.Held held = new Screens.Held();
        MenuItem search = SearchAllActivityTest.searchItem(home);
        home.searchView.setQuery("OBJECTS", false);
        // 1100 ms starts the search's load, and collapsing then starts the full list's load. After
        // held.run only the full list, 4 items, may be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        search.collapseActionView();
        shadowOf(Looper.getMainLooper()).idle();
        held.run();
        assertEquals(4, home.adapter.getItemCount());
    }

    @Test
    public void withNoCategoriesTheHomeScreenSaysSo() throws Exception {
        Served.installDatabase(app);
        // With main_category empty the list has nothing to show, but all three more-apps items
        // still load.
        sql("DELETE FROM main_category");
        MainActivity home = start(MainActivity.class, new Intent());
        until(() -> "Sorry! No data found.".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MORE_APPS.size(), home.moreAppItems.size());
    }

    @Test
    public void viewSwitchSavesTheOtherTypeAndRestartsAsAList() throws Exception {
        MainActivity home = home();
        // From the grid, the switch stores LIST, finishes this screen and leaves a new
        // MainActivity using a non-grid layout.
        home.findViewById(R.id.changeView).performClick();
        assertEquals("LIST", app.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("ITEM_VIEW_TYPE", null));
        assertTrue(home.isFinishing());
        MainActivity list = next(home, MainActivity.class);
        assertFalse(list.recyclerView.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void eachDrawerAndMenuItemOpensItsScreenLinkOrDialog() throws Exception {
        MainActivity home = home();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        Object[] drawerItems = {R.id.search_all, SearchAllActivity.class.getName(), R.id.favorite, FavoriteActivity.class.getName(),
                R.id.share_apps, Intent.ACTION_SEND, R.id.setting_menu, SettingActivity.class.getName(),
                R.id.more_application, "market://search?q=pub:Sample Tutorials", R.id.delete_app_database, "Delete the downloaded database?",
                R.id.update_app_database, "Download the newest database", R.id.update_apps, "https://play.google.com/store/apps/details?id=da.computer.programming",
                R.id.about_apps, AboutAppsActivity.class.getName(), R.id.exit_apps, "Rate", R.id.privacy_policy, "http://apps.example/privacy_policy.html"};
        // Items come as id, expected-prefix pairs, and a prefix match allows full links and longer
        // dialog messages.
        for (int i = 0; i < drawerItems.length; i += 2) {
            home.onNavigationItemSelected(drawer.getMenu().findItem((Integer) drawerItems[i]));
            String opened = opened(home);
            assertTrue(opened, opened.startsWith((String) drawerItems[i + 1]));
        }
        Object[] menuItems = {R.id.action_update_database, "Download the newest database", R.id.action_setting, SettingActivity.class.getName(),
                R.id.delte_database, "Delete the downloaded database?", R.id.favorite_menu, FavoriteActivity.class.getName(), R.id.about_apps, AboutAppsActivity.class.getName()};
        for (int i = 0; i < menuItems.length; i += 2) {
            home.onOptionsItemSelected(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem((Integer) menuItems[i]));
            String opened = opened(home);
            assertTrue(opened, opened.startsWith((String) menuItems[i + 1]));
        }
        home.allAtoZButton.performClick();
        assertEquals(SearchAllActivity.class.getName(), opened(home));
        home.findViewById(R.id.FB_Like).performClick();
        assertEquals("fb://100000000000001", opened(home));
        assertEquals(app.getColor(R.color.colorPrimaryGreen), ((ColorDrawable) drawer.getHeaderView(0).findViewById(R.id.llNavHeader).getBackground()).getColor());
        // With own ads off, the more-apps item opens MoreApplicationActivity instead of the store
        // search.
        sql("UPDATE app_info SET own_ads = '0'");
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.more_application));
        assertEquals(MoreApplicationActivity.class.getName(), opened(home));
    }

    @Test
    public void deleteDatabaseDownloadsItAgain() throws Exception {
        MainActivity home = home();
        // Renaming the first category marks the local copy. After delete is confirmed, the screen
        // finishes, a fresh download brings back "C" and the downloaded flag is set again.
        sql("UPDATE main_category SET main_title = 'Old' WHERE main_id = 1");
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.delete_app_database));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(home::isFinishing);
        assertEquals("Database Download Successful.", ShadowToast.getTextOfLatestToast());
        assertEquals("C", sql("SELECT main_title FROM main_category WHERE main_id = 1"));
        assertTrue(app.isDatabaseDownloaded());
    }

    @Test
    public void exitDialogPromotesAnOwnAppAndItsButtonsRateCloseAndExit() throws Exception {
        MainActivity home = home();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.OwnNativeAds).getVisibility());
        assertTrue(MORE_APPS.contains(text(dialog.getWindow().getDecorView(), R.id.Ads_AppName)));
        // Rate opens the store page for this app and closes the dialog.
        dialog.findViewById(R.id.BtnRate).performClick();
        assertEquals("market://details?id=da.computer.programming", shadowOf(home).getNextStartedActivity().getData().toString());
        assertFalse(dialog.isShowing());

        home.onBackPressed();
        // No closes the dialog and keeps the screen open.
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnNo).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());

        // A one-byte page.html in the cache directory shows that Yes removes it as it finishes the
        // screen.
        File cached = new File(home.getCacheDir(), "page.html");
        Files.write(cached.toPath(), new byte[]{1});
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnYes).performClick();
        assertTrue(home.isFinishing());
        assertFalse(cached.exists());
    }

    @Test
    public void startSyncStoresMoreAppsWithIconsPublisherAndAdSettingsAndCountsForTheReview() throws Exception {
        Served.installDatabase(app);
        // Stale local state: no more apps, an old publisher, ad_clicks 9 and a counter of 15. The
        // sync must replace the first three from the service and reset the counter to 0.
        sql("DELETE FROM more_apps");
        sql("UPDATE app_info SET publisher_name = 'Old'");
        sql("UPDATE ad_settings SET ad_clicks = 9");
        app.getSharedPreferences("counter", Context.MODE_PRIVATE).edit().putInt("counter", 15).commit();
        home();
        until(() -> "Sample Tutorials".equals(sql("SELECT publisher_name FROM app_info")) && "2".equals(sql("SELECT ad_clicks FROM ad_settings")));
        // Each icon is stored in more_apps as Base64 and must decode to the same bytes as the PNG
        // file served for that app.
        for (String icon : new String[]{"cpp", "go", "web"}) {
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/webservice/data/icons/" + icon + ".png")),
                    Base64.decode(sql("SELECT app_icon FROM more_apps WHERE image_url LIKE '%/" + icon + ".png'"), Base64.DEFAULT));
        }
        assertEquals(0, app.getSharedPreferences("counter", Context.MODE_PRIVATE).getInt("counter", -1));
    }

    @Test
    public void newerServedDatabaseOffersTheUpdateWhichDownloadsIt() throws Exception {
        Served.installDatabase(app);
        // A local db_version of '0', below the served one, makes the start-up sync offer the
        // update. Yes downloads it, finishes the screen and leaves db_version '1'.
        sql("UPDATE app_info SET db_version = '0'");
        MainActivity home = home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.BtnYes).performClick();
        until(home::isFinishing);
        assertEquals("Database Update Successful.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", sql("SELECT db_version FROM app_info"));
    }

    @Test
    public void whenNoAdNetworkFillsTheOwnBannerShowsAnAppNotInstalled() throws Exception {
        Served.installDatabase(app);
        // Turns each network on alone; in both cases the own banner ends up visible with a title
        // from MORE_APPS.
        for (String network : new String[]{"admob_enabled", "fb_enabled"}) {
            sql("UPDATE ad_settings SET admob_enabled = '0', fb_enabled = '0', " + network + " = '1'");
            MainActivity home = home();
            until(() -> home.findViewById(R.id.Own_Banner).getVisibility() == View.VISIBLE);
            assertTrue(MORE_APPS.contains(text(home.findViewById(R.id.Own_Banner), R.id.BannerTitle)));
        }
    }

    @Test
    public void offlineFirstStartOffersTheDownloadAndTheMenusAskForIt() {
        // With no active network, the first start shows the download button and the download
        // dialog naming the app.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity home = start(MainActivity.class, new Intent());
        assertEquals(View.VISIBLE, home.downloadButton.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Computer Programming", text(dialog.getWindow().getDecorView(), R.id.Database_AppName));
        dialog.findViewById(R.id.Close_App).performClick();
        assertFalse(dialog.isShowing());
        for (int item : new int[]{R.id.search_all, R.id.favorite, R.id.setting_menu, R.id.more_application, R.id.about_apps}) {
            // Clearing toasts first means each item's own toast is checked, not one left by the
            // previous item.
            ShadowToast.reset();
            home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item));
            assertEquals(app.getString(R.string.DatabaseDownload), ShadowToast.getTextOfLatestToast());
        }
    }
}
