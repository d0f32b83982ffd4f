/*
 * Receives the outcome of loading an ad for MainActivity and keeps the activity's rewardedAd and
 * adReady fields in step with it: n clears both, while o stores the ad, attaches an AdCallback to
 * it and marks it ready.
 */
package app.control;

import adload.LoadFailure;
import client.ContentCallbackTarget;
import client.ContentCallbackWrapper;
import com.altario.playvideos4fun.MainActivity;
import com.google.android.gms.internal.ads.b21;
import com.google.android.gms.internal.ads.ek;
import fullscreen.ShowableAd;

public final class AdLoadCallback extends b21 {

    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void n(LoadFailure loadAdError) {
        activity.rewardedAd = null;
        activity.adReady = false;
    }

    @Override
    public final void o(Object rewardedAd) {
        ShowableAd item = (ShowableAd)rewardedAd;
        activity.rewardedAd = item;
        AdCallback adCallback = new AdCallback(this);
        // The object passed in must be both a ShowableAd and an ek, or one of these casts throws
        // ClassCastException.
        ek adImpl = (ek)item;
        ContentCallbackTarget target = adImpl.c;
        if (target != null) {
            target.setContentCallback(new ContentCallbackWrapper(adCallback));
        }
        // Set even when no target was found, in which case the ad has no AdCallback attached.
        activity.adReady = true;
    }
}
