// Stand-in for the mobile ads SDK's full-screen rewarded ad type (not served here).
package fullscreen;

import android.app.Activity;

public interface ShowableAd {

    void show(Activity activity);
}
