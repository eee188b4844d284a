/*
 * Pairs a required event type with an optional parameter map and gives the pair value semantics.
 * equals compares both parts through Checks.areEqual, hashCode combines their hashes, and toString
 * prints both.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MrnNativeEvent {
    @NotNull
    private final String type;
    @Nullable
    private final Map<String, Object> params;

    public MrnNativeEvent(@NotNull String type, @Nullable Map<String, ? extends Object> params) {
        Checks.checkParameterIsNotNull(type, "type");
        this.type = type;
        // The cast only narrows the wildcard type. The same map object is stored, so later changes
        // to it show through getParams.
        this.params = (Map<String, Object>) params;
    }

    @Nullable
    public final Map<String, Object> getParams() {
        return this.params;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @Override
    @NotNull
    public String toString() {
        return "MrnNativeEvent(type=" + this.type + ", params=" + this.params + ")";
    }

    @Override
    public int hashCode() {
        int result = this.type.hashCode();
        // Example: with a type hash of h and null params the result is 31·h; a non-null map adds
        // its own hash.
        return (result * 31) + (this.params == null ? 0 : this.params.hashCode());
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MrnNativeEvent)) {
            return false;
        }
        MrnNativeEvent mrnNativeEvent = (MrnNativeEvent) other;
        if (!Checks.areEqual(this.type, mrnNativeEvent.type)) {
            return false;
        }
        if (!Checks.areEqual(this.params, mrnNativeEvent.params)) {
            return false;
        }
        return true;
    }
}
