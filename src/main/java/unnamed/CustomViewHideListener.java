/*
 * Callback invoked when a custom view is hidden.
 */
package unnamed;

public interface CustomViewHideListener {

  void onHideCustomView();
}
