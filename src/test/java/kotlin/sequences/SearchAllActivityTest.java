/*
 * Robolectric tests for the search-all screen, which groups every entry of the served database
 * under its main category. Before each test the database is installed, the screen is built, and
 * the test waits for its adapter. submit() types a query into the toolbar search and waits for
 * either a new adapter or a toast. The helpers read group titles, flattened entry positions and
 * expanded states. The tests check the collapsed full list, a narrowed and expanded search, the
 * no-match toast, the toggle button, and the intent a child row sends to the detail screen.
 */
package kotlin.sequences;

import static kotlin.sequences.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ContentDatabase;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.GroupModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import da.computer.programming.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import da.computer.programming.R;
import webservice.Served;

/** The search-all screen over the served content database. */
@RunWith(AppRunner.class)
public class SearchAllActivityTest {
    SearchAllActivity activity;

    /** Lays the list out and taps the row at this position. */
    static void tap(RecyclerView list, int position) {
        // Robolectric draws nothing, so the list is measured and laid out by hand. At 4000 px
        // tall, the row at the tapped position gets a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static MenuItem searchItem(android.app.Activity activity) {
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The search view is only reachable and usable once its menu item is expanded.
        item.expandActionView();
        return item;
    }

    static List<String> titles(List<GroupModel> groups) {
        List<String> titles = new ArrayList<>();
        groups.forEach(group -> titles.add(group.title));
        return titles;
    }

    static List<Integer> positions(List<GroupModel> groups) {
        List<Integer> positions = new ArrayList<>();
        // Flattens each group's children in order, so the positions can be checked against the
        // whole list.
        groups.forEach(group -> group.children.forEach(child -> positions.add(child.n)));
        return positions;
    }

    @Before
    public void openScreen() throws Exception {
        Served.installDatabase(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        until(() -> activity.adapter != null);
    }

    void submit(String query) throws InterruptedException {
        Object before = activity.adapter;
        searchItem(activity);
        activity.searchView.setQuery(query, true);
        // A query with no match shows a toast and may leave the adapter as it was, so either
        // outcome ends the wait.
        until(() -> activity.adapter != before || ShadowToast.getTextOfLatestToast() != null);
    }

    boolean allExpanded(boolean expanded) {
        return activity.groups.stream().allMatch(group -> activity.adapter.isExpanded(group) == expanded);
    }

    @Test
    public void listsEveryEntryGroupedByMainCategoryCollapsed() {
        assertEquals(List.of("C", "Java", "Python", "SQL"), titles(activity.groups));
        // each entry carries its position in the whole list, as the detail screen counts it
        List<Integer> positions = positions(activity.groups);
        // Entries are numbered 0 to 116 without gaps across all four groups.
        assertEquals(117, positions.size());
        for (int i = 0; i < positions.size(); i++) {
            assertEquals(i, (int) positions.get(i));
        }
        // All groups start collapsed, so only the four headers are items.
        assertEquals(4, activity.adapter.getItemCount());
    }

    @Test
    public void submittedQueryNarrowsAndExpandsAndClosingListsAllAgain() throws Exception {
        MenuItem item = searchItem(activity);
        submit("LOOP");
        // The query is stored in lower case.
        assertEquals("loop", activity.searchQuery);
        assertEquals(List.of("C", "Java", "Python"), titles(activity.groups));
        assertEquals(List.of(0, 1, 2, 3, 4), positions(activity.groups));
        assertTrue(allExpanded(true));
        // 3 headers plus 5 entries gives 8 items, since every matching group is expanded.
        assertEquals(8, activity.adapter.getItemCount());
        assertEquals("Collapse All", activity.toggleButton.getText().toString());

        Object narrowed = activity.adapter;
        item.collapseActionView();
        until(() -> activity.adapter != narrowed);
        assertEquals("", activity.searchQuery);
        assertEquals(117, positions(activity.groups).size());
    }

    @Test
    public void noMatchToastsNoData() throws Exception {
        submit("no such entry");
        assertEquals("Sorry! No Data found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toggleButtonFlipsEveryGroupAndItsText() {
        Button toggle = activity.findViewById(R.id.toggleList);
        toggle.performClick();
        assertTrue(allExpanded(true));
        // 4 headers plus 117 entries gives 121 items.
        assertEquals(121, activity.adapter.getItemCount());
        assertEquals("Collapse All", toggle.getText().toString());
        toggle.performClick();
        assertTrue(allExpanded(false));
        // Collapsing again leaves only the four headers.
        assertEquals(4, activity.adapter.getItemCount());
        assertEquals("Expand All", toggle.getText().toString());
    }

    @Test
    public void childOpensContentDisplayAtItsPositionInTheSearch() throws Exception {
        submit("loop");
        // C with its two entries, then Java and its one entry
        tap(activity.recyclerView, 4);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentDisplayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("SEARCH_ALL1", opened.getStringExtra("ACTIVITY"));
        assertEquals("loop", opened.getStringExtra("FILTER_DATA"));
        assertEquals("33", opened.getStringExtra("FINAL_ID"));
        int position = opened.getIntExtra("CURRENT_POSITION", -1);
        // Position 2 counts among the matches: the two C entries are 0 and 1, so the Java entry is
        // 2.
        assertEquals(2, position);
        // the detail screen finds the same entry there in the list it loads
        ContentDatabase content = ContentDatabase.getInstance(activity);
        content.B();
        Cursor list = content.i("loop");
        list.moveToPosition(position);
        // The cursor for the same query, moved to that position, holds id 33 in its first column.
        assertEquals("33", list.getString(0));
    }
}
