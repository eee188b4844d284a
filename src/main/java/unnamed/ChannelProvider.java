package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Hands out the key-value storage channels by name, and the default one.
 */
public interface ChannelProvider extends BaseLabeled {

    @NotNull
    AbstractPreference getChannel(@NotNull String name);

    @NotNull
    AbstractPreference getDefaultChannel();
}
