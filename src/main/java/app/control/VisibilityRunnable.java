/*
 * Runs UI work posted for one of two activities, picked by key. Key 0 hides FourWindowsActivity's
 * four control bars and the system UI once hideDeadline has passed; any other key shows
 * MainActivity's content in place of its placeholder.
 */
package app.control;

import android.app.Activity;
import android.view.View;

import com.altario.playvideos4fun.FourWindowsActivity;
import com.altario.playvideos4fun.MainActivity;

public final class VisibilityRunnable implements Runnable {

    public final int index;
    /**
     * Key 0 needs a FourWindowsActivity and every other key needs a MainActivity, or the cast in
     * run throws ClassCastException.
     */
    public final Activity activity;

    public VisibilityRunnable(Activity activity, int key) {
        this.index = key;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                FourWindowsActivity fourWindowsActivity = (FourWindowsActivity)activity;
                // Nothing happens, and nothing is reposted, when all four slots are empty or the
                // controls are already hidden.
                if((fourWindowsActivity.uri1 != null || fourWindowsActivity.uri2 != null || fourWindowsActivity.uri3 != null || fourWindowsActivity.uri4 != null) && fourWindowsActivity.controlsShown) {
                    if (System.currentTimeMillis() >= fourWindowsActivity.hideDeadline) {
                        fourWindowsActivity.controlsShown = false;
                        fourWindowsActivity.topLayout1.setVisibility(View.INVISIBLE);
                        fourWindowsActivity.topLayout2.setVisibility(View.INVISIBLE);
                        fourWindowsActivity.topLayout3.setVisibility(View.INVISIBLE);
                        fourWindowsActivity.topLayout4.setVisibility(View.INVISIBLE);
                        fourWindowsActivity.hideSystemUi();
                    } else {
                        VisibilityRunnable visibilityRunnable = new VisibilityRunnable(fourWindowsActivity, FourWindowsActivity.DEFAULT_MODE);
                        // Before the deadline, it posts a new runnable keyed by
                        // FourWindowsActivity.DEFAULT_MODE 500 ms later; VolumeTouchListener
                        // pushes hideDeadline forward on taps and drag steps.
                        fourWindowsActivity.handler.postDelayed(visibilityRunnable, 500L);
                    }
                }
                break;
            }
            default: {
                MainActivity mainActivity = (MainActivity)activity;
                mainActivity.contentView.setVisibility(View.VISIBLE);
                mainActivity.placeholderView.setVisibility(View.GONE);
                break;
            }
        }
    }
}
