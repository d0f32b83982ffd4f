// Stand-in for the mobile ads SDK's ad load error (not served here).
package adload;

public final class LoadFailure {

    public final String message;

    public LoadFailure(String message) {
        this.message = message;
    }
}
