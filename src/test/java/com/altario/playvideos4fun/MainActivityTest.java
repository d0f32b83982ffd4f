/*
 * Robolectric tests for MainActivity's start-up paths. Each path is picked by the consent status
 * written into SharedPreferences under the key ConsentPolicy reads, and goOffline removes the
 * network so that loads fail. start builds the activity and idles the main looper, so the consent
 * form, the ad load and posted visibility changes have all run before a test checks views.
 */
package com.altario.playvideos4fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.internal.ads.ek;
import consent.ConsentPolicy;
import fullscreen.ShowableAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        // setup runs create, start and resume; the idle afterwards runs the work those steps
        // posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ek.load posts a LoadFailure instead of an ad.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * commit writes at once, so the next activity's ConsentPolicy reads the new status.
     */
    private static void setStatus(int status) {
        RuntimeEnvironment.getApplication().getSharedPreferences(ConsentPolicy.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putInt(ConsentPolicy.STATUS, status).commit();
    }

    @Test
    public void newInstallShowsFormThenContentAndPrivacyButton() {
        MainActivity activity = start();
        // A new install starts at status 2 (required). After the form runs, the status reads 3
        // (obtained).
        assertEquals(3, activity.policy.getStatus());
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        assertEquals(View.VISIBLE, activity.contentView.getVisibility());
        assertEquals(View.GONE, activity.placeholderView.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void otherStatusesAndFailedForm() {
        start();
        // A second start with status 3 already saved still shows the loading view alongside the
        // content.
        MainActivity later = start();
        assertEquals(View.VISIBLE, later.loadingView.getVisibility());
        assertEquals(View.VISIBLE, later.contentView.getVisibility());

        setStatus(1);
        MainActivity notRequired = start();
        // Status 1 (not required) shows the content without the loading view.
        assertEquals(View.GONE, notRequired.loadingView.getVisibility());
        assertEquals(View.VISIBLE, notRequired.contentView.getVisibility());

        setStatus(0);
        MainActivity unknown = start();
        // Status 0 (unknown) finishes the activity without ever showing the content.
        assertTrue(unknown.isFinishing());
        assertEquals(View.GONE, unknown.contentView.getVisibility());

        setStatus(1);
        // Status 1 would show content, but with no network the form load fails and the activity
        // finishes.
        goOffline();
        MainActivity failed = start();
        assertTrue(failed.isFinishing());
        assertEquals(View.GONE, failed.contentView.getVisibility());
    }

    @Test
    public void privacyButtonShowsFormAgain() {
        MainActivity activity = start();
        activity.findViewById(R.id.privacyButton).performClick();
        // The click shows the progress view at once. Once the main looper runs, showContent hides
        // it again.
        assertEquals(View.VISIBLE, activity.progressView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.progressView.getVisibility());
        assertEquals(View.VISIBLE, activity.contentView.getVisibility());
    }

    @Test
    public void setButtonShowsReadyAdThenOpensFourWindows() {
        MainActivity activity = start();
        ShowableAd shownAd = activity.rewardedAd;
        // The click sets both static fields at once but starts nothing yet, because a ready ad is
        // shown first.
        activity.findViewById(R.id.set1).performClick();
        assertEquals("1", MainActivity.selection);
        assertEquals("1", MainActivity.keyPrefix);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Idling lets the ad report that its content closed. The four windows then open and a
        // different ad is loaded in its place.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FourWindowsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.adReady);
        assertNotSame(shownAd, activity.rewardedAd);

        goOffline();
        // The failed reload leaves adReady false, so the set10 click starts FourWindowsActivity
        // directly with no idle needed.
        activity.resetAd();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.set10).performClick();
        assertEquals("10", MainActivity.keyPrefix);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FourWindowsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void rewardedAdLoadsOrFails() {
        MainActivity activity = start();
        assertTrue(activity.adReady);
        // A loaded ad has a content callback attached, which is what lets it report back after
        // being shown.
        assertNotNull(((ek) activity.rewardedAd).c.callback);

        goOffline();
        activity.resetAd();
        // resetAd clears adReady before the load answers. The failure then also sets rewardedAd to
        // null.
        assertFalse(activity.adReady);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.adReady);
        assertNull(activity.rewardedAd);
    }
}
