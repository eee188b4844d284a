/*
 * Singleton AdapterHolder for EventListener5 that supplies DefaultEventListener.INSTANCE whenever
 * the base class asks for its default adapter. The private constructor keeps INSTANCE as the only
 * instance.
 */
package unnamed;

import com.sankuai.ng.rms.init.AdapterHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultAdapterHolder extends AdapterHolder<EventListener5> {
    @NotNull
    public static final DefaultAdapterHolder INSTANCE = new DefaultAdapterHolder();

    private DefaultAdapterHolder() {
    }

    @Nullable
    @Override
    protected EventListener5 getDefaultAdapter() {
        return DefaultEventListener.INSTANCE;
    }
}
