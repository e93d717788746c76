/*
 * Handles the ad-units response. If its status is the string "true", it overwrites the ad settings
 * in ad_settings with the fetched values in one UPDATE. Any other status, or an error, leaves the
 * table as it was. The splash uses the activity constructor; the home screens reach the same code
 * through subclasses that pass their own database.
 */
package kotlin.sequences;

import androidx.appcompat.widget.ContentDatabase;

import io.reactivex.observers.DisposableSingleObserver;
import kotlin.model.adunit.AdUnitResponse;

/** The ad-units answer: stores the ad settings into ad_settings. A failed request keeps them. */
public class i3 extends DisposableSingleObserver<AdUnitResponse> {
    public final ContentDatabase contentDb;

    public i3(SplashActivity activity) {
        this(activity.contentDatabase);
    }

    public i3(ContentDatabase contentDb) {
        this.contentDb = contentDb;
    }

    @Override
    public void onSuccess(AdUnitResponse adUnits) {
        if (adUnits.getStatus().equals("true")) {
            // With no WHERE clause the UPDATE overwrites every row of ad_settings. The values in
            // the array must follow the same order as the column placeholders, or each value lands
            // in the wrong column.
            contentDb.database.execSQL("UPDATE ad_settings SET admob_enabled = ?, fb_enabled = ?, admob_banner_id = ?, admob_interstitial_id = ?, admob_native_id = ?, fb_banner_id = ?, fb_interstitial_id = ?, fb_native_id = ?, ironsource_app_key = ?, ad_clicks = ?, ad_frequency = ?",
                    new Object[]{adUnits.getAdmobEnabled(), adUnits.getFbEnabled(), adUnits.getAdmobBannerId(), adUnits.getAdmobInterstitialId(),
                            adUnits.getAdmobNativeId(), adUnits.getFbBannerId(), adUnits.getFbInterstitialId(), adUnits.getFbNativeId(),
                            adUnits.getIronsourceAppKey(), adUnits.getAdClicks(), adUnits.getAdFrequency()});
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
