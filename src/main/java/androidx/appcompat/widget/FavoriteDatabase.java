package androidx.appcompat.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.transition.Entry;

/**
 * The favourites, in a database of their own so that they outlive content updates. A row holds
 * the entry's final_data columns, its main category's title and its favourite flag.
 */
public class FavoriteDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public FavoriteDatabase(Context context) {
        super(context, "favorite.db", null, 1);
    }

    public static FavoriteDatabase getInstance(Context context) {
        return new FavoriteDatabase(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite (final_id INTEGER PRIMARY KEY, final_manual_id INTEGER, main_id INTEGER, sub_id INTEGER, final_title TEXT, final_header TEXT, final_image TEXT, final_description TEXT, final_demo TEXT, final_extra TEXT, final_data TEXT, final_status TEXT, favorite TEXT, main_title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void e() {
        database = getWritableDatabase();
    }

    public void open() {
        e();
    }

    /** Removes the entry. */
    public void a(String finalId) {
        database.delete("favorite", "final_id = ?", new String[]{finalId});
    }

    /** The favourites matching the filter, 14 columns, grouped by main title. */
    public Cursor b(String filter) {
        String like = "%" + filter.toLowerCase() + "%";
        return database.rawQuery("SELECT final_id, final_manual_id, main_id, sub_id, final_title, final_header, final_image, final_description, final_demo, final_extra, final_data, final_status, favorite, main_title FROM favorite WHERE LOWER(final_title) LIKE ? OR LOWER(final_description) LIKE ? OR LOWER(main_title) LIKE ? ORDER BY main_title ASC, final_id ASC",
                new String[]{like, like, like});
    }

    /** Adds the entry under its main category's title. */
    public void c(Entry entry, String mainTitle) {
        database.execSQL("INSERT OR REPLACE INTO favorite VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{entry.a, entry.b, entry.c, entry.d, entry.e, entry.f, entry.g, entry.h, entry.i, entry.j, entry.k, entry.l, entry.m, mainTitle});
    }

    /** Sets the entry's favourite flag. */
    public void f(String finalId, String flag) {
        database.execSQL("UPDATE favorite SET favorite = ? WHERE final_id = ?", new Object[]{flag, finalId});
    }
}
