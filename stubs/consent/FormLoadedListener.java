// Stand-in for the consent SDK's form-loaded listener (not served here).
package consent;

import forms.ConsentDialog;

public interface FormLoadedListener {

    void onAdLoaded(ConsentDialog form);
}
