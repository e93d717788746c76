// Stand-in for the Facebook Audience Network SDK, which is not served: ads never fill.
package com.facebook.ads;

/** What AdOptionsView is built for: a native ad. */
public abstract class NativeAdBase implements Ad {

    public enum MediaCacheFlag {
        NONE
    }
}
