/*
 * Holds one process-wide RmsAdaptor behind a singleton. setAdaptor stores it, and getAdaptor
 * returns it or throws IllegalStateException while none has been set.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RmsNetworkManager {

    @NotNull
    public static final RmsNetworkManager INSTANCE = new RmsNetworkManager();

    @Nullable
    private static RmsAdaptor mAdaptor;

    private RmsNetworkManager() {
    }

    @NotNull
    public final RmsAdaptor getAdaptor() {
        RmsAdaptor adaptor = mAdaptor;
        if (adaptor == null) {
            throw new IllegalStateException("Please call RmsNetworkManager.setup first! ".toString());
        }
        return adaptor;
    }


    public final void setAdaptor(@NotNull RmsAdaptor adaptor) {
        mAdaptor = adaptor;
    }
}
