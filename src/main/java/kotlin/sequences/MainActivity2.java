/*
 * Shows the rows of a downloaded content database as a paged list that mixes in native ads, and
 * downloads, extracts and reopens that database when none is present. onCreate either opens the
 * database and starts ListLoadTask, the network requests and the banner and interstitial loaders,
 * or calls fetchDatabase, whose DatabaseDownloadTask stores the zip, extracts it and restarts the
 * activity. Reaching the end of the loaded rows runs PagingLoadTask for the next page. pageOffset,
 * pageSize, searchQuery, adInsertCount, items and pageItems hold the paging state these tasks
 * share, and starting or ending a search resets them together.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.annotation.ToolbarTheme;
import androidx.appcompat.widget.ContentDatabase;
import androidx.appcompat.widget.FavoriteDatabase;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ContentAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ContentRow;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

import da.computer.programming.R;

import kotlin.model.ApiClient;
import kotlin.model.ApiService;
import kotlin.model.moreapp.MoreApp;
import kotlin.model.updatemenu.UpdateMenu;
import kotlin.model.updatemenu.UpdateMenuResponse;

/**
 * The activity is its own listener for drawer items, search text and the adapter's entry
 * callbacks, and onClick below is registered on the view switch, more apps and download buttons.
 * Menu entries and buttons that read contentDb check appSettings.isDatabaseDownloaded() first.
 */
public class MainActivity2 extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener, ContentAdapter.EntryClickListener, ContentAdapter.EntrySelectListener {
    public RecyclerView recyclerView;
    public ImageView changeViewButton;
    public ImageView moreAppsButton;

    public Button downloadButton;

    /**
     * Null until the database is opened, either in onCreate when appSettings reports it downloaded
     * or at the end of a successful DatabaseDownloadTask.doInBackground.
     */
    public ContentDatabase contentDb;
    public FavoriteDatabase favoriteDb;
    /**
     * The zip file under the app's database directory; DatabaseDownloadTask appends to it when a
     * partial copy is left from an earlier failed run.
     */
    public File databaseFile;
    /**
     * Built by ListLoadTask.onPostExecute only when the query returned rows; PagingLoadTask,
     * addFbAds and addAdmobAds expect it to exist by the time they run.
     */
    public ContentAdapter adapter;

    public ProgressBar progressBar;

    public DrawerLayout drawerLayout;

    public ApiService apiService;

    /**
     * AdMob native ad unit read from contentDb.t() in onCreate and passed to AdLoader in
     * loadAdmobNativeAds.
     */
    public String admobAdUnitId;

    /**
     * Set by loadAdmobNativeAds; PagingLoadTask inserts AdMob ads into a new page only when this
     * is set and has finished loading.
     */
    public AdLoader admobLoader;
    /**
     * Created by ListLoadTask when more than one FB native ad is requested; PagingLoadTask inserts
     * FB ads only after it reports isLoaded(). A request for a single FB ad creates no manager.
     */
    public NativeAdsManager fbNativeAdsManager;

    public String fbPlacementId;

    /**
     * Number of onCreate calls since the last review prompt, stored under the "counter" key of the
     * "counter" preferences.
     */
    public int launchCount;

    public ToolbarTheme appHelper;
    /**
     * Only its status is checked here: the delete and update dialogs refuse to touch contentDb
     * while it is RUNNING.
     */
    public MoreAppSaveTask moreAppSaveTask;

    /**
     * Layout of the promoted app inside the exit dialog, looked up again each time showExitDialog
     * builds its view.
     */
    public LinearLayout exitAdLayout;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * File name used with getDatabasePath for the downloaded zip; deleteDatabase removes it after
     * extraction.
     */
    public String databaseZipName = "database.zip";

    /**
     * zipHelper.a is called with the zip path and the target directory only after checkZipEntries
     * has accepted every entry.
     */
    public ir.mahdi.mzip.zip.a zipHelper = new ir.mahdi.mzip.zip.a();
    /**
     * List behind the adapter, holding ContentRow objects and native ad objects mixed together,
     * which is why it is typed Object. ListLoadTask replaces it, and addFbAds and addAdmobAds
     * insert ads into it.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * Rows of the page PagingLoadTask is loading, plus the ads inserted among them; cleared by the
     * scroll listener before each page, then appended to adapter.items.
     */
    public ArrayList<Object> pageItems = new ArrayList<>();

    /**
     * Lower-cased submitted query passed to contentDb.d; set back to "" when the search view is
     * detached. Also sent to the detail screen as FILTER_DATA.
     */
    public String searchQuery = "";
    /**
     * Database row offset of the page being loaded. It counts rows only, never the ads, which
     * adInsertCount tracks separately.
     */
    public int pageOffset = 0;
    /**
     * Rows per page; both load tasks set it to 50 before querying.
     */
    public int pageSize = 50;

    /**
     * Ads inserted so far into the shown list. The scroll listener adds it to pageOffset +
     * pageSize, because adapter positions count ads as well as rows.
     */
    public int adInsertCount = 0;

    /**
     * Holds every API subscription started here, so onDestroy can dispose them together.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Results of getBase64FromUrl for each icon URL in moreAppItems, in the same order;
     * MoreAppSaveTask pairs the two lists by index.
     */
    public ArrayList<String> moreAppNames = new ArrayList<>();
    public ArrayList<MoreApp> moreAppItems = new ArrayList<>();
    public int adRotation = 0;

    /**
     * Loaded AdMob native ads; insertion cycles through them in order and showExitDialog shows
     * element 0.
     */
    public List<NativeAd> admobNativeAds = new ArrayList<>();
    /**
     * Loaded FB native ads, used the same way as admobNativeAds; ListLoadTask clears it before a
     * new request.
     */
    public ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();

    public SearchView searchView;

    /**
     * Chooses the native ad network: "FB", "ADMOB", or "" when neither contentDb.g() nor
     * contentDb.b() holds, in which case no native ads are requested or inserted.
     */
    public String adNetwork = "";

    /**
     * "0" until a search inserts native ads, then "1"; while it is "0", showExitDialog shows the
     * promoted app instead of the exit text.
     */
    public String searchDone = "0";

    /**
     * Banner containers and views, filled by whichever banner branch onCreate takes.
     */
    public FrameLayout admobBannerContainer;
    public AdView fbBannerView;
    public com.google.android.gms.ads.AdView admobBannerView;

    /**
     * Views of the self-promotion banner, looked up in showOwnBanner only when it has an app to
     * promote.
     */
    public LinearLayout ownBannerLayout;
    public ImageView ownBannerImage;
    public TextView ownBannerTitle, ownBannerDescription;

    /**
     * reviewInfo is read in onCreate before a review flow is launched; reviewManager is created
     * there once the counter passes 15.
     */
    public ReviewInfo reviewInfo;
    public com.google.android.play.core.review.ReviewManager reviewManager;

    /**
     * Runs on every start of this screen, including the restarts made after a view switch and
     * after a successful download, so the launch counter below counts those as well.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The translucent status flag is put on the window before super.onCreate and before the
        // content view is set.
        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        );

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout llView = findViewById(R.id.llView);
        // getBackgroundColor() holds a colour resource id as text; Integer.parseInt turns it back
        // into the int id that getColor needs, so a non-numeric value throws NumberFormatException
        // here.
        llView.setBackgroundColor(this.getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));

        // The counter is incremented and saved with apply() on every onCreate; apply writes to
        // disk in the background but updates the in-memory preferences at once.
        prefs = this.getSharedPreferences("counter", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        launchCount = prefs.getInt("counter", 0);
        launchCount = launchCount + 1;
        prefsEditor.putInt("counter", launchCount);
        prefsEditor.apply();

        // Example: a stored 15 becomes 16 here, so this branch runs, saves 0, and the next
        // onCreate counts from 1 again. A flow is launched only when reviewInfo is already set; a
        // new review request is made in either case.
        if (launchCount > 15) {
            if (reviewInfo != null) {
                reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(new PagedHomeReviewFlowEnd(this));
            }
            //Reset counter
            prefsEditor.putInt("counter", 0);
            prefsEditor.apply();



            // The review manager is built from the application context when there is one, falling
            // back to the activity itself.
            Context context = this.getApplicationContext();

            if (context == null) {
                context = this;
            }

            reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(context);
            // The request's result is handled by PagedHomeReviewRequest, which receives this
            // activity.
            reviewManager.requestReviewFlow().addOnCompleteListener(new PagedHomeReviewRequest(this));

        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        // Colours are applied as for llView: resource ids stored as text in appSettings and parsed
        // back to ints.
        LinearLayout Function_Layout = findViewById(R.id.Function_Layout);
        Function_Layout.setBackgroundColor(this.getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));

        Button AtoZ_Data = findViewById(R.id.AtoZ_Data);
        AtoZ_Data.setBackgroundColor(this.getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));
        AtoZ_Data.setTextColor(this.getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        // Font size also comes from appSettings, so the settings screen controls this button's
        // text size.
        AtoZ_Data.setTextSize(appSettings.getFontSize());

        AtoZ_Data.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // This and the other download checks guard features that need contentDb, which is
                  // null until the database has been opened.
                  if (!appSettings.isDatabaseDownloaded()) {
                      Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                  } else {
                      Intent searchall_show = new Intent(MainActivity2.this, SearchAllActivity.class);
                      startActivity(searchall_show);
                  }
              }
          }
        );

        ImageView FB_Like = findViewById(R.id.FB_Like);
        FB_Like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link;
                if (appSettings.isDatabaseDownloaded()){
                    // contentDb is assigned in onCreate only once downloaded, so it is read
                    // only in that case. Otherwise the placeholder page link is used.
                    link = "fb://" + contentDb.c();
                }else {
                    link = "fb://page/YOUR_FACEBOOK_PAGE_ID";
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(intent);
                }catch (Exception e){
                    Toast.makeText(appSettings, "Facebook App not Found.",Toast.LENGTH_SHORT).show();
                }
            }
        });

        appHelper = new ToolbarTheme(this);
        appHelper.setup();

        getApplicationContext();
        // One ApiService is created here and reused by the requests in onCreate and by
        // fetchDatabase.
        apiService = ApiClient.getClient().create(ApiService.class);

        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's home button to the drawer; syncState after adding it as a
        // listener shows the icon matching the drawer's current state.
        androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        // A null tint list keeps each menu icon's own colours instead of tinting them all.
        navigationView.setItemIconTintList(null);

        // change header background color programmatically
        View headerView = navigationView.getHeaderView(0);

        // The header at index 0 of the navigation view is recoloured with the theme colour.
        LinearLayout headerLayout = (LinearLayout) headerView.findViewById(R.id.llNavHeader);
        headerLayout.setBackgroundColor(this.getResources().getColor(Integer.parseInt(appSettings.getThemeColor())));

        recyclerView = findViewById(R.id.reView);

        // "LIST" gives a vertical list; any other value gives a two-column grid and swaps llView's
        // background to the theme colour.
        if (appSettings.getViewType().equals("LIST")){
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }else {
            llView.setBackgroundColor(this.getResources().getColor(Integer.parseInt(appSettings.getThemeColor())));
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }

        // These three buttons share the activity's onClick, which tells them apart by view id.
        changeViewButton = findViewById(R.id.changeView);
        changeViewButton.setOnClickListener(this);

        moreAppsButton = findViewById(R.id.moreApps);
        moreAppsButton.setOnClickListener(this);

        downloadButton = findViewById(R.id.downloadDatabaseBtn);
        downloadButton.setOnClickListener(this);

        progressBar = findViewById(R.id.progress);

        // An instance is kept so the delete and update dialogs can check its status; creating it
        // does not start it.
        moreAppSaveTask = new MoreAppSaveTask();

        // The favourites database is opened whether or not content is present, because
        // DatabaseDownloadTask reads its favorite table after a download.
        favoriteDb = FavoriteDatabase.getInstance(this);
        favoriteDb.e();

        // Downloaded branch: open the content, load the first page, then network requests and ads.
        // The other branch only starts or offers the download.
        if (appSettings.isDatabaseDownloaded()){
            contentDb = ContentDatabase.getInstance(this);
            contentDb.B();

            // An empty mode string is not "SEARCH", so ListLoadTask requests new native ads after
            // this load rather than inserting ones already held.
            new ListLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");

            // Ad ids come from contentDb, so they are read here whatever the network state.
            admobAdUnitId = contentDb.t();
            fbPlacementId = contentDb.y();

            // All four API calls run on the IO scheduler and deliver on the main thread; each
            // observer is added to disposables so onDestroy stops late results. None of them is
            // made offline.
            if (isNetworkAvailable()){

                JSONObject jP = new JSONObject();
                io.reactivex.Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();

                d2 moreAppObserver = new d2(this);
                apiService.getMoreApps(apiKey)
                        .subscribeOn(ioScheduler)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(moreAppObserver);
                disposables.add(moreAppObserver);

                e2 moreInfoObserver = new e2(this);
                apiService.getMoreInfo(apiKey)
                        .subscribeOn(ioScheduler)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(moreInfoObserver);
                disposables.add(moreInfoObserver);

                k1 adUnitObserver = new k1(this);
                apiService.getAdUnits(apiKey)
                        .subscribeOn(ioScheduler)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(adUnitObserver);
                disposables.add(adUnitObserver);

                PackageManager packageManager = this.getPackageManager();

                o1 updateMenuObserver = new o1(this);
                apiService.getUpdateMenu(apiKey)
                        .subscribeOn(ioScheduler)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(updateMenuObserver);
                disposables.add(updateMenuObserver);

                // Banner order: when contentDb.b() holds an AdMob banner is loaded, otherwise when
                // contentDb.g() holds an FB banner, otherwise the self-promotion banner.
                if (contentDb.b()){
                    if (contentDb.b()){
                        admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                        // Posting to the container runs PagedHomeBannerLoader on a later pass of
                        // the main thread, after the container has been attached.
                        admobBannerContainer.post(new PagedHomeBannerLoader(this));
                    }
                }else if (contentDb.g()){
                    loadFacebookBanner();
                }else {
                    showOwnBanner();
                }

                if (contentDb.z().length() > 0){
                    String startAppId = contentDb.z().toString();
                    int id = Integer.parseInt(startAppId);
                }
                RelativeLayout startAppBannerContainer = findViewById(R.id.startapp_banner_view_container);
                // The FB Audience Network SDK is initialised only on this online path.
                AudienceNetworkAds.initialize(this);

            }

            // fbInterstitialId is stored even when the AdMob interstitial is chosen below.
            fbInterstitialId = contentDb.x();

            // For native ads FB is checked before AdMob. When both contentDb.g() and contentDb.b()
            // are true, adNetwork is "FB" while the banner and the interstitial follow the AdMob
            // branch.
            if (contentDb.g()){
                adNetwork = "FB";
            }else if (contentDb.b()){
                adNetwork = "ADMOB";
            }

            // Interstitial choice follows the banner order: AdMob first, then FB, where IronSource
            // is also initialised with contentDb.u(), loads an interstitial and gets listener z1.
            if (contentDb.b()){
                loadAdmobInterstitial(contentDb.s());
            }else if (contentDb.g()){
                loadFbInterstitial(contentDb.x());

                IronSource.init(this, contentDb.u());
                IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
                IronSource.loadInterstitial();
                IronSource.setInterstitialListener(new z1(this));
            }
        }else {
            // Without an opened database, the download starts at once when online. Otherwise
            // the manual download button and the no-internet dialog are shown.
            if (isNetworkAvailable()) {
                // The "DOWNLOAD" action makes the final toast report a first download rather than
                // an update.
                fetchDatabase("DOWNLOAD");
            }else {
                downloadButton.setVisibility(View.VISIBLE);
                Toast.makeText(appSettings, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                showNoInternetDialog();
            }
        }

        // Paging trigger. Example: with 50 rows and 8 inserted ads, lastItem is 50 and the target
        // position 57; reaching it sets pageOffset to 50 and loads the rows from 50 on. Each page
        // moves the target, so the same position does not fire twice.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // lastCompletelyVisiblePosition gives the last fully shown adapter position, which
                // counts ads as well as rows.
                int lastItemPosition = BaseActivity.lastCompletelyVisiblePosition(recyclerView);
                int lastItem = pageOffset + pageSize;
                // Load the next page once the last loaded row (ads included) is reached
                if (lastItemPosition == (lastItem + adInsertCount) - 1){
                    pageOffset = lastItem;
                    // pageItems must be emptied first, because PagingLoadTask appends every entry
                    // it holds to adapter.items.
                    pageItems.clear();
                    new PagingLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
                }

            }
        });

    }


    /**
     * Back never finishes the activity directly, since super.onBackPressed is not called: an open
     * drawer is closed, otherwise the exit dialog asks first.
     */
    @Override
    public void onBackPressed() {
        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            showExitDialog();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer is closed before any action, including those that start another activity.
        drawerLayout.closeDrawer(Gravity.START);

        switch (item.getItemId()) {

            case R.id.search_all:
                // Entries that open a screen built on the content require the downloaded flag;
                // update, share, exit, privacy and store entries work without it.
                if (appSettings.isDatabaseDownloaded()) {
                    Intent atoz_search_all = new Intent(MainActivity2.this, SearchAllActivity.class);
                    startActivity(atoz_search_all);
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.delete_app_database:
                showDeleteDatabaseDialog();
                break;

            case R.id.update_app_database:
                if (isNetworkAvailable()) {
                    showUpdateDatabaseDialog();
                } else {
                    showNoInternetDialog();
                }
                break;

            case R.id.favorite:
                if (appSettings.isDatabaseDownloaded()) {
                    Intent favShow = new Intent(MainActivity2.this, FavoriteActivity.class);
                    startActivity(favShow);
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.setting_menu:
                if (appSettings.isDatabaseDownloaded()){
                    Intent settingShow = new Intent(MainActivity2.this, SettingActivity.class);
                    startActivity(settingShow);
                }else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.more_application:
                if (appSettings.isDatabaseDownloaded()) {
                    // When contentDb.f() is not "0", more apps means a store search for
                    // contentDb.e(), trying the store app's market URI first and the web page if
                    // no app handles it; otherwise the in-app MoreApplicationActivity list opens.
                    if (!contentDb.f().equals("0")) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + contentDb.e())));
                        }catch (ActivityNotFoundException anfe){
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + contentDb.e())));
                        }
                    } else {
                        Intent moreAppShow = new Intent(MainActivity2.this, MoreApplicationActivity.class);
                        startActivity(moreAppShow);
                    }
                }else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.update_apps:
                String packageName = getPackageName();
                // Opens this app's own store page, built from getPackageName().
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));                           startActivity(i);
                break;

            case R.id.about_apps:
                if (appSettings.isDatabaseDownloaded()) {
                    Intent aboutShow = new Intent(MainActivity2.this, AboutAppsActivity.class);
                    startActivity(aboutShow);
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.share_apps:
                // Shares the app name and its store link as plain text through the system chooser.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, "App Name : " + getString(R.string.app_name) + "\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, "Share via"));
                break;

            case R.id.exit_apps:
                showExitDialog();
                break;

            case R.id.privacy_policy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-site.example/privacy_policy.html")));
                break;

        }
        // Returning false leaves the tapped item unchecked in the drawer.
        return false;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated first, since the search view is the action view of the inflated
        // action_search item.
        getMenuInflater().inflate((int) R.menu.main_menu, menu);

        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // setSearchableInfo connects the view to this activity's searchable configuration from the
        // SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(true);
        // The view found here is the submit button, which gets the app's search icon.
        ImageView closeButton = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_go_btn);
        closeButton.setImageResource(R.drawable.ic_search);
        searchView.setIconifiedByDefault(true);
        // Detaching the search view ends a search: paging state and query are reset and the full
        // list reloads, which also requests new native ads. Nothing happens without a downloaded
        // database.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (appSettings.isDatabaseDownloaded()) {
                    // These resets mirror onQueryTextSubmit, so both loads start at row 0 with no
                    // ads counted and empty lists.
                    pageOffset = 0;
                    adInsertCount = 0;
                    searchQuery = "";
                    recyclerView.removeAllViews();
                    items.clear();
                    pageItems.clear();
                    new ListLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
                }
            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Settings opens only when downloaded and shows no message otherwise, unlike the favourite
        // and about entries, which show a toast.
        if (item.getItemId() == R.id.action_update_database) {
            if (isNetworkAvailable()) {
                showUpdateDatabaseDialog();
            } else {
                showNoInternetDialog();
            }
        } else if (item.getItemId() == R.id.action_setting) {
            if (appSettings.isDatabaseDownloaded()){
                Intent settingShow = new Intent(MainActivity2.this, SettingActivity.class);
                startActivity(settingShow);
            }
        } else if (item.getItemId() == R.id.delte_database) {
            showDeleteDatabaseDialog();
        } else if (item.getItemId() == R.id.favorite_menu) {
            if (appSettings.isDatabaseDownloaded()) {
                Intent favShow = new Intent(MainActivity2.this, FavoriteActivity.class);
                startActivity(favShow);
            } else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.about_apps) {
            if (appSettings.isDatabaseDownloaded()) {
                Intent aboutShow = new Intent(MainActivity2.this, AboutAppsActivity.class);
                startActivity(aboutShow);
            } else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        }
        // Returning true marks every menu selection as handled here, including ids not matched
        // above.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A new search starts at row 0 with no ads counted and an empty list, then loads in
        // "SEARCH" mode, which inserts native ads already held instead of requesting new ones.
        pageOffset = 0;
        adInsertCount = 0;
        // The query is lower-cased before it reaches contentDb.d.
        searchQuery = query.toLowerCase();
        recyclerView.removeAllViews();
        items.clear();
        pageItems.clear();
        new ListLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "SEARCH");
        // Returning false lets SearchView carry out its default submit handling as well.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // No filtering while typing; only a submitted query reloads the list.
        return true;
    }

    /**
     * action is "DOWNLOAD" or "UPDATE" and only chooses the success toast in DatabaseDownloadTask.
     * The update menu call supplies the database URL.
     */
    public final void fetchDatabase(String action){
        io.reactivex.observers.DisposableSingleObserver observer = new io.reactivex.observers.DisposableSingleObserver() {
            @Override
            public void onSuccess(Object o) {
                UpdateMenuResponse rData = (UpdateMenuResponse) o;
                // Only a status of "true" starts the download, from the first entry of the data
                // list; any other status ends silently with nothing shown.
                if (rData.getStatus().equals("true")){
                    UpdateMenu updateMenu = (UpdateMenu) rData.getData().get(0);
                    new DatabaseDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, updateMenu.getDatabaseUrl(), action);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a failed request the download button is shown again so the user can retry.
                downloadButton.setVisibility(View.VISIBLE);
                Toast.makeText(appSettings, "Something Went Wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        };
        apiService.getUpdateMenu(apiKey)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Added to disposables so onDestroy cancels a pending request.
        disposables.add(observer);
    }

    /**
     * Downloads the database zip into databaseFile, resuming a partial file, checks and extracts
     * it, opens contentDb and copies favourites into it, then restarts the activity on success.
     * Its parameters are the URL text and the action.
     */
    @SuppressLint("StaticFieldLeak")
    public class DatabaseDownloadTask extends AsyncTask {
        /**
         * Bytes in the file so far, starting from the length already on disk when resuming.
         */
        public long downloaded = 0;
        /**
         * Copied from the second parameter in doInBackground and read in onPostExecute to choose
         * the toast.
         */
        public String action = "";
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // progressDialog is shown before work starts and dismissed in both branches of
            // onPostExecute.
            progressDialog.show();
            // The downloaded flag is cleared before the download starts and set only in the success
            // branch of onPostExecute, so an interrupted download leaves it false.
            appSettings.setDatabaseDownloaded(false);
            // The list is emptied because the database behind it is about to be replaced.
            recyclerView.removeAllViews();
            items.clear();
            pageItems.clear();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try{
                // objects[0] is the database URL and objects[1] the action string.
                URL url = new URL(objects[0].toString());
                action = objects[1].toString();
                URLConnection connection;
                databaseFile = new File(getDatabasePath(databaseZipName).getAbsolutePath());

                BufferedOutputStream outputStream;
                connection = url.openConnection();

                long existingLength;
                // Resume a partial download by appending to the existing file
                if (databaseFile.exists()){
                    // Example: 3,000,000 bytes already on disk send "Range: bytes=3000000-" and
                    // the file is opened in append mode.
                    existingLength = databaseFile.length();
                    connection.setRequestProperty("Range", "bytes=" + existingLength + "-");
                    outputStream = new BufferedOutputStream(new FileOutputStream(databaseFile, true));
                }else {
                    outputStream = new BufferedOutputStream(new FileOutputStream(databaseFile));
                    existingLength = 0;
                }

                connection.connect();
                // Only an HTTP 206 answer holds just the rest; any other answer is the whole file,
                // which replaces the partial one.
                boolean partial = connection instanceof HttpURLConnection
                        && ((HttpURLConnection) connection).getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
                // A server that ignores Range answers with the whole file, so the partial file is
                // reopened without append and the resume length drops to 0.
                if (existingLength > 0 && !partial) {
                    outputStream.close();
                    outputStream = new BufferedOutputStream(new FileOutputStream(databaseFile));
                    existingLength = 0;
                }

                BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());

                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                byte data[] = new byte[8192];
                int count;
                // fileLength is the full size: remaining bytes reported by the server plus bytes
                // on disk. Example: 3,000,000 on disk and 7,000,000 remaining give 10,000,000.
                int fileLength = (int) (connection.getContentLength() + existingLength);
                downloaded = existingLength;
                while ((count = inputStream.read(data)) != -1) {
                    downloaded += count;
                    // downloaded * 100 is computed as a long before division; with the numbers
                    // above, 5,000,000 downloaded reports 50.
                    int progress = (int) (downloaded * 100 / fileLength);
                    publishProgress(String.valueOf(progress));
                    outputStream.write(data, 0, count);
                }

                inputStream.close();

                outputStream.flush();

                outputStream.close();

                // Every entry path is checked before extraction; an entry outside the database
                // directory throws IOException, which the catch below turns into a false result.
                String targetDir = getDatabasePath(databaseZipName).getParent();
                checkZipEntries(getDatabasePath(databaseZipName), new File(targetDir));

                // Extraction writes into the database directory, next to the zip.
                zipHelper.a(getDatabasePath(databaseZipName)
                                .getAbsolutePath(), targetDir, "");

                // The zip is removed only after extraction; a run that fails earlier leaves it on
                // disk, so the next attempt sends a Range request from its length.
                deleteDatabase("database.zip");

            } catch (Exception e) {
                // Any failure in download, check or extraction returns false, and onPostExecute
                // then shows the retry button.
                return false;
            }

            // The new database is opened here, still on the background thread, before the activity
            // restarts.
            contentDb = ContentDatabase.getInstance(MainActivity2.this);
            contentDb.B();

            // Each final_id in the favorite table is passed to contentDb.o with "1", one row at a
            // time; an empty table skips the loop, which needs a first row.
            final Cursor myCursor = favoriteDb.database.rawQuery("SELECT final_id FROM favorite", null);
            if (myCursor.getCount() > 0){
                myCursor.moveToFirst();
                do {
                    contentDb.o("1", myCursor.getString(0));
                }while (myCursor.moveToNext());
            }
            myCursor.close();

            return true;
        }

        @Override
        public void onProgressUpdate(Object[] objects) {
            // The progress text sent by publishProgress becomes the dialog's percentage.
            progressDialog.setProgress(Integer.parseInt(objects[0].toString()));
        }

        @Override
        public void onPostExecute(Object o) {

            // Success sets the downloaded flag and restarts this activity, so the new onCreate
            // takes the downloaded branch and loads the list.
            Boolean b = (Boolean) o;
            if (b){
                if (action.equals("DOWNLOAD")){
                    Toast.makeText(MainActivity2.this, "Database Download Successful.", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(MainActivity2.this, "Database Update Successful.", Toast.LENGTH_SHORT).show();
                }
                appSettings.setDatabaseDownloaded(true);
                downloadButton.setVisibility(View.GONE);
                progressDialog.dismiss();
                Intent home = new Intent(MainActivity2.this, MainActivity2.class);
                startActivity(home);
                finish();

            }else {
                // Failure keeps the flag false and shows the download button for a retry.
                appSettings.setDatabaseDownloaded(false);
                Toast.makeText(MainActivity2.this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
                downloadButton.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Loads the next pageSize rows from pageOffset into pageItems, inserts ads when the chosen
     * network has them ready, and appends everything to adapter.items. Only the scroll listener
     * starts it.
     */
    @SuppressLint("StaticFieldLeak")
    public class PagingLoadTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // progressBar shows while the page loads and is hidden again at the end of
            // onPostExecute.
            progressBar.setVisibility(View.VISIBLE);
            pageSize = 50;

        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Reads pageOffset, pageSize and searchQuery as the scroll listener left them, so the
            // page follows the active search.
            Cursor contentCursor = contentDb.d(pageOffset, pageSize, searchQuery);
            if (contentCursor.getCount() > 0){
                contentCursor.moveToFirst();
                do {
                    // Each row becomes a ContentRow from cursor columns 0 to 13 in order.
                    ContentRow mActiveTextContent = new ContentRow(contentCursor.getString(0), contentCursor.getString(1), contentCursor.getString(2), contentCursor.getString(3), contentCursor.getString(4), contentCursor.getString(5), contentCursor.getString(6), contentCursor.getString(7), contentCursor.getString(8), contentCursor.getString(9), contentCursor.getString(10), contentCursor.getString(11), contentCursor.getString(12), contentCursor.getString(13));
                    pageItems.add(mActiveTextContent);
                }while (contentCursor.moveToNext());
            }
            contentCursor.close();
            // Returns true even for an empty page; with ads ready, an empty page still gets one ad
            // appended, since its size 0 passes the short-page test.
            return true;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Page insertion uses the same pattern as addFbAds and addAdmobAds: one ad at the end
            // of a short page, otherwise one after every six entries, with positions counted
            // within the page.
            if (adNetwork.equals("FB")){
                if (fbNativeAdsManager != null && fbNativeAdsManager.isLoaded()){
                    recyclerView.stopScroll();
                    if (fbNativeAds.size() > 0) {
                        // Add ads into the page item list.
                        if (pageItems.size() <= 6) {
                            pageItems.add(pageItems.size(), fbNativeAds.get(0));
                            adInsertCount++;
                        } else {
                            int adIndex = 0;
                            // Example: a full page of 50 rows gets ads at 6, 13, 20, 27, 34, 41,
                            // 48 and 55, which is 8 ads and 58 entries; adInsertCount grows by 8
                            // and moves the next scroll target by 8.
                            for (int index = 6; index < pageItems.size(); index += 6 + 1) {
                                pageItems.add(index, fbNativeAds.get(adIndex));
                                adIndex++;
                                if (adIndex == fbNativeAds.size()) {
                                    adIndex = 0;
                                }
                                adInsertCount++;
                            }
                        }
                    }
                }
            }else if (adNetwork.equals("ADMOB")){
                // AdMob ads are inserted only after the loader has finished loading.
                if (admobLoader != null && !admobLoader.isLoading()){
                    recyclerView.stopScroll();
                    if (admobNativeAds.size() > 0) {
                        // Add ads into the page item list.
                        if (pageItems.size() < 6) {
                            // AdMob uses < 6 where FB uses <= 6: a page of exactly 6 rows goes to
                            // the loop, whose first index 6 is not below size 6, so it gets no
                            // AdMob ad.
                            pageItems.add(pageItems.size(), admobNativeAds.get(0));
                            adInsertCount++;
                        } else {
                            int adIndex = 0;
                            for (int index = 6; index < pageItems.size(); index += 6 + 1) {
                                pageItems.add(index, admobNativeAds.get(adIndex));
                                adIndex++;
                                if (adIndex == admobNativeAds.size()) {
                                    adIndex = 0;
                                }
                                adInsertCount++;
                            }
                        }
                    }
                }
            }

            // The page is appended to the adapter's own list and the adapter rebinds all items.
            adapter.items.addAll(pageItems);
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the first page for pageOffset, pageSize and searchQuery, replaces items with it and
     * builds a new adapter. Its parameter is "SEARCH" for a submitted query and "" otherwise, and
     * decides whether ads are inserted from memory or requested anew.
     */
    @SuppressLint("StaticFieldLeak")
    public class ListLoadTask extends AsyncTask {

        /**
         * Set from the task parameter in doInBackground and read in onPostExecute.
         */
        public String mMode = "";
        /** The rows read in the background; onPostExecute makes them the shown items. */
        public ArrayList<Object> rows = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // showLoading here and hideLoading at the end of onPostExecute bracket the load,
            // whether or not rows are found.
            showLoading();
            recyclerView.removeAllViews();

            if (searchQuery.equals("")) {
                pageSize = 50;
            } else {
                pageSize = 50;
            }
        }

        @Override
        public Object doInBackground(Object[] objects) {
            mMode = objects[0].toString();
            boolean dataExist;
            Cursor contentCursor = contentDb.d(pageOffset, pageSize, searchQuery);

            if (contentCursor.getCount() > 0){
                dataExist = true;
                contentCursor.moveToFirst();
                do {
                    ContentRow mActiveTextContent = new ContentRow(contentCursor.getString(0), contentCursor.getString(1), contentCursor.getString(2), contentCursor.getString(3), contentCursor.getString(4), contentCursor.getString(5), contentCursor.getString(6), contentCursor.getString(7), contentCursor.getString(8), contentCursor.getString(9), contentCursor.getString(10), contentCursor.getString(11), contentCursor.getString(12), contentCursor.getString(13));
                    rows.add(mActiveTextContent);
                }while (contentCursor.moveToNext());
            }else {
                dataExist = false;
            }
            contentCursor.close();
            // The Boolean tells onPostExecute whether any row came back.
            return dataExist;
        }


        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            Boolean dataExist = (Boolean) o;
            // items now refers to this task's list even when it is empty; the adapter built below
            // receives that same list.
            items = rows;

            if (dataExist) {
                // A search inserts ads already held in memory and marks searchDone; with adNetwork
                // "" nothing is inserted and searchDone keeps its value.
                if (mMode.equals("SEARCH")){
                    if (adNetwork.equals("FB")){
                        addFbAds(MainActivity2.this);
                        searchDone = "1";
                    }else if (adNetwork.equals("ADMOB")){
                        addAdmobAds(MainActivity2.this);
                        searchDone = "1";
                    }
                }else {
                    // Outside a search, new native ads are requested only when online; this method
                    // only starts the requests and inserts no ads itself.
                    if (isNetworkAvailable()){
                        if (adNetwork.equals("FB")){
                            // One FB ad per six rows, at most 10 and at least 1. Examples: 50 rows
                            // give 8, 3 rows give 1, 70 rows give 10.
                            int adCount = items.size() / 6;

                            if (adCount >= 10){
                                adCount = 10;
                            }else if (adCount == 0){
                                adCount = 1;
                            }

                            // Ads from an earlier load are dropped before a new request.
                            fbNativeAds.clear();

                            // A single ad is loaded as one NativeAd with listener q1 and no media
                            // caching; more ads use a NativeAdsManager with listener r1.
                            if (adCount == 1){
                                com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(MainActivity2.this, fbPlacementId);
                                q1 listener = new q1(MainActivity2.this);
                                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());
                            }else {
                                fbNativeAdsManager = new NativeAdsManager(MainActivity2.this, fbPlacementId, adCount);
                                fbNativeAdsManager.setListener(new r1(MainActivity2.this));
                                fbNativeAdsManager.loadAds();
                            }
                        }else if (adNetwork.equals("ADMOB")){
                            loadAdmobNativeAds(MainActivity2.this);
                        }
                    }
                }

                // The adapter is rebuilt only when rows exist, with this activity as both entry
                // click and entry select listener.
                adapter = new ContentAdapter(MainActivity2.this, appSettings.getViewType(), items, MainActivity2.this, MainActivity2.this);
                recyclerView.setAdapter(adapter);
            }else {
                // With no rows the adapter is left as it was and a toast is shown.
                Toast.makeText(appSettings, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }
            hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops any pending API result from reaching this activity after it is
        // destroyed.
        disposables.dispose();
    }

    /**
     * Requests AdMob native ads for the activity's current items: one per six entries, at most 5
     * and at least 1, received by p1. Example: 50 rows give 8, capped to 5; 4 rows give 1.
     */
    public static void loadAdmobNativeAds(MainActivity2 activity) {
        int adCount = activity.items.size() / 6;

        if (adCount >= 5){
            adCount = 5;
        }else if (adCount == 0){
            adCount = 1;
        }

        // Ads from an earlier load are cleared before the new request.
        activity.admobNativeAds.clear();
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.admobAdUnitId);

        activity.admobLoader = new AdLoader.Builder(activity, activity.admobAdUnitId)
                .forNativeAd(new p1(activity)).build();

        // loadAds with a count asks AdMob for that many native ads in one request.
        activity.admobLoader.loadAds(new AdRequest.Builder().build(), adCount);
    }

    /**
     * Inserts the loaded FB ads into items: a list of six or fewer entries gets one ad appended at
     * the end; a longer one gets an ad after every six entries, reusing the ads in turn. Each
     * insertion adds one to adInsertCount.
     */
    public static void addFbAds(MainActivity2 activity){
        // Scrolling is stopped before the list behind the adapter changes.
        activity.recyclerView.stopScroll();

        if (activity.fbNativeAds.size() > 0){
            // Add ads into the item list.
            if (activity.items.size() <= 6) {
                activity.items.add(activity.items.size(), activity.fbNativeAds.get(0));
                activity.adInsertCount++;
            }else {
                int adIndex = 0;
                // The step is 7 because each insertion shifts later entries by one. Example: 50
                // rows get ads at 6, 13, 20, 27, 34, 41, 48 and 55, 8 in all, ending with 58
                // entries; with 3 loaded ads they repeat in the order 0, 1, 2, 0 and so on.
                for (int index = 6; index < activity.items.size(); index += 6 + 1) {
                    activity.items.add(index, activity.fbNativeAds.get(adIndex));
                    adIndex++;
                    if (adIndex == activity.fbNativeAds.size()) {
                        adIndex = 0;
                    }
                    activity.adInsertCount++;
                }
            }
            // The adapter is refreshed only when ads were inserted; an empty ad list leaves items
            // untouched.
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as addFbAds for AdMob ads, except a list needs fewer than six entries to get the single
     * appended ad; with exactly six entries the loop adds none.
     */
    public static void addAdmobAds(MainActivity2 activity){

        activity.recyclerView.stopScroll();

        if (activity.admobNativeAds.size() > 0){
            // Add ads into the item list.
            if (activity.items.size() < 6) {
                activity.items.add(activity.items.size(), activity.admobNativeAds.get(0));
                activity.adInsertCount++;
            }else {
                int adIndex = 0;
                for (int index = 6; index < activity.items.size(); index += 6 + 1) {
                    activity.items.add(index, activity.admobNativeAds.get(adIndex));
                    adIndex++;
                    if (adIndex == activity.admobNativeAds.size()) {
                        adIndex = 0;
                    }
                    activity.adInsertCount++;
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks before deleting the content database; on YES, when online and downloaded, it deletes
     * database.db and starts a fresh download with fetchDatabase("DOWNLOAD").
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showDeleteDatabaseDialog() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        androidx.appcompat.app.AlertDialog.Builder titledBuilder = builder.setTitle("Delete Database");
        Drawable icon = this.getResources().getDrawable(R.drawable.ic_launcher);
        androidx.appcompat.app.AlertDialog.Builder params = titledBuilder;
        params.setIcon(icon);
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Offline, nothing is deleted; the user sees a toast and the no-internet
                        // dialog.
                        if (isNetworkAvailable()) {
                            if (appSettings.isDatabaseDownloaded()){

                                // While moreAppSaveTask runs, the database is not touched. The
                                // task is cancelled instead and the user is asked to retry,
                                // because that task writes into contentDb. When online but
                                // without a downloaded database, the dialog only closes.
                                if(moreAppSaveTask != null && moreAppSaveTask.getStatus() == AsyncTask.Status.RUNNING){
                                    moreAppSaveTask.cancel(true);
                                    Toast.makeText(appSettings, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
                                }else {
                                    recyclerView.removeAllViews();
                                    // contentDb.q() is called before deleteDatabase removes
                                    // database.db from the database directory.
                                    contentDb.q();
                                    deleteDatabase("database.db");
                                    Toast.makeText(appSettings, "Database deleted", Toast.LENGTH_SHORT).show();
                                    // The flag is cleared before the new download, so the app
                                    // treats the database as absent until DatabaseDownloadTask
                                    // succeeds.
                                    appSettings.setDatabaseDownloaded(false);
                                    items.clear();
                                    pageItems.clear();
                                    fetchDatabase("DOWNLOAD");
                                }
                            }
                        } else {
                            Toast.makeText(appSettings, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                            showNoInternetDialog();
                        }
                        // The dialog closes on every path through this handler.
                        dialog.dismiss();
                    }
                };
        params.setPositiveButton("YES", positiveListener);
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
        params.setNegativeButton("CANCEL", negativeListener);

        // Html.fromHtml with a mode flag exists from Android N on; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) builder.setMessage(Html.fromHtml(this.getString(R.string.database_delete_msg), Html.FROM_HTML_MODE_COMPACT));
        else builder.setMessage(Html.fromHtml(this.getString(R.string.database_delete_msg)));
        builder.show();
    }

    /**
     * Shows one randomly chosen, not yet installed app from contentDb.l() as a banner. This
     * happens only when online and contentDb.f() is not "0". If every listed app is
     * installed, nothing is shown.
     */
    public final void showOwnBanner(){
            if (isNetworkAvailable()){
                if (!contentDb.f().equals("0")) {
                    // Cursor columns used here: 2 title, 4 Base64 icon, 5 package name, 6
                    // description.
                    Cursor cursor = contentDb.l();
                    int dbCount = cursor.getCount();
                    if (dbCount > 0) {
                        cursor.moveToFirst();
                        ArrayList<Integer> mActiveSuccessList = new ArrayList<>();
                        // Collects the positions of rows whose package is already installed,
                        // moving the cursor one row per pass.
                        for (int index = 0; index < dbCount; index++) {
                            if (isPackageInstalled(cursor.getString(5))) {
                                mActiveSuccessList.add(index);
                            }
                            cursor.moveToNext();
                        }
                        // Only promote an app that is not installed yet
                        if (mActiveSuccessList.size() != dbCount) {
                            // The click listener keeps the chosen row's package name, so the cursor
                            // is closed below.
                            cursor.moveToPosition(pickRandomIndex(dbCount - 1, mActiveSuccessList));
                            final String packageName = cursor.getString(5);
                            ownBannerLayout = findViewById(R.id.Own_Banner);
                            ownBannerImage = findViewById(R.id.Banner_Image);
                            ownBannerTitle = findViewById(R.id.BannerTitle);
                            ownBannerDescription = findViewById(R.id.BannerDescription);

                            ownBannerLayout.setVisibility(View.VISIBLE);

                            // Base64 flag 0 is DEFAULT; the decoded bytes become the banner's
                            // bitmap.
                            byte [] decodedByte = Base64.decode(cursor.getString(4), 0);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);

                            ownBannerImage.setImageBitmap(bitmap);
                            ownBannerTitle.setText(cursor.getString(2));
                            // Marquee scrolling needs the view selected and single-line, so a long
                            // title scrolls instead of being cut.
                            ownBannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            ownBannerTitle.setSelected(true);
                            ownBannerTitle.setSingleLine(true);
                            ownBannerDescription.setText(cursor.getString(6));
                            ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // The store app's market URI is tried first;
                                        // ActivityNotFoundException falls back to the web store
                                        // page.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                                    }
                                }
                            });
                        }else {
                            contentDb.z().length();
                        }

                    }else {
                        contentDb.z().length();
                    }
                    // The cursor is closed on both paths where rows were read.
                    cursor.close();
                }else {
                    contentDb.z().length();
                }
            }

    }

    /**
     * Method to check whether the package (app) is installed on the device.
     */
    public final boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = this.getPackageManager();
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the only way this returns false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Returns a random index from 0 to maxIndex that is not in mActiveSuccessList. When maxIndex
     * is 0 it returns 0 without checking the list. Each draw is from 0 to maxIndex. The loop ends
     * only if some index is missing from the list, which callers ensure by checking that not every
     * row is installed. For example, with 4 rows where rows 1 and 3 are installed, maxIndex is 3
     * and draws repeat until 0 or 2 comes up.
     */
    public int pickRandomIndex(int maxIndex, ArrayList<Integer> mActiveSuccessList) {
        int index = 0;

        if (maxIndex != 0){
            /*Random generator*/
            Random rand = new Random();

            /*pick a random index*/
            index = rand.nextInt(maxIndex + 1);

            /*if the index is already in the list, pick a random number again*/
            while(mActiveSuccessList.contains(index)) {
                index = rand.nextInt(maxIndex + 1);
            }
        }

        return index;
    }

    /**
     * Loads an FB banner when contentDb.g() holds, otherwise shows the own banner. On an FB load
     * error the FB container is hidden and an IronSource banner takes its place.
     */
    public final void loadFacebookBanner(){
        if (contentDb.g()){
            // The placement id comes from contentDb.w(), at the fixed 50 dp banner height.
            fbBannerView = new AdView(this, contentDb.w(), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);
            // The view is added before loading; the container becomes visible only in onAdLoaded.
            adContainer.addView(fbBannerView);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    adContainer.setVisibility(View.GONE);

                    // IronSource is initialised for banners with contentDb.u(), and the banner is
                    // inserted full width at index 0 of ironsource_banner before loading, with
                    // listener a2.
                    IronSource.init(MainActivity2.this, contentDb.u(), IronSource.AD_UNIT.BANNER);
                    FrameLayout ironsourceContainer = findViewById(R.id.ironsource_banner);
                    IronSourceBannerLayout banner = IronSource.createBanner(MainActivity2.this, ISBannerSize.BANNER);
                    ironsourceContainer.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    banner.setBannerListener(new a2(MainActivity2.this));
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

            // Request an ad
            AdView.AdViewLoadConfig loadAdConfig = fbBannerView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();
            fbBannerView.loadAd(loadAdConfig);
        }else {
            showOwnBanner();
        }
    }

    /**
     * Builds the exit dialog: when downloaded, a native ad from the chosen network and a promoted,
     * not-installed app; YES finishes the activity and clears the cache, RATE opens the store
     * page, and NO closes the dialog.
     */
    public final void showExitDialog() {
        LayoutInflater inflater = LayoutInflater.from(MainActivity2.this);
        View view = inflater.inflate(R.layout.dialog_exit, null, false);

        // exitAdLayout shows the promoted app and exitTextView the plain confirmation; when an app
        // is found, one is shown and the other hidden below.
        exitAdLayout = view.findViewById(R.id.OwnNativeAds);
        TextView exitTextView = view.findViewById(R.id.ExitConfirm);

        // contentDb is opened only once downloaded, so the ads and the promotion are both built
        // inside this check.
        if (appSettings.isDatabaseDownloaded()) {

            if (adNetwork.equals("FB")){
                showFbNativeAd(view);
            }else if (adNetwork.equals("ADMOB")){
                // AdMob with no loaded ads falls back to showFbNativeAd, which shows nothing
                // unless FB ads are held too.
                if (admobNativeAds.size() > 0){
                    //Show admob
                    RelativeLayout msg = view.findViewById(R.id.msg);
                    // The text message area is hidden so the ad takes its place.
                    msg.setVisibility(View.GONE);

                    FrameLayout fl_adplaceholder = view.findViewById(R.id.fl_adplaceholder);
                    NativeAdView nativeAdView = (NativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_unified_for_dialog, null);

                    // The placeholder is cleared before the ad view is added, so it holds only one
                    // ad view.
                    fl_adplaceholder.removeAllViews();
                    fl_adplaceholder.addView(nativeAdView);

                    // Each asset view is registered with NativeAdView before values are bound to
                    // it.
                    nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                    nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                    nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                    nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                    nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

                    ((TextView) nativeAdView.getHeadlineView()).setText(admobNativeAds.get(0).getHeadline());

                    nativeAdView.getMediaView().setMediaContent(admobNativeAds.get(0).getMediaContent());

                    // Null optional assets are hidden; body, star rating and advertiser keep their
                    // space with INVISIBLE, while call to action, icon, price and store collapse
                    // with GONE.
                    if (admobNativeAds.get(0).getBody() == null) {
                        nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getBodyView())
                                .setText(admobNativeAds.get(0).getBody());
                    }

                    if (admobNativeAds.get(0).getCallToAction() == null) {
                        nativeAdView.getCallToActionView().setVisibility(View.GONE);
                    } else {
                        nativeAdView.getCallToActionView().setVisibility(View.GONE);
                        ((Button) nativeAdView.getCallToActionView())
                                .setText(admobNativeAds.get(0).getCallToAction());
                    }

                    if (admobNativeAds.get(0).getIcon() == null) {
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView())
                                .setImageDrawable(admobNativeAds.get(0).getIcon().getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (admobNativeAds.get(0).getPrice() == null) {
                        nativeAdView.getPriceView().setVisibility(View.GONE);
                    } else {
                        nativeAdView.getPriceView().setVisibility(View.GONE);
                        ((TextView) nativeAdView.getPriceView())
                                .setText(admobNativeAds.get(0).getPrice());
                    }

                    if (admobNativeAds.get(0).getStore() == null) {
                        nativeAdView.getStoreView().setVisibility(View.GONE);
                    } else {
                        nativeAdView.getStoreView().setVisibility(View.GONE);
                        ((TextView) nativeAdView.getStoreView())
                                .setText(admobNativeAds.get(0).getStore());
                    }

                    if (admobNativeAds.get(0).getStarRating() == null) {
                        nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) nativeAdView.getStarRatingView())
                                .setRating(admobNativeAds.get(0).getStarRating().floatValue());
                        nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if (admobNativeAds.get(0).getAdvertiser() == null) {
                        nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) nativeAdView.getAdvertiserView())
                                .setText(admobNativeAds.get(0).getAdvertiser());
                        nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    // setNativeAd is called after all views are filled, binding the ad to this
                    // view.
                    nativeAdView.setNativeAd(admobNativeAds.get(0));

                    VideoController vc = admobNativeAds.get(0).getMediaContent().getVideoController();

                    // Video callbacks from s1 are attached only when the ad has video content.
                    if (vc.hasVideoContent()) {
                        vc.setVideoLifecycleCallbacks(new s1(this));
                    }
                }else {
                    showFbNativeAd(view);
                }
            }

            // The promoted app is chosen as in showOwnBanner, from the not-installed rows of
            // contentDb.l().
            if (!contentDb.f().equals("0")) {
                Cursor cursor = contentDb.l();
                int dbCount = cursor.getCount();
                if (dbCount > 0) {
                    cursor.moveToFirst();
                    ArrayList<Integer> mActiveSuccessList = new ArrayList<>();
                    for (int index = 0; index < dbCount; index++) {
                        if (isPackageInstalled(cursor.getString(5))) {
                            mActiveSuccessList.add(index);
                        }
                        cursor.moveToNext();
                    }
                    // Only promote an app that is not installed yet
                    if (mActiveSuccessList.size() != dbCount) {
                        cursor.moveToPosition(pickRandomIndex(dbCount - 1, mActiveSuccessList));
                        final String packageName = cursor.getString(5);

                        // Before any search has inserted ads, the promotion replaces the
                        // confirmation text; after one has, the text is shown and the promotion
                        // hidden.
                        if (searchDone.equals("0")){
                            exitAdLayout.setVisibility(View.VISIBLE);
                            exitTextView.setVisibility(View.GONE);
                        }else {
                            exitAdLayout.setVisibility(View.GONE);
                            exitTextView.setVisibility(View.VISIBLE);
                        }

                        ImageView ad_logo = view.findViewById(R.id.NewApps_Image);

                        TextView tv_AppName = view.findViewById(R.id.Ads_AppName);
                        TextView tv_AppDes = view.findViewById(R.id.Ads_App_Des);

                        byte [] decodedByte = Base64.decode(cursor.getString(4), 0);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);

                        ad_logo.setImageBitmap(bitmap);
                        tv_AppName.setText(cursor.getString(2));
                        tv_AppDes.setText(cursor.getString(6));

                        exitAdLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                                }
                            }
                        });
                    }
                }
                // The cursor is closed whether or not an app was found.
                cursor.close();
            }

        }

        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity2.this);

        alert.setView(view);

        final AlertDialog alertDialog = alert.create();

        // setCancelable(false) still takes effect after show(); back and outside taps do not close
        // the dialog, only its buttons do.
        alertDialog.show();
        alertDialog.setCancelable(false);
        Button btnExit = view.findViewById(R.id.BtnYes);
        Button btnRate = view.findViewById(R.id.BtnRate);
        Button btnNo = view.findViewById(R.id.BtnNo);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                }catch (ActivityNotFoundException anfe){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                alertDialog.dismiss();
            }
        });

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish(); cache deletion comes last and any
                // exception from it is ignored.
                alertDialog.dismiss();
                finish();
                try {
                    deleteRecursive(getApplicationContext().getCacheDir());
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Opens ContentDisplayActivity for a tapped row, passing its ids, title and position, the
     * current searchQuery as FILTER_DATA, and the fixed ACTIVITY value "SEARCH_ALL".
     */
    public final void openContentDetail(ContentRow a, int position){
        startActivity(new Intent(MainActivity2.this, ContentDisplayActivity.class)
        .putExtra("MAIN_ID", a.c)
        .putExtra("MAIN_TITLE", a.j)
        .putExtra("SUB_ID", a.d)
        .putExtra("FINAL_ID", a.a)
        .putExtra("CURRENT_POSITION", position)
        .putExtra("FILTER_DATA", searchQuery)
        .putExtra("ACTIVITY", "SEARCH_ALL"));
    }
    /**
     * Shows a non-cancelable no-internet dialog. The settings button opens system settings without
     * closing it; the close button only dismisses it and starts no retry.
     */
    public final void showNoInternetDialog() {

        LayoutInflater inflater = LayoutInflater.from(MainActivity2.this);
        View view = inflater.inflate(R.layout.dialog_no_internet_, null, false);
        TextView app_name = view.findViewById(R.id.Database_AppName);
        TextView startingNotice = view.findViewById(R.id.Starting_Notice);
        Button btnOpenInternet = view.findViewById(R.id.Open_Internet);
        Button btnClose = view.findViewById(R.id.Close_App);

        // The app name is drawn bold and underlined through HTML tags.
        app_name.setText(Html.fromHtml("<b><u>" + getString(R.string.app_name) + "</b></u>"));

        startingNotice.setText(Html.fromHtml(getResources().getString(R.string.noInternetMsg)));

        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity2.this);
        alert.setView(view);
        final AlertDialog alertDialog = alert.create();
        alertDialog.show();
        alertDialog.setCancelable(false);

        btnOpenInternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Handles the three buttons registered in onCreate, told apart by view id.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.changeView) {
            if (appSettings.isDatabaseDownloaded()){
                // The view type flips between LIST and GRID and the activity restarts, so onCreate
                // applies the new layout manager; the restart also counts toward the review
                // counter.
                if (appSettings.getViewType().equals("LIST")){
                    appSettings.setViewType("GRID");
                }else {
                    appSettings.setViewType("LIST");
                }
                startActivity(new Intent(MainActivity2.this, MainActivity2.class));
                finish();
                // overridePendingTransition after finish() sets the slide animation for this
                // switch.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        }else if (view.getId() == R.id.moreApps){
            // Same rule as the drawer's more-apps entry: store search when contentDb.f() is not
            // "0", in-app list otherwise.
            if (appSettings.isDatabaseDownloaded()) {
                if (!contentDb.f().equals("0")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + contentDb.e())));
                    }catch (ActivityNotFoundException anfe){
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + contentDb.e())));
                    }
                } else {
                    Intent moreAppShow = new Intent(MainActivity2.this, MoreApplicationActivity.class);
                    startActivity(moreAppShow);
                }
            }else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        }else if (view.getId() == R.id.downloadDatabaseBtn) {
            // Manual retry of the download; offline it shows the no-internet dialog instead.
            if (isNetworkAvailable()) {
                fetchDatabase("DOWNLOAD");
            }else {
                showNoInternetDialog();
            }
        }
    }

    /**
     * Shows the first held FB native ad inside the exit dialog's view; nothing changes when none
     * is held. The message area is hidden before the loaded check.
     */
    public final void showFbNativeAd(View view){
        if (fbNativeAds.size() > 0){

            RelativeLayout msg = view.findViewById(R.id.msg);
            msg.setVisibility(View.GONE);

            com.facebook.ads.NativeAd nativeAd = fbNativeAds.get(0);

            if (nativeAd.isAdLoaded()) {
                // Unregister last ad
                nativeAd.unregisterView();

                NativeAdLayout nativeAdContainer = view.findViewById(R.id.native_ad_container);

                nativeAdContainer.setVisibility(View.VISIBLE);

                LayoutInflater inflater = LayoutInflater.from(this);

                // Add the Ad view into the ad container.
                final LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_for_dialog, nativeAdContainer, false);
                // The ad layout is inflated without attaching, then added once to the container.
                nativeAdContainer.addView(adView);

                // Add the AdOptionsView
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

                // The container is cleared and the AdOptionsView placed first in it.
                AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);

                adChoicesContainer.removeAllViews();

                adChoicesContainer.addView(adOptionsView, 0);

                com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // The call-to-action button keeps its space when the ad has none.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // Title and sponsored label are left out of this list, so only these five views
                // are registered as clickable.
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdBody);

                // Register the views to listen for clicks.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

        }

    }

    /**
     * Builds every name with getBase64FromUrl, then clears the more_apps table if it has rows, then
     * inserts every item with its name. moreAppNames and moreAppItems are read by index in
     * parallel, so moreAppItems must not change while this runs.
     */
    @SuppressLint("StaticFieldLeak")
    public class MoreAppSaveTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {

            // Names are rebuilt from scratch on each run, one per item in order.
            moreAppNames.clear();

            for (int i = 0; i < moreAppItems.size(); i++) {
                // getBase64FromUrl is called once per icon URL, on the background thread.
                moreAppNames.add(getBase64FromUrl(moreAppItems.get(i).getImageUrl()));
            }

            ContentDatabase database = contentDb;
            Cursor moreApps = database.l();
            // Existing more_apps rows are deleted only when the table has any, before the new
            // items are inserted.
            if (moreApps.getCount() > 0) {
                database.database.delete("more_apps", null, null);
            }
            moreApps.close();


            // The loop runs over moreAppNames, which holds one entry per item, so index j reads
            // matching entries from both lists.
            for (int j = 0; j < moreAppNames.size(); j++) {

                MoreApp moreAppNameItem = moreAppItems.get(j);
                moreAppNameItem.setIcon(moreAppNames.get(j));
                contentDb.j(moreAppNameItem);
            }


            return true;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Boolean) o);

        }
    }

    /**
     * Deletes a file or a directory tree depth-first; returns false for null or a missing path and
     * stops at the first failed delete, leaving the rest in place. Example: a folder with one
     * subfolder holding two files deletes both files, then the subfolder, then the folder.
     */
    public static boolean deleteRecursive(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // The directory is now empty so now it can be deleted
            return dir.delete();
        } else if (dir!= null && dir.isFile()) {
            return dir.delete();
        }
        return false;
    }

    /**
     * Rejects a zip whose entry names resolve outside destDir, before anything is extracted.
     */
    private static void checkZipEntries(File zip, File destDir) throws IOException {
        // The trailing separator keeps a sibling folder whose name starts with the same text from
        // passing the prefix test.
        String base = destDir.getCanonicalPath() + File.separator;
        // try-with-resources closes the ZipFile even when the check throws.
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                // getCanonicalPath resolves ".." parts; an entry such as "../shared_prefs/a.xml"
                // resolves outside destDir and fails the check.
                String path = new File(destDir, entries.nextElement().getName()).getCanonicalPath();
                if (!path.startsWith(base)) {
                    throw new IOException("Zip entry outside target folder");
                }
            }
        }
    }

    /**
     * Same flow as showDeleteDatabaseDialog with a plain-text message, except the re-download runs
     * with action "UPDATE", so the success toast reports an update.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showUpdateDatabaseDialog() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        androidx.appcompat.app.AlertDialog.Builder titledBuilder = builder.setTitle("Update Database");
        Drawable icon = getDrawable(R.drawable.ic_launcher);
        androidx.appcompat.app.AlertDialog.Builder params = titledBuilder;
        params.setIcon(icon);
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isNetworkAvailable()) {
                            if (appSettings.isDatabaseDownloaded()){

                                // Uses the same rule as the delete dialog. A running
                                // moreAppSaveTask blocks the update, and a successful run
                                // re-downloads with action "UPDATE".
                                if(moreAppSaveTask != null && moreAppSaveTask.getStatus() == AsyncTask.Status.RUNNING){
                                    moreAppSaveTask.cancel(true);
                                    Toast.makeText(appSettings, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
                                }else {
                                    recyclerView.removeAllViews();
                                    contentDb.q();
                                    deleteDatabase("database.db");
                                    appSettings.setDatabaseDownloaded(false);
                                    items.clear();
                                    pageItems.clear();
                                    fetchDatabase("UPDATE");
                                }
                            }
                        } else {
                            Toast.makeText(appSettings, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                            showNoInternetDialog();
                        }
                        dialog.dismiss();
                    }
                };
        params.setPositiveButton("YES", positiveListener);
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
        params.setNegativeButton("CANCEL", negativeListener);
        String msg = this.getString(R.string.update_database_msg);
        builder.setMessage(msg);
        builder.show();
    }

    /**
     * Shows a non-cancelable dialog from dialog_db_update; its YES and NO buttons get listeners w1
     * and x1, each given the activity and the dialog.
     */
    public static void showDatabaseUpdateAvailableDialog(MainActivity2 activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_db_update, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        ((Button) view.findViewById(R.id.BtnYes)).setOnClickListener(new w1(activity, dialog));
        ((Button) view.findViewById(R.id.BtnNo)).setOnClickListener(new x1(activity, dialog));
    }

}
