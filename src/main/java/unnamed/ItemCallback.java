/*
 * Reports that an item in a segment changed, given the segment and i.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ItemCallback {
    void onItemUpdate(@NotNull Segment<?> segment, int i);
}
