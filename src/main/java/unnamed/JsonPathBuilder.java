package unnamed;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class JsonPathBuilder {
    @NotNull
    private Object[] values = new Object[8];
    /**
     * -1 marks a slot with no index set; -2 marks a slot filled by pushValue.
     */
    @NotNull
    private int[] indices = {-1, -1, -1, -1, -1, -1, -1, -1};
    private int top = -1;

    /** Pushes a new element to this path */
    public void push(@NotNull SerialDescriptor sd) {
        top++;
        if (top == values.length) grow();
        values[top] = sd;
    }


    /** Pops the last element of this path. */
    public void pop() {
        // A value slot sits above its SerialDescriptor, so one pop drops both the value slot and the SerialDescriptor below
        // it, and resets the value slot's marker to -1.
        if (indices[top] == -2) {
            indices[top] = -1;
            top--;
        }
        if (top != -1)
            top--;
    }

    /**
     * Sets the next element on the current index list
     */
    public void setIndex(int index) {
        indices[top] = index;
    }

    /** Sets given [value] to the current position of this path */
    public void pushValue(@Nullable Object value) {
        // Repeated pushValue calls overwrite the same value slot instead of stacking.
        if (indices[top] != -2) {
            top++;
            if (top == values.length) grow();
        }
        values[top] = value;
        indices[top] = -2;
    }

    /** Sets [Sentinel.INSTANCE] to the current position of this path if that position holds a value */
    public void setNullValue() {
        if (indices[top] == -2) values[top] = Sentinel.INSTANCE;
    }

    private void grow() {
        // Doubles capacity because top equals the old length here: 8 slots grow to 16.
        values = Arrays.copyOf(values, top * 2);
        indices = Arrays.copyOf(indices, top * 2);
        Arrays.fill(indices, top, indices.length, -1);
    }

    /** Builds string representation of this path */
    public @NotNull String buildPath() {
        StringBuilder sb = new StringBuilder();
        sb.append("$");
        // E.g. a SerialDescriptor taken by the first branch with index 2, then pushValue("a"), gives $[2]['a'].
        for (int i = 0; i < top + 1; i++) {
            if (values[i] instanceof SerialDescriptor) {
                SerialDescriptor sd = (SerialDescriptor) values[i];
                if (Intrinsics.areEqual(sd.d(), zge.b.a)) {
                    //this is a list
                    if (indices[i] != -1) {
                        sb.append("[").append(indices[i]).append("]");
                    }
                } else {
                    // Both -1 and -2 are negative, so neither adds a segment.
                    if (indices[i] >= 0) {
                        sb.append(".").append(sd.f(indices[i]));
                    }
                }
            } else {
                // Sentinel slots set by setNullValue add nothing to the path.
                if (values[i] != Sentinel.INSTANCE) {
                    sb.append("[").append("'").append(values[i]).append("'").append("]");
                }
            }
        }
        return sb.toString();
    }
    @Override
    public @NotNull  String toString() {
        return buildPath();
    }
    private static final class Sentinel {

        @NotNull
        public static final Sentinel INSTANCE;
        static {
            Sentinel obj = new Sentinel();
            INSTANCE = obj;
        }
    }

}
