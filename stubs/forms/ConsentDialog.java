// Stand-in for the consent SDK's consent form (not served here). It draws no form and uses no
// network: showing it records consent as obtained and reports, on the main thread, that it closed.
package forms;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.rm0;

import consent.ConsentPolicy;
import consent.FormFailedListener;
import consent.FormLoadedListener;
import consent.ResultListener;

public final class ConsentDialog {

    /** Loads the form, which needs a network connection, and reports on the main thread. */
    public static void load(Context context, FormLoadedListener loaded, FormFailedListener failed) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                loaded.onAdLoaded(new ConsentDialog());
            } else {
                failed.onFailure(new rm0("No network connection"));
            }
        });
    }

    public void show(Activity activity, ResultListener listener) {
        // Always stores status 3; the real form stores the user's answer instead.
        activity.getSharedPreferences(ConsentPolicy.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putInt(ConsentPolicy.STATUS, 3).apply();
        new Handler(Looper.getMainLooper()).post(listener::onResult);
    }
}
