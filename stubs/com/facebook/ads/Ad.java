// Stand-in for the Facebook Audience Network SDK, which is not served: ads never fill.
package com.facebook.ads;

/** What a listener is told about: a banner, interstitial or native ad. */
public interface Ad {
}
