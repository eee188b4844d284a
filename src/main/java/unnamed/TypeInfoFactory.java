/*
 * Looks up serializers for a class, or for a class with type arguments, through four caches that
 * CacheFactoryKt builds once per class load. Single-class lookups ask TypeResolver first and fall
 * back to a TypeImpl when ClassFinder supports the class, otherwise yielding null. Parameterized
 * lookups resolve the argument list and build the serializer with a supplier of the first
 * argument's marker. A true flag selects the caches whose result is wrapped by
 * SerializerUtils.nullable, and a false flag selects the unwrapped ones.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypeInfoFactory {
    /**
     * Unwrapped single-class cache, used by getTypeOrNull when its flag is false.
     */
    @NotNull
    private static final ResultResolver<? extends Object> nullableSerializer = CacheFactoryKt.createCache(TypeInfoFactory::findNullableType);
    /**
     * Wrapped single-class cache, used by getTypeOrNull when its flag is true.
     */
    @NotNull
    private static final ResultResolver<Object> nonNullSerializer = CacheFactoryKt.createCache(TypeInfoFactory::findNonNullType);
    /**
     * Unwrapped parameterized cache, used by getTypeFromList when its flag is false.
     */
    @NotNull
    private static final Invocable<? extends Object> nullableTypeFactory = CacheFactoryKt.createParamCache(TypeInfoFactory::resolveNullableType);
    /**
     * Wrapped parameterized cache, used by getTypeFromList when its flag is true.
     */
    @NotNull
    private static final Invocable<Object> nonNullTypeFactory = CacheFactoryKt.createParamCache(TypeInfoFactory::resolveNonNullType);

    private static final TypeSerializer resolveNullableType(ExpressionScope clazz, List types) {
        ParamChecks.checkParameter((Object)clazz, "clazz");
        ParamChecks.checkParameter((Object)types, "types");
        List typeArguments = TypeResolver.resolveArguments(TypeResolverConfig.getDefault(), types, true);
        ParamChecks.checkNotNull((Object)typeArguments);
        // The lambda reads types.get(0) only when createSerializer calls it, and an empty list
        // then throws IndexOutOfBoundsException.
        return TypeResolver.createSerializer(clazz, typeArguments, () -> TypeInfoFactory.firstTypeProjection(types));
    }

    private static final TypeSerializer resolveNonNullType(ExpressionScope clazz, List types) {
        ParamChecks.checkParameter((Object)clazz, "clazz");
        ParamChecks.checkParameter((Object)types, "types");
        List typeArguments = TypeResolver.resolveArguments(TypeResolverConfig.getDefault(), types, true);
        ParamChecks.checkNotNull((Object)typeArguments);
        TypeSerializer serializer = TypeResolver.createSerializer(clazz, typeArguments, () -> TypeInfoFactory.firstTypeProjectionNonNull(types));
        // A null from createSerializer or from the wrapping both end in a null result.
        if (serializer != null) {
            TypeSerializer wrapped = SerializerUtils.nullable(serializer);
            if (wrapped != null) {
                return wrapped;
            }
        }
        return null;
    }

    private static final TypeSerializer findNullableType(ExpressionScope it) {
        ParamChecks.checkParameter((Object)it, "it");
        // A serializer known to TypeResolver wins; TypeImpl is built only as a fallback for
        // classes that ClassFinder supports.
        TypeSerializer serializer = TypeResolver.findSerializer(it);
        if (serializer == null) {
            if (ClassFinder.isSupported(it)) {
                serializer = new TypeImpl<>(it);
            } else {
                serializer = null;
            }
        }
        return serializer;
    }

    private static final TypeSerializer findNonNullType(ExpressionScope it) {
        ParamChecks.checkParameter((Object)it, "it");
        TypeSerializer serializer = TypeResolver.findSerializer(it);
        TypeSerializer result = null;
        if (serializer == null) {
            if (ClassFinder.isSupported(it)) {
                serializer = new TypeImpl<>(it);
            } else {
                serializer = null;
            }
        }
        if (serializer != null) {
            TypeSerializer wrapped = SerializerUtils.nullable(serializer);
            if (wrapped != null) {
                result = wrapped;
            }
        }
        return result;
    }

    @Nullable
    public static final TypeSerializer<Object> getTypeOrNull(@NotNull ExpressionScope<Object> clazz, boolean isNullable) {
        ParamChecks.checkParameter((Object)clazz, "clazz");
        // For example, getTypeOrNull(c, true) goes through nonNullSerializer to findNonNullType
        // and returns the wrapped serializer, while false returns the plain one.
        TypeSerializer serializer = isNullable ? nonNullSerializer.resolve(clazz) : nullableSerializer.resolve(clazz);
        return serializer != null ? serializer : null;
    }

    @NotNull
    public static final Object getTypeFromList(@NotNull ExpressionScope<Object> clazz, @NotNull List<? extends ExpressionArgument> types, boolean isNullable) {
        ParamChecks.checkParameter((Object)clazz, "clazz");
        ParamChecks.checkParameter(types, "types");
        // The same flag routing as getTypeOrNull, keyed on both the class and its argument list.
        return isNullable ? nonNullTypeFactory.invoke(clazz, types) : nullableTypeFactory.invoke(clazz, types);
    }

    /**
     * Casts the first list element to ExpressionArgument and returns its marker, as
     * firstTypeProjectionNonNull also does.
     */
    private static final Marker3 firstTypeProjection(List list) {
        List list2 = list;
        return ((ExpressionArgument)list2.get(0)).getMarker();
    }

    private static final Marker3 firstTypeProjectionNonNull(List list) {
        List list2 = list;
        return ((ExpressionArgument)list2.get(0)).getMarker();
    }
}
