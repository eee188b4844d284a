/*
 * Holds one shared instance, exposed as INSTANCE, with a private constructor that blocks any
 * other.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultInstance {
    @NotNull
    public static final DefaultInstance INSTANCE = new DefaultInstance();
    
    private DefaultInstance() {
    }
}
