// Stand-in for the Facebook Audience Network SDK, which is not served: ads never fill.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
