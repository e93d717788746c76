// Stand-in for the Google Mobile Ads SDK, which is not served: ads never fill.
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing, since no ad is served. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
