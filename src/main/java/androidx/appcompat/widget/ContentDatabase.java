/*
 * Reads and writes the SQLite file database.db in the app's database folder, opened read-write but
 * never created here. open (through B) must run before any other call, since every query uses the
 * database field, which stays null until then; closeDatabase (through q) ends it. Single settings
 * come from setting, which reads one column of the first row of ad_settings or app_info. Content
 * comes back as cursors that the caller must close. Most named methods only forward to a
 * one-letter method, so both names give the same result.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import kotlin.model.moreapp.MoreApp;

/**
 * The content database, database.db, that the home screen downloads (its tables are in
 * content_schema.sql). It is opened, never created, here.
 */
public class ContentDatabase {
    /** The final_data columns in the order the models read them, then the main title. */
    private static final String CONTENT_COLUMNS = "SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title";
    /**
     * Holds seven LIKE placeholders, so each caller binds the same pattern seven times, before any
     * LIMIT and OFFSET values; the columns are lowercased, so matching ignores case.
     */
    private static final String CONTENT_MATCH = "(LOWER(final_data.final_title) LIKE ? OR LOWER(final_data.final_description) LIKE ? OR LOWER(final_data.final_header) LIKE ? OR LOWER(final_data.final_demo) LIKE ? OR LOWER(final_data.final_extra) LIKE ? OR LOWER(final_data.final_data) LIKE ? OR LOWER(final_data.final_status) LIKE ?)";

    public final Context context;
    /**
     * Null until B runs; getInstance builds a new object on every call, so each instance holds its
     * own connection.
     */
    public SQLiteDatabase database;

    public ContentDatabase(Context context) {
        this.context = context;
    }

    public static ContentDatabase getInstance(Context context) {
        return new ContentDatabase(context);
    }

    public void B() {
        // Without the create flag, openDatabase throws when the file is missing, so the database
        // must already be downloaded.
        database = SQLiteDatabase.openDatabase(context.getDatabasePath("database.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void open() {
        B();
    }

    public void q() {
        database.close();
    }

    public void closeDatabase() {
        q();
    }

    private String setting(String table, String column) {
        // Table and column are joined into the SQL as text, and each caller passes fixed names;
        // the row read is whichever the query returns first.
        try (Cursor c = database.rawQuery("SELECT " + column + " FROM " + table, null)) {
            // An empty table and a null value both give "".
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
        }
    }

    /** Extra taps before an interstitial. */
    public int a() {
        String clicks = setting("ad_settings", "ad_clicks");
        // Empty text gives 0 and "3" gives 3; text that is not a whole number makes parseInt throw
        // NumberFormatException.
        return clicks.isEmpty() ? 0 : Integer.parseInt(clicks);
    }

    public boolean b() {
        // Only the exact text "1" counts as on; "true", "01" or an empty setting give false.
        return setting("ad_settings", "admob_enabled").equals("1");
    }

    public String c() {
        return setting("app_info", "facebook_page_id");
    }

    /** A page of content rows, matching the query when there is one, in final_id order. */
    public Cursor d(int offset, int limit, String query) {
        // An empty query skips the WHERE clause and pages through every joined row; the inner join
        // leaves out entries whose main_id has no main_category row.
        if (query.equals("")) {
            // Limit and offset are bound in that order for LIMIT ? OFFSET ?; for example, d(20,
            // 10, "") gives the 21st to 30th rows by final_id.
            return database.rawQuery(CONTENT_COLUMNS + " FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id ORDER BY final_data.final_id ASC LIMIT ? OFFSET ?",
                    new String[]{String.valueOf(limit), String.valueOf(offset)});
        }
        // For the query "Loop" the pattern is "%loop%", which matches a row when any of the seven
        // lowered columns contains loop; a % or _ typed in the query still acts as a wildcard.
        String like = "%" + query.toLowerCase() + "%";
        // Nine arguments: the pattern seven times for CONTENT_MATCH, then limit and offset.
        return database.rawQuery(CONTENT_COLUMNS + " FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id WHERE " + CONTENT_MATCH + " ORDER BY final_data.final_id ASC LIMIT ? OFFSET ?",
                new String[]{like, like, like, like, like, like, like, String.valueOf(limit), String.valueOf(offset)});
    }

    public String e() {
        return setting("app_info", "publisher_name");
    }

    /** The own-ads flag; "0" is off. */
    public String f() {
        return setting("app_info", "own_ads");
    }

    public boolean g() {
        return setting("ad_settings", "fb_enabled").equals("1");
    }

    /**
     * Every entry with its main category's title, manual id and image, grouped by main category,
     * matching the filter when there is one.
     */
    public Cursor i(String filter) {
        // Adds two columns after the fourteen of CONTENT_COLUMNS, so main_manual_id and main_image
        // sit at indexes 14 and 15 of the cursor.
        String select = CONTENT_COLUMNS + ", main_category.main_manual_id, main_category.main_image FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id";
        // Sorting by main_manual_id, then main_id, then final_id keeps each main category's
        // entries in one unbroken run.
        String order = " ORDER BY main_category.main_manual_id ASC, final_data.main_id ASC, final_data.final_id ASC";
        if (filter.equals("")) {
            return database.rawQuery(select + order, null);
        }
        String like = "%" + filter.toLowerCase() + "%";
        return database.rawQuery(select + " WHERE " + CONTENT_MATCH + order, new String[]{like, like, like, like, like, like, like});
    }

    /** Stores one more app, its icon as Base64 text. */
    public void j(MoreApp item) {
        // The eight values bind in the order of the column list; if the insert fails, execSQL
        // throws.
        database.execSQL("INSERT INTO more_apps (id, app_id, app_title, image_url, app_icon, package_name, app_description, app_status) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{item.getId(), item.getAppId(), item.getTitle(), item.getImageUrl(), item.getIcon(), item.getPackageName(), item.getDescription(), item.getStatus()});
    }

    public void insertMoreApp(MoreApp item) {
        j(item);
    }

    /** Whether the entry is a favourite. */
    public boolean k(String finalId) {
        try (Cursor c = database.rawQuery("SELECT favorite FROM final_data WHERE final_id = ?", new String[]{finalId})) {
            // Only the stored text "1" counts; a missing entry or any other flag gives false.
            return c.moveToFirst() && "1".equals(c.getString(0));
        }
    }

    /** The publisher's other apps: id, app id, title, image url, icon, package, description, status. */
    public Cursor l() {
        return database.rawQuery("SELECT id, app_id, app_title, image_url, app_icon, package_name, app_description, app_status FROM more_apps", null);
    }

    public Cursor getMoreApps() {
        return l();
    }

    /** Marks the entry as a favourite ("1") or not ("0"). */
    public void o(String flag, String finalId) {
        // The flag is stored as given, without a check; an unknown finalId updates no row and
        // raises nothing.
        database.execSQL("UPDATE final_data SET favorite = ? WHERE final_id = ?", new Object[]{flag, finalId});
    }

    public void setFavorite(String flag, String finalId) {
        o(flag, finalId);
    }

    public String getAdmobBannerId() {
        return setting("ad_settings", "admob_banner_id");
    }

    public String s() {
        return setting("ad_settings", "admob_interstitial_id");
    }

    public String t() {
        return setting("ad_settings", "admob_native_id");
    }

    public String u() {
        return setting("ad_settings", "ironsource_app_key");
    }

    public String w() {
        return setting("ad_settings", "fb_banner_id");
    }

    public String x() {
        return setting("ad_settings", "fb_interstitial_id");
    }

    public String y() {
        return setting("ad_settings", "fb_native_id");
    }

    public String z() {
        return setting("ad_settings", "ad_frequency");
    }

    /** The sub-categories of a main category, in sub_manual_id order, matching the filter. */
    public Cursor getSubCategories(String mainId, String filter) {
        // An empty filter gives "%%", which matches any non-null title or description; a row with
        // both fields null is left out.
        String like = "%" + filter.toLowerCase() + "%";
        return database.rawQuery("SELECT * FROM sub_category WHERE main_id = ? AND (LOWER(sub_title) LIKE ? OR LOWER(sub_description) LIKE ?) ORDER BY sub_manual_id ASC",
                new String[]{mainId, like, like});
    }

    /**
     * From here down, each named getter returns what its one-letter counterpart returns.
     */
    public boolean isAdmobEnabled() {
        return b();
    }

    public boolean isFbEnabled() {
        return g();
    }

    public String getFacebookPageId() {
        return c();
    }

    public String getPublisherName() {
        return e();
    }

    public String getOwnAdsFlag() {
        return f();
    }

    public String getAdmobInterstitialId() {
        return s();
    }

    public String getAdmobNativeId() {
        return t();
    }

    public String getIronSourceAppKey() {
        return u();
    }

    public String getFbBannerId() {
        return w();
    }

    public String getFbInterstitialId() {
        return x();
    }

    public String getFbNativeId() {
        return y();
    }

    public String getAdFrequency() {
        return z();
    }
}
