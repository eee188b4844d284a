/*
 * An immutable value with an optional id and an optional name; equality, hashing and the text form
 * all use both fields.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleCategory {
    @Nullable
    private final Long id;
    @Nullable
    private final String name;

    public SimpleCategory(@Nullable Long id, @Nullable String name) {
        this.id = id;
        this.name = name;
    }

    @Nullable
    public final Long getId() {
        return this.id;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SimpleCategory)) {
            return false;
        } else {
            SimpleCategory category = (SimpleCategory)other;
            // areEqual treats two nulls as equal, so two categories whose fields are both null are
            // equal.
            if (!Intrinsics.areEqual(this.id, category.id)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.name, category.name);
            }
        }
    }

    @Override
    public int hashCode() {
        Long currentId = this.id;
        int nameHash = 0;
        // A null field contributes 0 to the hash.
        int idHash = currentId != null ? currentId.hashCode() : 0;
        String currentName = this.name;
        if (currentName != null) {
            nameHash = currentName.hashCode();
        }

        // Example: id 2L (hash 2) with a null name gives 2 * 31 + 0 = 62.
        return idHash * 31 + nameHash;
    }

    @NotNull
    @Override
    public String toString() {
        // The text uses the label SimpleCategoryVO, not the class name.
        return "SimpleCategoryVO(id=" + id + ", name=" + name + ")";
    }
}
