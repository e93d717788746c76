// Stand-in for the Google Mobile Ads SDK, which is not served: ads never fill.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
