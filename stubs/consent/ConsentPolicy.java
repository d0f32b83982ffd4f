// Stand-in for the consent SDK's consent information (not served here). The status is kept in the
// app's SharedPreferences: 0 unknown, 1 not required, 2 required (a new install), 3 obtained.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentPolicy {

    public static final String PREFERENCES = "consent";
    public static final String STATUS = "status";

    private final SharedPreferences preferences;

    public ConsentPolicy(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public int getStatus() {
        return preferences.getInt(STATUS, 2);
    }
}
