/*
 * Describes an array whose element is any reflective Type, such as a parameterized type. Equality
 * and hash depend only on the component type, and equals accepts any GenericArrayType whose
 * component is equal; the type name is Gson's rendering of the component followed by "[]".
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

import kotlin.ExperimentalStdlibApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

@ExperimentalStdlibApi
final class GenericArrayTypeImpl implements GenericArrayType {
   
    private final Type componentType;

    public GenericArrayTypeImpl(@NotNull Type type) {
        // The null-check failure message names the parameter elementType rather than type.
        Intrinsics.checkNotNullParameter(type, "elementType");
        this.componentType = type;
    }

    public boolean equals(@Nullable Object other) {
        if (other instanceof GenericArrayType) {
            return Intrinsics.areEqual(this.getGenericComponentType(), ((GenericArrayType)other).getGenericComponentType());
        }
        return false;
    }

    @NotNull
    public Type getGenericComponentType() {
        return this.componentType;
    }

    @NotNull
    public String getTypeName() {
        return com.google.gson.internal.$Gson$Types.typeToString(this.componentType) + "[]";
    }

    public int hashCode() {
        return this.getGenericComponentType().hashCode();
    }

    @NotNull
    public String toString() {
        return this.getTypeName();
    }
}
