/*
 * Checks whether the Play services package is installed, enabled and at least MIN_VERSION_CODE,
 * then helps the user fix any problem it finds. checkAvailability returns a status code (1
 * missing, 2 outdated, 3 disabled, 0 fine), and getErrorIntent and showErrorNotification both
 * switch on that same code, so all three must keep the numbering in step. showErrorNotification
 * does not build its own tap action: it takes a ready PendingIntent from the caller.
 */
package app.certs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.altario.playvideos4fun.R;

/**
 * Checks the Play services package on this device and tells the user how to fix it.
 */
public class AvailabilityHelper {
    /**
     * Used both to look the package up and to build the store and settings URIs, so every status
     * points at the same package.
     */
    public static final String PACKAGE = "com.google.android.gms";
    /** The lowest Play services version code the app works with. */
    public static final int MIN_VERSION_CODE = 12451000;
    /**
     * createNotificationChannel runs before every notification on O and later; the platform keeps
     * one channel per id, so repeating the call adds no channels.
     */
    public static final String CHANNEL = "availability";

    /**
     * 1 when the package is missing, 3 when it is disabled, 2 when it is older than
     * MIN_VERSION_CODE, else 0.
     */
    public int checkAvailability(Context context) {
        PackageInfo info;
        // A NameNotFoundException is the only way a missing package shows up here, so it maps
        // straight to status 1.
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        // The disabled check comes before the version check, so a package that is both disabled
        // and outdated reports 3. A null applicationInfo counts as enabled and falls through to
        // the version test.
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return 3;
        }
        // versionCode rather than getLongVersionCode(), which needs API 28 while minSdk is 21.
        return info.versionCode < MIN_VERSION_CODE ? 2 : 0;
    }

    /** The store page for 1 and 2, the app's details in the settings for 3, else null. */
    public Intent getErrorIntent(int status, Context context, String trackingSource) {
        // Statuses 1 and 2 share the store page, because installing and updating are both done
        // there.
        switch (status) {
            case 1:
            case 2:
                // setPackage limits the intent to the store app. FLAG_ACTIVITY_NEW_TASK lets it
                // start from a Context that is not an Activity.
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE))
                        .setPackage("com.android.vending").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            case 3:
                // Uri.fromParts yields "package:com.google.android.gms", which the settings screen
                // reads to pick the app.
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", PACKAGE, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            default:
                // Status 0 and any unknown code have no fix, so callers must handle null.
                return null;
        }
    }

    public void showErrorNotification(Context context, int status, PendingIntent pendingIntent) {
        int title, text;
        // Any code other than 1 to 3 gets the generic "other" title and text, not an exception.
        switch (status) {
            case 1: title = R.string.availability_missing_title; text = R.string.availability_missing_text; break;
            case 2: title = R.string.availability_update_title; text = R.string.availability_update_text; break;
            case 3: title = R.string.availability_enable_title; text = R.string.availability_enable_text; break;
            default: title = R.string.availability_other_title; text = R.string.availability_other_text; break;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From O on, a notification needs a channel id and the channel must exist first. Older
        // releases use the constructor without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.availability_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // setAutoCancel removes the notification once the user taps it and the PendingIntent
        // fires.
        builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(context.getString(title))
                .setContentText(context.getString(text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The status doubles as the notification id. Posting the same status again replaces the
        // earlier notification, while different statuses stand side by side.
        manager.notify(status, builder.build());
    }
}
