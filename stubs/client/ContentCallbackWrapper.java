// Stand-in for the mobile ads SDK's wrapper that hands an ad's events to its callback (not served here).
package client;

import callback.ContentCallback;

public final class ContentCallbackWrapper {

    public final ContentCallback callback;

    public ContentCallbackWrapper(ContentCallback callback) {
        this.callback = callback;
    }

    public void onReturnToMain() {
        callback.onReturnToMain();
    }

    public void onDismissed() {
        callback.onDismissed();
    }
}
