package unnamed;

import org.jetbrains.annotations.NotNull;

public final class StringConverter2<T> implements Formatter2<T> {

    @NotNull
    private final UnaryFunction<T, String> converter;

    public StringConverter2(@NotNull final UnaryFunction<? super T, String> string) {
        // Narrowing ? super T to T is unchecked but holds, since T is only an input.
        this.converter = (UnaryFunction<T, String>) string;
    }
}
