// Stand-in for the Google Mobile Ads SDK, which is not served: ads never fill.
package com.google.android.gms.ads;

/** Why a load failed. Every load fails with NO_FILL. */
public class LoadAdError {
    public static final LoadAdError NO_FILL = new LoadAdError();

    private LoadAdError() {
    }
}
