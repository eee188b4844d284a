/*
 * Serializes and deserializes JsonObjectValue by delegating to one inner serializer, obtained from
 * an0.k over Singleton.INSTANCE and JsonValueSerializers.VALUE_SERIALIZER. Both directions first
 * check their arguments for null and pass the decoder or encoder to JsonInputValidator. Decoding
 * casts the inner result to Map and wraps it. The descriptor is a nested singleton that returns a
 * fixed serial name from i and forwards every other query to the inner serializer's descriptor.
 * INSTANCE and DESCRIPTOR are both fixed when the class loads.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

@PublishedApi
public final class JsonObjectSerializer implements wp6<JsonObjectValue> {
    @Override
    @NotNull
    public JsonObjectValue deserialize(@NotNull Decoder2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Validation runs before any decoding starts.
        JsonInputValidator.verifyDecoder(decoder);
        // A new inner serializer is obtained on each call; its decoded value is cast to Map
        // without a check and then wrapped in a new JsonObjectValue.
        return new JsonObjectValue((Map) an0.k(an0.D(Singleton.INSTANCE), JsonValueSerializers.VALUE_SERIALIZER).deserialize(decoder));
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(@NotNull ValueEncoder encoder, @NotNull JsonObjectValue value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        JsonInputValidator.verifyEncoder(encoder);
        // The value itself goes to the inner serializer, so it is written in the same layout that
        // deserialize reads back.
        an0.k(an0.D(Singleton.INSTANCE), JsonValueSerializers.VALUE_SERIALIZER).serialize(encoder, value);
    }

    @NotNull
    public static final JsonObjectSerializer INSTANCE = new JsonObjectSerializer();
    @NotNull
    private static final SerialDescriptor DESCRIPTOR;

    private JsonObjectSerializer() {
    }

    static {
        // Reading the nested INSTANCE triggers the nested class's static block, which builds the
        // inner serializer's descriptor.
        DESCRIPTOR = JsonObjectDescriptor.INSTANCE;
    }

    /**
     * Forwards everything to the map descriptor, except for its own serial name.
     */
    private static final class JsonObjectDescriptor implements SerialDescriptor {
        @NotNull
        private static final String SERIAL_NAME = "kotlinx.serialization.json.JsonObject";
        @NotNull
        private final SerialDescriptor delegate;

        @Override
        @NotNull
        public String i() {
            return SERIAL_NAME;
        }

        @Override
        @NotNull
        public cpd d() {
            return this.delegate.d();
        }

        @Override
        public int e() {
            return this.delegate.e();
        }

        @Override
        @NotNull
        public String f(int index) {
            return this.delegate.f(index);
        }

        @Override
        public int c(@NotNull String name) {
            // Only this forwarding method checks for null, because it is the only one that takes
            // an object; the others take an int index.
            Intrinsics.checkNotNullParameter(name, "name");
            return this.delegate.c(name);
        }

        @Override
        @NotNull
        public List<Annotation> g(int index) {
            return this.delegate.g(index);
        }

        @Override
        @NotNull
        public SerialDescriptor h(int index) {
            return this.delegate.h(index);
        }

        @Override
        public boolean k(int index) {
            return this.delegate.k(index);
        }

        @Override
        public boolean b() {
            return this.delegate.b();
        }

        @Override
        public boolean j() {
            return this.delegate.j();
        }

        @Override
        @NotNull
        public List<Annotation> getAnnotations() {
            return this.delegate.getAnnotations();
        }

        @NotNull
        public static final JsonObjectSerializer.JsonObjectDescriptor INSTANCE;

        private JsonObjectDescriptor() {
            // Obtains the same inner serializer that deserialize and serialize use, here only to
            // read its descriptor.
            SerialDescriptor descriptor = an0.k(an0.D(Singleton.INSTANCE), JsonValueSerializers.VALUE_SERIALIZER).getDescriptor();
            this.delegate = descriptor;
        }

        static {
            JsonObjectSerializer.JsonObjectDescriptor descriptor = new JsonObjectSerializer.JsonObjectDescriptor();
            INSTANCE = descriptor;
        }
    }
}
