/*
 * Wraps an ExpressionArgument and passes nullability, classifier and arguments straight through to
 * it. equals is stricter than the delegates. The other object must be a KTypeWrapper with an equal
 * origin. Both classifiers must then be ExpressionScope values whose KClassIds ids match. hashCode
 * and toString are built from origin only.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class KTypeWrapper implements ExpressionArgument {
    @NotNull
    private final ExpressionArgument origin;

    public KTypeWrapper(@NotNull ExpressionArgument origin) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        this.origin = origin;
    }

    @Override
    public boolean isMarkedNullable() {
        return origin.isMarkedNullable();
    }

    @Override
    @Nullable
    public Marker3 getClassifier() {
        return origin.getClassifier();
    }

    @Override
    @NotNull
    public List<TypeArgument> getArguments() {
        return origin.getArguments();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other == null) {
            return false;
        }
        // When other is not a KTypeWrapper, origin is compared with null and the check fails,
        // because the constructor rejects a null origin.
        if (!Intrinsics.areEqual(origin, other instanceof KTypeWrapper ? ((KTypeWrapper) other).origin : null)) {
            return false;
        }
        Marker3 classifier = getClassifier();

        // A classifier that is null or is not an ExpressionScope makes the wrapper unequal even to
        // itself.
        if (!(classifier instanceof ExpressionScope)) {
            return false;
        }

        Marker3 otherClassifier = (other instanceof ExpressionArgument ? (ExpressionArgument) other : null) != null ?
                ((ExpressionArgument) other).getClassifier() : null;
        if (otherClassifier == null || !(otherClassifier instanceof ExpressionScope)) {
            return false;
        }

        return Intrinsics.areEqual(KClassIds.idOf((ExpressionScope) classifier), KClassIds.idOf((ExpressionScope) otherClassifier));
    }

    @Override
    public int hashCode() {
        // Equal wrappers must share an equal origin, so hashing origin alone keeps hashCode
        // consistent with equals.
        return origin.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "KTypeWrapper: " + origin;
    }
}
