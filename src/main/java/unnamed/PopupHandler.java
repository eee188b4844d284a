/*
 * Contract for an element that can be shown, asked whether it is showing, and dismissed.
 */
package unnamed;

public interface PopupHandler {
  void show();

  boolean isShowing();

  void dismiss();
}
