/*
 * Robolectric tests for FourWindowsActivity, reached the way a user reaches it: start
 * MainActivity, click a set button, then build the activity from the intent that was started.
 * addVideo fakes the picker result and fires the VideoView's prepared listener by hand, because
 * the host never prepares a video. touch and drag deliver synthetic gestures to the top layer.
 * Within a test, saved windows persist across activity instances, which lets the per-set save and
 * restore be checked.
 */
package com.altario.playvideos4fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that the activity's System.currentTimeMillis() follows Robolectric's clock.
@Config(instrumentedPackages = {"app.control", "com.altario.playvideos4fun"})
public class FourWindowsActivityTest {

    // The same URI serves as the picked video throughout, so restored values can be compared
    // against it.
    private static final Uri VIDEO = Uri.parse("content://media/video/7");

    /** Starts the app, taps a set button and opens the four windows it starts. */
    private static ActivityController<FourWindowsActivity> open(int setButton) {
        // start has already let consent and the ad load finish. Idling after the click lets the ad
        // report that it closed, which starts the four windows.
        MainActivity main = MainActivityTest.start();
        main.findViewById(setButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent MainActivity started, so each call to open
        // sees only its own.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(FourWindowsActivity.class, intent).setup();
    }

    /** Adds a video to window 1 through the picker and lets it start playing. */
    private static MediaPlayer addVideo(ActivityController<FourWindowsActivity> controller) {
        return addVideo(controller, VIDEO);
    }

    private static MediaPlayer addVideo(ActivityController<FourWindowsActivity> controller, Uri video) {
        FourWindowsActivity activity = controller.get();
        activity.findViewById(R.id.imageViewAdd1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result arrives while the activity is paused and it resumes afterwards, the order a
        // device follows when coming back from the picker.
        controller.pause();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(video));
        controller.resume();
        MediaPlayer player = new MediaPlayer();
        // The fresh MediaPlayer is returned so tests can read the looping and volume the activity
        // gave it.
        shadowOf(activity.videoView1).getOnPreparedListener().onPrepared(player);
        return player;
    }

    private static void touch(FourWindowsActivity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event uses now for both down time and event time, with no meta state, and goes to
        // constraintTopLayer, the layer that handles gestures.
        activity.findViewById(R.id.constraintTopLayer).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A vertical drag from the middle of a quarter, by steps of one and a half stepY. */
    private static void drag(FourWindowsActivity activity, int quarter, int steps) {
        // Odd quarters are on the left and quarters 1 and 2 are on top. For example, quarter 4
        // starts at (0.75 width, 0.75 height).
        float x = activity.screenWidth * (quarter % 2 == 1 ? 0.25f : 0.75f);
        float y = activity.screenHeight * (quarter <= 2 ? 0.25f : 0.75f);
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        // Each move lies screenHeight / 80 further from the start. A negative steps value drags
        // upward.
        for (int i = 1; i <= Math.abs(steps); i++) {
            touch(activity, MotionEvent.ACTION_MOVE, x, y + Integer.signum(steps) * i * activity.screenHeight / 80f);
        }
    }

    @Test
    public void addVideoThroughPicker() {
        ActivityController<FourWindowsActivity> controller = open(R.id.set3);
        FourWindowsActivity activity = controller.get();
        activity.findViewById(R.id.imageViewAdd2).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("video/*", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(activity.uri2);

        addVideo(controller);
        assertEquals(VIDEO, activity.uri1);
        assertEquals(VIDEO.toString(), shadowOf(activity.videoView1).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(activity.videoView1).getCurrentVideoState());

        // A new video picked for a window that plays another starts at its beginning.
        activity.videoView1.seekTo(4500);
        // Picking a different video resets position1 to 0 instead of carrying over the 4500 ms
        // seek.
        Uri other = Uri.parse("content://media/video/8");
        addVideo(controller, other);
        assertEquals(other, activity.uri1);
        assertEquals(0, activity.position1);
    }

    @Test
    public void playbackLoopsAtSavedPositionAndVolumeAndErrorEmptiesWindow() {
        FourWindowsActivity activity = open(R.id.set3).get();
        // Values set before onPrepared are applied there: looping on, a seek to 1200 ms, and
        // volume 30 percent giving 0.3f.
        activity.position4 = 1200;
        activity.volume4 = 30;
        MediaPlayer player = new MediaPlayer();
        shadowOf(activity.videoView4).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertEquals(1200, activity.videoView4.getCurrentPosition());
        assertEquals(0.3f, shadowOf(player).getLeftVolume(), 0.001f);

        activity.uri4 = VIDEO;
        // The error listener returns true, so the error counts as handled, and the window's URI is
        // cleared.
        assertTrue(shadowOf(activity.videoView4).getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        assertNull(activity.uri4);
    }

    @Test
    public void removeVideo() {
        ActivityController<FourWindowsActivity> controller = open(R.id.set4);
        FourWindowsActivity activity = controller.get();
        addVideo(controller);
        activity.findViewById(R.id.imageViewRemove1).performClick();
        assertNull(activity.uri1);
        assertEquals(ShadowVideoView.STOP, shadowOf(activity.videoView1).getCurrentVideoState());
        // Reopening the same set after a full teardown still shows window 1 empty, so the removal
        // was saved too.
        controller.pause().stop().destroy();
        assertNull(open(R.id.set4).get().uri1);
    }

    @Test
    public void volumeDragStaysWithinBoundsAndSkipsEmptyWindow() {
        ActivityController<FourWindowsActivity> controller = open(R.id.set5);
        FourWindowsActivity activity = controller.get();
        MediaPlayer player = addVideo(controller);
        // The volume starts at 50 and a downward drag lowers it by 5 per step, so two steps give
        // 40. The label shows "40%" and the player gets 0.4f.
        drag(activity, 1, 2);
        assertEquals(40, activity.volume1);
        assertEquals("40%", activity.volumeLabel1.getText().toString());
        assertEquals(View.VISIBLE, activity.volumeLabel1.getVisibility());
        assertEquals(0.4f, shadowOf(player).getLeftVolume(), 0.001f);
        // The coordinates of the UP event do not matter: lifting the finger hides the label.
        touch(activity, MotionEvent.ACTION_UP, 0, 0);
        assertEquals(View.INVISIBLE, activity.volumeLabel1.getVisibility());

        // From 40, fourteen upward steps would reach 110, which is capped at 100. Twenty-two
        // downward steps from 100 would reach -10, which stops at 0.
        drag(activity, 1, -14);
        assertEquals(100, activity.volume1);
        drag(activity, 1, 22);
        assertEquals(0, activity.volume1);

        // Window 4 holds no video, so its volume stays at 50 and its label never appears.
        drag(activity, 4, 3);
        assertEquals(50, activity.volume4);
        assertEquals(View.INVISIBLE, activity.volumeLabel4.getVisibility());
    }

    @Test
    public void tapShowsControlsThatHideAfterLastTouch() {
        ActivityController<FourWindowsActivity> controller = open(R.id.set6);
        FourWindowsActivity activity = controller.get();
        addVideo(controller);
        // The top layouts appear when the video is added. They are still visible at 1000 ms and
        // hidden by 2000 ms.
        assertEquals(View.VISIBLE, activity.topLayout1.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, activity.topLayout4.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.INVISIBLE, activity.topLayout4.getVisibility());

        float x = activity.screenWidth / 4f, y = activity.screenHeight / 4f;
        // A tap in quarter 1 brings the top layouts back, checked here on window 4.
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_UP, x, y);
        assertEquals(View.VISIBLE, activity.topLayout4.getVisibility());
        // On a device the VideoView hands itself to its controller when it opens the video; the
        // host's VideoView opens none.
        activity.controller1.setMediaPlayer(activity.videoView1);
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_UP, x, y);
        // Once the controller has a player, the same tap also shows window 1's media controller.
        assertTrue(activity.controller1.isShowing());
    }

    @Test
    public void windowsAreSavedAndRestoredPerSet() {
        // Set 7 saves position 4500 and volume 35, which is 50 minus three steps of 5. Set 8,
        // opened next, stays empty because each set saves under its own key prefix.
        ActivityController<FourWindowsActivity> controller = open(R.id.set7);
        addVideo(controller);
        drag(controller.get(), 1, 3);
        controller.get().videoView1.seekTo(4500);
        controller.pause().stop().destroy();

        assertNull(open(R.id.set8).get().uri1);
        FourWindowsActivity restored = open(R.id.set7).get();
        assertEquals(VIDEO, restored.uri1);
        assertEquals(4500, restored.position1);
        assertEquals(35, restored.volume1);
        assertEquals("35%", restored.volumeLabel1.getText().toString());
        assertEquals(VIDEO.toString(), shadowOf(restored.videoView1).getVideoURIString());
    }
}
