/*
 * Checks the content database against the served database: sub-categories with and without a
 * filter, paged reads, the grouping of the search-all query, and the favourite flag kept in both
 * the content database and FavoriteDatabase. The setup installs the served database and opens the
 * content database before every test.
 */
package androidx.appcompat.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.transition.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import webservice.Served;

/** The content database as the stand-in serves it, and the favourites database beside it. */
@RunWith(RobolectricTestRunner.class)
public class ContentDatabaseTest {
    Context context;
    ContentDatabase content;

    @Before
    public void openServedDatabase() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The database is installed before the singleton is fetched and opened.
        Served.installDatabase(context);
        content = ContentDatabase.getInstance(context);
        content.open();
    }

    /**
     * Collects one column from every remaining row and closes the cursor, so a whole result can be
     * compared as a list.
     */
    static List<String> column(Cursor c, int index) {
        List<String> values = new ArrayList<>();
        while (c.moveToNext()) {
            values.add(c.getString(index));
        }
        c.close();
        return values;
    }

    @Test
    public void categoriesSubCategoriesAndPagedContent() {
        // The upper-case filter "POINT" is expected to match "Pointers and memory", so filtering
        // must ignore case, and main id "3" is expected to have no sub-categories.
        assertEquals(List.of("Basics", "Pointers and memory"), column(content.getSubCategories("1", ""), 3));
        assertEquals(List.of("Pointers and memory"), column(content.getSubCategories("1", "POINT"), 3));
        assertEquals(0, content.getSubCategories("3", "").getCount());

        // The test expects 50 rows whose first id is "1", and the call with 50 as first argument
        // to start at "51".
        List<String> firstPage = column(content.d(0, 50, ""), 0);
        assertEquals(50, firstPage.size());
        assertEquals("1", firstPage.get(0));
        assertEquals("51", column(content.d(50, 50, ""), 0).get(0));
        // Every row that matches "POINTER" is expected to have 14 columns and to contain "pointer"
        // in column 4 or column 7, compared in lower case.
        Cursor match = content.d(0, 50, "POINTER");
        assertTrue(match.getCount() > 0);
        while (match.moveToNext()) {
            assertEquals(14, match.getColumnCount());
            assertTrue((match.getString(4) + match.getString(7)).toLowerCase().contains("pointer"));
        }
    }

    @Test
    public void searchAllGroupsByMainCategoryWithItsImage() {
        // With no filter, the test expects 16 columns and 117 rows across 4 distinct values in
        // column 2.
        Cursor all = content.i("");
        assertEquals(16, all.getColumnCount());
        List<String> mains = column(all, 2);
        assertEquals(117, mains.size());
        // each main category's rows come together
        assertEquals(4, mains.stream().distinct().count());
        // Each value must either repeat the one before it or not have appeared earlier. For
        // example, A,A,B passes, but A,B,A fails at the third row, because A appeared earlier and
        // differs from B.
        for (int i = 1; i < mains.size(); i++) {
            assertTrue(mains.get(i).equals(mains.get(i - 1)) || !mains.subList(0, i).contains(mains.get(i)));
        }
        Cursor loops = content.i("loop");
        assertTrue(loops.moveToFirst());
        // Column 15 of the first row that matches "loop" is expected to hold the image name, and
        // the filter must drop some rows.
        assertEquals("ic_launcher", loops.getString(15));
        assertTrue(loops.getCount() < 117);
    }

    @Test
    public void favouritesInBothDatabases() {
        FavoriteDatabase favorites = FavoriteDatabase.getInstance(context);
        favorites.open();
        Cursor row = content.d(0, 1, "");
        row.moveToFirst();
        // The entry is built from columns 0 to 11 of the first row, with "1" as its last value;
        // later the favourites row is expected to show "1" in column 12.
        Entry entry = new Entry(row.getString(0), row.getString(1), row.getString(2), row.getString(3), row.getString(4), row.getString(5),
                row.getString(6), row.getString(7), row.getString(8), row.getString(9), row.getString(10), row.getString(11), "1");

        // The test expects k to report false for the entry id before o is called with "1" and that
        // id, and true afterwards.
        assertFalse(content.k(entry.a));
        content.o("1", entry.a);
        assertTrue(content.k(entry.a));

        // Column 13 of the content row is passed in and expected back unchanged in column 13 of
        // the favourites row.
        favorites.c(entry, row.getString(13));
        Cursor listed = favorites.b("");
        assertTrue(listed.moveToFirst());
        assertEquals(14, listed.getColumnCount());
        assertEquals(entry.a, listed.getString(0));
        assertEquals(entry.e, listed.getString(4));
        assertEquals("1", listed.getString(12));
        assertEquals(row.getString(13), listed.getString(13));
        // The upper-cased text of column 4 must still find the entry, and an unrelated text must
        // find nothing.
        assertEquals(1, favorites.b(entry.e.toUpperCase()).getCount());
        assertEquals(0, favorites.b("no such entry").getCount());

        // After f with "0", the listed flag column is expected to read "0"; after a, the list is
        // expected to be empty.
        favorites.f(entry.a, "0");
        assertEquals(List.of("0"), column(favorites.b(""), 12));
        favorites.a(entry.a);
        assertEquals(0, favorites.b("").getCount());
    }
}
