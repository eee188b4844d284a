/*
 * Supplies one shared instance of an RmsEventBus subclass, created when the class loads; the
 * private constructor blocks any other.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class AppSingleton2 extends RmsEventBus {
    @NotNull
    public static final AppSingleton2 INSTANCE = new AppSingleton2();

    private AppSingleton2() {
        super();
    }
}
