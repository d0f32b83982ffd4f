/*
 * Continues MainActivity's start-up once a ConsentDialog has loaded, keeping the form on the
 * activity and choosing the next step from the policy status; a failure closes the activity.
 */
package app.control;

import android.view.View;

import com.altario.playvideos4fun.MainActivity;
import com.google.android.gms.internal.ads.rm0;

import consent.FormFailedListener;
import consent.FormLoadedListener;
import forms.ConsentDialog;

public final class InitCallback implements FormLoadedListener, FormFailedListener {

    public final MainActivity activity;

    public InitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(ConsentDialog consentForm) {
        activity.consentForm = consentForm;
        // Status 0 closes the activity, 1 loads content, 2 shows the loading view and the form
        // with a MainCallback of key 1, and 3 loads content with the loading view shown; any other
        // value does nothing.
        switch (activity.policy.getStatus()) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                activity.loadContent();
                break;
            }
            case 2: {
                activity.loadingView.setVisibility(View.VISIBLE);
                consentForm.show(activity, new MainCallback(activity, 1));
                break;
            }
            case 3: {
                activity.loadContent();
                activity.loadingView.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onFailure(rm0 error) {
        activity.finish();
    }
}
