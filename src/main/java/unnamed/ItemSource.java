/*
 * Supplies a collection of TypedEventSink objects through getItems.
 */
package unnamed;

import java.util.Collection;

public interface ItemSource {
   Collection<TypedEventSink> getItems();
}
