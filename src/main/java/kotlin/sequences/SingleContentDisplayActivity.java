/*
 * Shows one content record, looked up by id in a local SQLite database, as HTML in a WebView. It
 * adds previous/next paging, a favorite toggle, copy and share actions, and banner and
 * interstitial ads. onCreate reads the intent extras, sets up the WebView and buttons, then starts
 * ContentLoadTask. That task's background query appends one Entry to items and one category title
 * to titles per row, and its onPostExecute calls renderContent. renderContent, buildShareText and
 * the favorite branch all index items and titles with the shared position field. Which ad network
 * is used is chosen by contentDatabase.b() and g(); when neither applies, a banner is built from
 * rows of contentDatabase.l().
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.ContentDatabase;
import androidx.appcompat.widget.FavoriteDatabase;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.Entry;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.Random;

import da.computer.programming.R;

/**
 * Registered as the click listener of all six action buttons; onClick tells them apart by view id.
 */
public class SingleContentDisplayActivity extends BaseActivity {

    public final static int initialPosition = 0;
    /**
     * finalId is bound into the content query, title goes into the shared and copied text, and
     * activityName equal to "FAVORITE" switches how favoritesStore is updated on a toggle.
     */
    public String title = "", finalId = "", activityName = "";
    /**
     * Index of the entry on screen, shared by rendering, sharing and favoriting; it starts at 0
     * and only the next and previous branches of onClick change it.
     */
    public int position = 0;
    /**
     * Parallel lists filled row by row in doInBackground: titles.get(i) is the main_category title
     * joined to items.get(i).
     */
    public ArrayList<Entry> items = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public Toolbar toolbar;
    public TextView countView, totalCountView;
    public ImageView previousButton, nextButton, favoriteButton, copyButton, shareButton, moreAppsButton;
    public WebView webView;
    public ContentDatabase contentDatabase;
    public FavoriteDatabase favoritesStore;

    //Adding Own Banner
    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView bannerDescription;
    public LinearLayout ownBannerLayout;

    //Adding Click Count
    public FrameLayout admobContainer;
    public com.google.android.gms.ads.AdView adMobAdView;
    public com.facebook.ads.AdView facebookAdView;
    /**
     * Counts taps on next and previous together; when it equals contentDatabase.a() + 3 it resets
     * to 0 and an interstitial is tried.
     */
    public int tapCount = 0;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(da.computer.programming.R.layout.activity_content_display);

        if (getIntent().getExtras() != null) {
            getIntent().getExtras().getString("MAIN_ID");
            title = getIntent().getExtras().getString("MAIN_TITLE");
            getIntent().getExtras().getString("SUB_ID");
            finalId = getIntent().getExtras().getString("FINAL_ID");
            getIntent().getExtras().getString("FILTER_DATA");
            activityName = getIntent().getExtras().getString("ACTIVITY");
        }

        toolbar = findViewById(R.id.toolbar);

        if (activityName.equals("SEARCH_ALL")) {
        } else
            activityName.equals("FAVORITE");

        // The toolbar must be installed here, because getSupportActionBar returns null until a
        // support action bar is set.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        contentDatabase = ContentDatabase.getInstance(this);
        //Opening Database
        contentDatabase.B();

        //FavoriteDataStore
        favoritesStore = FavoriteDatabase.getInstance(this);
        favoritesStore.e();

        if (contentDatabase.z().length() > 0) {
            int cClicks = Integer.parseInt(contentDatabase.z().toString());
        }


        RelativeLayout startappBannerContainer = findViewById(da.computer.programming.R.id.startapp_banner_view_container);

        //Initializing Facebook Banner
        AudienceNetworkAds.initialize(this);

        //Initializing Webview Contents
        webView = findViewById(da.computer.programming.R.id.contentView);
        // JavaScript and DOM storage are enabled, pinch zoom works without the on-screen zoom
        // buttons, and the base font size comes from appSettings.
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultFontSize(appSettings.getContentFontSize());
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Returning true consumes every long press, so the WebView's own long-press handling, such
        // as starting text selection, never runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        webView.setLongClickable(false);

        countView = findViewById(da.computer.programming.R.id.countData);
        totalCountView = findViewById(da.computer.programming.R.id.countDataTotal);
        previousButton = findViewById(da.computer.programming.R.id.previousBtn);
        nextButton = findViewById(da.computer.programming.R.id.nextBtn);
        favoriteButton = findViewById(da.computer.programming.R.id.favorite);
        copyButton = findViewById(R.id.copyToClipBoard);
        shareButton = findViewById(R.id.shareContent);
        moreAppsButton = findViewById(R.id.moreApps);

        // Listeners are attached before any data exists; taps that arrive before ContentLoadTask
        // finishes find items still empty.
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);


        //Webview Starts Here
        SingleContentDisplayActivity.ContentLoadTask contentLoadTask = new SingleContentDisplayActivity.ContentLoadTask();
        // The query runs off the main thread, and nothing is rendered until onPostExecute reports
        // at least one row.
        contentLoadTask.execute("");

        // b() is checked before g(). On the g() path the Facebook and IronSource interstitials are
        // both loaded, so showInterstitialIfDue has a second network to try when Facebook is not
        // ready.
        if (contentDatabase.b()) {
            loadAdmobInterstitial(contentDatabase.s());
        } else if (contentDatabase.g()) {
            loadFbInterstitial(contentDatabase.x());

            // IronSource Init
            IronSource.init(this, contentDatabase.u());

            // Facebook Interstitial Config
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");

            // Interstitial
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new e3(this));
        }

        //Adding Ads To The Activity
        if (isNetworkAvailable()) {
            if (contentDatabase.b()) {
                if (contentDatabase.b()) {
                    admobContainer = findViewById(R.id.admob_banner_view_container);
                    // post queues the loader on the UI thread's message queue, so it runs after
                    // onCreate has returned and the container is attached.
                    admobContainer.post(new SingleContentBannerLoader(this));
                }
            } else if (contentDatabase.g()) {
                loadBannerAd();
            } else {
                //Adding Own Banner
                showOwnBanner();
            }
        }
    }

    /**
     * Produces plain text: the entry's e, then "( title --- i )", where the " --- i" part is
     * dropped when i is blank, a blank line, and h with its HTML tags stripped by Html.fromHtml.
     * Example: e "Loops", title "Java", i "" gives "Loops\n( Java )\n\n" followed by the body
     * text.
     */
    public final String buildShareText() {

        String finalData = items.get(position).e + "\n" + "( " + title +
                (items.get(position).i.trim().equals("") ? "" : " --- " + items.get(position).i.trim()) + " )" + "\n\n" +
                Html.fromHtml(items.get(position).h).toString();

        return finalData;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // All actions read items.get(position), so they assume the content has loaded.
        switch (v.getId()) {
            case R.id.copyToClipBoard:
                //Configuring Copy To Clipboard
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clipboard receives the same text as the share branch: buildShareText plus
                // the app name and a store link built from getPackageName.
                ClipData clipData = ClipData.newPlainText("Content Text", buildShareText()
                        + "\n\nSource App Name : " + getString(R.string.app_name) + "\nApp Download Link :"
                        + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                clipboardManager.setPrimaryClip(clipData);

                //Clipboard Message
                Toast.makeText(appSettings, "Text Copied", Toast.LENGTH_SHORT).show();

                break;

            case da.computer.programming.R.id.moreApps:
                //Moving To More Apps Activity
                Intent intent = new Intent(this, MoreApplicationActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case da.computer.programming.R.id.favorite:
                // contentDatabase.k decides the current state, and both branches write the new
                // flag to contentDatabase and to the entry's m. renderContent then reads m and
                // picks the right icon without reloading.
                if (contentDatabase.k(items.get(position).a)) {
                    contentDatabase.o("0", items.get(position).a);
                    items.get(position).m = "0";
                    // In FAVORITE mode only the stored flag changes through favoritesStore.f.
                    // Otherwise favoritesStore.a receives the id when the flag drops to "0", and
                    // favoritesStore.c receives the entry and its category title when it rises to
                    // "1".
                    if (activityName.equals("FAVORITE")) {
                        favoritesStore.f(items.get(position).a, "0");
                    } else {
                        favoritesStore.a(items.get(position).a);
                    }
                } else {
                    contentDatabase.o("1", items.get(position).a);
                    items.get(position).m = "1";
                    if (activityName.equals("FAVORITE")) {
                        favoritesStore.f(items.get(position).a, "1");
                    } else {
                        favoritesStore.c(items.get(position), titles.get(position));
                    }
                }
                renderContent();
                break;

            case da.computer.programming.R.id.shareContent:
                // An ACTION_SEND intent with type text/plain wrapped in a chooser, so the user
                // picks the receiving app each time.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, buildShareText()
                        + "\n\nSource App Name : " + getString(R.string.app_name) + "\nApp Download Link :"
                        + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

                break;

            case da.computer.programming.R.id.nextBtn:
                //Adding CLICK COUNT
                tapCount++;
                // Example: if contentDatabase.a() returns 2, the fifth tap (tapCount 5) resets the
                // count and tries an interstitial. Since the comparison is equality, the count
                // must hit the target exactly to trigger.
                if(tapCount == contentDatabase.a() + 3) {
                    tapCount = 0;
                    boolean isB = showInterstitialIfDue();
                    // On that tap the page advances only when showInterstitialIfDue returns false.
                    if (!isB) {
                        // Paging stops at the last index; further next taps leave the page
                        // unchanged but still count toward the interstitial.
                        if (position != items.size() - 1) {
                            position = position + 1;
                            renderContent();
                        }
                    }
                }else{
                    if (position != items.size() - 1) {
                        position = position + 1;
                        renderContent();
                    }
                }
                break;

            case da.computer.programming.R.id.previousBtn:
                tapCount++;

                // Shares tapCount with the next button, so any mix of next and previous taps
                // reaches the same threshold.
                if(tapCount == contentDatabase.a() + 3) {
                    tapCount = 0;

                    boolean isB = showInterstitialIfDue();
                    if (isB) {
                    } else {
                        // Paging stops at index 0; on the threshold tap the page moves back only
                        // when showInterstitialIfDue returns false.
                        if (position != 0) {
                            position = position - 1;
                            renderContent();
                        }
                    }
                }else{
                    if (position != 0) {
                        position = position - 1;
                        renderContent();
                    }
                }
                break;

        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ContentLoadTask extends AsyncTask<String, Void, Boolean> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();
            items.clear();
        }

        @Override
        public Boolean doInBackground(String... id) {
            Boolean isLoad = false;

            ContentDatabase contentDatabase = SingleContentDisplayActivity.this.contentDatabase;
            String key = finalId;
            // final_id is bound through the ? placeholder rather than joined into the SQL text.
            // The inner join keeps only rows that have a matching main_category.
            String sql = "SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id WHERE final_data.final_id = ? " + " ORDER BY final_data.main_id ASC";
            Cursor cursor = contentDatabase.database.rawQuery(sql, new String[]{key});

            // The task reports success only when the cursor holds at least one row.
            if (cursor.getCount() > 0) {
                isLoad = true;
                if (cursor.moveToFirst()) {
                    do {
                        // Columns 0 to 12 map in order onto the Entry constructor; column 13,
                        // main_title, goes to titles instead.
                        Entry contentItem = new Entry(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                                cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                                cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12));

                        items.add(contentItem);
                        titles.add(cursor.getString(13));

                    } while (cursor.moveToNext());
                }

            } else {
                isLoad = false;
            }
            // The cursor is closed on both paths before the result returns to onPostExecute.
            cursor.close();
            return isLoad;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // With no rows, renderContent is skipped, so the WebView, counters and favorite icon
            // keep their layout defaults.
            if (result) {
                renderContent();
            }
            hideLoading();
        }
    }

    /**
     * Returns true only when the g() path shows the Facebook ad. The b() path shows AdMob's and
     * returns false, and the IronSource fallback returns false even when it shows an ad.
     */
    public final boolean showInterstitialIfDue() {
        if (contentDatabase.b() && isAdmobInterstitialReady()) {
            admobInterstitial.show(this);
            return false;
        } else if (contentDatabase.g() && isFacebookInterstitialReady()) {
            facebookInterstitial.show();
            return true;
        } else if (contentDatabase.g() && !isFacebookInterstitialReady()) {
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            }
        }
        return false;
    }


    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void renderContent() {

        toolbar.setTitle(titles.get(position));

        String header = "<h2 style=\"text-align: center;\"><strong>" + items.get(position).e + "</strong></h2>\n";
        // Four cases: j and i both non-blank gives "( category title --- i )", only j gives "( j
        // )", only i gives "( i )", and both blank gives no line. Example: j "x", i "y", category
        // "Java" gives "( Java --- y )"; in that case j itself is not printed.
        String exData = !items.get(position).j.trim().equals("") && !items.get(position).i.trim().equals("")
                ? "<p style=\"text-align: center;\">( " + titles.get(position) + " --- " + items.get(position).i.trim() + " )</p>\n"
                : !items.get(position).j.trim().equals("") && items.get(position).i.trim().equals("")
                ? "<p style=\"text-align: center;\">( " + items.get(position).j + " )</p>\n"
                : items.get(position).j.trim().equals("") && !items.get(position).i.trim().equals("")
                ? "<p style=\"text-align: center;\">( " + items.get(position).i + " )</p>\n"
                : "";
        String data = "<div style=\"text-align: justify;\">" + items.get(position).h + "</div>";
        String finaldata = header + exData + data;

        // The HTML is passed as a string with a null base URL, so the page has no site of its own
        // to resolve relative links against.
        webView.loadDataWithBaseURL(null, finaldata, "text/html", "UTF-8", null);

        // Only "0", after trimming, shows the unfavorite icon; any other value shows the favorite
        // icon.
        if (items.get(position).m.trim().equals("0")) {
            favoriteButton.setImageDrawable(getDrawable(da.computer.programming.R.drawable.unfavorite_icon));
        } else {
            favoriteButton.setImageDrawable(getDrawable(da.computer.programming.R.drawable.favorite_icon));
        }

        // The counter is 1-based: position 0 with 12 items shows "1" and "12".
        countView.setText("" + (position + 1));
        totalCountView.setText(items.size() + "");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    // Picks a random index that is not in indexList
    public int pickRandomIndex(int maxValue, ArrayList<Integer> indexList) {

        Random rand = new Random();
        int randomIndex = 0;
        if (maxValue != 0) {
            randomIndex = rand.nextInt(maxValue + 1);
            while (indexList.contains(randomIndex)) {
                randomIndex = rand.nextInt(maxValue + 1);
            }
        }
        return randomIndex;
    }

    /**
     * On the g() path this places a 50dp-high Facebook banner in fan_banner_view_container; in
     * every other case it falls back to showOwnBanner.
     */
    public final void loadBannerAd() {
        if (contentDatabase.g()) {

            facebookAdView =
                    new com.facebook.ads.AdView(
                            this, contentDatabase.w(), AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            final LinearLayout container = (LinearLayout) findViewById(R.id.fan_banner_view_container);

            // Add the ad view to your activity layout
            container.addView(facebookAdView);

            // Request an ad
            AdListener listener =
                    new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError error) {
                            // A failed Facebook banner hides its container and puts an IronSource
                            // banner at index 0 of the ironsource_banner frame, full width and
                            // wrapping its height, then loads the "DefaultBanner" placement.
                            container.setVisibility(View.GONE);

                            // IronSource Init
                            IronSource.init(SingleContentDisplayActivity.this, contentDatabase.u(), IronSource.AD_UNIT.BANNER);

                            //Banner
                            FrameLayout banner = (FrameLayout) findViewById(R.id.ironsource_banner);

                            //Initiating Ironsource Banner
                            IronSourceBannerLayout ironSourceBannerLayout = IronSource.createBanner(SingleContentDisplayActivity.this, ISBannerSize.BANNER);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            banner.addView(ironSourceBannerLayout, 0, layoutParams);

                            ironSourceBannerLayout.setBannerListener(new f3(SingleContentDisplayActivity.this));

                            IronSource.loadBanner(ironSourceBannerLayout, "DefaultBanner");
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // The Facebook container becomes visible only after an ad has actually
                            // loaded.
                            container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    };

            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig =
                    facebookAdView.buildLoadAdConfig().withAdListener(listener).build();
            facebookAdView.loadAd(loadAdConfig);
        } else {
            showOwnBanner();
        }
        }

        /**
         * Needs a network and a contentDatabase.f() value other than "0". Column 5 of each
         * contentDatabase.l() row is looked up as a package name, and rows whose package is
         * installed are collected in indexList. If every package is installed, no banner is shown.
         */
        public final void showOwnBanner() {
            if (isNetworkAvailable()) {
                if (!contentDatabase.f().equals("0")) {
                    Cursor cursor = contentDatabase.l();
                    int count = cursor.getCount();

                    if (count > 0) {
                        cursor.moveToFirst();
                        ArrayList<Integer> indexList = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            String pkg = cursor.getString(5);
                            boolean isInstalled = false;

                            PackageManager pm = getPackageManager();
                            try {
                                pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
                                isInstalled = true;
                            } catch (PackageManager.NameNotFoundException e) {
                                isInstalled = false;
                            }

                            if (isInstalled) {
                                indexList.add(i);
                            }
                            cursor.moveToNext();
                        }

                        // At least one row is still free here, so the loop in pickRandomIndex can
                        // end; the chosen row supplies the image (column 4), the title (column 2)
                        // and the description (column 6).
                        if (indexList.size() != count) {
                            int randomIndex = pickRandomIndex(count - 1, indexList);
                            cursor.moveToPosition(randomIndex);
                            // The click listener keeps this row's package name; the cursor is
                            // closed below.
                            final String pkg = cursor.getString(5);

                            //Initializing Layouts
                            ownBannerLayout = (LinearLayout) findViewById(R.id.Own_Banner);
                            bannerImage = (ImageView) findViewById(R.id.Banner_Image);
                            bannerTitle = (TextView) findViewById(R.id.BannerTitle);
                            bannerDescription = (TextView) findViewById(R.id.BannerDescription);

                            ownBannerLayout.setVisibility(View.VISIBLE);
                            // The column is Base64-decoded into bytes; BitmapFactory returns null
                            // when those bytes are not a decodable image.
                            byte[] encodedImage = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                            Bitmap decodeByte = BitmapFactory.decodeByteArray(encodedImage, 0, encodedImage.length);
                            bannerImage.setImageBitmap(decodeByte);
                            bannerTitle.setText(cursor.getString(2));
                            // A marquee scrolls only when the TextView is single-line and
                            // selected, so all three calls are needed.
                            bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            bannerTitle.setSelected(true);
                            bannerTitle.setSingleLine(true);
                            bannerDescription.setText(cursor.getString(6));

                            ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // The market: scheme needs a store app to handle it;
                                        // ActivityNotFoundException falls back to the web store
                                        // page for the same package.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
                                    }
                                }
                            });
                        } else {
                            contentDatabase.z().length();
                        }
                    } else {
                        contentDatabase.z().length();
                    }
                    // Closed only after every cursor read, including those needed to build the
                    // banner.
                    cursor.close();
                } else {
                    contentDatabase.z().length();
                }
            }
        }
}
