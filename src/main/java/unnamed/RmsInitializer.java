/*
 * Exposes one shared AdapterHolder for ChannelProvider as instance; the private constructor stops
 * any other from being made.
 */
package unnamed;

import com.sankuai.ng.rms.init.AdapterHolder;

import org.jetbrains.annotations.NotNull;

public final class RmsInitializer extends AdapterHolder<ChannelProvider> {
    @NotNull
    public static final RmsInitializer instance = new RmsInitializer();

    private RmsInitializer() {
    }
}
