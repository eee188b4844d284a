/*
 * Formatter holding a function that turns a value into a String. The constructor stores the
 * function through an unchecked cast on its input type.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public final class StringConverter2<T> implements Formatter2<T> {

    @NotNull
    private final Function1<T, String> converter;

    public StringConverter2(@NotNull final Function1<? super T, String> string) {
        this.converter = (Function1<T, String>) string;
    }
}
