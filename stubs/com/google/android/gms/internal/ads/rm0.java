// Stand-in for the consent SDK's form load error (not served here).
package com.google.android.gms.internal.ads;

public final class rm0 {

    public final String message;

    public rm0(String message) {
        this.message = message;
    }
}
