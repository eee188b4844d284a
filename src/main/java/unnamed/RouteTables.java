/*
 * Both static methods ignore their gp4 argument and return the same shared array, rkb.a.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class RouteTables<T> {
    @NotNull
    public static wp6[] defaultArray(gp4 source) {
        return rkb.a;
    }

    public static wp6[] resolveArray(gp4 source) {
        return defaultArray(source);
    }
}
