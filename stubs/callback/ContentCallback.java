// Stand-in for the mobile ads SDK's full-screen content callback (not served here).
package callback;

public abstract class ContentCallback {

    public final int type;

    public ContentCallback(int type) {
        this.type = type;
    }

    /** The ad's full-screen content closed. */
    public abstract void onReturnToMain();

    public abstract void onCleared();

    /** The ad could not be shown and was dropped. */
    public abstract void onDismissed();
}
