/*
 * Handles a playback error in one of FourWindowsActivity's four video slots by setting that slot's
 * uri to null, so the touch and visibility logic treat the slot as empty. Keys 0 to 2 match slots
 * 1 to 3, and any other key matches slot 4.
 */
package app.control;

import android.media.MediaPlayer;

import com.altario.playvideos4fun.FourWindowsActivity;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    public final int index;
    public final FourWindowsActivity activity;

    public PlayerErrorListener(FourWindowsActivity activity, int key) {
        this.index = key;
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (index) {
            case 0: {
                //Clear uri of videoView 1
                activity.uri1 = null;
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // its completion listener.
                return true;
            }
            case 1: {
                //Clear uri of videoView 2
                activity.uri2 = null;
                return true;
            }
            case 2: {
                //Clear uri of videoView 3
                activity.uri3 = null;
                return true;
            }
            default: {
                //Clear uri of videoView 4
                activity.uri4 = null;
                return true;
            }
        }
    }
}
