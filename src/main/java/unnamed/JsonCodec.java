/*
 * Abstract JSON codec that holds fixed settings, a serializer registry and its own CodecCache.
 * Encoding writes a value into a JsonStringWriter and returns its text. Decoding builds a lexer
 * over the input, runs a StreamingDecoder in OBJ mode with the deserializer's descriptor, and then
 * calls expectEnd on the reader. COMPANION is a ready-made shared instance built from default
 * settings and the default type resolver config.
 */
package unnamed;

import org.intellij.lang.annotations.Language;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 编解码json能力
 */
public abstract class JsonCodec implements MessageResolver {
    @NotNull
    private final JsonSettings config;
    @NotNull
    private final SerializerRegistry serializersModule;

    @NotNull
    public static final Companion  COMPANION = new Companion(null);

    public static final class Companion extends JsonCodec {
        private Companion() {
            super(new JsonSettings(false, false, false, false, false, false, null, false, false, null, false, false, null, false, false, false, null, 131071, null), TypeResolverConfig.createDefault(), null);
        }

        /**
         * The marker argument is ignored; this overload only makes the private constructor
         * reachable.
         */
        public /* synthetic */Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @NotNull
    private final CodecCache buffer;

    private JsonCodec(JsonSettings configuration, SerializerRegistry module) {
        this.config = configuration;
        this.serializersModule = module;
        // Each codec instance gets its own cache; instances do not share one.
        this.buffer = new CodecCache();
    }

    /**
     * The marker is never read; it only sets this overload apart from the private constructor it
     * delegates to.
     */
    public JsonCodec(JsonSettings configuration, SerializerRegistry module, DefaultConstructorMarker defaultConstructorMarker) {
        this(configuration, module);
    }

    @Override
    @NotNull
    public final <T> String encodeToString(@NotNull Serializer<? super T> serializer, T value) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        JsonStringWriter writer = new JsonStringWriter();
        try{
            JsonWriterKt.encodeToWriter(this, writer, serializer, value);
            return writer.toString();
        }finally {
            // release runs whether encodeToWriter returns or throws, so a failed encoding still
            // hands the writer back.
            writer.release();
        }
    }

    @Override
    public final <T> T resolveArgument(@NotNull Deserializer<? extends T> deserializer,
            @Language(prefix = "", suffix = "", value = "json") @NotNull String string) {
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        Intrinsics.checkNotNullParameter(string, "string");
        ErrorReporter2 reader = LexerFactory.create(this,string);
        // The decoder's result is cast unchecked to T, relying on the deserializer producing that
        // type.
        T result = (T) (new StreamingDecoder(this, DecodeMode.OBJ,reader,deserializer.getDescriptor(),null).decodeSerializable(deserializer));
        // Runs only after a full value has been decoded, so the reader checks the rest of the
        // input once that value is done.
        reader.expectEnd();
        return result;
    }


    @Override
    @NotNull
    public SerializerRegistry getDataSource() {
        return this.serializersModule;
    }

    @NotNull
    public final JsonSettings getConfig() {
        return this.config;
    }

    @NotNull
    public final CodecCache getBuffer() {
        return this.buffer;
    }

    @NotNull
    public final SerialSealedBase parseElement(@Language(prefix = "", suffix = "", value = "json") @NotNull String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        // Decodes into the generic element tree by going through resolveArgument with
        // ElementSerializer.INSTANCE, so it follows the same lexer, decoder and end check.
        return this.resolveArgument(ElementSerializer.INSTANCE, string);
    }

}
