/*
 * Holds the app's start screen. onCreate wires sixteen click listeners (the privacy button at
 * index 0 and fifteen set buttons at 1 to 15), creates the consent policy and starts loading the
 * consent form. loadContent and showContent request a rewarded ad and then change which views are
 * visible. updateSelection copies the chosen set into keyPrefix, then either shows a ready ad or
 * opens FourWindowsActivity directly. selection and keyPrefix are static, so every instance shares
 * them.
 */
package com.altario.playvideos4fun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.control.AdLoadCallback;
import app.control.InitCallback;
import app.control.MainClickListener;
import app.control.VisibilityRunnable;
import com.google.android.gms.internal.ads.ek;
import consent.ConsentPolicy;
import forms.ConsentDialog;
import fullscreen.ShowableAd;

public class MainActivity extends Activity {

    /**
     * Both hold a set code such as "1" or "10". The tests see both read "1" after the set1 button
     * is clicked.
     */
    public static String selection, keyPrefix;
    public ConsentPolicy policy;
    public ConsentDialog consentForm;
    public View loadingView, contentView, placeholderView, progressView;
    public ShowableAd rewardedAd;
    /**
     * True only while a loaded ad waits to be shown. resetAd clears it before each new load so an
     * ad already shown is never shown twice.
     */
    public boolean adReady;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadingView = findViewById(R.id.loadingView);
        contentView = findViewById(R.id.contentView);
        placeholderView = findViewById(R.id.placeholderView);
        progressView = findViewById(R.id.progressView);
        // Index 0 belongs to the privacy button, which is why the set buttons below start at 1.
        findViewById(R.id.privacyButton).setOnClickListener(new MainClickListener(this, 0));
        // Listener indexes 1 to 6 store the codes "10" to "15", and 7 to 15 store "1" to "9".
        int[] setButtons = {R.id.set10, R.id.set11, R.id.set12, R.id.set13, R.id.set14, R.id.set15,
                R.id.set1, R.id.set2, R.id.set3, R.id.set4, R.id.set5, R.id.set6, R.id.set7, R.id.set8, R.id.set9};
        for (int i = 0; i < setButtons.length; i++) {
            findViewById(setButtons[i]).setOnClickListener(new MainClickListener(this, i + 1));
        }
        policy = new ConsentPolicy(this);
        InitCallback initCallback = new InitCallback(this);
        // One InitCallback object fills both listener arguments of the form load.
        ConsentDialog.load(this, initCallback, initCallback);
    }

    public final void loadContent() {
        // Requests a new ad before the content becomes visible, so the next set click may find one
        // ready.
        resetAd();
        // Posting to the main looper runs the visibility change after the work now in progress,
        // not inside it.
        new Handler(Looper.getMainLooper()).post(new VisibilityRunnable(this, 1));
    }

    public final void showContent() {
        // Hides the progress view first, then goes through the same path as a normal content load.
        progressView.setVisibility(View.GONE);
        loadContent();
    }

    public final void updateSelection() {
        // Each set keeps its own four saved windows under its own key prefix.
        keyPrefix = selection;
        // When an ad is ready the four windows are not started here. In MainActivityTest they open
        // only after the ad reports back on the main looper.
        if (adReady) {
            rewardedAd.show(this);
        } else {
            Intent intent = new Intent(this, FourWindowsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivityForResult(intent, 0);
        }
    }

    public final void resetAd() {
        adReady = false;
        // The ad or its failure reaches AdLoadCallback later, on the main thread, so adReady stays
        // false until then.
        ek.load(this, new AdLoadCallback(this));
    }
}
