/*
 * Extends ResetPasswordView with a getValue accessor that may return null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ValueSupplier2 extends ResetPasswordView {
    @Nullable Object getValue();
}
