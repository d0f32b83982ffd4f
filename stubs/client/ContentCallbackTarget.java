// Stand-in for the mobile ads SDK's holder of an ad's content callback (not served here).
package client;

public final class ContentCallbackTarget {

    public ContentCallbackWrapper callback;

    public void setContentCallback(ContentCallbackWrapper callback) {
        this.callback = callback;
    }
}
