/*
 * Reacts to the events of a shown ad for MainActivity, reaching the activity through the owning
 * AdLoadCallback: a dismissal drops the stored ad, and a return to main also resets the ad and
 * opens FourWindowsActivity.
 */
package app.control;

import android.content.Intent;

import callback.ContentCallback;
import com.altario.playvideos4fun.FourWindowsActivity;

public final class AdCallback extends ContentCallback {

    public final AdLoadCallback owner;

    public AdCallback(AdLoadCallback owner) {
        super(3);
        this.owner = owner;
    }

    @Override
    public final void onReturnToMain() {
        owner.activity.rewardedAd = null;
        owner.activity.resetAd();
        Intent intent = new Intent(owner.activity, FourWindowsActivity.class);
        // The no-animation flag makes the switch to the four-window screen appear without a
        // transition, and request code 0 asks for its result.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        owner.activity.startActivityForResult(intent,0);
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onDismissed() {
        owner.activity.rewardedAd = null;
    }
}
