/*
 * Immutable pair of a description string and a value string with value-based equality, shaped like
 * a Kotlin data class.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class ExpenseNode {

    @NotNull
    private String description;
    @NotNull
    private String value;

    public ExpenseNode(@org.jetbrains.annotations.NotNull String des, @org.jetbrains.annotations.NotNull String value) {
        super();
        // Fails on a null argument and names the parameter ("des" or "value") in the error
        // message, before any field is set.
        Intrinsics.checkNotNullParameter(des, "des");
        Intrinsics.checkNotNullParameter(value, "value");
        this.description = des;
        this.value = value;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ExpenseNode)) return false;
        ExpenseNode that = (ExpenseNode) other;

        // Intrinsics.areEqual also accepts nulls. Two nodes are equal only when both strings
        // match.
        if (!Intrinsics.areEqual(this.description, that.description)) return false;
        if (!Intrinsics.areEqual(this.value, that.value)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines both strings with the factor 31, so nodes that are equal under equals always
        // share a hash.
        int result = description.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        // The label reads "des", after the constructor parameter rather than the field name.
        return "ExpenseNode(des=" + description + ", value=" + value + ")";
    }
}
