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
    public MyApplication t;
    public MyApplication appSettings;
    /** The progress dialog of the database download. */
    public ProgressDialog u;
    public ProgressDialog progressDialog;
    public InterstitialAd w;
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd x;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /** The body of every web-service request. */
    public ApiRequest y;
    public ApiRequest apiKey;
    public String fbInterstitialId;
    public ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        t = appSettings = (MyApplication) getApplication();
        // The saved theme applies before the screen's views are made.
        setTheme(Integer.parseInt(t.b_3));
        super.onCreate(savedInstanceState);
        u = progressDialog = new ProgressDialog(this);
        u.setMessage("Downloading database...");
        u.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        u.setMax(100);
        u.setCancelable(false);
        y = apiKey = new ApiRequest(getPackageName());
    }

    @Override
    public void onClick(View view) {
    }

    /** Whether the AdMob interstitial has loaded. */
    public boolean A() {
        return w != null;
    }

    /** Whether the Facebook interstitial has loaded. */
    public boolean B() {
        return x != null && x.isAdLoaded();
    }

    /** Whether a network is connected. */
    public boolean C() {
        NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Loads the AdMob interstitial of this unit id. */
    public void D(String adUnitId) {
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                w = admobInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                w = admobInterstitial = null;
            }
        });
    }

    /** Loads the Facebook interstitial of this placement id. */
    public void E(String placementId) {
        x = facebookInterstitial = new com.facebook.ads.InterstitialAd(this, placementId);
        x.loadAd(x.buildLoadAdConfig().build());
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
    public void F() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /** Downloads an image and gives it as Base64 text; "" when it can't be had. */
    public String G(String url) {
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
    public static int H(RecyclerView recyclerView) {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
    }

    /** Hides the loading indicator. */
    public void z() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public boolean isNetworkAvailable() {
        return C();
    }

    public boolean isAdsEnabled() {
        return C();
    }

    public boolean isReady() {
        return C();
    }

    public void loadAdmobInterstitial(String adUnitId) {
        D(adUnitId);
    }

    public void loadAdmobAd(String adUnitId) {
        D(adUnitId);
    }

    public void loadPrimaryAd(String adUnitId) {
        D(adUnitId);
    }

    public void loadFbInterstitial(String placementId) {
        E(placementId);
    }

    public void loadFacebookInterstitial(String placementId) {
        E(placementId);
    }

    public void loadSecondaryAd(String placementId) {
        E(placementId);
    }

    public boolean isAdmobInterstitialReady() {
        return A();
    }

    public boolean isFacebookInterstitialReady() {
        return B();
    }

    public void showLoading() {
        F();
    }

    public void hideLoading() {
        z();
    }

    public String getBase64FromUrl(String url) {
        return G(url);
    }
}
