/*
 * Calls MainActivity.showContent once a consent form reports its result. Both keys lead to the
 * same call; key 1 comes from InitCallback and key 0 from MainClickListener.
 */
package app.control;

import com.altario.playvideos4fun.MainActivity;

import consent.ResultListener;

public final class MainCallback implements ResultListener {

    public final int index;
    public final MainActivity activity;

    public MainCallback(MainActivity activity, int key) {
        this.index = key;
        this.activity = activity;
    }

    @Override
    public final void onResult() {
        switch (index) {
            case 0: {
                activity.showContent();
                break;
            }
            default: {
                activity.showContent();
                break;
            }
        }
    }
}
