/*
 * Rechecks availability through the helper when it receives message 1 and, for a small set of
 * failing status codes, posts an error notification. The notification carries the helper's error
 * intent wrapped in a PendingIntent, or none if the helper returns no intent. Any other message is
 * logged and ignored.
 */
package app.certs;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import compat.PendingIntentFlags;

public final class AvailabilityErrorHandler extends Handler {
    public final Context appContext;
    public final AvailabilityHelper helper;

    public AvailabilityErrorHandler(AvailabilityHelper helper, Context context) {
        // Falls back to the main looper when the constructing thread has no looper, so a queue
        // always exists to deliver messages.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.helper = helper;
        // Keeps the application context, which outlives any activity context passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + what);
            return;
        }
        int status = helper.checkAvailability(appContext);
        // Only statuses 1, 2, 3 and 9 lead to a notification; every other status ends the handler
        // silently.
        if (status == 1 || status == 2 || status == 3 || status == 9) {
            Intent intent = helper.getErrorIntent(status, appContext, "n");
            // FLAG_UPDATE_CURRENT is combined with whatever extra flags the platform level requires.
            helper.showErrorNotification(appContext, status, intent == null ? null : PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntentFlags.extraFlags));
        }
    }
}
