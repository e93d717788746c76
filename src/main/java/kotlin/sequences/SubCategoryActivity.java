/*
 * Shows the sub-categories of one main category as a vertical list. onCreate reads MAIN_ID and
 * MAIN_TITLE from the intent, paints the background from the settings, gets the content database
 * and fills the parallel lists subIds and titles through loadRows. Only then does it give titles
 * to a RowAdapter, with this activity as the tap callback. A tap takes the id at the same index in
 * subIds and starts FinalContentActivity with the main id, the title and that SUB_ID.
 */
package kotlin.sequences;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ContentDatabase;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import da.computer.programming.R;

/**
 * The sub-categories of the main category MAIN_ID, titled MAIN_TITLE; a tap opens the entries of
 * the tapped one.
 */
public class SubCategoryActivity extends BaseActivity implements RowAdapter.OnRowClick {
    public ContentDatabase dbHelper;
    public String mainId;
    public String mainTitle;
    /**
     * subIds and titles are filled in step, so index i of one belongs to index i of the other;
     * openRow relies on this.
     */
    public ArrayList<String> subIds = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);

        LinearLayout llView = findViewById(R.id.llView);
        // The background setting is a colour resource id stored as a string, hence the parse
        // before getColor.
        llView.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));
        mainId = getIntent().getStringExtra("MAIN_ID");
        mainTitle = getIntent().getStringExtra("MAIN_TITLE");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(mainTitle);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        dbHelper = ContentDatabase.getInstance(this);
        dbHelper.B();
        // The rows are read before the adapter is created, and the adapter is never told of later
        // changes, so the list must be complete when it is attached.
        loadRows();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new RowAdapter(this, titles, this));
    }

    /** Reads the rows of this screen into titles. */
    public void loadRows() {
        Cursor cursor = dbHelper.getSubCategories(mainId, "");
        while (cursor.moveToNext()) {
            // Column 0 holds the id passed on as SUB_ID and column 3 the title shown; the database
            // test reads titles from the same column 3.
            subIds.add(cursor.getString(0));
            titles.add(cursor.getString(3));
        }
        cursor.close();
    }

    @Override
    public void openRow(int position) {
        // The adapter position indexes subIds, which lines up with titles, so the tapped title's
        // own id is sent along with the main id and title unchanged.
        startActivity(new Intent(this, FinalContentActivity.class).putExtra("MAIN_ID", mainId)
                .putExtra("MAIN_TITLE", mainTitle).putExtra("SUB_ID", subIds.get(position)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves like the back button; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
