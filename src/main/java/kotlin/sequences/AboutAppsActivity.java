/*
 * Shows an about screen whose rows are styled from appSettings and open external targets when
 * tapped. onCreate gets the ContentDatabase instance and calls its B(), then finds each row,
 * attaches click listeners, and colors every title, description and divider with the text color
 * setting. Several rows branch on appSettings.isDatabaseDownloaded(): with a downloaded database
 * they build their targets or text from appConfig values, otherwise they use fixed values or show
 * a toast. The toolbar's Up button goes through onBackPressed.
 */
package kotlin.sequences;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ContentDatabase;

import da.computer.programming.R;

public class AboutAppsActivity extends BaseActivity {

    /**
     * Row containers. Five of them get click listeners in onCreate, while aboutAppLayout only
     * takes the background color.
     */
    public LinearLayout aboutAppLayout, fbLayout, emailLayout, termLayout, rateLayout, moreLayout;
    /**
     * Each row has a title and a description. Titles use the font size setting and descriptions
     * two units less, so a setting of 16 gives 14.
     */
    public TextView appNameTitle, appNameDescription,
            buildVersionTitle, buildVersionDescription,
            developerTitle, developerDescription,
            fbTitle, fbDescription,
            emailTitle, emailDescription,
            termTitle, termDescription,
            rateTitle, rateDescription,
            moreTitle, moreDescription,
            contentTitle, contentDescription;

    //Developer Information
    public String developerEmail = "developer@apps.example";
    /**
     * Assigned once in onCreate before any listener is attached, so the click handlers that read
     * it later see the instance set there.
     */
    public ContentDatabase appConfig;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_apps);

        // getInstance(this) runs on every onCreate, and B() is called right after it, before any
        // listener or text setup reads from appConfig.
        appConfig = ContentDatabase.getInstance(this);
        appConfig.B();

        // //////////////////////////////////////////////////////////////
        // Find View By ID
        // //////////////////////////////////////////////////////////////
        aboutAppLayout = findViewById(R.id.About_App);
        // The background color is parsed as an int and used as a color resource id. A non-numeric
        // value throws NumberFormatException.
        aboutAppLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));

        fbLayout = findViewById(R.id.FB_Layout);
        fbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used as-is until downloaded. Otherwise it is replaced with a URI built from
                // appConfig.c().
                String lib_fb = "fb://page/100000000000000";

                // The check runs at click time, not in onCreate, so a database downloaded after
                // the screen opened is used on the next tap.
                if(appSettings.isDatabaseDownloaded()) {
                    lib_fb = new StringBuilder()
                            .append("fb://")
                            .append(appConfig.c())
                            .toString();
                }

                // Catching Exception also covers ActivityNotFoundException when nothing handles
                // the fb scheme, so a toast is shown in place of a crash.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lib_fb)));
                } catch (Exception e) {
                    Toast.makeText(appSettings, "Facebook App not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        emailLayout = findViewById(R.id.Email_Layout);
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI is offered only to apps that handle mailto. The
                // address is developerEmail, and subject and body are set to empty strings.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", developerEmail, null));
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                // Wrapping the intent in a chooser shows the picker titled "Send email..." on
                // every tap instead of going straight to a default app.
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        });

        termLayout = findViewById(R.id.Term_Layout);
        termLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fixed privacy policy page through ACTION_VIEW, and the system picks
                // the app that shows it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/privacy_policy.html")));
            }
        });

        rateLayout = findViewById(R.id.Rate_Layout);
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store details link ends with this app's own getPackageName(), so for a
                // package com.x.y the query becomes id=com.x.y and follows whatever id the build
                // uses.
                String rateApp = new StringBuilder()
                        .append("https://play.google.com/store/apps/details?id=")
                        .append(getPackageName())
                        .toString();

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rateApp)));
            }
        });

        moreLayout = findViewById(R.id.More_Layout);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Three outcomes: without a downloaded database a toast is shown; when
               // appConfig.f() is "0" MoreApplicationActivity opens inside the app; any other
               // value searches the store for the publisher name from appConfig.e().
               if(appSettings.isDatabaseDownloaded()){
                   if(!appConfig.f().equals("0")){
                       String developerName = appConfig.e();

                       try {
                           // The market scheme is tried first. If no store app handles it,
                           // ActivityNotFoundException leads to the same search as a web URL in
                           // whatever handles ACTION_VIEW.
                           startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developerName)));
                       } catch (ActivityNotFoundException anfe) {
                           startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + developerName)));
                       }
                   } else {
                       startActivity(new Intent(AboutAppsActivity.this, MoreApplicationActivity.class));
                   }
               } else {
                   // No external link is opened without a downloaded database.
                   Toast.makeText(appSettings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
               }
            }
        });

        appNameTitle = findViewById(R.id.AppName_Title);
        // The text color lookup is repeated for each title, description and divider instead of
        // being read once, so a change to how colors are chosen has to touch every such line.
        appNameTitle.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        appNameTitle.setTextSize(appSettings.getFontSize());
        appNameDescription = findViewById(R.id.AppName_Description);
        appNameDescription.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        // Descriptions are two units smaller than titles; with a font size setting of 18 the title
        // gets 18 and this description 16.
        appNameDescription.setTextSize(appSettings.getFontSize()-2);

        View divider1 = findViewById(R.id.divider1);
        divider1.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));

        buildVersionTitle = findViewById(R.id.BuildVersion_Title);
        buildVersionTitle.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        buildVersionTitle.setTextSize(appSettings.getFontSize());
        buildVersionDescription = findViewById(R.id.BuildVersion_Description);

        PackageManager pm = this.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            // Looks up this app's own package; a NameNotFoundException is only printed and
            // packageInfo keeps its initial null.
            packageInfo = pm.getPackageInfo(this.getPackageName(), 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String _appVersionName = packageInfo.versionName;
        int _appVersionCode = packageInfo.versionCode;
        // With versionName "1.2" and versionCode 5 the text reads "Version : 1.2, Version Code :
        // 5".
        buildVersionDescription.setText("Version : " + _appVersionName + ", Version Code : " + _appVersionCode);
        buildVersionDescription.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        buildVersionDescription.setTextSize(appSettings.getFontSize()-2);

        View divider2 = findViewById(R.id.divider2);
        divider2.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));

        developerTitle = findViewById(R.id.Developer_Title);
        developerTitle.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        developerTitle.setTextSize(appSettings.getFontSize());
        developerDescription = findViewById(R.id.Developer_Description);
        developerDescription.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));

        // The developer line follows the same download flag as the click handlers: appConfig.e()
        // once the database is downloaded, a fixed studio name before.
        if(appSettings.isDatabaseDownloaded()) {
            developerDescription.setText(appConfig.e());
        } else {
            developerDescription.setText("Example Studio");
        }
        developerDescription.setTextSize(appSettings.getFontSize()-2);

        View divider8 = findViewById(R.id.divider8);
        divider8.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));

        fbTitle = findViewById(R.id.FB_Title);
        fbTitle.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        fbTitle.setTextSize(appSettings.getFontSize());
        fbDescription = findViewById(R.id.FB_Description);
        fbDescription.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        fbDescription.setTextSize(appSettings.getFontSize()-2);

        View divider9 = findViewById(R.id.divider9);
        divider9.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));

        emailTitle = findViewById(R.id.Email_Title);
        emailTitle.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        emailTitle.setTextSize(appSettings.getFontSize());
        emailDescription = findViewById(R.id.Email_Description);
        emailDescription.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        // The address shown here is the same field the email row's intent uses, so a change to
        // developerEmail updates both.
        emailDescription.setText(developerEmail);
        emailDescription.setTextSize(appSettings.getFontSize()-2);

        View divider3 = findViewById(R.id.divider3);
        divider3.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));

        termTitle = findViewById(R.id.Term_Title);
        termTitle.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        termTitle.setTextSize(appSettings.getFontSize());
        termDescription = findViewById(R.id.Term_Description);
        termDescription.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        termDescription.setTextSize(appSettings.getFontSize()-2);

        View divider4 = findViewById(R.id.divider4);
        divider4.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));

        rateTitle = findViewById(R.id.Rate_Title);
        rateTitle.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        rateTitle.setTextSize(appSettings.getFontSize());
        rateDescription = findViewById(R.id.Rate_Description);
        rateDescription.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        rateDescription.setTextSize(appSettings.getFontSize()-2);

        View divider5 = findViewById(R.id.divider5);
        divider5.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));

        moreTitle = findViewById(R.id.More_Title);
        moreTitle.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        moreTitle.setTextSize(appSettings.getFontSize());
        moreDescription = findViewById(R.id.More_Description);
        moreDescription.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        moreDescription.setTextSize(appSettings.getFontSize()-2);

        View divider6 = findViewById(R.id.divider6);
        divider6.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));

        contentTitle = findViewById(R.id.Content_Title);
        contentTitle.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        contentTitle.setTextSize(appSettings.getFontSize());
        contentDescription = findViewById(R.id.Content_Description);
        // The content text comes from a string resource rather than from appConfig, so it stays
        // the same whether or not the database is downloaded.
        contentDescription.setText(getString(R.string.Content));
        contentDescription.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        contentDescription.setTextSize(appSettings.getFontSize()-2);

        View divider7 = findViewById(R.id.divider7);
        divider7.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is set before setSupportActionBar, so the action bar shows it from the start.
        toolbar.setTitle(getString(R.string.about_app));
        setSupportActionBar(toolbar);

        // //////////////////////////////////////////////////////////////
        // ActionBar or toolbar Up Navigation With UP Button
        // //////////////////////////////////////////////////////////////
        if (getSupportActionBar() != null) {
            // Both flags are set only when getSupportActionBar() returns non-null.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    // //////////////////////////////////////////////////////////////
    // Navigation Action With Back Button
    // //////////////////////////////////////////////////////////////
    @Override
    public boolean onSupportNavigateUp() {
       // The toolbar Up button takes the same path as back, so both end in super.onBackPressed(). Returning true
       // marks the event as handled.
       onBackPressed();
        return true;
    }
}
