/*
 * Registers one fixed serializer under a class key: registerSerializer null-checks both arguments
 * and passes builder.e a lambda that ignores its list argument and always returns that serializer.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.Intrinsics;

public final class SerializerRegistrationKt {
    public static void registerSerializer(SerializersModuleBuilder builder,
                                          @NotNull ExpressionScope kClass,
                                          @NotNull KSerializer serializer) {
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        builder.e(kClass, it -> provideSerializer(serializer, (List) it));
    }

    public static KSerializer provideSerializer(KSerializer serializer, List it) {
        // The list must be non-null even though it does not affect the result.
        Intrinsics.checkNotNullParameter(it, "it");
        return serializer;
    }
}
