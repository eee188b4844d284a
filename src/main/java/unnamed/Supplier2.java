/*
 * Extends AccountView2 with a get method that may return null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface Supplier2 extends AccountView2 {

    @Nullable
    Object get();
}
