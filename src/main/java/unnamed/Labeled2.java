/*
 * Extends BaseLabeled with a label accessor that never returns null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Labeled2 extends BaseLabeled {

    @NotNull String getLabel();

}
