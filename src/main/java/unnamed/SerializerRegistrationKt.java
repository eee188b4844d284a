package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SerializerRegistrationKt {
    public static void registerSerializer(SerializersModuleBuilder builder,
                                          @NotNull ExpressionScope kClass,
                                          @NotNull KSerializer serializer) {
        Intrinsics.f(kClass, "kClass");
        Intrinsics.f(serializer, "serializer");
        // The provider ignores the type-argument list and always returns the same serializer.
        builder.e(kClass, it -> provideSerializer(serializer, (List) it));
    }

    public static KSerializer provideSerializer(KSerializer serializer, List it) {
        Intrinsics.f(it, "it");
        return serializer;
    }
}
