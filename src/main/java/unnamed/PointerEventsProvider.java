/*
 * Declares one getter that returns a React Native PointerEvents value.
 */
package unnamed;

import com.facebook.react.uimanager.PointerEvents;

public interface PointerEventsProvider {
  PointerEvents getPointerEvents();
}
