// Stand-in for the mobile ads SDK's logger (not served here).
package logging;

import android.util.Log;

public final class AdLog {

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
