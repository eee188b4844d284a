/*
 * Serializable wrapper around a nullable Integer.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

/**
 * 可选的Int值的类型，取值为空时返回null
 */
public final class OptionalIntValue implements Serializable {
    @Nullable
    private final Integer value;

    public OptionalIntValue(@Nullable Integer value) {
        this.value = value;
    }

    @Nullable
    public final Integer getValue() {
        return this.value;
    }

    /**
     * Passing mask 1 selects the default, so the value is null.
     */
    public OptionalIntValue() {
        this((Integer)null, 1, (DefaultConstructorMarker)null);
    }

    public OptionalIntValue(Integer value, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of i picks null over the given value: i = 1 with value 5 yields null, while i = 0
        // keeps 5.
        this((i & 1) != 0 ? null : value);
    }
}
