/*
 * Gives two ways to obtain a kotlinx.serialization KSerializer from the serializers of a type's
 * arguments. ConstantSerializer ignores that list and returns one fixed serializer.
 * ProvidedSerializer passes the list to a stored function and returns whatever the function gives
 * back. Subclasses call the public constructor with a null DefaultConstructorMarker, which
 * forwards to the private no-argument one. The subclass constructors and resolve reject null
 * arguments through Intrinsics, with an exception naming the parameter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.Intrinsics;

public abstract class SerializerFactory {

    @NotNull
    public abstract KSerializer<?> resolve(@NotNull List<? extends KSerializer<?>> list);

    private SerializerFactory() {
    }

    public SerializerFactory(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class ConstantSerializer extends SerializerFactory {
        @NotNull
        private final KSerializer<?> serializer;

        public ConstantSerializer(@NotNull KSerializer<?> kSerializer) {
            super(null);
            Intrinsics.checkNotNullParameter(kSerializer, "serializer");
            this.serializer = kSerializer;
        }

        @Override
        @NotNull
        public KSerializer<?> resolve(@NotNull List<? extends KSerializer<?>> list) {
            // The list is checked for null but otherwise ignored, so every call returns the same
            // serializer.
            Intrinsics.checkNotNullParameter(list, "typeArgumentsSerializers");
            return this.serializer;
        }

        @NotNull
        public final KSerializer<?> getSerializer() {
            return this.serializer;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // Instances are equal when their serializers are equal under Intrinsics.areEqual;
            // hashCode uses the same serializer, so equal instances hash alike.
            return (obj instanceof ConstantSerializer) && Intrinsics.areEqual(((ConstantSerializer) obj).serializer, this.serializer);
        }

        @Override
        public int hashCode() {
            return this.serializer.hashCode();
        }
    }

    /**
     * Has no equals or hashCode of its own, so two instances compare by identity even when they
     * wrap the same function.
     */
    public static final class ProvidedSerializer extends SerializerFactory {
        @NotNull
        private final Function1<List<? extends KSerializer<?>>, KSerializer<?>> provider;

        public ProvidedSerializer(@NotNull Function1<? super List<? extends KSerializer<?>>, ? extends KSerializer<?>> unaryFunction) {
            super(null);
            Intrinsics.checkNotNullParameter(unaryFunction, "provider");
            // The cast only changes the declared generic type; the same function object is stored.
            this.provider = (Function1<List<? extends KSerializer<?>>, KSerializer<?>>) unaryFunction;
        }

        @Override
        @NotNull
        public KSerializer<?> resolve(@NotNull List<? extends KSerializer<?>> list) {
            Intrinsics.checkNotNullParameter(list, "typeArgumentsSerializers");
            // The result is whatever the function returns for this list; nothing is stored between
            // calls.
            return this.provider.invoke(list);
        }

        @NotNull
        public final Function1<List<? extends KSerializer<?>>, KSerializer<?>> getProvider() {
            return this.provider;
        }
    }
}
