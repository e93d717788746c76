package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ContentDatabase;
import androidx.appcompat.widget.FavoriteDatabase;
import androidx.lifecycle.SearchAllAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import da.computer.programming.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Lists rows matching the submitted query, grouped by column 2, with an expand/collapse-all
 * button. Opening a row starts ContentDisplayActivity.
 */
public class SearchAllActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener, SearchAllAdapter.GroupListener, SearchAllAdapter.ChildClickListener {

    public ContentDatabase dbHelper;
    public FavoriteDatabase adManager;
    public SearchAllAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The shown groups. Every caller clears it before starting a new SearchTask, which replaces it
     * with the groups it read once it finishes.
     */
    public ArrayList<GroupModel> groups = new ArrayList<GroupModel>();
    public SearchView searchView;
    /**
     * Kept lowercase by onQueryTextSubmit. It is reset to empty when the search view detaches,
     * which reloads the unfiltered list.
     */
    public String searchQuery = "";
    public static final int DEFAULT_POSITION = 0;
    public FrameLayout admobContainer;
    public AdView facebookAdView;
    /**
     * Records whether the last toggle expanded or collapsed all groups. toggleList flips it and
     * sets the button text to offer the opposite action.
     */
    public boolean allExpanded = false;
    public int position = 0;
    public Button toggleButton;
    public com.google.android.gms.ads.AdView admobAdView;
    public LinearLayout ownBannerLayout;
    public TextView bannerTitle, bannerDescription;
    public ImageView bannerImage;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_all);

        //BACKGROUND COLOR
        LinearLayout llView = findViewById(R.id.llView);
        // The string is parsed as a color resource id. A non-numeric value throws
        // NumberFormatException.
        llView.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));
        //END
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Search Details");
        setSupportActionBar(toolbar);

        // display the back arrow in the ActionBar for navigation
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Disable change animations
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // database handler
        dbHelper = ContentDatabase.getInstance(this);
        dbHelper.B();

        adManager = FavoriteDatabase.getInstance(this);
        adManager.e();

        if (dbHelper.z().length() > 0) {
            Integer.parseInt(dbHelper.z().toString());
        }

        RelativeLayout startapp_view_container = (RelativeLayout) findViewById(R.id.startapp_banner_view_container);

        // Initializes the Facebook Audience Network SDK before any Facebook banner is requested
        // below.
        AudienceNetworkAds.initialize(this);


        if (appSettings.isDatabaseDownloaded() == true) {
            // An empty type loads results without auto-expanding them. Only "SEARCH" expands every
            // group afterwards.
            new SearchTask().execute("");
        }

        toggleButton = (Button) findViewById(R.id.toggleList);
        toggleButton.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getThemeColor())));
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                toggleList();
            }
        });

        //START : Ads Mediation


        if(dbHelper.b()){
            loadAdmobInterstitial(dbHelper.s());
        }else if(dbHelper.g()){ //CHECK FACBOOK IS ACTIVATED
            loadFbInterstitial(dbHelper.x());
            // In the Facebook branch, IronSource is started and an interstitial is preloaded. The
            // listener is registered after loadInterstitial.
            IronSource.init(this,  dbHelper.u());
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new l2(this));
        }


        if (isNetworkAvailable()) {
            // Priority is AdMob, then Facebook, then the in-house banner.
            if(dbHelper.b()){ // check AdMob activated or not
                if(dbHelper.b()){ // check AdMob Banner activated or not
                    admobContainer = findViewById(R.id.admob_banner_view_container);
                    admobContainer.post(new SearchAllBannerLoader(this));
                }
            }else if(dbHelper.g()){
                loadFacebookBanner();
            }else{
                showOwnBanner();
            }
        }
        //END : Ads Mediation
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sub_category, menu);

        // Search view
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) myActionMenuItem.getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        ImageView goBtn = (ImageView)searchView.findViewById(androidx.appcompat.R.id.search_go_btn);
        goBtn.setImageResource(R.drawable.ic_search);
        // onQueryTextChange returns true without filtering, so the list only changes on submit.
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);

        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Collapsing the search view clears the query and rebuilds the full list. Views
                // and groups are cleared first, so the list shows nothing while it loads.
                searchQuery = "";
                recyclerView.removeAllViews();
                groups.clear();
                new SearchTask().execute("");
            }
        });
        return true;
    }

    @SuppressLint("StaticFieldLeak")
    public class SearchTask extends AsyncTask<String, Void, Boolean> {
        public String lastChild;
        /**
         * Counts rows across all groups, so each child carries its overall position in the result.
         * For example, rows A, A, B give children 0 and 1 under A and child 2 under B.
         */
        public int index = 0; // listview item position, 0 is the first item in listview
        public String type = "";
        /** Filled in the background; onPostExecute makes it the shown groups. */
        public ArrayList<GroupModel> found = new ArrayList<>();

        @Override
        public Boolean doInBackground(String... strings) {
            // Passed as "SEARCH" from a submitted query and "" otherwise. onPostExecute checks it.
            type = strings[0];
            Boolean success = false;
            Cursor cursor = dbHelper.i(searchQuery);
            if (cursor.getCount() > 0) { // if the result bring one or more item
                //reposition the cursor to point the first item then loop through each item
                success = true;
                cursor.moveToFirst();
                //START FOR LOOP
                lastChild = cursor.getString(2);
                ArrayList<ChildModel> children = new ArrayList<>();
                // Each group takes its title from column 2, column 13, and an icon resolved from
                // the drawable name in column 15. The first row is then added as a child in the
                // loop, because lastChild already matches it.
                found.add(new GroupModel(cursor.getString(2), cursor.getString(13), children, getDrawableResourceId(cursor.getString(15))));

                do {
                    if (lastChild.equals(cursor.getString(2))) {
                        // add ChildModel object that contains all current cursor item data into children variable
                        children.add(new ChildModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                                cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), index));
                    } else {
                        // set the lastChild string to the new value
                        lastChild = cursor.getString(2);
                        // renew the children variable by new ArrayList
                        children = new ArrayList<>();
                        // add ChildModel object that contains all current cursor item data into children variable
                        children.add(new ChildModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                                cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), index));
                        found.add(new GroupModel(cursor.getString(2), cursor.getString(13), children, getDrawableResourceId(cursor.getString(15))));
                    }
                    index++;
                } while (cursor.moveToNext());// END LOOP
            }
            cursor.close();
            return success;
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            groups = found;
            if (success) { // if data found
                // The adapter is rebuilt on every successful search, replacing the previous one.
                adapter = new SearchAllAdapter(groups, SearchAllActivity.this, SearchAllActivity.this, SearchAllActivity.this);
                recyclerView.setAdapter(adapter);
                // The new adapter shows every group collapsed; toggleList brings allExpanded and
                // the button text back in line with it.
                if (allExpanded) {
                    toggleList();
                }
                if(!searchQuery.equals("")){
                    // Setting allExpanded to false first makes toggleList expand every group for a
                    // submitted query.
                    if(type.equals("SEARCH")){
                        allExpanded = false;
                        toggleList();
                    }
                }
            } else // if no data found
                Toast.makeText(appSettings, "Sorry! No Data found.", Toast.LENGTH_SHORT).show();
            hideLoading();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }
    }


    public int getDrawableResourceId(String resName) {
        resName = "@drawable/" + resName.trim();
        return getResources().getIdentifier(resName, null, getPackageName());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void openChildDetail(ChildModel childChoice) {
        //open TabBarLayout in new activity
        Intent subContentIntent = new Intent(this, ContentDisplayActivity.class);
        subContentIntent.putExtra("MAIN_ID", childChoice.c);
        subContentIntent.putExtra("MAIN_TITLE", childChoice.j);
        subContentIntent.putExtra("SUB_ID", childChoice.d);
        subContentIntent.putExtra("FINAL_ID", childChoice.a);
        subContentIntent.putExtra("CURRENT_POSITION", childChoice.n);
        // The current lowercase query goes along as FILTER_DATA.
        subContentIntent.putExtra("FILTER_DATA", searchQuery);
        subContentIntent.putExtra("ACTIVITY", "SEARCH_ALL1");
        startActivity(subContentIntent);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The query is lowercased before it reaches dbHelper.i. Returning false lets SearchView
        // run its default submit action as well.
        searchQuery = query.toLowerCase();
        recyclerView.removeAllViews();
        groups.clear();
        new SearchTask().execute("SEARCH");
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return true;
    }

    public final void loadFacebookBanner() {
        if (dbHelper.g()) {
            facebookAdView = new com.facebook.ads.AdView(this, dbHelper.w(), AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);

            // Add the ad view to your activity layout
            adContainer.addView(facebookAdView);

            // Request an ad
            AdListener facebookAdListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    adContainer.setVisibility(View.GONE);
                    // On Facebook failure, an IronSource banner is loaded into a separate
                    // container.
                    IronSource.init(SearchAllActivity.this, dbHelper.u(), IronSource.AD_UNIT.BANNER);
                    // From this declaration on, adContainer names the IronSource frame, not the
                    // Facebook container hidden above.
                    FrameLayout adContainer = findViewById(R.id.ironsource_banner);
                    IronSourceBannerLayout banner = IronSource.createBanner(SearchAllActivity.this, ISBannerSize.BANNER);
                    // Inserted at child index 0, full width and wrap-content height.
                    adContainer.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    banner.setBannerListener(new m2(SearchAllActivity.this));
                    IronSource.loadBanner(banner, "DefaultBanner");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            AdView.AdViewLoadConfig loadAdConfig = facebookAdView.buildLoadAdConfig()
                    .withAdListener(facebookAdListener)
                    .build();
            facebookAdView.loadAd(loadAdConfig);
        } else {
            showOwnBanner();
        }
    }

    /**
     * Toggles only the groups whose state differs from the target, so each group ends up expanded,
     * or collapsed, together. It reads adapter, so it depends on a SearchTask having finished with
     * results.
     */
    public final void toggleList() {
        // check whether user pressed the expand all button or collapse all button
        if (allExpanded) { // true then all item expanded current state
            allExpanded = false;
            toggleButton.setText(getResources().getString(R.string.expand_list)); // change button text to expand list
            // loop through each group model in groups variable
            for (int i = 0; i < groups.size(); i++) {
                // if specific item expanded current state
                if (adapter.isExpanded(groups.get(i))) {
                    // toggle it to collapsed
                    adapter.toggle(groups.get(i));
                }
            }
        } else { // false then all item collapsed current state
            allExpanded = true;
            toggleButton.setText(getResources().getString(R.string.collapse_list)); // change button text to collapse list
            // loop through each group model in groups variable
            for (int i = 0; i < groups.size(); i++) {
                // if specific item collapsed current state
                if (!adapter.isExpanded(groups.get(i))) {
                    // toggle it to expanded
                    adapter.toggle(groups.get(i));
                }
            }
        }

    }

    /**
     * Shows nothing when f() returns "0", when the list is empty, or when every listed package is
     * installed.
     */
    public final void showOwnBanner(){ //@ OWN BANNER
        if(isNetworkAvailable()){
            if(!dbHelper.f().equals("0")) {
                final Cursor cursor = dbHelper.l();
                int Row = cursor.getCount();
                if (Row > 0) {
                    // Store the positions of listed apps that are already installed on the device
                    cursor.moveToFirst();
                    // Holds the positions of packages that ARE installed. Those positions are
                    // excluded from the random pick.
                    ArrayList<Integer> idsNotFound = new ArrayList<Integer>();
                    //START : Check Existing Bannerlist App
                    for (int i = 0; i < Row; i++) {
                        String pakagename = cursor.getString(5);
                        PackageManager pm = getPackageManager();
                        boolean app_installed;
                        try {
                            pm.getPackageInfo(pakagename, PackageManager.GET_ACTIVITIES);
                            app_installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            app_installed = false;
                        }

                        if (app_installed) { //if installed on the device store the position in the list
                            idsNotFound.add(i);
                        }

                        cursor.moveToNext();
                    }
                    //END : Check Existing Bannerlist App

                    //START SHOW BANNER
                    // show the banner only if some listed app is not installed
                    if (idsNotFound.size() != Row) {
                        // Row - 1 keeps the pick inside the cursor's rows.
                        cursor.moveToPosition(pickRandomIndex(Row - 1, idsNotFound));
                        final String packageName = cursor.getString(5);

                        ownBannerLayout = findViewById(R.id.Own_Banner);
                        bannerImage = findViewById(R.id.Banner_Image);
                        bannerTitle = findViewById(R.id.BannerTitle);
                        bannerDescription = findViewById(R.id.BannerDescription);

                        ownBannerLayout.setVisibility(View.VISIBLE);
                        // Invalid Base64 throws IllegalArgumentException. Undecodable image bytes
                        // give a null bitmap.
                        byte[] decodedImage = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap decodedBitmapImage = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length);
                        bannerImage.setImageBitmap(decodedBitmapImage);
                        bannerTitle.setText(cursor.getString(2));
                        // A marquee only scrolls while the view is selected and single-line.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));

                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // The click opens the chosen row's package. The web store
                                    // page is the fallback when no app handles market: links.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                                }
                            }
                        });
                    }else{
                        dbHelper.z().length();
                    }
                    //END SHOW BANNER
                }else{
                    dbHelper.z().length();
                }
                cursor.close();
            }else{
                dbHelper.z().length();
            }
        }
    }

    /**
     * Returns 0 without drawing when max is 0. Otherwise it loops until the index is not in
     * except, so at least one position must be free.
     */
    public int pickRandomIndex(int max, ArrayList<Integer> except) {
        int index = 0;
        if (max != 0) {
            Random rand = new Random();
            index = rand.nextInt(max + 1);
            while (except.contains(index)) {
                index = rand.nextInt(max + 1);
            }
        }
        return index;
    }
}
