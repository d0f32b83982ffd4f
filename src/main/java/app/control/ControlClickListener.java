/*
 * Handles the button taps of FourWindowsActivity, with one listener per button chosen by its key.
 * Keys 0 to 3 record which of the four video slots is to be filled and open the video picker; key
 * 4, key 5, key 6 and any other key empty slots 1, 2, 3 and 4. Emptying stops the slot's view,
 * deletes its saved video and sets its uri to null, which the touch, visibility and error
 * listeners read as an empty slot.
 */
package app.control;

import android.view.View;

import com.altario.playvideos4fun.FourWindowsActivity;

public final class ControlClickListener implements View.OnClickListener {

    public final int index;
    public final FourWindowsActivity activity;

    public ControlClickListener(FourWindowsActivity activity, int key) {
        this.index = key;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Keys are zero-based but slots count from 1, so key 2 fills slot 3 and key 5 empties slot
        // 2.
        switch (index) {
            case 0: {
                // Set before pickVideo so the chosen slot is already recorded when it runs.
                activity.pendingSlot = 1;
                activity.pickVideo();
                break;
            }
            case 1: {
                activity.pendingSlot = 2;
                activity.pickVideo();
                break;
            }
            case 2: {
                activity.pendingSlot = 3;
                activity.pickVideo();
                break;
            }
            case 3: {
                activity.pendingSlot = 4;
                activity.pickVideo();
                break;
            }
            case 4: {
                activity.videoView1.stopPlayback();
                activity.videoView1.setVideoURI(null);
                activity.videoView1.setVisibility(View.GONE);
                activity.videoView1.setVisibility(View.VISIBLE);
                activity.deleteSavedVideo(1);
                activity.uri1 = null;
                break;
            }
            case 5: {
                activity.videoView2.stopPlayback();
                activity.videoView2.setVideoURI(null);
                activity.videoView2.setVisibility(View.GONE);
                activity.videoView2.setVisibility(View.VISIBLE);
                activity.deleteSavedVideo(2);
                activity.uri2 = null;
                break;
            }
            case 6: {
                activity.videoView3.stopPlayback();
                activity.videoView3.setVideoURI(null);
                activity.videoView3.setVisibility(View.GONE);
                activity.videoView3.setVisibility(View.VISIBLE);
                activity.deleteSavedVideo(3);
                activity.uri3 = null;
                break;
            }
            // Every key above 6, not just 7, empties slot 4.
            default: {
                activity.videoView4.stopPlayback();
                activity.videoView4.setVideoURI(null);
                activity.videoView4.setVisibility(View.GONE);
                activity.videoView4.setVisibility(View.VISIBLE);
                activity.deleteSavedVideo(4);
                activity.uri4 = null;
                break;
            }
        }
    }
}
