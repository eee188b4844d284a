/*
 * Returns the set of names gathered from a type descriptor by handing the descriptor to
 * DescriptorNameCollector.
 */
package unnamed;

import java.util.Set;

import kotlinx.serialization.internal.CoreFriendModuleApi;

import org.jetbrains.annotations.NotNull;

public final class JsonKeysKt {
    @CoreFriendModuleApi
    @NotNull
    public static final Set<String> keys(@NotNull TypeDescriptor descriptor) {
        return DescriptorNameCollector.collectNames(descriptor);
    }
}
