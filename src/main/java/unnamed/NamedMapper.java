/*
 * Named function that maps an input, together with an existing output, to a possibly null output.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NamedMapper<Input, Output> {
    @Nullable
    Output apply(Input input, Output output);

    @NotNull
    String getName();
}
