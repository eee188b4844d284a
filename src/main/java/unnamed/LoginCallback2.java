/*
 * Listener for a login flow's start, its progress updates and its final result, extending the text
 * event listener.
 */
package unnamed;

public interface LoginCallback2 extends TextEventListener {
    void onLoginStart();

    void onLoginResult(int code, String orgId, String errMsg, String uid);

    void onLoginProgress(String type, String status, String error, int percent, boolean pass);

}
