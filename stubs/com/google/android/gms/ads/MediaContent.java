// Stand-in for the Google Mobile Ads SDK, which is not served: ads never fill.
package com.google.android.gms.ads;

/** The media of a native ad; no ad, so nothing implements it. */
public interface MediaContent {
    VideoController getVideoController();
}
