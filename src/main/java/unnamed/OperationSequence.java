/*
 * Holds a list of operations and a list of sequences that follow them, so sequences nest into a
 * tree that toString prints in one line.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class OperationSequence<Output> {
    @NotNull
    private final List<Operation<Output>> operations;
    @NotNull
    private final List<OperationSequence<Output>> followedBy;

    public OperationSequence(@NotNull List<? extends Operation<? super Output>> operations, @NotNull List<? extends OperationSequence<? super Output>> followedBy) {
        Intrinsics.checkNotNullParameter(operations, "operations");
        Intrinsics.checkNotNullParameter(followedBy, "followedBy");
        // The raw casts only change the static type; the caller's lists are stored as they are,
        // not copied.
        this.operations = (List) operations;
        this.followedBy = (List) followedBy;
    }

    @NotNull
    public final List<OperationSequence<Output>> getFollowedBy() {
        return this.followedBy;
    }

    @NotNull
    public final List<Operation<Output>> getOperations() {
        return this.operations;
    }

    @Override
    @NotNull
    public String toString() {
        // Example: operations [a, b] with followedBy [x, y] print as a, b(x;y), where x and y are
        // the nested sequences' own strings.
        return CollectionUtils5.joinToString(this.operations, ", ", null, null, 0, null, null, 62, null) + '(' + CollectionUtils5.joinToString(this.followedBy, ";", null, null, 0, null, null, 62, null) + ')';
    }
}
