/*
 * Exposes a layer's non-null name and whether it is a parent.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface LayerInfo {
    @NotNull String getLayerName();
    boolean isParent();
}
