/*
 * Builds favourites the way the detail screen stores them, reading each entry's row from
 * ContentDatabase and handing it to FavoriteDatabase, then opens FavoriteActivity and inspects its
 * groups, adapter and search. Helpers from SearchAllActivityTest read group titles and positions
 * and tap recycler rows. The search tests move the main looper's clock by hand to test the
 * one-second pause before filtering.
 */
package kotlin.sequences;

import static kotlin.sequences.SearchAllActivityTest.positions;
import static kotlin.sequences.SearchAllActivityTest.titles;
import static kotlin.sequences.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.ContentDatabase;
import androidx.appcompat.widget.FavoriteDatabase;
import androidx.transition.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import da.computer.programming.AppRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import webservice.Served;

/** The favourites screen over favourites marked as the detail screen marks them. */
@RunWith(AppRunner.class)
public class FavoriteActivityTest {
    Context context;
    FavoriteDatabase favourites;

    @Before
    public void installDatabase() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Served.installDatabase(context);
        favourites = FavoriteDatabase.getInstance(context);
        favourites.e();
    }

    /** Marks the entry a favourite as ContentDisplayActivity does. */
    void mark(int finalId) {
        ContentDatabase content = ContentDatabase.getInstance(context);
        content.B();
        Cursor row = content.d(finalId - 1, 1, "");
        row.moveToFirst();
        String[] columns = new String[13];
        for (int i = 0; i < 13; i++) {
            columns[i] = row.getString(i);
        }
        // The Entry takes columns 0 to 11 with "1" as its last value, and column 13 is passed
        // separately.
        Entry entry = new Entry(columns[0], columns[1], columns[2], columns[3], columns[4], columns[5], columns[6], columns[7], columns[8], columns[9], columns[10], columns[11], "1");
        favourites.c(entry, row.getString(13));
    }

    FavoriteActivity open() throws InterruptedException {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // Either an adapter or the visible no-favourite text ends the wait, so the same helper
        // serves the empty case, where the adapter stays null.
        until(() -> activity.adapter != null || activity.noFavoriteText.getVisibility() == View.VISIBLE);
        return activity;
    }

    FavoriteActivity openWithFavourites() throws InterruptedException {
        // Five entries across C, Java and Python are marked. With 2 unmarked, four remain after
        // the screen purges it: 1 and 17 under C, 33 under Java and 51 under Python.
        for (int id : new int[]{51, 33, 17, 1, 2}) {
            mark(id);
        }
        // unmarked on the favourites' detail screen: the flag drops to 0
        favourites.f("2", "0");
        return open();
    }

    @Test
    public void listsFavouritesGroupedAndExpandedAfterPurgingUnmarkedOnes() throws Exception {
        FavoriteActivity activity = openWithFavourites();
        assertEquals(List.of("C", "Java", "Python"), titles(activity.groups));
        assertEquals("1", activity.groups.get(0).children.get(0).a);
        assertEquals("17", activity.groups.get(0).children.get(1).a);
        assertEquals(List.of(0, 1, 2, 3), positions(activity.groups));
        assertTrue(activity.groups.stream().allMatch(activity.adapter::isExpanded));
        assertEquals("Collapse All", activity.toggleButton.getText().toString());
        assertEquals(View.GONE, activity.noFavoriteText.getVisibility());
        // The purge reaches the store as well, leaving four of the five marked entries there.
        assertEquals(4, favourites.b("").getCount());
    }

    @Test
    public void typingFiltersOnceTypingPausesForASecond() throws Exception {
        FavoriteActivity activity = openWithFavourites();
        Object all = activity.adapter;
        SearchAllActivityTest.searchItem(activity);
        // Timing: "x" is typed at 0 ms and "POINT" at 600 ms. At 1500 ms the adapter is unchanged
        // because typing restarted the one-second wait, and 200 ms more, 1100 ms after "POINT",
        // lets the filter run.
        activity.searchView.setQuery("x", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.searchView.setQuery("POINT", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(all, activity.adapter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        until(() -> activity.adapter != all);
        // The filter is kept lower-cased, and it matches entry 17 under C alone.
        assertEquals("point", activity.filterData);
        assertEquals(List.of("C"), titles(activity.groups));
        assertEquals("17", activity.groups.get(0).children.get(0).a);
    }

    @Test
    public void twoSearchesLoadingTogetherShowOnlyTheLastOne() throws Exception {
        FavoriteActivity activity = openWithFavourites();
        Screens.Held held = new Screens.Held();
        SearchAllActivityTest.searchItem(activity);
        // Each query is followed by 1100 ms of idling, past the one-second pause, so both searches
        // start before held.run. Only the second, "point", may be shown in the end.
        for (String query : new String[]{"java", "point"}) {
            activity.searchView.setQuery(query, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
        held.run();
        assertEquals(List.of("C"), titles(activity.groups));
        assertEquals(List.of(0), positions(activity.groups));
        assertEquals(2, activity.adapter.getItemCount());
    }

    @Test
    public void withoutFavouritesTheNoFavouriteTextShows() throws Exception {
        FavoriteActivity activity = open();
        assertEquals(View.VISIBLE, activity.noFavoriteText.getVisibility());
        assertEquals(null, activity.adapter);
    }

    @Test
    public void childOpensContentDisplayInFavouriteModeAtItsPosition() throws Exception {
        FavoriteActivity activity = openWithFavourites();
        // C with its two favourites, then Java and its one
        SearchAllActivityTest.tap(activity.recyclerView, 4);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentDisplayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("FAVORITE", opened.getStringExtra("ACTIVITY"));
        assertEquals("33", opened.getStringExtra("FINAL_ID"));
        // The position has to index the same favourites list that the passed filter gives, so the
        // row read at it below must be 33.
        int position = opened.getIntExtra("CURRENT_POSITION", -1);
        assertEquals(2, position);
        Cursor list = favourites.b(opened.getStringExtra("FILTER_DATA"));
        list.moveToPosition(position);
        assertEquals("33", list.getString(0));
    }
}
