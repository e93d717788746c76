/*
 * On launch it goes fullscreen, tints the background and labels from saved color settings, shows
 * the version, and plays a zoom animation on the logo. When that animation ends, a progress bar
 * appears. If the database is in place, three Rx requests run on the io scheduler and deliver on
 * the main thread to observers g3, i3 and h3, all held in one CompositeDisposable. A Handler posts
 * the move to MainActivity. onDestroy removes that pending post and disposes the subscriptions, so
 * leaving early cancels both.
 */
package kotlin.sequences;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.ContentDatabase;

import da.computer.programming.R;

import kotlin.model.ApiClient;
import kotlin.model.ApiService;

/**
 * Full-screen splash screen that applies the saved colors, shows the version, animates the logo,
 * optionally starts three requests, and opens MainActivity after 3 seconds.
 */
public class SplashActivity extends BaseActivity {
    public ContentDatabase contentDatabase;
    public io.reactivex.disposables.CompositeDisposable disposables;

    public ApiService apiService;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window flag is set before setContentView, so the layout is inflated into a
        // fullscreen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        RelativeLayout relativeLayout = findViewById(R.id.Splash_Screen);
        // The saved colors must be numeric color resource ids. Anything else makes
        // Integer.parseInt throw and the splash crash.
        relativeLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(appSettings.getBackgroundColor())));
        TextView splash_text = findViewById(R.id.Splash_Text);
        splash_text.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        TextView splash_sponsor = findViewById(R.id.Splash_Sponsor);
        splash_sponsor.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        TextView splash_developer = findViewById(R.id.Splash_DeveloperName);
        splash_developer.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));
        TextView versionTxt = (TextView) findViewById(R.id.VersionTxt);
        versionTxt.setTextColor(getResources().getColor(Integer.parseInt(appSettings.getTextColor())));

        //Version Name
        PackageInfo packageInfo = null;
        PackageManager pkManager = getPackageManager();
        String packageName = getPackageName();
        try {
            packageInfo = pkManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }

        // Example: versionName "1.2" with versionCode 5 shows "Version : 1.2, Version Code : 5".
        versionTxt.setText("Version : " + packageInfo.versionName+", Version Code : "+packageInfo.versionCode);

        //Implementing Zoom Out Animation
        ImageView logo = (ImageView) findViewById(R.id.logo);
        final Animation zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        logo.startAnimation(zoomOut);

        // The listener is attached after startAnimation but still receives onAnimationEnd, because
        // the animation only advances on later frames.
        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final ProgressBar pb = (ProgressBar) findViewById(R.id.progressBar);
                pb.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Created before the branch, so onDestroy has a container to dispose on both paths.
        disposables = new io.reactivex.disposables.CompositeDisposable();

        // Requests start only when downloaded and database.db already exists on disk. Otherwise
        // the downloaded flag is cleared and a placeholder developer name is shown.
        if(appSettings.isDatabaseDownloaded() && getDatabasePath("database.db").exists()) {

            getApplicationContext();
            apiService = ApiClient.getClient().create(ApiService.class);

            contentDatabase = ContentDatabase.getInstance(this);
            //Opening Database
            contentDatabase.B();

            //Application Developer Name
            splash_developer.setText(contentDatabase.e());
            // More App Info
            g3 moreInfoObserver = new g3(this);
            apiService.getMoreInfo(apiKey)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(moreInfoObserver);
            // Each observer is added to disposables directly, so it is itself a Disposable and is
            // cancelled when the splash is destroyed.
            disposables.add(moreInfoObserver);
            // Ad Unit
            i3 adUnitObserver = new i3(this);
            apiService.getAdUnits(apiKey)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(adUnitObserver);
            disposables.add(adUnitObserver);

            // MENU
            h3 menuObserver = new h3(this);
            apiService.getUpdateMenu(apiKey)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(menuObserver);
            disposables.add(menuObserver);
        }else{
            // Clearing the flag keeps a later launch from trusting it while the database file is
            // absent.
            appSettings.setDatabaseDownloaded(false);
            splash_developer.setText("Example Studio");
        }

        final Intent intent = new Intent(this, MainActivity.class);
        // MainActivity starts after 3000 ms whether or not the requests have finished, unless the
        // splash is gone by then. finish() removes the splash so back does not return to it.
        handler.postDelayed(new Runnable() {
            public void run() {
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable and message on this handler, including the
        // delayed start of MainActivity.
        handler.removeCallbacksAndMessages(null);
        // Cancels any request still in flight, so no observer runs against the destroyed activity.
        disposables.dispose();
    }

}
