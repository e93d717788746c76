// Stand-in for the ironSource mediation SDK, which is not served: ads never fill.
package com.ironsource.mediationsdk;

public enum ISBannerSize {
    BANNER
}
