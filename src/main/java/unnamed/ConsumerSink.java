/*
 * Parser operation that reads no text: it passes the current output object to a stored callback
 * and reports success at the same input index, so no characters are consumed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerSink<Output> implements ParserOperation<Output> {
    @NotNull
    private final Function1<Output, Unit> operation;

    public ConsumerSink(@NotNull Function1<? super Output, Unit> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        this.operation = (Function1<Output, Unit>)operation;
    }

    @Override
    @NotNull
    public Object consume(Output output, @NotNull CharSequence input, int index) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.operation.invoke(output);
        return Outcome2.Companion.success(index);
    }
}
