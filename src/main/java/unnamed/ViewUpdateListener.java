/*
 * Single-method callback interface whose implementers receive the UIManagerModule in
 * willDispatchViewUpdates.
 */
package unnamed;

import com.facebook.react.uimanager.UIManagerModule;

public interface ViewUpdateListener {
  void willDispatchViewUpdates(final UIManagerModule uiManager);
}
