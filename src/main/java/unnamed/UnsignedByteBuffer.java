/*
 * Collects bytes written one at a time into a byte array that grows when needed, with position
 * counting how many bytes have been written. toByteArray copies out only the written part, and
 * build passes that copy through zdf.a. A buffer starts from a given array, whose contents count
 * as already written.
 */
package unnamed;

import java.util.Arrays;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.PublishedApi;

import kotlinx.serialization.ExperimentalSerializationApi;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
@PublishedApi
public final class UnsignedByteBuffer extends AbstractBuffer {
    @NotNull
    private byte[] buffer;
    private int position;

    /**
     * The capacity step runs first. The index is then taken and position advanced before the byte
     * is stored at the old index. From position 4, the byte goes to index 4 and position becomes
     * 5.
     */
    public final void write(byte v) {
        AbstractBuffer.ensureCapacityDefault(this, 0, 1, null);
        byte[] target = this.buffer;
        int index = this.getPosition();
        this.position = index + 1;
        zdf.s(target, index, v);
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void ensureCapacity(int capacity) {
        // Growth copies the old contents, so bytes already written keep their places. Nothing
        // happens when zdf.o of the buffer is already at least capacity.
        if (zdf.o(this.buffer) < capacity) {
            byte[] current = this.buffer;
            // grow to at least double the current size
            int newSize = sjc.d(capacity, zdf.o(current) * 2);
            byte[] copy = Arrays.copyOf(current, newSize);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
            this.buffer = zdf.e(copy);
        }
    }



    @Override
    public Object build() {
        byte[] bytes = this.toByteArray();
        return zdf.a(bytes);
    }

    @NotNull
    public byte[] toByteArray() {
        // Only the first position bytes are copied, so spare capacity never appears in the result.
        byte[] copy = Arrays.copyOf(this.buffer, this.getPosition());
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
        return zdf.e(copy);
    }

    private UnsignedByteBuffer(byte[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        // Position starts at zdf.o of the given array, the same measure that ensureCapacity
        // compares against capacity. ensureCapacity(10) is then applied before any write.
        this.position = zdf.o(bufferWithData);
        this.ensureCapacity(10);
    }

    public UnsignedByteBuffer(byte[] bufferWithData, DefaultConstructorMarker marker) {
        this(bufferWithData);
    }
}
