// Stand-in for the mobile ads SDK's rewarded-ad load callback (not served here).
package com.google.android.gms.internal.ads;

import adload.LoadFailure;

public abstract class b21 {

    public b21() {
    }

    /** The ad failed to load. */
    public abstract void n(LoadFailure loadFailure);

    /** The ad loaded; the object is the rewarded ad. */
    public abstract void o(Object rewardedAd);
}
