/*
 * Runs the home screen of a content app: it lists main categories from a downloaded SQLite content
 * database, searches them, opens other screens from the menu and drawer, and places AdMob,
 * Facebook, IronSource and own cross-promotion ads in the list, banners and exit dialog. With the
 * database present, onCreate opens contentDb and starts SearchTask; otherwise downloadDatabase
 * asks the API for a URL and DownloadTask fetches, checks and extracts a zip, restores favorites
 * and restarts the activity. SearchTask replaces the shared items list and adapter on each load,
 * and fbAdStatus and adFlag choose which native ads appear. onDestroy disposes every API
 * subscription held in disposables.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.annotation.ToolbarTheme;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.ContentDatabase;
import androidx.appcompat.widget.FavoriteDatabase;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.CategoryAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.MainCategory;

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

import da.computer.programming.R;

import kotlin.model.ApiClient;
import kotlin.model.ApiService;
import kotlin.model.moreapp.MoreApp;
import kotlin.model.updatemenu.UpdateMenu;
import kotlin.model.updatemenu.UpdateMenuResponse;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, CategoryAdapter.ItemClickListener, SearchView.OnQueryTextListener, CategoryAdapter.ItemSelectListener {
    public static final int CACHE_FLAG = 0;
    public ImageView changeViewButton;
    public ImageView moreAppsButton;
    public Button downloadButton;
    /**
     * Only assigned when the database is already downloaded in onCreate, or by DownloadTask after
     * extraction, so every path that reads it first checks appSettings.isDatabaseDownloaded().
     */
    public ContentDatabase contentDb;
    public DrawerLayout drawerLayout;
    /**
     * Name of the zip that DownloadTask writes under the app's database folder; it is resumed from
     * if a partial copy exists, extracted next to itself and then deleted.
     */
    public String databaseFileName = "database.zip";
    public ir.mahdi.mzip.zip.a zipHelper = new ir.mahdi.mzip.zip.a();
    public FavoriteDatabase favoriteDb;
    public File databaseFile;
    public RecyclerView recyclerView;
    /**
     * Rows shown by the adapter: MainCategory entries with native ad objects inserted between
     * them. SearchTask replaces this reference on every load, so any adapter built earlier still
     * holds the previous list object.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public CategoryAdapter adapter;
    /**
     * Lower-cased filter read by SearchTask on its background thread; an empty value selects every
     * category.
     */
    public String searchQuery = "";
    public SearchView searchView;
    /**
     * Rows from the more_apps table that a non-search SearchTask load copies into
     * adapter.moreAppItems.
     */
    public ArrayList<MoreApp> moreAppItems = new ArrayList<>();
    public Button allAtoZButton;
    public TextView searchResultsText;
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public String admobNativeAdUnitId;
    public String fbPlacementId;
    public FrameLayout admobBannerContainer;
    public AdView fbBannerView;
    public com.google.android.gms.ads.AdView admobBannerView;
    /**
     * Filled by MoreAppSyncTask so that icon i is the Base64 image of moreAppList entry i; the two
     * lists are paired by index.
     */
    public ArrayList<String> moreAppIcons = new ArrayList<>();
    public ArrayList<MoreApp> moreAppList = new ArrayList<>();
    public int retryCount = 0;
    public LinearLayout ownBannerLayout;
    public LinearLayout exitOwnAdLayout;
    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView bannerDescription;
    public List<NativeAd> admobNativeAds = new ArrayList<>();
    public ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();
    public ApiService apiService;
    public ReviewInfo reviewInfo;
    public com.google.android.play.core.review.ReviewManager reviewManager;
    /**
     * The pending one-second search delay; onQueryTextChange cancels it before starting a new one,
     * so only the last change within a second runs a search.
     */
    public CountDownTimer searchTimer;
    public NativeAdsManager fbAdsManager;
    /**
     * "FB", "ADMOB" or empty. onCreate sets it from contentDb with Facebook checked first, and
     * SearchTask and showExitDialog read it to choose the native ad network.
     */
    public String fbAdStatus = "";
    /**
     * Stays "0" until native ads are inserted into search results, after which showExitDialog
     * shows the confirm text instead of the own-app ad.
     */
    public String adFlag = "0";
    public ToolbarTheme themeHelper;
    public AdLoader adLoader;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Launches counted in the "counter" preferences; once it passes 15 the stored count goes back
     * to 0 and a review flow is requested.
     */
    public int launchCount;
    /**
     * Checked by the delete and update dialogs: while it is still running they cancel it and ask
     * for a retry instead of closing and deleting the database it writes to.
     */
    public MoreAppSyncTask syncTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_TRANSLUCENT_STATUS lets the layout draw behind the status bar; it is set before the
        // content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LinearLayout llView = findViewById(R.id.llView);
        // The settings hold colors as strings containing a color resource id; Integer.parseInt
        // turns the string back into the id that getColor expects, so a non-numeric value throws
        // NumberFormatException here.
        llView.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));

        /* Rate Apps In Play Store. */
        prefs = getSharedPreferences("counter", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Read, incremented and written back with apply on each launch. Example: a stored 15
        // becomes 16, which passes the check below, so the counter is reset to 0 and a new review
        // request starts.
        launchCount = prefs.getInt("counter", 0);

        launchCount += 1;
        prefsEditor.putInt("counter", launchCount);
        prefsEditor.apply();

        if (launchCount > 15) {
            if (reviewInfo != null) {
                reviewManager.launchReviewFlow(this, reviewInfo)
                        .addOnCompleteListener(new HomeReviewFlowEnd(MainActivity.this));
            }
            prefsEditor.putInt("counter", 0);
            prefsEditor.apply();
            Context context = getApplicationContext();
            if (context == null) {
                context = MainActivity.this;
            }
            // The application context is preferred and the activity serves as fallback when it is
            // null.
            reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(context);
            // The request completes asynchronously; its result arrives in the HomeReviewRequest
            // listener, not in this method.
            reviewManager.requestReviewFlow().addOnCompleteListener(new HomeReviewRequest(MainActivity.this));
        }

        /* Apps Title On Toolbar. */
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        /* Services Layout Of A to Z Button. */
        LinearLayout llO = findViewById(R.id.Function_Layout);
        llO.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));

        allAtoZButton = findViewById(R.id.AtoZ_Data);
        allAtoZButton.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));
        allAtoZButton.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        allAtoZButton.setTextSize(appSettings.getFontSize());
        allAtoZButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same downloaded check guards every action that reads contentDb, because
                // contentDb stays unset until a database exists; otherwise the user only gets the
                // download toast.
                if (appSettings.isDatabaseDownloaded()) {
                    startActivity(new Intent(MainActivity.this, SearchAllActivity.class));
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
            }
        });
        searchResultsText = findViewById(R.id.Search_Results);
        searchResultsText.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));
        searchResultsText.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        searchResultsText.setTextSize(appSettings.getFontSize());
        findViewById(R.id.all_divider).setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));

        ImageView fBLikeButton = findViewById(R.id.FB_Like);
        fBLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fixed URI is used until the database is downloaded; afterwards the page id
                // comes from contentDb.
                String facebookUrl = "fb://page/000000000000000";
                if (appSettings.isDatabaseDownloaded()) {
                    facebookUrl = "fb://" + contentDb.getFacebookPageId();
                }
                try {
                    // With no app that handles the fb scheme, startActivity throws
                    // ActivityNotFoundException, which the catch turns into a toast.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
                } catch (Exception e) {
                    Toast.makeText(appSettings, "Facebook App not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        themeHelper = new ToolbarTheme(MainActivity.this);
        themeHelper.setup();
        getApplicationContext();
        // Every API call in this activity, including downloadDatabase, goes through this service
        // together with apiKey.
        apiService = ApiClient.getClient().create(ApiService.class);
        drawerLayout = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        // syncState after registering the toggle makes the toolbar's drawer icon match the
        // drawer's current open or closed state.
        mDrawerToggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colors instead of tinting them.
        navigationView.setItemIconTintList(null);

        View navHeaderView = navigationView.getHeaderView(0);
        LinearLayout llNavHeader = navHeaderView.findViewById(R.id.llNavHeader);
        llNavHeader.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getThemeColor())));

        recyclerView = findViewById(R.id.reView);
        // Exactly "LIST" gives a vertical list; any other view type gives a two-column grid and
        // also repaints llView in the theme color, overriding the background set above.
        if (appSettings.getViewType().equals("LIST")) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } else {
            llView.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getThemeColor())));
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }

        changeViewButton = findViewById(R.id.changeView);
        // All three buttons share this activity as listener; onClick tells them apart by view id.
        changeViewButton.setOnClickListener(this);
        moreAppsButton = findViewById(R.id.moreApps);
        moreAppsButton.setOnClickListener(this);
        downloadButton = findViewById(R.id.downloadDatabaseBtn);
        downloadButton.setOnClickListener(this);

        /* Favorites database initialization. */
        favoriteDb = FavoriteDatabase.getInstance(this);
        favoriteDb.open();

        /* Content database initialization. */
        if (appSettings.isDatabaseDownloaded()) {
            contentDb = ContentDatabase.getInstance(this);
            contentDb.open();
            /* Load all categories from the database. */
            new SearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
            /* Get native ad unit ids. */
            admobNativeAdUnitId = contentDb.getAdmobNativeId();
            fbPlacementId = contentDb.getFbNativeId();
            // API calls are made only when online; each observer is added to disposables so
            // onDestroy can stop delivery of late results.
            if (isNetworkAvailable()) {
                /* Sync More Apps From Api */
                f1 moreAppsObserver = new f1(this);
                apiService.getMoreApps(apiKey).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(moreAppsObserver);
                disposables.add(moreAppsObserver);

                /* Get AppInfo From Api */
                g1 moreInfoObserver = new g1(this);
                apiService.getMoreInfo(apiKey).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(moreInfoObserver);
                disposables.add(moreInfoObserver);

                /* Get ad units from Api */
                k0 adUnitObserver = new k0(this);
                apiService.getAdUnits(apiKey).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(adUnitObserver);
                disposables.add(adUnitObserver);

                /* Check Update DB */
                getPackageManager();
                o0 updateMenuObserver = new o0(this);
                apiService.getUpdateMenu(apiKey).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(updateMenuObserver);
                disposables.add(updateMenuObserver);

                // check Admob Banner or Facebook banner from database settings.
                if (contentDb.isAdmobEnabled()) {
                    if (contentDb.isAdmobEnabled()) {
                        admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                        // post queues the runnable on the main thread, so it runs after the
                        // container has gone through the pending layout pass.
                        admobBannerContainer.post(new HomeBannerLoader(this));
                    }
                } else if (contentDb.isFbEnabled()) {
                    loadFbBanner();
                } else {
                    showOwnBanner();
                }

                if (contentDb.getAdFrequency().length() > 0) {
                    Integer.parseInt(contentDb.getAdFrequency().toString());
                }
                RelativeLayout startAppLayout = findViewById(R.id.startapp_banner_view_container);
                // The Audience Network SDK is initialized only on this online path.
                AudienceNetworkAds.initialize(this);
            }
            fbInterstitialId = contentDb.getFbInterstitialId();
            if (contentDb.isFbEnabled()) {
                fbAdStatus = "FB";
            } else if (contentDb.isAdmobEnabled()) {
                fbAdStatus = "ADMOB";
            }
            /* Load interstitial ads by ad type. */
            if (contentDb.isAdmobEnabled()) {
                loadAdmobInterstitial(contentDb.getAdmobInterstitialId());
            } else if (contentDb.isFbEnabled()) {
                loadFbInterstitial(contentDb.getFbInterstitialId());
                IronSource.init(MainActivity.this, contentDb.getIronSourceAppKey());
                IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
                IronSource.loadInterstitial();
                IronSource.setInterstitialListener(new b1(MainActivity.this));
            }
        } else if (isNetworkAvailable()) {
            downloadDatabase("DOWNLOAD");
        } else {
            // The button stays visible so the user can start the download later; onClick checks
            // the network again.
            downloadButton.setVisibility(View.VISIBLE);
            Toast.makeText(appSettings, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
            showNoInternetDialog();
        }
    }

    /* Main Menu */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        // The SearchView comes from the menu item's action view, so this only works after the menu
        // inflation above.
        searchView = (SearchView) searchMenu.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        // When the expanded search view detaches, the list returns to the full category load.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Reset restores the full list: the query is cleared so SearchTask selects all
                // rows, the A to Z button returns and the results label hides, and the empty type
                // makes the reload fetch ads and more apps again.
                if (appSettings.isDatabaseDownloaded()) {
                    searchQuery = "";
                    recyclerView.removeAllViews();
                    items.clear();
                    allAtoZButton.setVisibility(View.VISIBLE);
                    searchResultsText.setVisibility(View.GONE);
                    new SearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
                }
            }
        });
        return true;
    }

    /* Menu Items On Select Work. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_update_database) {
            // Updating downloads a new database, so it needs the network; the delete dialog checks
            // the network itself.
            if (isNetworkAvailable()) {
                showUpdateDatabaseDialog();
            } else {
                showNoInternetDialog();
            }
        } else if (item.getItemId() == R.id.action_setting) {
            if (appSettings.isDatabaseDownloaded()) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        } else if (item.getItemId() == R.id.delte_database) {
            showDeleteDatabaseDialog();
        } else if (item.getItemId() == R.id.favorite_menu) {
            if (appSettings.isDatabaseDownloaded()) {
                startActivity(new Intent(MainActivity.this, FavoriteActivity.class));
            } else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.about_apps) {
            if (appSettings.isDatabaseDownloaded()) {
                startActivity(new Intent(MainActivity.this, AboutAppsActivity.class));
            } else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        }
        // Returning true marks every item as handled, including ids not matched above.
        return true;
    }

    /* NavMenu Items On Select Work. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer closes before any action, so it is already shut when another screen opens.
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.search_all:
                if (appSettings.isDatabaseDownloaded()) {
                    startActivity(new Intent(MainActivity.this, SearchAllActivity.class));
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.favorite:
                if (appSettings.isDatabaseDownloaded()) {
                    startActivity(new Intent(MainActivity.this, FavoriteActivity.class));
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_apps: {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The shared text carries the app name and a Play Store link built from this
                // package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "App Name : " + getString(R.string.app_name) + "\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                Intent.createChooser(shareIntent, "Share via");
                startActivity(shareIntent);
                break;
            }
            case R.id.setting_menu:
                if (appSettings.isDatabaseDownloaded()) {
                    startActivity(new Intent(MainActivity.this, SettingActivity.class));
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.more_application:
                if (appSettings.isDatabaseDownloaded()) {
                    // Any own-ads flag other than "0" opens the Play Store publisher search, using
                    // the market scheme and the web address when no store app can handle it; "0"
                    // opens the in-app MoreApplicationActivity.
                    if (!contentDb.getOwnAdsFlag().equals("0")) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + contentDb.getPublisherName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + contentDb.getPublisherName())));
                        }
                    } else {
                        startActivity(new Intent(MainActivity.this, MoreApplicationActivity.class));
                    }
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
            case R.id.update_apps:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                break;
            case R.id.about_apps:
                if (appSettings.isDatabaseDownloaded()) {
                    startActivity(new Intent(MainActivity.this, AboutAppsActivity.class));
                } else {
                    Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.exit_apps:
                showExitDialog();
                break;
            case R.id.privacy_policy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/privacy_policy.html")));
                break;
        }
        // Returning false leaves the tapped drawer item unselected.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.changeView) {
            if (appSettings.isDatabaseDownloaded()) {
                // The new view type is saved first and the activity restarts itself, because
                // onCreate picks the layout manager and adapter layout only once.
                if (appSettings.getViewType().equals("LIST")) {
                    appSettings.setViewType("GRID");
                } else {
                    appSettings.setViewType("LIST");
                }
                startActivity(new Intent(MainActivity.this, MainActivity.class));
                finish();
                // The slide animation replaces the default transition of the restart above.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.moreApps) {
            if (appSettings.isDatabaseDownloaded()) {
                // Same store-or-in-app choice as the drawer's more-apps item.
                if (!contentDb.getOwnAdsFlag().equals("0")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + contentDb.getPublisherName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + contentDb.getPublisherName())));
                    }
                } else {
                    startActivity(new Intent(MainActivity.this, MoreApplicationActivity.class));
                }
            } else {
                Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.downloadDatabaseBtn) {
            if (isNetworkAvailable()) {
                downloadDatabase("DOWNLOAD");
            } else {
                showNoInternetDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The drawer is fetched again here instead of relying on the field set in onCreate.
        drawerLayout = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; otherwise it shows the exit dialog instead of
        // finishing the activity at once.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing every held observer stops API results from reaching this destroyed activity.
        disposables.dispose();
    }

    /* Shows the dialog that offers a database update. */
    public static void showDbUpdateDialog(MainActivity activity) {
        // Takes the activity as a parameter so it can be called from outside an instance method;
        // the dialog is made non-cancelable, so only its two buttons close it.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_db_update, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        ((Button) dialogView.findViewById(R.id.BtnYes)).setOnClickListener(new y0(activity, dialog));
        ((Button) dialogView.findViewById(R.id.BtnNo)).setOnClickListener(new z0(activity, dialog));
    }

    /* Inserts loaded Facebook native ads into the list, one after every six items. */
    public static void insertFbNativeAds(MainActivity activity) {
        // Scrolling is stopped before the list changes so the RecyclerView is not mid-scroll while
        // its data set changes.
        activity.recyclerView.stopScroll();
        if (activity.fbNativeAds.size() > 0) {
            int position = 6;
            // Six rows or fewer get one ad at the end. Example: 3 rows, the ad goes to index 3.
            if (activity.items.size() <= 6) {
                activity.items.add(activity.items.size(), activity.fbNativeAds.get(0));
            } else {
                int adIndex = 0;
                // Every seventh slot gets an ad, and the growing size is re-read on each pass.
                // Example: 20 rows, ads at 6 (size 21), 13 (size 22) and 20 (size 23); 27 exceeds
                // 23 and ends the loop, so each ad follows six rows.
                for (; position <= activity.items.size(); position += 7) {
                    activity.items.add(position, activity.fbNativeAds.get(adIndex));
                    adIndex = adIndex + 1;
                    // Ads repeat once all are used: with two ads, the three slots above get ad 0,
                    // ad 1, ad 0.
                    if (adIndex == activity.fbNativeAds.size()) {
                        adIndex = 0;
                    }
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    /* Inserts loaded AdMob native ads into the list, one after every six items. */
    public static void insertAdmobNativeAds(MainActivity activity) {
        activity.recyclerView.stopScroll();
        if (activity.admobNativeAds.size() > 0) {
            int position = 6;
            // Fewer than six rows get one ad at the end; with exactly six rows the loop below
            // finds no index below the size, so no ad is added.
            if (activity.items.size() < 6) {
                activity.items.add(activity.items.size(), activity.admobNativeAds.get(0));
            } else {
                int adIndex = 0;
                // Same spacing as the Facebook version but with a strict bound. Example: 13 rows,
                // ads at 6 (size 14) and 13 (size 15), and 20 stops the loop.
                for (; position < activity.items.size(); position += 7) {
                    activity.items.add(position, activity.admobNativeAds.get(adIndex));
                    adIndex = adIndex + 1;
                    if (adIndex == activity.admobNativeAds.size()) {
                        adIndex = 0;
                    }
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    public static void loadAdmobNativeAds(MainActivity activity) {
        // One ad per six rows, clamped to between 1 and 5. Examples: 40 rows give 6, clamped to 5;
        // 4 rows give 0, raised to 1; 18 rows give 3.
        int adsToLoad = activity.items.size() / 6;
        if (adsToLoad >= 5) {
            adsToLoad = 5;
        } else if (adsToLoad == 0) {
            adsToLoad = 1;
        }
        // Old ads are dropped before the new batch arrives through the listener passed to
        // forNativeAd.
        activity.admobNativeAds.clear();
        new AdLoader.Builder(activity, activity.admobNativeAdUnitId);
        activity.adLoader = new AdLoader.Builder(activity, activity.admobNativeAdUnitId).forNativeAd(new r0(activity)).build();
        // The AdMob SDK's multi-ad load asks for at most five native ads per call, which matches
        // the clamp above.
        activity.adLoader.loadAds(new AdRequest.Builder().build(), adsToLoad);
    }

    @SuppressLint("StaticFieldLeak")
    public class SearchTask extends AsyncTask {

        /**
         * "SEARCH" for query results, which reuse ads already loaded; any other value, such as the
         * empty string of a full load, also requests ads and reads more apps.
         */
        public String type = "";
        /** The rows read in the background; onPostExecute makes them the shown items. */
        public ArrayList<Object> rows = new ArrayList<>();

        public SearchTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();
            recyclerView.removeAllViews();
        }

        @Override
        public Object doInBackground(Object[] strings) {
            type = ((String[]) strings)[0];
            Cursor c;
            // An empty query lists every category in main_manual_id order; otherwise the
            // lower-cased query is matched as a substring of title, description or header, lowered
            // in SQL, so matching ignores case. Example: "loop" is bound as "%loop%" three times.
            if (searchQuery.equals("")) {
                c = contentDb.database.rawQuery("SELECT * FROM main_category ORDER BY main_manual_id ASC", null);
            } else {
                c = contentDb.database.rawQuery("SELECT * FROM main_category where LOWER(main_title) LIKE ? OR LOWER(main_description) LIKE ? OR LOWER(main_header) LIKE ? ORDER BY main_manual_id ASC",
                        new String[]{"%" + searchQuery + "%", "%" + searchQuery + "%", "%" + searchQuery + "%"});
            }
            boolean hasData = false;
            // An empty cursor leaves rows empty and returns false, which onPostExecute reports
            // with a toast.
            if (c.getCount() > 0) {
                hasData = true;
                c.moveToFirst();
                do {
                    // The first six columns map by position onto MainCategory's constructor, so
                    // the column order of main_category must match.
                    MainCategory item = new MainCategory(c.getString(0), c.getString(1), c.getString(2),
                            c.getString(3), c.getString(4), c.getString(5));
                    rows.add(item);
                } while (c.moveToNext());
            }
            c.close();
            return hasData;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Boolean) o);
            // items is replaced even when nothing matched, so it stays empty after a failed
            // search.
            items = rows;
            if ((Boolean) o) {
                if (type.equals("SEARCH")) {
                    if (fbAdStatus.equals("FB")) {
                        insertFbNativeAds(MainActivity.this);
                        adFlag = "1";
                    } else if (fbAdStatus.equals("ADMOB")) {
                        insertAdmobNativeAds(MainActivity.this);
                        adFlag = "1";
                    }
                } else {
                    if (isNetworkAvailable()) {
                        if (fbAdStatus.equals("FB")) {
                            // Facebook ads are one per six rows, clamped to between 1 and 10.
                            // Example: 45 rows give 7, loaded through the manager below.
                            int adsToLoad = items.size() / 6;

                            if (adsToLoad >= 10) {
                                adsToLoad = 10;
                            } else if (adsToLoad == 0)
                                adsToLoad = 1;

                            fbNativeAds.clear();

                            // A single ad loads alone with no media caching; more ads go through
                            // NativeAdsManager with the computed count.
                            if (adsToLoad == 1) {
                                com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(MainActivity.this, fbPlacementId);

                                s0 listener = new s0(MainActivity.this);
                                nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                                        .withAdListener(listener)
                                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());
                            } else {
                                fbAdsManager = new NativeAdsManager(MainActivity.this, fbPlacementId, adsToLoad);
                                fbAdsManager.setListener(new t0(MainActivity.this));
                                fbAdsManager.loadAds();
                            }
                        } else if (fbAdStatus.equals("ADMOB")) {
                            loadAdmobNativeAds(MainActivity.this);
                        }
                    }
                }
                // A new adapter is built on every load. It wraps the items list that
                // insertFbNativeAds and insertAdmobNativeAds have just changed.
                adapter = new CategoryAdapter(MainActivity.this, appSettings.getViewType(), items, MainActivity.this, MainActivity.this);
                recyclerView.setAdapter(adapter);
            } else {
                Toast.makeText(appSettings, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }
            hideLoading();

            // More apps refresh only on full loads, and do so even when no category was found.
            if (!type.equals("SEARCH")) {
                recyclerView.stopScroll();
                moreAppItems.clear();
                Cursor moreAppsCursor = contentDb.getMoreApps();
                if (moreAppsCursor.getCount() > 0) {
                    moreAppsCursor.moveToFirst();
                    // The eight columns of the more_apps cursor map by position onto the MoreApp
                    // setters.
                    do {
                        MoreApp newItem = new MoreApp();
                        newItem.setId(moreAppsCursor.getString(0));
                        newItem.setAppId(moreAppsCursor.getString(1));
                        newItem.setTitle(moreAppsCursor.getString(2));
                        newItem.setImageUrl(moreAppsCursor.getString(3));
                        newItem.setIcon(moreAppsCursor.getString(4));
                        newItem.setPackageName(moreAppsCursor.getString(5));
                        newItem.setDescription(moreAppsCursor.getString(6));
                        newItem.setStatus(moreAppsCursor.getString(7));
                        moreAppItems.add(newItem);
                    } while (moreAppsCursor.moveToNext());

                    // No adapter exists while no load has found a category.
                    if (adapter != null) {
                        adapter.moreAppItems.clear();
                        adapter.moreAppItems.addAll(moreAppItems);
                        adapter.notifyDataSetChanged();
                    }
                }
                moreAppsCursor.close();
            }
        }
    }

    /* Shows one of the own apps as a banner when no ad network banner is used. */
    public final void showOwnBanner() {
        // Shows a random not-yet-installed own app as the banner, only when online and the own-ads
        // flag is not "0".
        if (isNetworkAvailable()) {
            if (!contentDb.getOwnAdsFlag().equals("0")) {
                final Cursor c = contentDb.getMoreApps();
                int adCount = c.getCount();
                if (adCount > 0) {
                    c.moveToFirst();
                    ArrayList<Integer> installedAppsList = new ArrayList<>();
                    // Collects the cursor positions whose package, column 5, is already installed.
                    for (int i = 0; i < adCount; i++) {
                        if (isAppInstalled(c.getString(5))) {
                            installedAppsList.add(i);
                        }
                        c.moveToNext();
                    }
                    // When every listed app is installed no banner is shown. Example: 4 apps with
                    // positions 1 and 3 installed give a random pick of 0 or 2.
                    if (installedAppsList.size() != adCount) {
                        // The click listener keeps the chosen row's package name, so the cursor is
                        // closed below.
                        c.moveToPosition(getRandomPosition(adCount - 1, installedAppsList));
                        final String packageName = c.getString(5);
                        ownBannerLayout = findViewById(R.id.Own_Banner);
                        bannerImage = findViewById(R.id.Banner_Image);
                        bannerTitle = findViewById(R.id.BannerTitle);
                        bannerDescription = findViewById(R.id.BannerDescription);
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        // Column 4 holds the icon as Base64, as MoreAppSyncTask stores it, and is
                        // decoded to a bitmap here.
                        byte[] decodedIcon = Base64.decode(c.getString(4), Base64.DEFAULT);
                        Bitmap icon = BitmapFactory.decodeByteArray(decodedIcon, 0, decodedIcon.length);
                        bannerImage.setImageBitmap(icon);
                        bannerTitle.setText(c.getString(2));
                        // A marquee only scrolls when the view is selected and single-line, hence
                        // the next two calls.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(c.getString(6));
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                                }
                            }
                        });
                    } else {
                        contentDb.getAdFrequency().length();
                    }
                } else {
                    contentDb.getAdFrequency().length();
                }
                c.close();
            } else {
                contentDb.getAdFrequency().length();
            }
        }
    }

    /* Exit App. */
    public final void showExitDialog() {
        // Builds the exit dialog: a native ad or the own-app ad replaces the plain message when
        // available, then Yes finishes and clears the cache, Rate opens the store page, and No
        // only closes the dialog.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null, false);
        exitOwnAdLayout = dialogView.findViewById(R.id.OwnNativeAds);
        TextView exitConfirmText = dialogView.findViewById(R.id.ExitConfirm);
        if (appSettings.isDatabaseDownloaded()) {
            // Facebook status uses the first Facebook ad; AdMob status uses the first AdMob ad
            // and, with none loaded, still tries the Facebook list, which shows only if it holds
            // an ad.
            if (fbAdStatus.equals("FB")) {
                showFbNativeAd(dialogView);
            } else if (fbAdStatus.equals("ADMOB")) {
                if (admobNativeAds.size() > 0) {
                    RelativeLayout admobAdLayout = dialogView.findViewById(R.id.msg);
                    // The plain message block is hidden so the ad takes its place.
                    admobAdLayout.setVisibility(View.GONE);
                    FrameLayout frameLayout = dialogView.findViewById(R.id.fl_adplaceholder);
                    // The asset views are registered on the NativeAdView before they are filled
                    // and before setNativeAd is called further down.
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_for_dialog, null);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                    /* Set the media view. */
                    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

                    /* Set other ad assets. */
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                    ((TextView) adView.getHeadlineView()).setText(admobNativeAds.get(0).getHeadline());
                    adView.getMediaView().setMediaContent(admobNativeAds.get(0).getMediaContent());

                    // Each missing asset hides its view; body, rating and advertiser use
                    // INVISIBLE, while icon, price and store use GONE.
                    if (admobNativeAds.get(0).getBody() == null) {
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(admobNativeAds.get(0).getBody());
                    }
                    if (admobNativeAds.get(0).getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.GONE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.GONE);
                        ((Button) adView.getCallToActionView()).setText(admobNativeAds.get(0).getCallToAction());
                    }
                    if (admobNativeAds.get(0).getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(admobNativeAds.get(0).getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (admobNativeAds.get(0).getPrice() == null) {
                        adView.getPriceView().setVisibility(View.GONE);
                    } else {
                        adView.getPriceView().setVisibility(View.GONE);
                        ((TextView) adView.getPriceView()).setText(admobNativeAds.get(0).getPrice());
                    }
                    if (admobNativeAds.get(0).getStore() == null) {
                        adView.getStoreView().setVisibility(View.GONE);
                    } else {
                        adView.getStoreView().setVisibility(View.GONE);
                        ((TextView) adView.getStoreView()).setText(admobNativeAds.get(0).getStore());
                    }
                    if (admobNativeAds.get(0).getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView())
                                .setRating(admobNativeAds.get(0).getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (admobNativeAds.get(0).getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(admobNativeAds.get(0).getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                    /* This method tells the Google Mobile Ads SDK that you have finished
                     * populating your native ad view with this native ad. */
                    adView.setNativeAd(admobNativeAds.get(0));

                    /* Get the video controller for the ad. */
                    VideoController vc = admobNativeAds.get(0).getMediaContent().getVideoController();

                    /* Set video lifecycle callbacks if the ad has video content. */
                    if (vc.hasVideoContent()) {
                        vc.setVideoLifecycleCallbacks(new u0(MainActivity.this));
                    }
                } else {
                    showFbNativeAd(dialogView);
                }
            }
            // The own-app ad uses the same random not-installed pick as showOwnBanner, shown
            // inside the dialog.
            if (!contentDb.getOwnAdsFlag().equals("0")) {
                final Cursor c = contentDb.getMoreApps();
                int adCount = c.getCount();
                if (adCount > 0) {
                    boolean hasData = false;
                    c.moveToFirst();
                    ArrayList<Integer> installedAppsList = new ArrayList<>();
                    for (int i = 0; i < adCount; i++) {
                        if (isAppInstalled(c.getString(5))) {
                            installedAppsList.add(i);
                        }
                        c.moveToNext();
                    }
                    if (installedAppsList.size() != adCount) {
                        hasData = true;
                    }
                    if (hasData) {
                        c.moveToPosition(getRandomPosition(adCount - 1, installedAppsList));
                        final String packageName = c.getString(5);
                        // adFlag "0" shows the own-app ad in place of the confirm text; after ads
                        // were inserted into search results the confirm text shows instead.
                        if (adFlag.equals("0")) {
                            exitOwnAdLayout.setVisibility(View.VISIBLE);
                            exitConfirmText.setVisibility(View.GONE);
                        } else {
                            exitOwnAdLayout.setVisibility(View.GONE);
                            exitConfirmText.setVisibility(View.VISIBLE);
                        }
                        ImageView ownAdsIcon = dialogView.findViewById(R.id.NewApps_Image);
                        final byte[] decodedIconString = Base64.decode(c.getString(4), Base64.DEFAULT);
                        Bitmap icon = BitmapFactory.decodeByteArray(decodedIconString, 0, decodedIconString.length);
                        ownAdsIcon.setImageBitmap(icon);
                        TextView ownAdsTitle = (TextView) dialogView.findViewById(R.id.Ads_AppName);
                        ownAdsTitle.setText(c.getString(2));
                        TextView ownAdsDescription = (TextView) dialogView.findViewById(R.id.Ads_App_Des);
                        ownAdsDescription.setText(c.getString(6));
                        exitOwnAdLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                                }
                            }
                        });
                    }
                }
                // The click listener keeps only the package name, so the cursor can be closed
                // here.
                c.close();
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Non-cancelable, so back and outside taps do nothing; only the three buttons close the
        // dialog.
        dialog.setCancelable(false);
        Button BtnYes = (Button) dialogView.findViewById(R.id.BtnYes);
        BtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish, and the cache folder is then removed
                // recursively; any exception from the delete is ignored.
                dialog.dismiss();
                finish();
                Context mContext = getApplicationContext();
                int FLAG;

                FLAG = CACHE_FLAG;
                try {
                    deleteDir(mContext.getCacheDir());
                } catch (Exception ignored) {
                }
            }
        });
        Button BtnRate = (Button) dialogView.findViewById(R.id.BtnRate);
        BtnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme opens the store app; without one the catch opens the web
                    // store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
            }
        });
        Button BtnNo = (Button) dialogView.findViewById(R.id.BtnNo);
        BtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Deletes depth first: children are removed before their folder, and the first failure returns
     * false and leaves the rest. A null or missing path returns false. Example: a folder holding
     * one file and one subfolder deletes the file, the subfolder's contents, the subfolder, then
     * itself.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /* Ensures every entry of the archive resolves inside the extraction folder. */
    private static void checkZipEntries(String zipPath, String destDir) throws IOException {
        // Canonical paths resolve ".." and symbolic links, so each entry is checked by where it
        // would really be written.
        File base = new File(destDir).getCanonicalFile();
        // The trailing separator keeps a sibling such as "databases2" from passing a prefix check
        // for "databases".
        String basePath = base.getPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(base, entry.getName()).getCanonicalFile();
                // An entry must resolve to the base itself or inside it. Example:
                // "../shared_prefs/x" resolves beside the base, fails the prefix test and throws,
                // which DownloadTask reports as a failed download before anything is extracted.
                if (!target.equals(base) && !target.getPath().startsWith(basePath)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
            }
        }
    }

    public final boolean isAppInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which the catch
            // maps to false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /* Picks a random position that is not in the list of installed apps. */
    public int getRandomPosition(int sizeOfOwnList, ArrayList installedAppsList) {
        // sizeOfOwnList is the last valid position (count minus one), so nextInt(sizeOfOwnList +
        // 1) covers every position. Example: 4 rows pass 3 and draw from 0 to 3.
        int fLct = 0;
        Random random = new Random();

        // With a single row the answer is 0 without checking; callers only get here when at least
        // one row is not installed, so that row is free.
        if (sizeOfOwnList != 0) {
            fLct = random.nextInt(sizeOfOwnList + 1);

            // Redraws until the position is not installed; the int is boxed to Integer, matching
            // the stored values. It ends because callers guarantee a free position.
            while (installedAppsList.contains(fLct)) {
                fLct = random.nextInt(sizeOfOwnList + 1);
            }
        }
        return fLct;
    }

    /* Falls back to an IronSource banner when the Facebook banner fails. */
    public final void loadFbBanner() {
        // Shows a Facebook banner and, if it fails, hides its container and loads an IronSource
        // banner into a separate frame; without Facebook it falls back to the own-app banner.
        if (contentDb.isFbEnabled()) {
            fbBannerView = new AdView(this, contentDb.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = findViewById(R.id.fan_banner_view_container);
            bannerContainer.addView(fbBannerView);
            AdListener listener = new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // The container is shown only after a banner has loaded, so no empty strip
                    // appears.
                    bannerContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    bannerContainer.setVisibility(View.GONE);
                    IronSource.init(MainActivity.this, contentDb.getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);
                    FrameLayout ironSourceContainer = findViewById(R.id.ironsource_banner);
                    IronSourceBannerLayout ironSourceBanner = IronSource.createBanner(MainActivity.this, ISBannerSize.BANNER);
                    // Added at index 0 with full width, on top of any other child of the frame.
                    ironSourceContainer.addView(ironSourceBanner, 0, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    ironSourceBanner.setBannerListener(new c1(MainActivity.this));
                    // Loads the banner for the "DefaultBanner" placement name.
                    IronSource.loadBanner(ironSourceBanner, "DefaultBanner");
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            // The listener is attached through the load config, then the load starts.
            AdView.AdViewLoadConfig config = fbBannerView.buildLoadAdConfig().withAdListener(listener).build();
            fbBannerView.loadAd(config);
        } else {
            showOwnBanner();
        }
    }

    /* Shows the first loaded Facebook native ad in the exit dialog. */
    public final void showFbNativeAd(View dialogView) {
        // Uses only the first Facebook ad, and only when it has finished loading.
        if (fbNativeAds.size() > 0) {
            RelativeLayout messageLayout = dialogView.findViewById(R.id.msg);
            messageLayout.setVisibility(View.GONE);
            com.facebook.ads.NativeAd nativeAd = fbNativeAds.get(0);
            if (nativeAd.isAdLoaded()) {
                // The ad is unregistered from any earlier views so it can be registered with this
                // dialog's views below.
                nativeAd.unregisterView();
                NativeAdLayout nativeAdLayout = dialogView.findViewById(R.id.native_ad_container);
                nativeAdLayout.setVisibility(View.VISIBLE);
                LinearLayout adView = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.fb_native_ad_for_dialog, nativeAdLayout, false);
                nativeAdLayout.addView(adView);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
                // The container is cleared so only one ad-choices view is shown.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdBody);
                // The title and sponsored label are left out of the clickable list, so taps on
                // them are not sent to the ad.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }
    }

    public final void openCategory(String mainId, String mainTitle) {
        // The sub-category cursor is used only for its count: with sub-categories the user picks
        // one next, otherwise the final content opens directly with SUB_ID "1".
        Cursor c = contentDb.getSubCategories(mainId, "");
        if (c.getCount() > 0) {
            startActivity(new Intent(this, SubCategoryActivity.class).putExtra("MAIN_ID", mainId).putExtra("MAIN_TITLE", mainTitle));
        } else {
            startActivity(new Intent(this, FinalContentActivity.class).putExtra("MAIN_ID", mainId).putExtra("MAIN_TITLE", mainTitle).putExtra("SUB_ID", "1"));
        }
        c.close();
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Each change cancels the pending timer and starts a new one-second timer, so typing "abc"
        // quickly searches only "abc". Empty text is ignored here; the search view's detach
        // listener restores the full list.
        if (appSettings.isDatabaseDownloaded() && !query.equals("")) {
            if (searchTimer != null) {
                searchTimer.cancel();
            }
            searchTimer = new CountDownTimer(1000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                // The timer runs its callbacks on the main thread that created it, so the list and
                // views can be changed here.
                public void onFinish() {
                    searchQuery = query.toLowerCase();
                    recyclerView.removeAllViews();
                    items.clear();
                    // Clearing the adapter's more-apps rows keeps them out of the search results.
                    adapter.moreAppItems.clear();
                    adapter.notifyDataSetChanged();
                    allAtoZButton.setVisibility(View.GONE);
                    searchResultsText.setVisibility(View.VISIBLE);
                    new SearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"SEARCH"});
                }
            }.start();
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView.
        return false;
    }

    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask {
        /**
         * Bytes written so far, starting from the resumed length.
         */
        public long downloaded = 0;
        public String type = "";

        public DownloadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // The downloaded flag goes false before starting, so an interrupted download leaves it
            // false and the next launch downloads again.
            appSettings.setDatabaseDownloaded(false);
            recyclerView.removeAllViews();
            items.clear();
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            String[] progress = (String[]) values;
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public Object doInBackground(Object[] strings) {
            try {
                URL url = new URL(((String[]) strings)[0]);
                type = ((String[]) strings)[1];
                databaseFile = new File(getDatabasePath(databaseFileName).getAbsolutePath());
                URLConnection connection = url.openConnection();

                long startPoint = 0;
                BufferedOutputStream outputStream;
                // A leftover partial zip resumes: a Range header asks from its length on and the
                // file is opened for appending. Example: 300000 bytes on disk send
                // "bytes=300000-".
                if (databaseFile.exists()) {
                    startPoint = databaseFile.length();
                    connection.setRequestProperty("Range", "bytes=" + startPoint + "-");
                    outputStream = new BufferedOutputStream(new FileOutputStream(databaseFile, true));
                } else {
                    outputStream = new BufferedOutputStream(new FileOutputStream(databaseFile));
                }
                connection.connect();
                // Only an HTTP 206 answer holds just the rest; any other answer is the whole file,
                // which replaces the partial one.
                boolean partial = connection instanceof HttpURLConnection
                        && ((HttpURLConnection) connection).getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
                if (startPoint > 0 && !partial) {
                    outputStream.close();
                    outputStream = new BufferedOutputStream(new FileOutputStream(databaseFile));
                    startPoint = 0;
                }
                BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
                byte[] b = new byte[8192];
                int length;
                // For a partial answer the content length is only the remainder, so the existing
                // bytes are added back. Example: 300000 on disk plus 700000 more give 1000000;
                // after 350000 more are read, progress is 65.
                int total = (int) (connection.getContentLength() + startPoint);
                downloaded = startPoint;
                while ((length = inputStream.read(b)) != -1) {
                    downloaded += length;
                    // downloaded * 100 is computed as a long before division, so large sizes do
                    // not overflow the int range.
                    publishProgress(new String[]{"" + (int) ((downloaded * 100) / total)});
                    outputStream.write(b, 0, length);
                }
                inputStream.close();
                outputStream.flush();
                outputStream.close();
                String extractDir = getDatabasePath(databaseFileName).getParent();
                // The entry check runs before extraction, so a bad entry aborts the task before
                // any file is written.
                checkZipEntries(getDatabasePath(databaseFileName).getAbsolutePath(), extractDir);
                zipHelper.a(getDatabasePath(databaseFileName).getAbsolutePath(), extractDir, "");
                // Context.deleteDatabase removes the zip from the database folder once it has been
                // extracted.
                deleteDatabase("database.zip");
            } catch (Exception e) {
                return false;
            }

            contentDb = ContentDatabase.getInstance(MainActivity.this);
            contentDb.open();

            // Favorites survive database replacement because they live in their own database; each
            // final_id is marked "1" again in the new content.
            Cursor c = favoriteDb.database.rawQuery("SELECT final_id FROM favorite", null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    contentDb.setFavorite("1", c.getString(0));
                } while (c.moveToNext());
            }
            c.close();

            return true;
        }

        @Override
        public void onPostExecute(Object o) {
            // On success the activity restarts itself, so onCreate takes the downloaded path with
            // the new database.
            if ((Boolean) o) {
                if (type.equals("DOWNLOAD")) {
                    Toast.makeText(MainActivity.this, "Database Download Successful.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "Database Update Successful.", Toast.LENGTH_SHORT).show();
                }
                appSettings.setDatabaseDownloaded(true);
                downloadButton.setVisibility(View.GONE);
                progressDialog.dismiss();

                Intent i = new Intent(MainActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            } else {
                appSettings.setDatabaseDownloaded(false);
                Toast.makeText(MainActivity.this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
                downloadButton.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
            }
            progressDialog.dismiss();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showDeleteDatabaseDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Delete Database");
        builder.setIcon(getResources().getDrawable(R.drawable.ic_launcher));
        DialogInterface.OnClickListener YesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deleting is followed at once by a new download, so the network is checked first.
                if (isNetworkAvailable()) {
                    if (appSettings.isDatabaseDownloaded()) {
                        // A running sync is cancelled instead of closing the database under it;
                        // the user has to confirm again.
                        if (syncTask != null && syncTask.getStatus() != AsyncTask.Status.FINISHED) {
                            syncTask.cancel(true);
                            Toast.makeText(appSettings, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        } else {
                            recyclerView.removeAllViews();
                            // The database is closed before its file is deleted.
                            contentDb.closeDatabase();
                            deleteDatabase("database.db");
                            Toast.makeText(appSettings, "Database deleted", Toast.LENGTH_SHORT).show();
                            appSettings.setDatabaseDownloaded(false);
                            downloadDatabase("DOWNLOAD");
                        }
                    }
                } else {
                    Toast.makeText(appSettings, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                    showNoInternetDialog();
                }
                dialog.dismiss();
            }
        };
        builder.setPositiveButton("YES", YesListener);
        DialogInterface.OnClickListener NoListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton("CANCEL", NoListener);
        // The flags overload of Html.fromHtml exists from Android N on; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setMessage(Html.fromHtml(getString(R.string.database_delete_msg), Html.FROM_HTML_MODE_COMPACT));
        } else {
            builder.setMessage(Html.fromHtml(getString(R.string.database_delete_msg)));
        }
        builder.show();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showUpdateDatabaseDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Update Database");
        builder.setIcon(getDrawable(R.drawable.ic_launcher));
        DialogInterface.OnClickListener YesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isNetworkAvailable()) {
                    // Same steps as delete, but the "UPDATE" type only changes the success toast
                    // and no deleted toast is shown.
                    if (appSettings.isDatabaseDownloaded()) {
                        if (syncTask != null && syncTask.getStatus() != AsyncTask.Status.FINISHED) {
                            syncTask.cancel(true);
                            Toast.makeText(appSettings, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
                        } else {
                            recyclerView.removeAllViews();
                            contentDb.closeDatabase();
                            deleteDatabase("database.db");
                            appSettings.setDatabaseDownloaded(false);
                            downloadDatabase("UPDATE");
                        }
                    }
                } else {
                    Toast.makeText(appSettings, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                    showNoInternetDialog();
                }
                dialog.dismiss();
            }
        };
        builder.setPositiveButton("YES", YesListener);
        DialogInterface.OnClickListener NoListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton("CANCEL", NoListener);
        builder.setMessage(getString(R.string.update_database_msg));
        builder.show();
    }

    public final void downloadDatabase(String type) {
        // Asks the update-menu endpoint for the database URL and starts DownloadTask with the
        // first data entry; a status other than "true" does nothing visible.
        io.reactivex.observers.DisposableSingleObserver observer = new io.reactivex.observers.DisposableSingleObserver() {
            @Override
            public void onSuccess(Object o) {
                UpdateMenuResponse updateMenuResponse = (UpdateMenuResponse) o;
                if (updateMenuResponse.getStatus().equals("true")) {
                    UpdateMenu updateMenu = (UpdateMenu) updateMenuResponse.getData().get(0);
                    new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{updateMenu.getDatabaseUrl(), type});
                }
            }

            @Override
            public void onError(Throwable e) {
                // The download button returns so the user can retry.
                downloadButton.setVisibility(View.VISIBLE);
                Toast.makeText(appSettings, "Something Went Wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        };
        apiService.getUpdateMenu(apiKey)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Held in disposables so onDestroy stops a late response from starting a download.
        disposables.add(observer);
    }

    public final void showNoInternetDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_no_internet_, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Non-cancelable, so the dialog closes only through its close button; opening settings
        // leaves it on screen.
        dialog.setCancelable(false);

        TextView database_app_name = (TextView) dialogView.findViewById(R.id.Database_AppName);
        database_app_name.setText(Html.fromHtml("<b><u>" + getString(R.string.app_name) + "</b></u>"));

        TextView starting_notice = (TextView) dialogView.findViewById(R.id.Starting_Notice);
        starting_notice.setText(Html.fromHtml(getResources().getString(R.string.noInternetMsg)));

        Button open_internet = (Button) dialogView.findViewById(R.id.Open_Internet);
        open_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });

        Button close_app = (Button) dialogView.findViewById(R.id.Close_App);
        close_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /* Stores the more-apps list with downloaded icons in the database. */
    @SuppressLint("StaticFieldLeak")
    public class MoreAppSyncTask extends AsyncTask {

        public MoreAppSyncTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Icons are fetched first for every app, so icon i matches app i in the insert loop
            // below.
            moreAppIcons.clear();
            for (int i = 0; i < moreAppList.size(); i++) {
                moreAppIcons.add(getBase64FromUrl(moreAppList.get(i).getImageUrl()));
            }

            ContentDatabase moreAppsDb = contentDb;
            Cursor moreAppCursor = moreAppsDb.getMoreApps();
            // Existing rows are deleted only when the table has any, then every app is inserted
            // again with its icon.
            if (moreAppCursor.getCount() > 0) {
                // Null where-clause arguments delete every row of more_apps.
                moreAppsDb.database.delete("more_apps", null, null);
            }
            moreAppCursor.close();
            // moreAppIcons was filled to the length of moreAppList above, so get(i) is valid for
            // both.
            for (int i = 0; i < moreAppIcons.size(); i++) {
                MoreApp moreApps = moreAppList.get(i);
                moreApps.setIcon(moreAppIcons.get(i));
                contentDb.insertMoreApp(moreApps);
            }
            return true;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Boolean) o);
        }
    }
}
