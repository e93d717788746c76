/*
 * Robolectric tests that drive the paged home screen against the local web service that Served
 * starts before each test. Most tests install the served database through home(), launch the
 * activity, and wait with Screens.until for its adapter or its background tasks. Helpers read the
 * adapter's rows as ids, scroll to trigger the next page, and submit searches from the toolbar.
 * The tests cover first-run download, paging, search paging and closing, a search racing the full
 * list, opening a row, the drawer and dialogs, the more-apps sync with a database update, an
 * offline start, and a resumed download.
 */
package kotlin.sequences;

import static kotlin.sequences.Screens.sql;
import static kotlin.sequences.Screens.next;
import static kotlin.sequences.Screens.start;
import static kotlin.sequences.Screens.tap;
import static kotlin.sequences.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.ContentAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ContentRow;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import da.computer.programming.AppRunner;
import da.computer.programming.R;
import webservice.Served;

/** The paged home screen, MainActivity2, started by its intent. */
@RunWith(AppRunner.class)
public class MainActivity2Test {
    @Before
    public void serve() throws Exception {
        // Runs before every test, so the screen's downloads, syncs and updates have a server to
        // reach.
        Served.start();
    }

    static MainActivity2 home() throws Exception {
        // The database is installed before the screen starts, so it lists rows at once. Without it
        // the first start downloads the database and finishes itself, as the first test shows.
        Served.installDatabase(RuntimeEnvironment.getApplication());
        MainActivity2 home = start(MainActivity2.class, new Intent());
        // The adapter stays null until the first page has loaded, so a returned screen already
        // holds rows.
        until(() -> home.adapter != null);
        return home;
    }

    /** The final_id of each content row the list holds. */
    static List<String> ids(MainActivity2 home) {
        List<String> ids = new ArrayList<>();
        for (Object row : home.adapter.items) {
            // Each item is cast to ContentRow, so any other kind of item in the list fails the
            // test with a ClassCastException.
            ids.add(((ContentRow) row).a);
        }
        return ids;
    }

    static List<String> range(int first, int last) {
        // Both ends are included, so range(1, 3) gives "1", "2", "3", as strings that compare
        // directly with ids().
        return IntStream.rangeClosed(first, last).mapToObj(String::valueOf).collect(Collectors.toList());
    }

    /** Scrolls the list to this row and waits for the rows that this loads. */
    static void scrollTo(MainActivity2 home, int position) {
        home.recyclerView.smoothScrollToPosition(position);
        // Both conditions matter. An idle scroll alone could return while a page that reaching the
        // end started is still loading behind the visible progress bar.
        until(() -> home.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && home.progressBar.getVisibility() != View.VISIBLE);
    }

    static void scrollToEnd(MainActivity2 home) {
        // With 50 rows this scrolls to position 49, which the first test shows is enough to load
        // the next page.
        scrollTo(home, home.adapter.getItemCount() - 1);
    }

    /** Submits the query in the toolbar's search view and waits for its first page. */
    static MenuItem search(MainActivity2 home, String query) {
        MenuItem item = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        // Submitting replaces the adapter, so a new instance is the sign that the search's first
        // page has arrived.
        ContentAdapter all = home.adapter;
        ((SearchView) item.getActionView()).setQuery(query, true);
        until(() -> home.adapter != all);
        return item;
    }

    @Test
    public void firstRunDownloadsThenListsFiftyRowsAndScrollingToTheLastLoadsTheNextPage() {
        // No database is installed here, so the first start downloads one, shows the toast and
        // finishes. It then starts a new MainActivity2, which next() launches.
        MainActivity2 first = start(MainActivity2.class, new Intent());
        until(first::isFinishing);
        assertEquals("Database Download Successful.", ShadowToast.getTextOfLatestToast());
        MainActivity2 home = next(first, MainActivity2.class);
        until(() -> home.adapter != null);
        assertEquals(range(1, 50), ids(home));
        // The first child of the list is expected to be a TextView holding this text.
        assertEquals("Hello world", ((TextView) home.recyclerView.getChildAt(0)).getText().toString());

        // Position 30 lies within the first 50 rows, so the count stays at 50 and no page is
        // loaded.
        scrollTo(home, 30);
        assertEquals(50, ids(home).size());
        scrollToEnd(home);
        assertEquals(range(1, 100), ids(home));
        // The third page holds only 17 rows: 100 + 17 gives the 117 rows of the whole list.
        scrollToEnd(home);
        assertEquals(range(1, 117), ids(home));
    }

    @Test
    public void searchListsMatchesPageByPageAndClosingItListsAllAgain() throws Exception {
        MainActivity2 home = home();
        MenuItem item = search(home, "Python");
        // Python matches start at id 51. The first page is 51 to 100, and the second page adds
        // only 101 to 105, so 55 matches in all.
        assertEquals(range(51, 100), ids(home));
        scrollToEnd(home);
        assertEquals(range(51, 105), ids(home));

        // as when a loaded native ad went into the search results
        home.adInsertCount = 1;
        // Closing the search reloads the full list. The check after the next scroll expects paging
        // to give 1 to 100 even with adInsertCount set to 1.
        item.collapseActionView();
        until(() -> ids(home).equals(range(1, 50)));
        scrollToEnd(home);
        assertEquals(range(1, 100), ids(home));
    }

    @Test
    public void aSearchAndTheFullListLoadingTogetherShowOnlyTheLastLoaded() throws Exception {
        MainActivity2 home = home();
        // Created before the search, so both the search's task and the full list's task are queued
        // in Held and do not run at once.
        Screens.Held held = new Screens.Held();
        MenuItem item = SearchAllActivityTest.searchItem(home);
        ((SearchView) item.getActionView()).setQuery("python", true);
        item.collapseActionView();
        // Lets the collapse post its work, so the full-list task is queued behind the search's
        // task.
        shadowOf(Looper.getMainLooper()).idle();
        // Runs the search first, then the full list. The full list is the last result to arrive,
        // so its first page is what the screen must show.
        held.run();
        assertEquals(range(1, 50), ids(home));
    }

    @Test
    public void rowOpensContentDisplayAtThatEntryOfTheSearch() throws Exception {
        MainActivity2 home = home();
        search(home, "python");
        scrollToEnd(home);
        scrollToEnd(home);
        // Two scrolls to the end load all 55 matches. Zero-based position 52 is the 53rd match, id
        // 51 + 52 = 103, which the detail screen then shows as "53 of 55".
        tap(home.recyclerView, 52);
        Intent shown = shadowOf(home).getNextStartedActivity();
        assertEquals(Arrays.asList("SEARCH_ALL", "python", "103"), Arrays.asList(shown.getStringExtra("ACTIVITY"),
                shown.getStringExtra("FILTER_DATA"), shown.getStringExtra("FINAL_ID")));
        ContentDisplayActivity display = start(ContentDisplayActivity.class, shown);
        TextView count = display.findViewById(R.id.countData);
        // The count text is empty until the detail screen has loaded its list.
        until(() -> count.length() > 0);
        assertEquals("53 of 55", count.getText() + " of " + ((TextView) display.findViewById(R.id.countDataTotal)).getText());
    }

    @Test
    public void drawerMenuAndDialogsBehaveAsOnTheHomeScreen() throws Exception {
        MainActivity2 home = home();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar instead of looking one up by id. The check
        // after settle expects this to have opened the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer only reaches its open state after settle advances its slide.
        settle(home);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.favorite, 0);
        assertEquals(FavoriteActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        settle(home);
        // Choosing the favorite item starts FavoriteActivity and is expected to close the drawer
        // as well.
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));

        // Back opens the exit dialog with the own native ads visible, and its No button dismisses
        // it.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.OwnNativeAds).getVisibility());
        exit.findViewById(R.id.BtnNo).performClick();
        assertFalse(exit.isShowing());

        // Waits for the sync that the screen started, so that it has finished before the database
        // is deleted.
        until(() -> home.moreAppSaveTask.getStatus() == AsyncTask.Status.FINISHED);
        shadowOf(home).clickMenuItem(R.id.delte_database);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(home::isFinishing);
        assertTrue(ShadowToast.showedToast("Database deleted"));
        // After the delete, the application again reports a downloaded database, and a fresh
        // MainActivity2 is started.
        assertTrue(((androidx.annotation.MyApplication) home.getApplication()).isDatabaseDownloaded());
        assertEquals(MainActivity2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void syncStoresMoreAppsWithIconsAndTheNewerDatabaseIsOfferedAndFetched() throws Exception {
        Served.installDatabase(RuntimeEnvironment.getApplication());
        // Emptying more_apps and setting db_version to '0' forces the sync to refill the apps and
        // makes the served database count as newer.
        sql("DELETE FROM more_apps");
        sql("UPDATE app_info SET db_version = '0'");
        MainActivity2 home = start(MainActivity2.class, new Intent());
        // Waits for both the sync and the update offer. updateDialog() returns null until a dialog
        // with a Yes button is showing.
        until(() -> home.moreAppSaveTask.getStatus() == AsyncTask.Status.FINISHED && updateDialog() != null);
        // Icons stored as longer than 100 characters count as present, and all three served apps
        // must have one.
        assertEquals("3", sql("SELECT COUNT(*) FROM more_apps WHERE LENGTH(app_icon) > 100"));

        updateDialog().findViewById(R.id.BtnYes).performClick();
        until(home::isFinishing);
        assertEquals("Database Update Successful.", ShadowToast.getTextOfLatestToast());
        // Accepting the offer fetches the served database, which carries version 1.
        assertEquals("1", sql("SELECT db_version FROM app_info"));
    }

    @Test
    public void startedOfflineWithTheDatabaseItIsDeletedAndFetchedOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The screen starts with no active network while a database is already installed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity2 home = home();
        // The network is back before the delete, so the fetch that follows the delete can succeed.
        // The latest toast is then the download message, shown after "Database deleted".
        shadowOf(connectivity).setActiveNetworkInfo(online);
        shadowOf(home).clickMenuItem(R.id.delte_database);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(home::isFinishing);
        assertTrue(ShadowToast.showedToast("Database deleted"));
        assertEquals("Database Download Successful.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResumedDownloadStartsOverWhenTheServerSendsTheWholeArchive() throws Exception {
        MainActivity2 home = home();
        // The test's name expects the task to start over and still succeed when, with a partial
        // archive in place, the served URL ignores ranges and sends the whole file.
        StartTest.halfOfTheZip(home);
        home.new DatabaseDownloadTask().execute(Served.ignoringRanges(Served.zip()), "UPDATE");
        until(home::isFinishing);
        assertEquals("Database Update Successful.", ShadowToast.getTextOfLatestToast());
    }

    /** Lets the drawer slide as drawing would (Robolectric draws nothing). */
    static void settle(MainActivity2 home) {
        // 50 steps of 20 ms give the drawer 1 s of looper time, and computeScroll moves its slide
        // forward at each step.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            home.drawerLayout.computeScroll();
        }
    }

    static Dialog updateDialog() {
        // Returns the first showing dialog that has a Yes button, or null if there is none. That
        // null lets until() keep polling.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.BtnYes) != null) {
                return dialog;
            }
        }
        return null;
    }
}
