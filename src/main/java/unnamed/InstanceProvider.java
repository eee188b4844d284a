/*
 * Static getDefault returns the InstanceSupplier from Version3.Format2.INSTANCE.getFormat().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class InstanceProvider {
    @NotNull
    public static final InstanceSupplier<Version3> getDefault() {
        return Version3.Format2.INSTANCE.getFormat();
    }
}
