/*
 * Exposes one shared instance; the private constructor prevents any other.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder {
    @NotNull
    public static final SingletonHolder instance = new SingletonHolder();

    private SingletonHolder() {
    }
}
