/*
 * Starts ContentDisplayActivity in each list mode (CATEGORY, SEARCH_ALL, SEARCH_ALL1, FAVORITE),
 * and SingleContentDisplayActivity, through intents that carry the extras their callers send. Each
 * test then reads the toolbar, the HTML loaded into the WebView, the count views, the clipboard
 * and the started intents. Every test begins from a freshly installed database, and several first
 * edit its tables with SQL to switch ads or own ads or to seed favourites. The paging tests count
 * taps, because the fifth tap is where an own interstitial may appear.
 */
package kotlin.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ContentDatabase;
import androidx.appcompat.widget.FavoriteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import da.computer.programming.AppRunner;
import da.computer.programming.R;
import webservice.Served;

/** The two reading screens, started as their callers start them, over the served database. */
@RunWith(AppRunner.class)
public class ContentDisplayTest {
    /**
     * Appended at the end of every copied and shared text, after a blank line.
     */
    static final String STORE_TAIL = "\n\nSource App Name : Computer Programming\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=da.computer.programming";
    /**
     * Seeds a favourites row for final_id 33, the Java lesson on loops, with all fourteen columns
     * given in table order.
     */
    static final String JAVA_LOOPS = "INSERT INTO favorite VALUES (33,8,2,1,'Loops','Java','','<p>Loops in Java, lesson 8.</p>','','','','1','1','Java')";
    Context context;
    ContentDatabase db;

    @Before
    public void install() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Served.installDatabase(context);
        db = ContentDatabase.getInstance(context);
        db.B();
    }

    <T extends Activity> T open(Class<T> screen, int position, String... extras) throws Exception {
        // CURRENT_POSITION is zero-based, so position 1 is shown as 2 of 10.
        Intent intent = new Intent(context, screen).putExtra("CURRENT_POSITION", position);
        // Extras come as name, value pairs: "MAIN_ID", "1", "SUB_ID", "2" puts MAIN_ID=1 and
        // SUB_ID=2. An odd count would throw on reading the value after the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Screens.start(screen, intent);
        TextView count = activity.findViewById(R.id.countData);
        // Waiting for a non-empty count lets the assertions read a loaded screen rather than the
        // initial empty one.
        Screens.until(() -> count.length() > 0);
        return activity;
    }

    /**
     * Puts the four extras a list screen takes, with mode under ACTIVITY and filter under
     * FILTER_DATA.
     */
    ContentDisplayActivity open(String mode, String filter, int position, String mainId, String subId) throws Exception {
        return open(ContentDisplayActivity.class, position, "MAIN_ID", mainId, "SUB_ID", subId, "FILTER_DATA", filter, "ACTIVITY", mode);
    }

    /**
     * Compares the counts as one string, for example "2 of 10", so a failure shows both numbers
     * together. The HTML only has to occur somewhere in the loaded page.
     */
    static void assertShows(Activity a, String mainTitle, String html, String n, String total) {
        assertEquals(mainTitle, ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
        assertTrue(shadowOf((WebView) a.findViewById(R.id.contentView)).getLastLoadDataWithBaseURL().data.contains(html));
        assertEquals(n + " of " + total, ((TextView) a.findViewById(R.id.countData)).getText() + " of " + ((TextView) a.findViewById(R.id.countDataTotal)).getText());
    }

    static void tap(Activity a, int id, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(id).performClick();
        }
    }

    /**
     * The resource id the favourite icon's drawable was created from, compared against
     * favorite_icon or unfavorite_icon.
     */
    static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId();
    }

    FavoriteDatabase favorites() {
        FavoriteDatabase favorites = FavoriteDatabase.getInstance(context);
        favorites.e();
        return favorites;
    }

    /** The favourites row of this entry as "main title:flag", or "" when there is none. */
    String stored(String finalId) {
        try (Cursor c = favorites().database.rawQuery("SELECT main_title, favorite FROM favorite WHERE final_id = ?", new String[]{finalId})) {
            // A row with main title C and flag 1 reads "C:1". No matching row gives the empty
            // string, which the tests use to mean "not stored".
            return c.moveToFirst() ? c.getString(0) + ":" + c.getString(1) : "";
        }
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void eachListModeShowsTheEntryAtItsPosition() throws Exception {
        // Both edits are made before opening, so the screen reads them when it loads.
        db.database.execSQL("UPDATE final_data SET final_manual_id = 0 WHERE final_id = 25");
        db.database.execSQL("UPDATE ad_settings SET admob_enabled = '1'");
        ContentDisplayActivity category = open("CATEGORY", "", 1, "1", "2");
        assertShows(category, "C", "<u>Pointers</strong></u></h2><p style=\"text-align: center;\"></p><br><div style=\"text-align: justify;\"><p>Pointers in C, lesson 1.</p></div>", "2", "10");
        // AdMob is enabled in ad_settings, yet its container stays hidden and the own banner is
        // the one shown.
        assertEquals(View.GONE, category.admobBannerContainer.getVisibility());
        assertEquals(View.VISIBLE, category.findViewById(R.id.Own_Banner).getVisibility());

        // The "arith" filter narrows the C sub-category to a single entry, so position 0 is 1 of
        // 1.
        assertShows(open("CATEGORY", "arith", 0, "1", "2"), "C", "Pointer arithmetic in C", "1", "1");
        // SEARCH_ALL with no filter lists all 117 entries, and position 116 is the last of them.
        assertShows(open("SEARCH_ALL", "", 116, "4", "1"), "SQL", "Subqueries in SQL", "117", "117");
        // The "loop" filter keeps five entries across categories, and position 2 is the third.
        assertShows(open("SEARCH_ALL", "loop", 2, "2", "1"), "Java", "Loops in Java", "3", "5");
        // search all keeps a category's sub-categories apart: final_id order
        assertShows(open("SEARCH_ALL1", "", 16, "1", "2"), "C", "Pointer arithmetic in C", "17", "117");

        // Two favourites are seeded, one Java and one C, and FAVORITE mode at position 1 shows the
        // Java lesson as 2 of 2.
        favorites().database.execSQL(JAVA_LOOPS);
        favorites().database.execSQL("INSERT INTO favorite VALUES (8,8,1,1,'While loops','C','','<p>While loops in C, lesson 8.</p>','','','','1','1','C')");
        assertShows(open("FAVORITE", "", 1, "2", "1"), "Java", "Loops in Java", "2", "2");
    }

    @Test
    public void pagingStopsAtBothEndsAndTheThresholdTapShowsTheOwnInterstitial() throws Exception {
        db.database.execSQL("UPDATE ad_settings SET fb_enabled = '1'");
        // fb_enabled is on, but the Facebook banner container stays hidden and the own banner
        // shows.
        ContentDisplayActivity a = open("CATEGORY", "", 0, "1", "2");
        assertEquals(View.GONE, a.findViewById(R.id.fan_banner_view_container).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.Own_Banner).getVisibility());

        // From the first entry, previous cannot page back, so five taps leave the screen at 1 of
        // 10. The fifth tap brings up the own interstitial.
        tap(a, R.id.previousBtn, 5);
        assertShows(a, "C", "Pointers in C, lesson 1.", "1", "10");
        Dialog own = ShadowDialog.getLatestDialog();
        assertTrue(own.isShowing());
        // The interstitial names one of the three listed apps, whichever one it picked.
        assertTrue(List.of("Learn C++", "Learn Go", "Learn Web").contains(((TextView) own.findViewById(R.id.Ads_AppName)).getText().toString()));
        own.findViewById(R.id.CrossButton).performClick();
        assertFalse(own.isShowing());

        // With every listed app installed there is no own interstitial: the threshold tap pages.
        for (String app : List.of("cpp", "go", "web")) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = "com.example.learn." + app;
            shadowOf(context.getPackageManager()).installPackage(installed);
        }
        // Five taps from 1 of 10 page five times, the fifth included, and reach 6 of 10.
        tap(a, R.id.nextBtn, 5);
        assertShows(a, "C", "Linked lists in C", "6", "10");
        // With own ads off, six taps from 6 would reach 12, but paging stops at the last entry, 10
        // of 10. No new dialog appears, so the latest dialog is still the earlier one.
        db.database.execSQL("UPDATE app_info SET own_ads = '0'");
        tap(a, R.id.nextBtn, 6);
        assertShows(a, "C", "Pointers to pointers in C", "10", "10");
        assertEquals(own, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withNoEntryToShowTheScreenStaysEmptyAndItsButtonsDoNothing() throws Exception {
        Screens.Held held = new Screens.Held();
        // FAVORITE mode, without CURRENT_POSITION and with no favourites seeded, gives the screen
        // nothing to show.
        ContentDisplayActivity a = Screens.start(ContentDisplayActivity.class, new Intent(context, ContentDisplayActivity.class)
                .putExtra("FILTER_DATA", "").putExtra("ACTIVITY", "FAVORITE"));
        held.run();
        // None of the buttons may page, store a favourite or fill the count: the count text stays
        // empty and no row for 33 is written.
        tap(a, R.id.nextBtn, 1);
        tap(a, R.id.favorite, 1);
        tap(a, R.id.previousBtn, 1);
        assertEquals("", a.countText.getText().toString());
        assertEquals("", stored("33"));
    }

    /** Taps Favourite; then the content database, the favourites row and the icon must agree. */
    void tapFavorite(Activity a, String finalId, boolean favorite, String row) {
        tap(a, R.id.favorite, 1);
        assertEquals(favorite, db.k(finalId));
        assertEquals(row, stored(finalId));
        assertEquals(favorite ? R.drawable.favorite_icon : R.drawable.unfavorite_icon, icon(a));
    }

    @Test
    public void favouriteTogglesTheIconAndBothDatabases() throws Exception {
        // In CATEGORY mode, marking stores the entry's favourites row with flag 1, and unmarking
        // removes the row, so stored gives the empty string again.
        ContentDisplayActivity a = open("CATEGORY", "", 0, "1", "1");
        assertEquals(R.drawable.unfavorite_icon, icon(a));
        tapFavorite(a, "1", true, "C:1");
        tapFavorite(a, "1", false, "");

        db.o("1", "33");
        favorites().database.execSQL(JAVA_LOOPS);
        // In FAVORITE mode, unmarking keeps the row with its flag at 0 ("Java:0"), so it can be
        // marked again to "Java:1".
        ContentDisplayActivity favorite = open("FAVORITE", "", 0, "2", "1");
        assertEquals(R.drawable.favorite_icon, icon(favorite));
        tapFavorite(favorite, "33", false, "Java:0");
        tapFavorite(favorite, "33", true, "Java:1");
    }

    @Test
    public void copyShareAndMoreApps() throws Exception {
        ContentDisplayActivity a = open("CATEGORY", "", 0, "1", "1");
        tap(a, R.id.copyToClipBoard, 1);
        String copied = clipboard();
        // The copied text starts with the entry title, carries the lesson body and ends with
        // STORE_TAIL. Passing copied as the message shows the whole text on failure.
        assertTrue(copied, copied.startsWith("Hello world") && copied.contains("Hello world in C, lesson 1.") && copied.endsWith(STORE_TAIL));
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        // Share starts a chooser wrapping an ACTION_SEND intent whose text equals what was copied.
        tap(a, R.id.shareContent, 1);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(copied, send.getStringExtra(Intent.EXTRA_TEXT));

        tap(a, R.id.moreApps, 1);
        assertEquals(MoreApplicationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void singleEntryShowsItsExtraLineSharesAndPagesOnTheThresholdTap() throws Exception {
        // Gives entry 1 a demo line and an extra, and turns AdMob on before opening.
        db.database.execSQL("UPDATE final_data SET final_demo = 'gcc hello.c', final_extra = 'Example' WHERE final_id = 1");
        db.database.execSQL("UPDATE ad_settings SET admob_enabled = '1'");
        SingleContentDisplayActivity a = open(SingleContentDisplayActivity.class, 0, "MAIN_TITLE", "C", "FINAL_ID", "1", "ACTIVITY", "SEARCH_ALL");
        // The demo line is shown centred as "( main title --- final_demo )", here "( C --- gcc
        // hello.c )".
        assertShows(a, "C", "<p style=\"text-align: center;\">( C --- gcc hello.c )</p>", "1", "1");
        assertEquals(View.GONE, a.admobContainer.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.Own_Banner).getVisibility());

        tap(a, R.id.copyToClipBoard, 1);
        String copied = clipboard();
        // In the copy, the demo line follows the title on its own line, then comes a blank line
        // and then the body.
        assertTrue(copied, copied.startsWith("Hello world\n( C --- gcc hello.c )\n\nHello world in C, lesson 1.") && copied.endsWith(STORE_TAIL));
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.shareContent, 1);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(copied, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        tapFavorite(a, "1", true, "C:1");

        // A second entry to page to: the fifth tap, the ad threshold, still pages with no ad shown.
        a.items.add(a.items.get(0));
        // A title is added with the item so the two lists stay the same length and index for
        // index.
        a.titles.add("C");
        // Next, previous, next, previous: after four taps the count is back at 1, and the fifth
        // tap still pages to 2.
        tap(a, R.id.nextBtn, 1);
        tap(a, R.id.previousBtn, 1);
        tap(a, R.id.nextBtn, 1);
        tap(a, R.id.previousBtn, 1);
        assertEquals("1", a.countView.getText().toString());
        tap(a, R.id.nextBtn, 1);
        assertEquals("2", a.countView.getText().toString());
    }
}
