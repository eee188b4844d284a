/*
 * Holds a single shared Options built from five empty values and false, handed out by the getter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultOptions {
    @NotNull
    private static final Options DEFAULT = new OptionsImpl(EmptyValues.empty(), EmptyValues.empty(),
            EmptyValues.empty(), EmptyValues.empty(), EmptyValues.empty(), false);

    @NotNull
    public static final Options getDEFAULT() {
        return DEFAULT;
    }
}
