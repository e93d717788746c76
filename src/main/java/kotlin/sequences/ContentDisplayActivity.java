/*
 * Shows one content entry at a time in a WebView, with previous and next paging, a favourite
 * toggle, copy, share and a link to a more-apps screen, surrounded by banner and interstitial ads.
 * onCreate reads the intent extras that choose a query, wires the views and settings, then starts
 * LoadEntriesTask, which fills entries and mainTitles side by side from one cursor and calls
 * showCurrentEntry when done. currentPosition indexes both lists, and the paging buttons are what
 * move it. Paging clicks are counted in clickCount, and every (dbHelper.a() + 3)th click tries an
 * interstitial first and then a full-screen dialog for an app row from dbHelper.l() whose package
 * is not installed. showOwnBanner uses the same row choice for an inline banner.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ContentDatabase;
import androidx.appcompat.widget.FavoriteDatabase;
import androidx.transition.Entry;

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

public class ContentDisplayActivity extends BaseActivity {
    /**
     * Filled by LoadEntriesTask; the entry at index i belongs with the title at mainTitles index
     * i, so both lists must be appended together.
     */
    public ArrayList<Entry> entries = new ArrayList<>();
    public ArrayList<String> mainTitles = new ArrayList<>();
    public Toolbar toolbar;
    /**
     * Index into entries and mainTitles. It starts from the CURRENT_POSITION extra, the paging
     * buttons move it, and showCurrentEntry draws nothing for a value at or past the list size.
     */
    public int currentPosition = START_INDEX;
    public static final int START_INDEX = 0;
    public String mainId = "";
    public String subId = "";
    public String activityType = "";
    /**
     * Value of the FILTER_DATA extra. An empty string means no text filter; any other text is
     * wrapped in % for a substring LIKE match.
     */
    public String filterData;
    public ContentDatabase dbHelper;


    //Facebook
    public AdView fbAdView;

    //Admob
    public com.google.android.gms.ads.AdView admobAdView;


    /**
     * Set by showCurrentEntry together with htmlSeparator and htmlBody; getShareText joins the
     * three, so copy and share always use the entry drawn last.
     */
    public String htmlTitle;
    public String htmlSeparator;
    /**
     * Shared by the previous and next buttons and reset to 0 whenever it reaches dbHelper.a() + 3,
     * so clicks on both buttons count toward the same ad turn.
     */
    public int clickCount = 0;
    public String htmlBody;
    public WebView contentWebView;
    public TextView countText;
    public TextView countTotalText;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView favoriteButton;
    public ImageView copyButton;
    public ImageView shareButton;
    public FavoriteDatabase favoriteStore;
    public ImageView moreAppsButton;

    /**
     * These four views are looked up only once showOwnBanner has found a row to show.
     */
    public LinearLayout ownBannerView;
    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView bannerDescription;


    //Banner Holder
    public FrameLayout admobBannerContainer;


    /**
     * Runs only when isAdsEnabled() holds and dbHelper.f() is not "0". It scans every row from
     * dbHelper.l(), skips rows whose package (column 5) is installed, and fills the inline banner
     * from one remaining row picked at random.
     */
    public final void showOwnBanner() {

        if (isAdsEnabled()) {
            if (!dbHelper.f().equals("0")) {

                final Cursor cursor = dbHelper.l();

                int total = cursor.getCount();
                if (total > 0) {
                    // Row positions whose package is already on the device; pickRandomIndex
                    // redraws whenever it lands on one of them.
                    ArrayList<Integer> unAvailableList = new ArrayList<>();
                    cursor.moveToFirst();
                    for (int index = START_INDEX; index < total; index++) {
                        final String appPackage = cursor.getString(5);
                        boolean appFound = isAppInstalled(appPackage);
                        if (appFound) {
                            unAvailableList.add(index);
                        }
                        cursor.moveToNext();
                    }

                    // A banner appears only if at least one row's app is missing from the device.
                    // Example: with 3 rows where rows 0 and 2 are installed, the list has size 2,
                    // not 3, so row 1 is the one shown.
                    if (unAvailableList.size() != total) {

                        // total - 1 is the highest row position, and pickRandomIndex draws in the
                        // range from 0 to that bound inclusive.
                        int setindex = pickRandomIndex((total - 1), unAvailableList);
                        cursor.moveToPosition(setindex);
                        final String appPackage = cursor.getString(5);

                        ownBannerView = findViewById(R.id.Own_Banner);
                        bannerImage = findViewById(R.id.Banner_Image);
                        bannerTitle = findViewById(R.id.BannerTitle);
                        bannerDescription = findViewById(R.id.BannerDescription);

                        ownBannerView.setVisibility(View.VISIBLE);
                        // Column 4 holds Base64 text that decodes to image bytes for the bitmap;
                        // column 2 fills the title and column 6 the description.
                        byte[] img1 = Base64.decode(cursor.getString(4), 0);
                        Bitmap bmp = BitmapFactory.decodeByteArray(img1, 0, img1.length);
                        bannerImage.setImageBitmap(bmp);
                        bannerTitle.setText(cursor.getString(2));
                        // A marquee only scrolls when the TextView is single-line and selected,
                        // which is why all three calls are made.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));

                        // The listener keeps the package name of the row at setindex, column 5, so
                        // the cursor is closed below.
                        ownBannerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The market scheme opens a store app; when no app handles it,
                                // ActivityNotFoundException is caught and the same package is
                                // opened as a web store page instead.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
                                } catch (ActivityNotFoundException ex) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
                                }
                            }
                        });
                    } else {
                        dbHelper.z().length();
                    }
                } else {
                    dbHelper.z().length();
                }
                // Closing here covers every branch under the non-"0" check, including an empty
                // cursor and the case where all apps are installed.
                cursor.close();
            } else {
                dbHelper.z().length();
            }
        }
    }

    /**
     * The toolbar's up arrow does the same as the back button and reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * doInBackground runs the query off the main thread, while onPreExecute and onPostExecute run
     * on the main thread, so the loading indicator and every view update stay there.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadEntriesTask extends AsyncTask<String, String, Boolean> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // showLoading and hideLoading bracket the whole load, and the second one runs only
            // after the first entry is drawn.
            showLoading();
            entries.clear();

        }

        @Override
        public Boolean doInBackground(String... strings) {
            // Query the entries for the screen that opened this activity
            Cursor cursor;
            // activityType picks the source. SEARCH_ALL1 uses dbHelper.i, FAVORITE uses
            // favoriteStore.b, SEARCH_ALL searches every category, and any other value lists one
            // main and sub category.
            if (activityType.equals("SEARCH_ALL1")) {
                cursor = dbHelper.i(filterData);
            } else if (activityType.equals("SEARCH_ALL")) {
                String filter = filterData;
                if (filter.equals("")) {
                    // Every query here selects the same 14 columns in the same order. Columns 0-12
                    // build an Entry and column 13 is main_title. A query that changes this order
                    // breaks the reads below.
                    cursor = dbHelper.database.rawQuery("SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id ORDER BY final_data.final_id ASC",
                            null);
                } else {
                    // Example: filter "array" becomes "%array%" and is bound once for each of the
                    // seven LIKE placeholders, so a match in any one of those columns keeps the
                    // row.
                    String likeFilter = "%" + filter + "%";
                    cursor = dbHelper.database.rawQuery("SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id WHERE final_data.final_title LIKE ? OR final_data.final_description LIKE ? OR final_data.final_header LIKE ? OR final_data.final_demo LIKE ? OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ? OR final_data.final_status LIKE ? ORDER BY final_data.final_id ASC",
                            new String[]{likeFilter, likeFilter, likeFilter, likeFilter, likeFilter, likeFilter, likeFilter});
                }
            } else if (activityType.equals("FAVORITE")) {
                cursor = favoriteStore.b(filterData);
            } else {
                String main = mainId;
                String sub = subId;
                String filter = filterData;
                if (filter.equals("")) {
                    // The category view is ordered by final_manual_id, while the search queries
                    // are ordered by final_id.
                    cursor = dbHelper.database.rawQuery("SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id where final_data.main_id=? AND final_data.sub_id=? ORDER BY final_data.final_manual_id ASC",
                            new String[]{main, sub});
                } else {
                    String likeFilter = "%" + filter + "%";
                    cursor = dbHelper.database.rawQuery("SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id where (final_data.main_id=?) AND (final_data.sub_id=?) AND (final_data.final_title LIKE ? OR final_data.final_description LIKE ? OR final_data.final_header LIKE ? OR final_data.final_demo LIKE ? OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ? OR final_data.final_status LIKE ?) ORDER BY final_data.final_manual_id ASC",
                            new String[]{main, sub, likeFilter, likeFilter, likeFilter, likeFilter, likeFilter, likeFilter, likeFilter});
                }
            }
            // A fresh cursor sits before the first row, so moveToFirst must come before the
            // do-while; the count check keeps an empty result from reading a row that does not
            // exist.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Entry entry = new Entry(cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11), cursor.getString(12));
                    entries.add(entry);
                    // Column 13 is read right after the Entry is built, which keeps mainTitles in
                    // step with entries.
                    mainTitles.add(cursor.getString(13));
                } while (cursor.moveToNext());
            }
            cursor.close();

            // The task returns true on every path, and onPostExecute does not look at the value.
            return true;
        }

        @Override
        public void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);

            // Drawing waits until the lists are full, because the CURRENT_POSITION index from the
            // intent only becomes valid then.
            showCurrentEntry();
            hideLoading();

        }
    }


    /**
     * Plain concatenation of the three HTML parts. Before showCurrentEntry has run, each null part
     * turns into the text null.
     */
    public final String getShareText() {
        return htmlTitle + "\n" + htmlSeparator +
                "\n\n" + htmlBody;
    }

    /**
     * Three providers are tried in order: admobInterstitial when dbHelper.b() holds and it is
     * ready, then facebookInterstitial when dbHelper.g() holds and it is ready, then IronSource
     * when dbHelper.g() holds, facebookInterstitial is not ready and IronSource has one loaded.
     * Only the facebookInterstitial branch returns true; the other two show their ad and return
     * false, as does the no-ad case, so onClick then runs its own fallback.
     */
    public final boolean showInterstitialIfReady() {

        if (dbHelper.b() && isAdmobInterstitialReady()) {
            admobInterstitial.show(this);
            return false;
        } else if (dbHelper.g() && isFacebookInterstitialReady()) {
            facebookInterstitial.show();
            return true;
        } else if (dbHelper.g() && !isFacebookInterstitialReady() && IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
            return false;
        }
        return false;
    }


    /**
     * Draws currentPosition into the toolbar, WebView, favourite icon and counters, and also
     * stores the HTML parts that getShareText reuses.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showCurrentEntry() {
        // A list with no entry (no match, no favourite) leaves the screen empty.
        if (currentPosition >= entries.size()) {
            return;
        }
        // The toolbar shows the category title that the row's query returned, not a fixed screen
        // title.
        toolbar.setTitle(mainTitles.get(currentPosition));
        // Field e of the entry goes into the centred heading and field h into the justified body.
        htmlTitle = "<h2 style=\"text-align: center;\"><strong><u>" + entries.get(currentPosition).e + "</strong></u></h2>";
        htmlSeparator = "<p style=\"text-align: center;\"></p><br>";
        htmlBody = "<div style=\"text-align: justify;\">" + entries.get(currentPosition).h + "</div>";
        String htmlContent = htmlTitle +
                htmlSeparator +
                htmlBody;
        // With a null base URL the HTML loads as standalone data; the encoding is given as UTF-8
        // so non-ASCII text renders correctly.
        contentWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);

        // The icon follows field m: "0" after trimming shows the unfavorite icon, and any other
        // value shows the favorite icon.
        if (entries.get(currentPosition).m.trim().equals("0")) {
            favoriteButton.setImageDrawable(getDrawable(R.drawable.unfavorite_icon));
        } else {
            favoriteButton.setImageDrawable(getDrawable(R.drawable.favorite_icon));
        }

        // The counter is 1-based. Example: position 0 of 12 entries shows 1 and 12.
        countText.setText("" + (currentPosition + 1));
        countTotalText.setText("" + entries.size());
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is the only thing used to decide the answer.
     */
    public final boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, 1);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    /**
     * Each draw is in [0, totalsize]. With totalsize = total - 1, the draws cover every row. When
     * totalsize is 0 (a single row), the method returns 0 without checking ignore_index. Callers
     * reach it only when that single row is not ignored.
     */
    public int pickRandomIndex(int totalsize, ArrayList<Integer> ignore_index) {
        Random rnd = new Random();
        int generatedIndex = 0;

        if (totalsize != 0) {
            // Example: total 4 with rows 1 and 3 installed calls this with 3 and [1, 3];
            // nextInt(4) yields 0 to 3 and is redrawn until it lands on 0 or 2. The loop ends only
            // if some index in range is not ignored, which callers ensure by comparing the list
            // size with total first.
            generatedIndex = rnd.nextInt(totalsize + 1);
            while (ignore_index.contains(generatedIndex)) {
                generatedIndex = rnd.nextInt(totalsize + 1);
            }
        }
        return generatedIndex;
    }

    /**
     * When dbHelper.g() holds, an AdView built with dbHelper.w() goes into
     * fan_banner_view_container; otherwise showOwnBanner runs instead.
     */
    public final void loadFacebookBanner() {
        if (dbHelper.g()) {
            fbAdView = new AdView(this, dbHelper.w(), AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = findViewById(R.id.fan_banner_view_container);
            bannerContainer.addView(fbAdView);

            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // If that banner fails, its container is hidden and an IronSource banner,
                    // initialised for banners with dbHelper.u(), takes its place.
                    bannerContainer.setVisibility(View.GONE);

                    IronSource.init(ContentDisplayActivity.this, dbHelper.u(), IronSource.AD_UNIT.BANNER);

                    FrameLayout bannerPlacement = findViewById(R.id.ironsource_banner);
                    IronSourceBannerLayout banner = IronSource.createBanner(ContentDisplayActivity.this, ISBannerSize.BANNER);
                    // Index 0 puts the banner first in the frame, full width and with wrapped
                    // height.
                    bannerPlacement.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    banner.setBannerListener(new t(ContentDisplayActivity.this));
                    // The banner loads under the placement name "DefaultBanner", after its
                    // listener has been set so the listener sees the result.
                    IronSource.loadBanner(banner, "DefaultBanner");
                }


                @Override
                public void onAdLoaded(Ad ad) {
                    // The container becomes visible only once an ad has loaded, so a slow or
                    // failed load never shows an empty strip.
                    bannerContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            // The listener is attached through the load config before loadAd, so both the error
            // callback and the loaded callback are wired in time.
            AdView.AdViewLoadConfig loadAdConfig = fbAdView
                    .buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();
            fbAdView.loadAd(loadAdConfig);
        } else {
            showOwnBanner();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * One handler serves the six buttons registered in onCreate and tells them apart by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previousBtn:
                // Example: with dbHelper.a() = 2, the fifth click on previous or next, counted
                // together, takes the ad path and resets the count, while clicks one to four only
                // move the page.
                clickCount++;
                if (clickCount == (dbHelper.a() + 3)) {
                    clickCount = 0;
                    // When an interstitial branch returns true the click ends with no move. On
                    // false, if ads are on and dbHelper.f() is not "0", the own full-screen dialog
                    // is tried, and the page moves back only when no row qualifies or that ad path
                    // is off.
                    if (!showInterstitialIfReady()) {
                        if (isAdsEnabled()) {
                            if (!dbHelper.f().equals("0")) {

                                final Cursor cursor = dbHelper.l();

                                int total = cursor.getCount();
                                if (total > 0) {
                                    ArrayList<Integer> unAvailableList = new ArrayList<>();
                                    cursor.moveToFirst();
                                    for (int index = START_INDEX; index < total; index++) {
                                        final String appPackage = cursor.getString(5);
                                        boolean appFound = isAppInstalled(appPackage);
                                        if (appFound) {
                                            unAvailableList.add(index);
                                        }
                                        cursor.moveToNext();
                                    }
                                    if (unAvailableList.size() != total) {
                                        int setindex = pickRandomIndex((total - 1), unAvailableList);
                                        cursor.moveToPosition(setindex);
                                        final String appPackage = cursor.getString(5);

                                        // A full-screen dialog is built with the same column
                                        // layout as showOwnBanner. The click handler keeps the
                                        // package name, so the cursor is closed below.
                                        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                        // dialog.findViewById finds views only after
                                        // setContentView, so the layout is set before any lookup.
                                        dialog.setContentView(R.layout.dialog_interstitial_ads);
                                        dialog.show();

                                        // The cross only dismisses the dialog; currentPosition
                                        // stays where it was before the click.
                                        ImageView CrossButton = dialog.findViewById(R.id.CrossButton);
                                        CrossButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();

                                            }
                                        });

                                        ImageView NewApps_Image = dialog.findViewById(R.id.NewApps_Image);
                                        byte[] img1 = Base64.decode(cursor.getString(4), 0);
                                        Bitmap bmp = BitmapFactory.decodeByteArray(img1, 0, img1.length);
                                        NewApps_Image.setImageBitmap(bmp);

                                        TextView Ads_AppName = dialog.findViewById(R.id.Ads_AppName);
                                        Ads_AppName.setText(cursor.getString(2));

                                        TextView Ads_App_Des = dialog.findViewById(R.id.Ads_App_Des);
                                        Ads_App_Des.setText(cursor.getString(6));

                                        RelativeLayout fullScreenRootLayout = dialog.findViewById(R.id.FullScreenAds);
                                        // A tap anywhere on the root opens the store page for the
                                        // chosen package and then closes the dialog.
                                        fullScreenRootLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
                                                } catch (ActivityNotFoundException ex) {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
                                                }
                                                dialog.dismiss();
                                            }
                                        });
                                    } else {
                                        // No uninstalled app is left to promote, so the click
                                        // falls back to a plain step back, and position 0 stays
                                        // put.
                                        if (currentPosition != 0) {
                                            currentPosition--;
                                            showCurrentEntry();
                                        }
                                        if (dbHelper.u().length() < 1) {
                                            dbHelper.z().length();
                                        }
                                    }
                                } else {
                                    if (currentPosition != 0) {
                                        currentPosition--;
                                        showCurrentEntry();
                                    }
                                    if (dbHelper.u().length() < 1) {
                                        dbHelper.z().length();
                                    }
                                }
                                // Closed on both the dialog path and the fallback paths; the click
                                // handlers keep only the copied package string.
                                cursor.close();
                            } else {
                                if (currentPosition != 0) {
                                    currentPosition--;
                                    showCurrentEntry();
                                }
                                if (dbHelper.u().length() < 1) {
                                    dbHelper.z().length();
                                }
                            }
                        } else {
                            if (currentPosition != 0) {
                                currentPosition--;
                                showCurrentEntry();
                            }
                        }

                    }
                    break;
                } else {
                    if (currentPosition != 0) {
                        currentPosition--;
                        showCurrentEntry();
                    }
                }


                break;
            // This case mirrors previous, but it steps forward and stops at entries.size() - 1.
            case R.id.nextBtn:
                clickCount++;
                if (clickCount == (dbHelper.a() + 3)) {
                    clickCount = 0;
                    if (!showInterstitialIfReady()) {

                        if (isAdsEnabled()) {
                            if (!dbHelper.f().equals("0")) {

                                final Cursor cursor = dbHelper.l();

                                int total = cursor.getCount();
                                if (total > 0) {
                                    ArrayList<Integer> unAvailableList = new ArrayList<>();
                                    cursor.moveToFirst();
                                    for (int index = START_INDEX; index < total; index++) {
                                        final String appPackage = cursor.getString(5);
                                        boolean appFound = isAppInstalled(appPackage);
                                        if (appFound) {
                                            unAvailableList.add(index);
                                        }
                                        cursor.moveToNext();
                                    }

                                    if (unAvailableList.size() != total) {

                                        int setindex = pickRandomIndex((total - 1), unAvailableList);
                                        cursor.moveToPosition(setindex);
                                        final String appPackage = cursor.getString(5);

                                        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                        dialog.setContentView(R.layout.dialog_interstitial_ads);
                                        dialog.show();

                                        ImageView CrossButton = dialog.findViewById(R.id.CrossButton);
                                        CrossButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();

                                            }
                                        });

                                        ImageView NewApps_Image = dialog.findViewById(R.id.NewApps_Image);

                                        byte[] img1 = Base64.decode(cursor.getString(4), 0);
                                        Bitmap bmp = BitmapFactory.decodeByteArray(img1, 0, img1.length);

                                        NewApps_Image.setImageBitmap(bmp);

                                        TextView Ads_AppName = dialog.findViewById(R.id.Ads_AppName);
                                        Ads_AppName.setText(cursor.getString(2));

                                        TextView Ads_App_Des = dialog.findViewById(R.id.Ads_App_Des);
                                        Ads_App_Des.setText(cursor.getString(6));

                                        RelativeLayout fullScreenRootLayout = dialog.findViewById(R.id.FullScreenAds);
                                        fullScreenRootLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
                                                } catch (ActivityNotFoundException ex) {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
                                                }
                                                dialog.dismiss();
                                            }
                                        });
                                    } else {
                                        // With an empty list, size - 1 is -1, so position 0 still
                                        // moves to 1; the guard in showCurrentEntry then draws
                                        // nothing.
                                        if (currentPosition != entries.size() - 1) {
                                            currentPosition++;
                                            showCurrentEntry();
                                        }
                                        if (dbHelper.u().length() < 1) {
                                            dbHelper.z().length();
                                        }
                                    }
                                } else {
                                    if (currentPosition != entries.size() - 1) {
                                        currentPosition++;
                                        showCurrentEntry();
                                    }
                                    if (dbHelper.u().length() < 1) {
                                        dbHelper.z().length();
                                    }
                                }
                                cursor.close();
                            } else {
                                if (currentPosition != entries.size() - 1) {
                                    currentPosition++;
                                    showCurrentEntry();
                                }
                                if (dbHelper.u().length() < 1) {
                                    dbHelper.z().length();
                                }
                            }
                        } else {
                            if (currentPosition != entries.size() - 1) {
                                currentPosition++;
                                showCurrentEntry();
                            }
                        }

                    }
                    break;
                } else {
                    if (currentPosition != entries.size() - 1) {
                        currentPosition++;
                        showCurrentEntry();
                    }
                }

                break;
            case R.id.favorite:
                // This guard stops an empty or finished-past-end list from indexing entries.
                if (currentPosition >= entries.size()) {
                    break;
                }
                // The branch is chosen by dbHelper.k on field a, and the new flag, "0" or "1", is
                // written through dbHelper.o and copied into field m so the redraw below picks the
                // right icon.
                if (dbHelper.k(entries.get(currentPosition).a)) {
                    dbHelper.o("0", entries.get(currentPosition).a);
                    entries.get(currentPosition).m = "0";
                    // On the FAVORITE screen favoriteStore.f gets the id and the same flag.
                    // Elsewhere favoriteStore.a is called with the id when the flag is cleared,
                    // and favoriteStore.c with the entry and its main title when it is set.
                    if (activityType.equals("FAVORITE")) {
                        favoriteStore.f(entries.get(currentPosition).a, "0");
                    } else {
                        favoriteStore.a(entries.get(currentPosition).a);
                    }
                } else {
                    dbHelper.o("1", entries.get(currentPosition).a);
                    entries.get(currentPosition).m = "1";
                    if (activityType.equals("FAVORITE")) {
                        favoriteStore.f(entries.get(currentPosition).a, "1");
                    } else {
                        favoriteStore.c(entries.get(currentPosition), mainTitles.get(currentPosition));
                    }
                }
                // Redrawing the whole entry is what swaps the favourite icon after the toggle.
                showCurrentEntry();
                break;
            case R.id.copyToClipBoard: {
                // Html.fromHtml turns the shown HTML back into plain text, and the app name plus a
                // store address built from getPackageName are appended to it.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String st = Html.fromHtml(getShareText()) + "\n\n" + "Source App Name : " + getString(R.string.app_name) + "\n" + "App Download Link :" + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                // "Content Text" is the clip's label; the copied text itself is plain.
                clipboard.setPrimaryClip(ClipData.newPlainText("Content Text", st));
                Toast.makeText(appSettings, "Text Copied", Toast.LENGTH_SHORT).show();


                break;
            }
            case R.id.shareContent: {
                // This builds the same text as the copy button, so what is shared always matches
                // what gets copied.
                String st = Html.fromHtml(getShareText()) + "\n\n" + "Source App Name : " + getString(R.string.app_name) + "\n" + "App Download Link :" + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, st);
                intent.setType("text/plain");
                // The chooser makes the user pick a target app on every share rather than a
                // remembered default.
                Intent shareIntent = Intent.createChooser(intent, "Share via");

                startActivity(shareIntent);

                break;
            }
            case R.id.moreApps:
                final Intent appActivity = new Intent(ContentDisplayActivity.this, MoreApplicationActivity.class);
                startActivity(appActivity);
                // The transition override must follow startActivity to apply to that launch: the
                // new screen slides in from the right while this one slides out to the left.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_display);

        // Bundle.getInt returns 0 when CURRENT_POSITION is missing, so the first entry is shown by
        // default.
        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            getIntent().getExtras().getString("MAIN_TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
            getIntent().getExtras().getString("FINAL_ID");
            currentPosition = getIntent().getExtras().getInt("CURRENT_POSITION");
            filterData = getIntent().getExtras().getString("FILTER_DATA");
            activityType = getIntent().getExtras().getString("ACTIVITY");
        }

        toolbar = findViewById(R.id.toolbar);
        if (activityType.equals("SEARCH_ALL")) {
        } else if (activityType.equals("FAVORITE")) {
        }

        // The toolbar becomes the action bar so the up arrow shows and onSupportNavigateUp
        // receives its taps.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Both helpers are obtained, and B() and e() called, before LoadEntriesTask and the ad
        // checks below make any call on them.
        dbHelper = ContentDatabase.getInstance(this);
        dbHelper.B();
        favoriteStore = FavoriteDatabase.getInstance(this);
        favoriteStore.e();

        if (dbHelper.z().length() > 0) {
            int _logKey = Integer.parseInt(dbHelper.z().toString());
        }

        RelativeLayout startAppBannerContainer = findViewById(R.id.startapp_banner_view_container);


        // The Audience Network SDK is initialised before any AdView or interstitial from it is
        // created further down.
        AudienceNetworkAds.initialize(this);

        contentWebView = findViewById(R.id.contentView);
        // Built-in zoom with the display controls turned off gives pinch zoom without the
        // on-screen zoom buttons.
        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        // The default font size comes from appSettings, so the user's content size applies to
        // every entry drawn.
        webSettings.setDefaultFontSize(appSettings.getContentFontSize());
        contentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentWebView.setVerticalScrollBarEnabled(true);
        contentWebView.setHorizontalScrollBarEnabled(true);
        contentWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        contentWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        countText = findViewById(R.id.countData);
        countTotalText = findViewById(R.id.countDataTotal);
        previousButton = findViewById(R.id.previousBtn);
        nextButton = findViewById(R.id.nextBtn);
        favoriteButton = findViewById(R.id.favorite);
        copyButton = findViewById(R.id.copyToClipBoard);
        shareButton = findViewById(R.id.shareContent);
        moreAppsButton = findViewById(R.id.moreApps);

        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);

        // Started only after every view is assigned, since onPostExecute draws into the toolbar,
        // WebView, counters and favourite button. The "" argument is not read by doInBackground.
        new LoadEntriesTask().execute("");


        // Only one interstitial source is preloaded: admobInterstitial when dbHelper.b() holds,
        // otherwise the facebookInterstitial and IronSource pair when dbHelper.g() holds.
        if (dbHelper.b()) {
            final String admobInterstitialUnit = dbHelper.s();
            loadAdmobAd(admobInterstitialUnit);
        } else if (dbHelper.g()) {
            final String fbInterUnit = dbHelper.x();
            loadFacebookInterstitial(fbInterUnit);


            // IronSource is initialised with dbHelper.u() and told to load here, so
            // IronSource.isInterstitialReady can be true by the time a paging click asks for it.
            IronSource.init(this, dbHelper.u());
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new s(this));

        }


        // The banner follows the same order: the AdMob container when dbHelper.b() holds, then
        // loadFacebookBanner, then the own banner.
        if (isAdsEnabled()) {
            if (dbHelper.b()) {
                if (dbHelper.b()) {
                    admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                    // post queues ContentBannerLoader on the container's message queue, so it runs
                    // after the current layout pass and not inside onCreate.
                    admobBannerContainer.post(new ContentBannerLoader(this));
                }
            } else if (dbHelper.g()) {
                loadFacebookBanner();
            } else {
                showOwnBanner();
            }
        }
    }
}
