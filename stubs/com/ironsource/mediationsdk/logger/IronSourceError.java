// Stand-in for the ironSource mediation SDK, which is not served: ads never fill.
package com.ironsource.mediationsdk.logger;

/** Why a load or show failed. Every load fails with NO_FILL. */
public class IronSourceError {
    public static final IronSourceError NO_FILL = new IronSourceError();

    private IronSourceError() {
    }
}
