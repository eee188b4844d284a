/*
 * Singleton EventListener5 that rejects a null BusinessInfo and forwards each event to the adapter
 * fetched once from DefaultAdapterHolder when INSTANCE is created.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class InfoDelegate implements EventListener5 {
    @NotNull
    public final static InfoDelegate INSTANCE = new InfoDelegate();
    private final EventListener5 adapter;

    private InfoDelegate() {
        this.adapter =  DefaultAdapterHolder.INSTANCE.getAdapter();

    }

    @Override
    public final void onEvent(@NotNull final BusinessInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
         adapter.onEvent(info);
    }
}
