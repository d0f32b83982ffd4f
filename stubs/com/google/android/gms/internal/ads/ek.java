// Stand-in for the mobile ads SDK's rewarded ad (not served here). It draws no ad and uses no
// network: showing it reports at once, on the main thread, that its content closed.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import adload.LoadFailure;
import client.ContentCallbackTarget;
import fullscreen.ShowableAd;

public final class ek implements ShowableAd {

    public final ContentCallbackTarget c = new ContentCallbackTarget();
    private boolean shown;

    /** Loads a rewarded ad and hands it, or the failure, to the callback on the main thread. */
    public static void load(Context context, b21 callback) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                callback.o(new ek());
            } else {
                callback.n(new LoadFailure("No network connection"));
            }
        });
    }

    @Override
    public void show(Activity activity) {
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (c.callback == null) {
                return;
            }
            if (again) {
                c.callback.onDismissed();
            } else {
                c.callback.onReturnToMain();
            }
        });
    }
}
