/*
 * Contract for receiving a non-null BusinessInfo event, on top of BaseLabeled.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface EventListener5 extends BaseLabeled {
    public void onEvent(@NotNull BusinessInfo event);
}
