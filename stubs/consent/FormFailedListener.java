// Stand-in for the consent SDK's form-failed listener (not served here).
package consent;

import com.google.android.gms.internal.ads.rm0;

public interface FormFailedListener {

    void onFailure(rm0 error);
}
