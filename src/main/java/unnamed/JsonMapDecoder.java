/*
 * Decodes a JSON object as a map by treating its entries as a flat run of alternating key and
 * value elements. The key list is taken once at construction, giving twice as many element indices
 * as keys. nextElementIndex hands these indices out in order, getKeyName maps each index back to
 * its key, and currentElement decodes either the key text or the value depending on the parity of
 * the current index.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

final class JsonMapDecoder extends BaseJsonDecoder {

    @NotNull
    private final JsonObject jsonObject;

    @NotNull
    private final List<String> keys;

    private final int elementCount;

    private int currentIndex;

    public JsonMapDecoder(@NotNull JsonCodec json, @NotNull JsonObject value) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(value, "value");
        super(json, value, null, null, 12, null);
        this.jsonObject = value;
        this.keys = CollectionUtils5.toList(getJsonObject().keySet());
        // There are two indices per entry, so an object with 3 keys gives indices 0 to 5.
        this.elementCount = this.keys.size() * 2;
        // Starts at -1 so that the first nextElementIndex call returns 0.
        this.currentIndex = -1;
    }

    // Keys and values alternate, so two element indices map to one key.
    @Override
    @NotNull
    protected String getKeyName(@NotNull SerialDescriptor serialDescriptor, int index) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        // For example, indices 4 and 5 both resolve to keys[2].
        return this.keys.get(index / 2);
    }

    @Override
    public int nextElementIndex(@NotNull SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        // Returns -1 at the end: with elementCount 6, the call after 5 gets -1. An empty object
        // has elementCount 0, so -1 >= -1 ends the run at once.
        if (this.currentIndex >= this.elementCount - 1) {
            return -1;
        }
        int i = this.currentIndex + 1;
        this.currentIndex = i;
        return i;
    }

    @Override
    @NotNull
    public JsonObject getJsonObject() {
        return this.jsonObject;
    }

    @Override
    public void endStructure(@NotNull SerialDescriptor serialDescriptor) {
        // Does nothing beyond the null check, and it does not inspect currentIndex.
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
    }

    // Even positions decode the key itself, odd positions its value.
    @Override
    @NotNull
    protected SerialSealedBase currentElement(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "tag");
        // The choice is made from currentIndex, not from the tag. On an odd index the tag is
        // looked up as a key in the object.
        return this.currentIndex % 2 == 0 ? BuiltInTypes.jsonPrimitive(str) : (SerialSealedBase) MapsKt.getValue(getJsonObject(), str);
    }
}
