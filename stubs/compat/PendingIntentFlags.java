// Stand-in for Play services' PendingIntent compatibility flags (not served here).
package compat;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {

    /** FLAG_IMMUTABLE where the platform wants a PendingIntent's mutability stated. */
    public static final int extraFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
}
