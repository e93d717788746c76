// Stand-in for the Google Mobile Ads SDK, which is not served: ads never fill.
package com.google.android.gms.ads;

/** Hears how a banner or native-ad load ended; a load only ever fails. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
