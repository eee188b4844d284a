/*
 * Serializes JsonArray2 as a list of JSON elements. Both directions first call JsonCodecChecks on
 * the decoder or encoder, then delegate to a ListSerializer over JsonElementSerializer;
 * deserialize wraps the decoded list in a new JsonArray2. The single INSTANCE exposes a descriptor
 * that forwards every query to the list serializer's descriptor except the serial name. That name
 * is fixed, so the array reports its own name instead of the list's.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@PublishedApi
public final class JsonArraySerializer implements KSerializer<JsonArray2> {
    @NotNull
    public static final JsonArraySerializer INSTANCE = new JsonArraySerializer();
    /**
     * Shared by every getDescriptor call; it is the singleton JsonArrayDescriptor.
     */
    @NotNull
    private static final SerialDescriptor descriptor = JsonArrayDescriptor.INSTANCE;

    @Override
    @NotNull
    public JsonArray2 deserialize(@NotNull Decoder2 decoder) {
        JsonCodecChecks.verifyDecoder(decoder);
        // A new ListSerializer is built on each call, and the raw List cast hands the decoded
        // elements straight to the JsonArray2 constructor.
        return new JsonArray2((List)BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE).deserialize(decoder));
    }

    @Override
    public void serialize(@NotNull ValueEncoder encoder, @NotNull JsonArray2 value) {
        JsonCodecChecks.verifyEncoder(encoder);
        BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE).serialize(encoder, value);
    }

    /**
     * A private constructor keeps INSTANCE the only instance.
     */
    private JsonArraySerializer() {
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    private static final class JsonArrayDescriptor implements SerialDescriptor {
        @NotNull
        public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
        @NotNull
        private static final String serialName = "kotlinx.serialization.json.JsonArray";
        /**
         * Created once per descriptor, and since the descriptor is a singleton, built only once in
         * total.
         */
        private final SerialDescriptor delegate = BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE).getDescriptor();

        @Override
        public boolean isNullable() {
            return this.delegate.isNullable();
        }

        @Override
        public int getElementIndex(@NotNull String name) {
            return this.delegate.getElementIndex(name);
        }

        @Override
        @NotNull
        public SerialKind getKind() {
            return this.delegate.getKind();
        }

        @Override
        public int getElementsCount() {
            return this.delegate.getElementsCount();
        }

        @Override
        @NotNull
        public String getElementName(int index) {
            return this.delegate.getElementName(index);
        }

        @Override
        @NotNull
        public List<Annotation> getElementAnnotations(int index) {
            return this.delegate.getElementAnnotations(index);
        }

        @Override
        @NotNull
        public List<Annotation> getAnnotations() {
            return this.delegate.getAnnotations();
        }

        @Override
        @NotNull
        public SerialDescriptor getElementDescriptor(int index) {
            return this.delegate.getElementDescriptor(index);
        }

        @Override
        @NotNull
        public String getSerialName() {
            return serialName;
        }

        @Override
        public boolean isInline() {
            return this.delegate.isInline();
        }

        @Override
        public boolean isElementOptional(int index) {
            return this.delegate.isElementOptional(index);
        }
    }
}
