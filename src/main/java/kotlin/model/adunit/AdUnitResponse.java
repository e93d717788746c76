/*
 * Parsed by Gson from the ad-units answer. It holds whether each ad network is switched on, that
 * network's unit ids and key, and two click and frequency values. Every value arrives as text, and
 * the getters only return the stored fields.
 */
package kotlin.model.adunit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The ad-units answer: status "true" on success, and the ad_settings row. */
public class AdUnitResponse {

    /**
     * A key missing from the JSON leaves its field null, so every getter can return null.
     */
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * These switches are strings rather than booleans; callers decide which text counts as
     * enabled.
     */
    @Expose
    @SerializedName("admob_enabled")
    private String admobEnabled;
    @Expose
    @SerializedName("fb_enabled")
    private String fbEnabled;
    /**
     * The ids in this group are read through getAdmobBannerId and its sibling getters.
     */
    @Expose
    @SerializedName("admob_banner_id")
    private String admobBannerId;
    @Expose
    @SerializedName("admob_interstitial_id")
    private String admobInterstitialId;
    @Expose
    @SerializedName("admob_native_id")
    private String admobNativeId;
    @Expose
    @SerializedName("fb_banner_id")
    private String fbBannerId;
    @Expose
    @SerializedName("fb_interstitial_id")
    private String fbInterstitialId;
    @Expose
    @SerializedName("fb_native_id")
    private String fbNativeId;
    /**
     * Only this single key is given for ironSource; it has no separate unit ids.
     */
    @Expose
    @SerializedName("ironsource_app_key")
    private String ironsourceAppKey;
    /**
     * Both of these are numbers sent as text and must be parsed before they are compared or
     * counted.
     */
    @Expose
    @SerializedName("ad_clicks")
    private String adClicks;
    @Expose
    @SerializedName("ad_frequency")
    private String adFrequency;

    public String getStatus() {
        return status;
    }

    public String getAdmobEnabled() {
        return admobEnabled;
    }

    public String getFbEnabled() {
        return fbEnabled;
    }

    public String getAdmobBannerId() {
        return admobBannerId;
    }

    public String getAdmobInterstitialId() {
        return admobInterstitialId;
    }

    public String getAdmobNativeId() {
        return admobNativeId;
    }

    public String getFbBannerId() {
        return fbBannerId;
    }

    public String getFbInterstitialId() {
        return fbInterstitialId;
    }

    public String getFbNativeId() {
        return fbNativeId;
    }

    public String getIronsourceAppKey() {
        return ironsourceAppKey;
    }

    public String getAdClicks() {
        return adClicks;
    }

    public String getAdFrequency() {
        return adFrequency;
    }
}
