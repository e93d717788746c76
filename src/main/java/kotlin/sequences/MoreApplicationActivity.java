/*
 * Shows a vertical list of apps read from the content database and fills one banner slot under it.
 * onCreate copies each cursor row into a MoreApp, hands the list to MoreAppAdapter, then, when a
 * network is available, picks a banner source in order: an AdMob loader posted to its container, a
 * Facebook banner, or the house banner. showOwnBanner reads the same cursor again, leaves out apps
 * already installed and shows one remaining row at random. It is also the fallback when the
 * Facebook banner fails or g() is false.
 */
package kotlin.sequences;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ContentDatabase;
import androidx.lifecycle.MoreAppAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import da.computer.programming.R;

import java.util.ArrayList;
import java.util.Random;
import kotlin.model.moreapp.MoreApp;

/**
 * The activity is passed to MoreAppAdapter both as its first argument and as its Listener.
 */
public class MoreApplicationActivity extends BaseActivity implements MoreAppAdapter.Listener {

    public MoreAppAdapter adapter;

    /**
     * Cleared and refilled in onCreate. The adapter is built on this list, so rows appear in
     * cursor order.
     */
    public ArrayList<MoreApp> items = new ArrayList<>();
    public RecyclerView recyclerView;

    public ContentDatabase dbHelper;
    public FrameLayout admobContainer;
    public AdView facebookAdView;
    public com.google.android.gms.ads.AdView admobAdView;
    public static final int DEFAULT_POSITION = 0;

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
        setContentView(R.layout.activity_more_application);

        //BACKGROUND COLOR
        LinearLayout llView = findViewById(R.id.llView);
        // The background setting is a string parsed to an int colour resource id; a non-numeric
        // value throws NumberFormatException here.
        llView.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));
        //END
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.more_application));
        // Must run before getSupportActionBar, which the next block relies on to show the back
        // arrow.
        setSupportActionBar(toolbar);

        // display the back arrow in the ActionBar for navigation
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        //START CONTENT DATABASE
        dbHelper = ContentDatabase.getInstance(this);
        dbHelper.B();
        if (dbHelper.z().length() > 0) {
            Integer.parseInt(dbHelper.z().toString());
        }
        //END CONTENT DATABASE

        RelativeLayout startapp_view_container = findViewById(R.id.startapp_banner_view_container);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        items.clear();
        //add items in a ArrayList
        Cursor cursor = dbHelper.l();
        // moveToFirst is only called when a row exists, so an empty result leaves items empty. The
        // do-while reads the current row before moveToNext, so the last row is included.
        if (cursor.getCount() > 0) { // if the result bring one or more item
            //reposition the cursor to point the first item then loop through each item
            cursor.moveToFirst();
            do {
                MoreApp item = new MoreApp();
                item.setId(cursor.getString(0));
                item.setAppId(cursor.getString(1));
                item.setTitle(cursor.getString(2));
                item.setImageUrl(cursor.getString(3));
                item.setIcon(cursor.getString(4));
                item.setPackageName(cursor.getString(5));
                item.setDescription(cursor.getString(6));
                item.setStatus(cursor.getString(7));
                items.add(item);
            } while (cursor.moveToNext());
        }
        // Rows are already copied into MoreApp objects, so the adapter never touches the closed
        // cursor.
        cursor.close();

        // The adapter is created after items is filled, so it starts with every row.
        adapter = new MoreAppAdapter(this, items, this);
        recyclerView.setAdapter(adapter);


        //START : Ads Mediation
        if (isNetworkAvailable()) {
            if(dbHelper.b()){ // check AdMob activated or not
                if(dbHelper.b()){ // check AdMob Banner activated or not
                    admobContainer = findViewById(R.id.admob_banner_view_container);
                    // post queues the loader on the view's message queue, so it runs after
                    // onCreate has returned.
                    admobContainer.post(new MoreAppsBannerLoader(this));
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
    public boolean onSupportNavigateUp()
    {
        // Up navigation reuses back handling, so both leave the screen the same way.
        onBackPressed();
        return true;
    }


    public final void showOwnBanner(){ //@ OWN BANNER
        if(isNetworkAvailable()){
            // When f() returns "0", no house banner is shown.
            if(!dbHelper.f().equals("0")) {
                final Cursor cursor = dbHelper.l();
                int Row = cursor.getCount();
                if (Row > 0) {
                    // Store the positions of listed apps that are already installed on the device
                    cursor.moveToFirst();
                    // Collects the cursor positions of rows whose package is installed on the
                    // device; pickRandomIndex is told to skip exactly these.
                    ArrayList<Integer> idsNotFound = new ArrayList<Integer>();
                    //START : Check Existing Bannerlist App
                    for (int i = 0; i < Row; i++) {
                        String pakagename = cursor.getString(5);
                        PackageManager pm = getPackageManager();
                        boolean app_installed;
                        try {
                            // getPackageInfo throws NameNotFoundException for a package not on the
                            // device, which is how a missing app is detected.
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
                        // Row - 1 is the highest valid position. For example, 4 rows give max 3,
                        // and the draw covers 0 to 3.
                        cursor.moveToPosition(pickRandomIndex(Row - 1, idsNotFound));
                        // Held in a final local so the click listener keeps the package name after
                        // the cursor is closed.
                        final String packageName = cursor.getString(5);

                        ownBannerLayout = findViewById(R.id.Own_Banner);
                        bannerImage = findViewById(R.id.Banner_Image);
                        bannerTitle = findViewById(R.id.BannerTitle);
                        bannerDescription = findViewById(R.id.BannerDescription);

                        ownBannerLayout.setVisibility(View.VISIBLE);
                        // Column 4 holds the icon as Base64 text. It is decoded to bytes, then to
                        // a Bitmap.
                        byte[] decodedImage = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap decodedBitmapImage = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length);
                        bannerImage.setImageBitmap(decodedBitmapImage);
                        bannerTitle.setText(cursor.getString(2));
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        // A marquee only scrolls while the TextView is selected and single-line,
                        // hence the next two calls.
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));

                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // The click opens the chosen row's package. If no app handles
                                    // market: links, the web store page is opened instead.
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
                // Closed on both outcomes of the row check, after the banner has copied what it
                // needs.
                cursor.close();
            }else{
                dbHelper.z().length();
            }
        }
    }

    public final void loadFacebookBanner() {
        if (dbHelper.g()) {
            // Placement id comes from w(), with a 50dp-high banner size.
            facebookAdView = new com.facebook.ads.AdView(this,  dbHelper.w(), AdSize.BANNER_HEIGHT_50);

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
                    // The Facebook container is hidden first so the house banner takes the slot in
                    // its place.
                    showOwnBanner();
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
            // loadAd returns at once. The listener later either shows the container or falls back
            // to the house banner.
            facebookAdView.loadAd(loadAdConfig);
        } else {
            showOwnBanner();
        }
    }

    /**
     * Draws uniformly from 0 to max and redraws while the value is in except. With max 0 it
     * returns 0 without a draw. The loop ends only if some value in 0 to max is not excluded,
     * which showOwnBanner ensures by comparing sizes first. Example: max 2 with except [0, 2]
     * keeps drawing until it gets 1.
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
