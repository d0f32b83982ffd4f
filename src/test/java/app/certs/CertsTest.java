/*
 * Robolectric tests for two areas: the equals and hashCode rules of the certificate classes, and
 * the notification that AvailabilityErrorHandler posts for each Play services status. bytes builds
 * arrays of 7s that differ only in their last byte, so each comparison isolates one difference.
 * check installs a package with the chosen version and enabled flag (or none at all), sends the
 * handler a message, runs the main looper and returns the first notification posted. fix pulls the
 * Intent stored inside the notification's PendingIntent.
 */
package app.certs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CertsTest {

    /**
     * For example, bytes(25, 1) and bytes(25, 2) are equal in every position except index 24.
     */
    private static byte[] bytes(int length, int last) {
        byte[] bytes = new byte[length];
        Arrays.fill(bytes, (byte) 7);
        bytes[length - 1] = (byte) last;
        return bytes;
    }

    @Test
    public void certificatesCompareByHashThenFullBytes() {
        // The two classes compare equal in both directions and share a hash when their 25 bytes
        // match. The code 4 plays no part in equality.
        ByteCertificate byteCertificate = new ByteCertificate(bytes(25, 1));
        CertificateWithCode withCode = new CertificateWithCode(4, bytes(25, 1));
        assertEquals(byteCertificate, withCode);
        assertEquals(withCode, byteCertificate);
        assertEquals(byteCertificate.hashCode(), withCode.hashCode());
        assertNotEquals(byteCertificate, new CertificateWithCode(4, bytes(25, 2)));

        // These 30-byte arrays differ only in the last byte. They share a hash code, yet equals
        // still tells them apart, so equality goes on to the full bytes.
        ByteCertificate longer = new ByteCertificate(bytes(30, 1));
        ByteCertificate otherTail = new ByteCertificate(bytes(30, 2));
        assertEquals(longer.hashCode(), otherTail.hashCode());
        assertNotEquals(longer, otherTail);

        // Ten zero bytes and twenty-five zero bytes share a hash but are not equal, so length
        // matters as well.
        ByteCertificate shorter = new ByteCertificate(new byte[10]);
        assertEquals(shorter.hashCode(), new CertificateWithCode(0, new byte[25]).hashCode());
        assertNotEquals(shorter, new CertificateWithCode(0, new byte[25]));
        // Comparing with an unrelated type returns false rather than throwing.
        assertFalse(shorter.equals("not a certificate"));

        // CertificateWithCode takes exactly 25 bytes: both 24 and 26 are rejected.
        assertThrows(IllegalArgumentException.class, () -> new CertificateWithCode(0, new byte[24]));
        assertThrows(IllegalArgumentException.class, () -> new CertificateWithCode(0, new byte[26]));
        // Each character becomes one byte: 'a' gives 0x61 and U+00E9 gives 0xE9, with no
        // multi-byte UTF-8 sequence.
        assertArrayEquals(new byte[] {'a', (byte) 0xE9}, SignatureCertificate.getLatin1Bytes("a\u00e9"));
    }

    private static Notification check(Integer versionCode, boolean enabled, int what) {
        Application context = RuntimeEnvironment.getApplication();
        // A null versionCode leaves the package uninstalled, which is the missing case.
        if (versionCode != null) {
            PackageInfo info = new PackageInfo();
            info.packageName = AvailabilityHelper.PACKAGE;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = AvailabilityHelper.PACKAGE;
            info.applicationInfo.enabled = enabled;
            // setLongVersionCode also fills the int versionCode that checkAvailability reads.
            info.setLongVersionCode(versionCode);
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        new AvailabilityErrorHandler(new AvailabilityHelper(), context).sendEmptyMessage(what);
        // sendEmptyMessage only queues the message; idling the main looper is what runs the
        // handler.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Returns null when nothing was posted, which the last test relies on.
        return posted.isEmpty() ? null : posted.get(0);
    }

    private static Intent fix(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void missingPlayServicesOpensStorePage() {
        Notification notification = check(null, true, 1);
        assertEquals("Get Google Play services", shadowOf(notification).getContentTitle().toString());
        assertEquals("market://details?id=com.google.android.gms", fix(notification).getDataString());
        // The PendingIntent must start an activity, not a broadcast or a service.
        assertTrue(shadowOf(notification.contentIntent).isActivity());
    }

    @Test
    public void oldPlayServicesOpensStorePage() {
        // One below the minimum gives status 2: the update title and the same store intent as the
        // missing case.
        Notification notification = check(AvailabilityHelper.MIN_VERSION_CODE - 1, true, 1);
        assertEquals("Update Google Play services", shadowOf(notification).getContentTitle().toString());
        assertEquals(Intent.ACTION_VIEW, fix(notification).getAction());
    }

    @Test
    public void disabledPlayServicesOpensAppDetails() {
        // The version exactly meets the minimum, so only the disabled flag makes this status 3.
        Notification notification = check(AvailabilityHelper.MIN_VERSION_CODE, false, 1);
        assertEquals("Enable Google Play services", shadowOf(notification).getContentTitle().toString());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, fix(notification).getAction());
        assertEquals("package:com.google.android.gms", fix(notification).getDataString());
    }

    @Test
    public void nothingPostedWhenAvailableOrForOtherMessages() {
        // Version equal to MIN_VERSION_CODE and enabled gives status 0, so no notification
        // appears.
        assertNull(check(AvailabilityHelper.MIN_VERSION_CODE, true, 1));
        // The package is missing here, but message 2 still posts nothing: only message 1 starts
        // the check.
        assertNull(check(null, true, 2));
    }
}
