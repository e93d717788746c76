package androidx.annotation;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ApiRequest;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * The base of every screen: the saved settings with their theme, the download progress dialog,
 * the request body of the web service, network state, the interstitial ads and a loading
 * indicator. Screens override onClick for their own views.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public MyApplication appSettings;
    /** The progress dialog of the database download. */
    public ProgressDialog progressDialog;
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /** The body of every web-service request. */
    public ApiRequest apiKey;
    public String fbInterstitialId;
    public ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appSettings = (MyApplication) getApplication();
        // The saved theme applies before the screen's views are made.
        setTheme(Integer.parseInt(appSettings.theme));
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading database...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        apiKey = new ApiRequest(getPackageName());
    }

    @Override
    public void onClick(View view) {
    }

    /** Whether the AdMob interstitial has loaded. */
    public boolean isAdmobInterstitialReady() {
        return admobInterstitial != null;
    }

    /** Whether the Facebook interstitial has loaded. */
    public boolean isFacebookInterstitialReady() {
        return facebookInterstitial != null && facebookInterstitial.isAdLoaded();
    }

    /** Whether a network is connected. */
    public boolean isNetworkAvailable() {
        NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Loads the AdMob interstitial of this unit id. */
    public void loadAdmobInterstitial(String adUnitId) {
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                admobInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                admobInterstitial = null;
            }
        });
    }

    /** Loads the Facebook interstitial of this placement id. */
    public void loadFbInterstitial(String placementId) {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, placementId);
        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().build());
    }

    /**
     * Loads an AdMob banner of this unit into the container; when none fills, the container
     * gives its place back and onFailed runs (the screen's own banner).
     */
    public AdView loadAdmobBanner(final ViewGroup container, String adUnitId, final Runnable onFailed) {
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                container.setVisibility(View.GONE);
                onFailed.run();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /** Shows the loading indicator. */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /** Downloads an image and gives it as Base64 text; "" when it can't be had. */
    public String getBase64FromUrl(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, length);
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }

    /** The last completely visible position of a list. */
    public static int lastCompletelyVisiblePosition(RecyclerView recyclerView) {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
    }

    /** Hides the loading indicator. */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public boolean isAdsEnabled() {
        return isNetworkAvailable();
    }

    public boolean isReady() {
        return isNetworkAvailable();
    }

    public void loadAdmobAd(String adUnitId) {
        loadAdmobInterstitial(adUnitId);
    }

    public void loadPrimaryAd(String adUnitId) {
        loadAdmobInterstitial(adUnitId);
    }

    public void loadFacebookInterstitial(String placementId) {
        loadFbInterstitial(placementId);
    }

    public void loadSecondaryAd(String placementId) {
        loadFbInterstitial(placementId);
    }
}
