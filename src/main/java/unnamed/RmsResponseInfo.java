/*
 * Holds an immutable set of three values that describe a response: a ResponseType, a SerializeType
 * and a Kotlin KType. Equality is value-based. The constructor rejects null arguments before
 * assigning the final fields. equals, hashCode and toString all use those same three fields, so
 * two instances built from equal values behave as one key in a hash map.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ng.rms.common.kmp.net.response.ResponseType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KType;

public final class RmsResponseInfo {
    @NotNull
    private final ResponseType type;

    @NotNull
    private final SerializeType struct;

    @NotNull
    private final KType innerType;

    public RmsResponseInfo(@NotNull ResponseType type, @NotNull SerializeType serializeType, @NotNull KType expressionArgument) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The null check reports the name struct, after the field rather than the parameter, so a
        // null failure here names struct.
        Intrinsics.checkNotNullParameter(serializeType, "struct");
        Intrinsics.checkNotNullParameter(expressionArgument, "innerType");
        this.type = type;
        this.struct = serializeType;
        this.innerType = expressionArgument;
    }

    @NotNull
    public final KType getInnerType() {
        return this.innerType;
    }

    @NotNull
    public final ResponseType getType() {
        return this.type;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RmsResponseInfo)) {
            return false;
        }
        RmsResponseInfo other2 = (RmsResponseInfo) other;
        // type and struct are compared by reference, while innerType goes through areEqual, which
        // also tolerates null on either side.
        if (this.type != other2.type) {
            return false;
        }
        if (this.struct != other2.struct) {
            return false;
        }
        if (!Intrinsics.areEqual(this.innerType, other2.innerType)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the three hashes with multiplier 31; for example, hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        return (((this.type.hashCode() * 31) + this.struct.hashCode()) * 31) + this.innerType.hashCode();
    }

    @NotNull
    public String toString() {
        return "RmsResponseInfo(type=" + this.type + ", struct=" + this.struct + ", innerType=" + this.innerType + ')';
    }
}
