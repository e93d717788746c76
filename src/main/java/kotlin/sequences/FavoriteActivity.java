/*
 * Shows the user's saved favorite items as expandable groups, lets them search the list, and opens
 * a detail screen for a chosen item. A background load task reads the favorites cursor, groups
 * consecutive rows by a title column and swaps the result into the shared groups and allChildren
 * fields, which the adapter, the expand/collapse toggle and openDetail then use. Typing in the
 * search box restarts a one-second timer whose expiry stores a lowercase filter and starts a new
 * load. During creation, settings flags pick which ad network to start and which banner to show:
 * an AdMob, Facebook or IronSource banner, or a promotional banner for an app that is not yet
 * installed.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.ContentDatabase;
import androidx.appcompat.widget.FavoriteDatabase;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.FavoriteAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.Random;

import da.computer.programming.R;

/**
 * Holds the list state shared by the load task, the search callbacks and the adapter, so these
 * fields are read and replaced on the UI thread after each load.
 */
public class FavoriteActivity extends BaseActivity
        implements SearchView.OnQueryTextListener,
        FavoriteAdapter.GroupListener,
        FavoriteAdapter.ChildClickListener {

    public static final int DEFAULT_FLAG = 0;
    public com.google.android.gms.ads.AdView admobAdView;
    public ContentDatabase settings;
    public FavoriteDatabase favoriteDb;
    public RecyclerView recyclerView;
    /**
     * Replaced by each finished load and cleared when a search fires, so any code holding the old
     * list reference sees stale data.
     */
    public ArrayList<GroupModel> groups = new ArrayList<>();
    public FavoriteAdapter adapter;
    /**
     * Lowercase search text, empty until the first search; passed to the favorites query and
     * forwarded to the detail screen.
     */
    public String filterData = "";
    public SearchView searchView;
    /**
     * Records whether toggleList last expanded every group; it is flipped before it is used, not
     * after.
     */
    public boolean listExpanded = false;
    public Button toggleButton;
    public FrameLayout admobBannerContainer;
    public AdView facebookAdView;
    public LinearLayout ownBannerView;
    public ImageView bannerImage;
    public TextView bannerTitle, bannerDescription;
    /**
     * Flat list of every loaded item in cursor order; an item's index here is what openDetail
     * sends as CURRENT_POSITION.
     */
    public ArrayList<ChildModel> allChildren = new ArrayList<>();
    public int selectedPosition = 0;
    public TextView noFavoriteText;
    /**
     * The pending search delay; each keystroke cancels it and replaces it.
     */
    public CountDownTimer searchTimer;

    public int getDrawableId(String drawableId) {
        String result = "@drawable/";
        result = result + drawableId.trim();
        return getResources().getIdentifier(result, null, getPackageName());
    }

    /**
     * Packs the item's ids into the intent, then works out its position in the flat list so the
     * detail screen can start at that item.
     */
    public final void openDetail(ChildModel currentChildItem) {
        final Intent mIntent = new Intent(this,
                ContentDisplayActivity.class)
                .putExtra("MAIN_ID", currentChildItem.c)
                .putExtra("MAIN_TITLE", currentChildItem.j)
                .putExtra("SUB_ID", currentChildItem.d)
                .putExtra("FINAL_ID", currentChildItem.a);

        int posId = currentChildItem.n;
        int pos = 0;

        // Linear scan in which the first item with an equal n wins; if none matches, the position
        // stays 0. For example, a match at index 3 sends CURRENT_POSITION 3.
        for (int i = 0; i < allChildren.size(); i++) {
            if (allChildren.get(i).n == posId) {
                pos = i;
                break;
            }
        }

        // Sends the active filter and the "FAVORITE" source tag along with the position.
        mIntent.putExtra("CURRENT_POSITION", pos)
                .putExtra("FILTER_DATA", filterData)
                .putExtra("ACTIVITY", "FAVORITE");
        startActivity(mIntent);
    }

    /**
     * Flips the flag, updates the button label, then drives every group to the new state.
     */
    public final void toggleList() {
        listExpanded = !listExpanded;
        if (listExpanded) {
            toggleButton.setText(getResources().getString(R.string.collapse_list));
            for (int i = 0; i < groups.size(); i++) {
                // toggle flips a group's state, so each group is checked first; toggling blindly
                // would collapse groups that are already open.
                if (!adapter.isExpanded(groups.get(i))) {
                    adapter.toggle(groups.get(i));
                }
            }
        } else {
            toggleButton.setText(getResources().getString(R.string.expand_list));
            for (int i = 0; i < groups.size(); i++) {
                if (adapter.isExpanded(groups.get(i))) {
                    adapter.toggle(groups.get(i));
                }
            }
        }
    }

    // Picks a random index up to paramInt that is not contained in paramArrayList
    public int pickRandomIndex(int paramInt, ArrayList paramArrayList) {
        Random mRandom = new Random();

        // With an upper bound of 0 it returns 0 without consulting the list. For a bound of 3 and
        // a list of [0, 2], the loop redraws until it gets 1 or 3. The loop ends only if some
        // value in 0..bound is absent, which showOwnBanner ensures by calling this only when fewer
        // rows are installed than exist.
        if (paramInt != 0) {
            int i;
            // Keeps drawing until the index is not in the list; each draw goes up to paramInt itself.
            for (i = mRandom.nextInt(paramInt + 1); paramArrayList.contains(i); i = mRandom.nextInt(paramInt + 1)) {
            }
            return i;
        }
        return 0;
    }

    /**
     * Runs only when isReady() holds and settings.f() is not "0". It walks the rows from
     * settings.l(), records which packages are installed, picks a random uninstalled row, and
     * fills the banner with that row's image (column 4), title (column 2) and description (column
     * 6).
     */
    public final void showOwnBanner() {
        if (isReady()) {
            if (!settings.f().equals("0")) {

                final Cursor mCursor = settings.l();
                int count = mCursor.getCount();
                if (count > 0) {
                    mCursor.moveToFirst();
                    ArrayList keeper = new ArrayList();

                    // Collect the positions of promoted apps that are already installed
                    boolean installed;
                    // The loop index matches the cursor position, so the stored indices can later
                    // be passed to moveToPosition.
                    for (int i = 0; i < count; i++) {
                        installed = false;
                        String packageName = mCursor.getString(5);
                        PackageManager pm = getPackageManager();
                        try {
                            // getPackageInfo throws NameNotFoundException for a package that is
                            // not installed, which leaves installed false.
                            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                            installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        if (installed) {
                            keeper.add(i);
                        }
                        mCursor.moveToNext();
                    }
                    int counter = keeper.size();

                    // If every promoted app is installed, no banner is shown.
                    if (counter != count) {

                        // The bound is inclusive, so count - 1 covers every row. For example, with
                        // 4 rows and installed rows [1, 3], the pick is 0 or 2.
                        int posss = pickRandomIndex(count - 1, keeper);
                        mCursor.moveToPosition(posss);
                        final String packageName = mCursor.getString(5);

                        ownBannerView = findViewById(R.id.Own_Banner);
                        bannerImage = findViewById(R.id.Banner_Image);
                        bannerTitle = findViewById(R.id.BannerTitle);
                        bannerDescription = findViewById(R.id.BannerDescription);

                        ownBannerView.setVisibility(View.VISIBLE);
                        // The image column holds Base64 text, which is decoded to bytes and then
                        // to a Bitmap.
                        byte[] decodedString = Base64.decode(mCursor.getString(4), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        bannerImage.setImageBitmap(decodedByte);
                        bannerTitle.setText(mCursor.getString(2));
                        // A marquee scrolls only when the TextView is single-line and selected, so
                        // these three calls work together.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(mCursor.getString(6));
                        // The handler keeps the chosen row's package name, column 5, so the cursor
                        // is closed below.
                        ownBannerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Tries the store app's market URI first; if no activity
                                    // handles that scheme, ActivityNotFoundException leads to the
                                    // web store page for the same package.
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + packageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id="
                                                    + packageName)));
                                }
                            }
                        });
                    } else {
                        settings.z().length();

                    }
                } else {
                    settings.z().length();

                }
                mCursor.close();
            } else {
                settings.z().length();

            }
        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_favorite);

        LinearLayout myLayout = findViewById(R.id.llView);
        // The color settings hold integer resource ids stored as strings, so a non-numeric value
        // would throw NumberFormatException here and on the similar lines below.
        myLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));
        androidx.appcompat.widget.Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("Favorite Items");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemAnimator mItemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when groups expand or
        // collapse.
        if (mItemAnimator instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) mItemAnimator).setSupportsChangeAnimations(false);
        }

        noFavoriteText = findViewById(R.id.noFavorite);
        noFavoriteText.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        // Both database singletons must be set before any load task or banner code runs, because
        // those read these fields.
        settings = ContentDatabase.getInstance(FavoriteActivity.this);
        settings.B();
        favoriteDb = FavoriteDatabase.getInstance(FavoriteActivity.this);
        favoriteDb.e();

        if (settings.z().length() > 0) {
            Integer.parseInt(settings.z().toString());
        }

        final RelativeLayout bannerView = findViewById(R.id.startapp_banner_view_container);

        AudienceNetworkAds.initialize(this);

        // The favorites load only when the database has been downloaded; otherwise the list stays
        // empty until a search starts a load.
        if (appSettings.isDatabaseDownloaded()) {
            new LoadFavoritesTask().execute(new String[]{""});
        }

        toggleButton = (Button) findViewById(R.id.toggleList);
        toggleButton.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getThemeColor())));
        toggleButton.setOnClickListener(new kotlin.sequences.b(this));

        // The same flags decide the ad setup; the settings.g() branch also initialises IronSource
        // and preloads an interstitial with listener z.
        if (settings.b()) {
            loadPrimaryAd(settings.s());
        } else if (settings.g()) {

            loadSecondaryAd(settings.x());
            IronSource.init(this, settings.u());
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new z(FavoriteActivity.this));
        }

        // The banner choice follows the same priority: AdMob first, then Facebook, then the
        // promotional banner. Nothing is shown unless isReady() holds.
        if (isReady()) {
            if (settings.b()) {
                if (settings.b()) {
                    admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                    // Posting to the container defers loading until after the container has been
                    // laid out.
                    admobBannerContainer.post(new FavoriteBannerLoader(FavoriteActivity.this));

                }
            } else if (settings.g()) {
                loadFacebookBanner();
            } else {
                showOwnBanner();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        // Connects the search action's SearchView to this activity's searchable configuration and
        // to this activity as its text listener; returning true shows the menu.
        getMenuInflater().inflate(R.menu.sub_category, paramMenu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem mSearchMenuItem = paramMenu.findItem(R.id.action_search);
        searchView = (SearchView) mSearchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onQueryTextChange(final String query) {

        if (searchTimer != null) searchTimer.cancel();
        // Reload the list once typing has paused for a second
        searchTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The task reads this field when it runs rather than its "SEARCH" argument, so the
                // filter has to be set before execute.
                filterData = query.toLowerCase();
                recyclerView.removeAllViews();
                // The shown list empties while the load task fills its own, which replaces it when
                // done. The tasks run one at a time, in the order they are started.
                groups.clear();
                new LoadFavoritesTask().execute(new String[]{"SEARCH"});
            }
        };
        searchTimer.start();

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        // Returning false lets the SearchView carry out its default submit action; filtering
        // happens only through text changes.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves the same as pressing back.
        onBackPressed();
        return true;
    }

    /**
     * Adds a 50-dp Facebook banner using placement settings.w(). The container is shown when the
     * ad loads; on an error it is hidden and an IronSource banner is loaded in its place.
     */
    public final void loadFacebookBanner() {
        if (settings.g()) {
            facebookAdView = new AdView(this, settings.w(), AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);

            adContainer.addView(facebookAdView);

            final LinearLayout container = adContainer;
            AdListener adListener = new AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    container.setVisibility(View.GONE);

                    // Fall back to an IronSource banner
                    IronSource.init(FavoriteActivity.this, settings.u(), IronSource.AD_UNIT.BANNER);
                    final FrameLayout bannerContainer = (FrameLayout) findViewById(R.id.ironsource_banner);
                    final IronSourceBannerLayout mIronSourceBanner = IronSource.createBanner(FavoriteActivity.this, ISBannerSize.BANNER);
                    // Inserted at index 0, full width with wrapped height, so it sits ahead of any
                    // other children of the frame.
                    bannerContainer.addView(mIronSourceBanner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    mIronSourceBanner.setBannerListener(new a0(FavoriteActivity.this));
                    IronSource.loadBanner(mIronSourceBanner, "DefaultBanner");

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    container.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            // The listener is attached through the load config, so it has to be built before
            // loadAd.
            AdView.AdViewLoadConfig loadAdConfig = facebookAdView.buildLoadAdConfig().withAdListener(adListener).build();
            facebookAdView.loadAd(loadAdConfig);

        } else {
            showOwnBanner();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadFavoritesTask extends AsyncTask {

        public String currentGroupTitle;

        /**
         * Counts rows across all groups, so the item built from row k is stored at index k of
         * loadedChildren.
         */
        public int position = 0;
        /** Filled in the background; onPostExecute makes them groups and allChildren. */
        public ArrayList<GroupModel> loadedGroups = new ArrayList<>();
        public ArrayList<ChildModel> loadedChildren = new ArrayList<>();

        @Override
        public Object doInBackground(Object[] paramVarArgs) {

            String data = ((String[]) paramVarArgs)[0];
            Boolean done = false;

            // Before reading, deletes rows of the favorite table whose favorite column is "0", so
            // only items still marked as favorites are loaded.
            favoriteDb.database.delete("favorite", "favorite = ?", new String[]{"0"});

            // Grouping below depends on rows with the same column-13 title arriving next to each
            // other; non-adjacent duplicates become separate groups.
            Cursor c = favoriteDb.b(filterData);

            if (c.getCount() > 0) {

                c.moveToFirst();

                // The first group is created here with an empty list, and the loop's first pass
                // fills it because the title matches.
                currentGroupTitle = c.getString(13).trim();
                ArrayList<ChildModel> child = new ArrayList<>();

                // The group takes its values from column 2, the untrimmed column 13 and an icon
                // resolved from column 6.
                loadedGroups.add(new GroupModel(c.getString(2),
                        c.getString(13),
                        child,
                        getDrawableId(c.getString(6))));

                // Rows are grouped by column 13; start a new group whenever it changes
                do {
                    // Compares trimmed titles. For example, rows titled A, A, B, A produce groups
                    // A(2), B(1) and A(1).
                    if (currentGroupTitle.equals(c.getString(13).trim())) {

                        ChildModel childModel = new ChildModel(
                                c.getString(0),
                                c.getString(1),
                                c.getString(2),
                                c.getString(3),
                                c.getString(4),
                                c.getString(5),
                                c.getString(6),
                                c.getString(7),
                                c.getString(8),
                                c.getString(9),
                                c.getString(10),
                                c.getString(11),
                                c.getString(12),
                                position);

                        child.add(childModel);
                        loadedChildren.add(childModel);
                    } else {
                        currentGroupTitle = c.getString(13).trim();
                        child = new ArrayList<>();

                        ChildModel childModel = new ChildModel(
                                c.getString(0),
                                c.getString(1),
                                c.getString(2),
                                c.getString(3),
                                c.getString(4),
                                c.getString(5),
                                c.getString(6),
                                c.getString(7),
                                c.getString(8),
                                c.getString(9),
                                c.getString(10),
                                c.getString(11),
                                c.getString(12),
                                position);

                        child.add(childModel);
                        loadedChildren.add(childModel);
                        // The new group keeps the reference to child, so later rows with the same
                        // title are added to it.
                        loadedGroups.add(new GroupModel(c.getString(2),
                                c.getString(13),
                                child,
                                getDrawableId(c.getString(6))));

                    }

                    position++;

                } while (c.moveToNext());
                // Set only when at least one row exists; an empty result returns false.
                done = true;
            }
            c.close();

            return done;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        public void onPostExecute(Object paramObject) {
            Boolean done = (Boolean) paramObject;
            super.onPostExecute(done);
            // Both lists are replaced even when empty, so a search with no matches clears the
            // previous results.
            groups = loadedGroups;
            allChildren = loadedChildren;
            if (done) {
                // A fresh adapter is built for each load. Resetting the flag to false and then
                // calling toggleList flips it to true, so every group opens expanded and the
                // button reads collapse.
                adapter = new FavoriteAdapter(groups, FavoriteActivity.this, FavoriteActivity.this, FavoriteActivity.this);
                recyclerView.setAdapter(adapter);
                listExpanded = false;
                toggleList();
                noFavoriteText.setVisibility(View.GONE);
            } else {
                // With no rows, a toast appears and the empty-favorites text is shown instead.
                Toast.makeText(appSettings, "Sorry! No Data found.", Toast.LENGTH_SHORT).show();
                noFavoriteText.setVisibility(View.VISIBLE);
            }
            // Pairs with showLoading in onPreExecute and runs on both branches.
            hideLoading();
        }
    }
}
