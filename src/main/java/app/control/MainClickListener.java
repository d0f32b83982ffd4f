/*
 * Handles taps on MainActivity's buttons, one listener per button chosen by its key. Key 0 reopens
 * the consent form with a progress view shown and a MainCallback of key 0; every other key writes
 * a fixed string to the static MainActivity.selection and then calls updateSelection.
 */
package app.control;

import android.view.View;

import com.altario.playvideos4fun.MainActivity;

public final class MainClickListener implements View.OnClickListener {

    public final int index;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int key) {
        this.index = key;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Keys 1 to 6 map to "10" through "15", keys 7 to 14 to "1" through "8", and any other key
        // to "9"; for example key 9 gives "3" and key 20 gives "9".
        switch (index) {
            case 0: {
                activity.progressView.setVisibility(View.VISIBLE);
                // Uses the form that InitCallback.onAdLoaded stored on the activity.
                activity.consentForm.show(activity, new MainCallback(activity, 0));
                break;
            }
            case 1: {
                // selection is static, so the value written here is shared by every MainActivity
                // instance and outlives the one that set it; every branch calls updateSelection
                // right after the write.
                MainActivity.selection = "10";
                activity.updateSelection();
                break;
            }
            case 2: {
                MainActivity.selection = "11";
                activity.updateSelection();
                break;
            }
            case 3: {
                MainActivity.selection = "12";
                activity.updateSelection();
                break;
            }
            case 4: {
                MainActivity.selection = "13";
                activity.updateSelection();
                break;
            }
            case 5: {
                MainActivity.selection = "14";
                activity.updateSelection();
                break;
            }
            case 6: {
                MainActivity.selection = "15";
                activity.updateSelection();
                break;
            }
            case 7: {
                MainActivity.selection = "1";
                activity.updateSelection();
                break;
            }
            case 8: {
                MainActivity.selection = "2";
                activity.updateSelection();
                break;
            }
            case 9: {
                MainActivity.selection = "3";
                activity.updateSelection();
                break;
            }
            case 10: {
                MainActivity.selection = "4";
                activity.updateSelection();
                break;
            }
            case 11: {
                MainActivity.selection = "5";
                activity.updateSelection();
                break;
            }
            case 12: {
                MainActivity.selection = "6";
                activity.updateSelection();
                break;
            }
            case 13: {
                MainActivity.selection = "7";
                activity.updateSelection();
                break;
            }
            case 14: {
                MainActivity.selection = "8";
                activity.updateSelection();
                break;
            }
            default: {
                MainActivity.selection = "9";
                activity.updateSelection();
                break;
            }
        }
    }
}
