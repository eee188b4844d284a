/*
 * Callback with two no-argument outcomes, success and error, and neither one carries a result or a
 * cause.
 */
package unnamed;

public interface ClickCallback {
     void onSuccess();
     void onError();
}
