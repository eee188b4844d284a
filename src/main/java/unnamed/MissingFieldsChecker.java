/*
 * Collects what descriptor.f returns for each field index whose bit is set in the required mask
 * but clear in the seen mask. Both methods then throw p68 with that list and descriptor.i(), so
 * neither ever returns normally. The array form handles any number of 32-bit mask words; the other
 * form handles a single word.
 */
package unnamed;

import java.util.ArrayList;

import kotlinx.serialization.InternalSerializationApi;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Finds missing fields and throws an exception listing them.
 */
public final class MissingFieldsChecker {
    @InternalSerializationApi
    public static final void throwMissingFields(@NotNull int[] seenArray, @NotNull int[] goldenMaskArray, @NotNull SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(seenArray, "seenArray");
        Intrinsics.checkNotNullParameter(goldenMaskArray, "goldenMaskArray");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        ArrayList<String> list = new ArrayList<String>();

        for (int bitNum = 0; bitNum < goldenMaskArray.length; bitNum++) {
            // These are the bits that are required but not seen; word bitNum covers field indexes
            // bitNum*32 to bitNum*32+31, so seenArray must be at least as long as goldenMaskArray.
            int bt = goldenMaskArray[bitNum] & ~seenArray[bitNum];
            if (bt != 0) {
                for (int i = 0; i < 32; ++i) {
                    if ((bt &  1) != 0) {
                        // Example: goldenMaskArray[1] = 0b1010 and seenArray[1] = 0b0010 leave
                        // only bit 3 set, giving index 1*32+3 = 35.
                        list.add(descriptor.f(bitNum * 32 + i));
                    }
                    // The unsigned shift brings in zeros, so a set bit 31 is not copied back into
                    // the word as it is scanned.
                    bt = bt >>>  1;
                }
            }
        }
        throw new p68(list, descriptor.i());
    }

    /**
     * Version of the above method that works with up to
     * 32 fields, one bitmask
     */
    @InternalSerializationApi
    public static final void throwMissingFieldsBitmask(int seen, int mask, @NotNull SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        ArrayList<String> list = new ArrayList<String>();

        // Example: mask 0b0111 and seen 0b0101 give bt 0b0010, so only index 1 is reported.
        int bt = mask & ~seen;
        for (int i = 0; i < 32; ++i) {
            if ((bt &  1) != 0) {
                list.add(descriptor.f(i));
            }
            bt = bt >>>  1;
        }
        throw new p68(list, descriptor.i());
    }
}
