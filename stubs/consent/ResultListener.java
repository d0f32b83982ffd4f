// Stand-in for the consent SDK's listener called when the shown form closes (not served here).
package consent;

public interface ResultListener {

    void onResult();
}
