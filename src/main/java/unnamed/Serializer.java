/*
 * Contract that pairs a ValueDescriptor with a method that writes one T through a ValueEncoder.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Serializer<T> {

    @NotNull
    ValueDescriptor getDescriptor();

    void serialize(@NotNull ValueEncoder valueEncoder, T obj);
}
