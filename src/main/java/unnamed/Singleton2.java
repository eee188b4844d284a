/*
 * Holds one shared instance in INSTANCE; the private constructor prevents any other.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Singleton2 {

    @NotNull
    public static final Singleton2 INSTANCE = new Singleton2();

    private Singleton2() {
    }
}
