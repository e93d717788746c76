package kotlin.model.adunit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The ad-units answer: status "true" on success, and the ad_settings row. */
public class a {

    @Expose
    @SerializedName("status")
    private String a;
    @Expose
    @SerializedName("admob_enabled")
    private String b;
    @Expose
    @SerializedName("fb_enabled")
    private String c;
    @Expose
    @SerializedName("admob_banner_id")
    private String d;
    @Expose
    @SerializedName("admob_interstitial_id")
    private String e;
    @Expose
    @SerializedName("admob_native_id")
    private String f;
    @Expose
    @SerializedName("fb_banner_id")
    private String g;
    @Expose
    @SerializedName("fb_interstitial_id")
    private String h;
    @Expose
    @SerializedName("fb_native_id")
    private String i;
    @Expose
    @SerializedName("ironsource_app_key")
    private String j;
    @Expose
    @SerializedName("ad_clicks")
    private String k;
    @Expose
    @SerializedName("ad_frequency")
    private String l;

    public String getStatus() {
        return a;
    }

    public String getAdmobEnabled() {
        return b;
    }

    public String getFbEnabled() {
        return c;
    }

    public String getAdmobBannerId() {
        return d;
    }

    public String getAdmobInterstitialId() {
        return e;
    }

    public String getAdmobNativeId() {
        return f;
    }

    public String getFbBannerId() {
        return g;
    }

    public String getFbInterstitialId() {
        return h;
    }

    public String getFbNativeId() {
        return i;
    }

    public String getIronsourceAppKey() {
        return j;
    }

    public String getAdClicks() {
        return k;
    }

    public String getAdFrequency() {
        return l;
    }
}
