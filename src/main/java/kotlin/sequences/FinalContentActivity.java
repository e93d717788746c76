/*
 * Lists the titles of one sub-category and opens a tapped one. loadRows reads SUB_ID and queries
 * the matching rows in order, appending each title to the inherited list. openRow sends the same
 * ids and the row's index to ContentDisplayActivity.
 */
package kotlin.sequences;

import android.content.Intent;
import android.database.Cursor;

/**
 * The entries of MAIN_ID / SUB_ID, in the order ContentDisplayActivity pages them; a tap shows
 * the tapped entry there.
 */
public class FinalContentActivity extends SubCategoryActivity {
    public String subId;

    @Override
    public void loadRows() {
        // The sub-category id is kept in a field because openRow needs it after loading.
        subId = getIntent().getStringExtra("SUB_ID");
        Cursor cursor = dbHelper.database.rawQuery("SELECT final_title FROM final_data WHERE main_id = ? AND sub_id = ? ORDER BY final_manual_id ASC",
                new String[]{mainId, subId});
        // The list order equals the query order, so a row's position is also its index for
        // ContentDisplayActivity.
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(0));
        }
        cursor.close();
    }

    @Override
    public void openRow(int position) {
        // The empty FILTER_DATA and the FINAL_CONTENT tag tell ContentDisplayActivity which list
        // it is paging.
        startActivity(new Intent(this, ContentDisplayActivity.class).putExtra("MAIN_ID", mainId)
                .putExtra("MAIN_TITLE", mainTitle).putExtra("SUB_ID", subId).putExtra("CURRENT_POSITION", position)
                .putExtra("FILTER_DATA", "").putExtra("ACTIVITY", "FINAL_CONTENT"));
    }
}
