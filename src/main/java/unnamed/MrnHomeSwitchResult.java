/*
 * Immutable pair of two hit flags with value equality. Two results are equal exactly when both
 * flags match, and hashCode is 31 times the first flag's hash plus the second's, which is
 * consistent with equals.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MrnHomeSwitchResult {
    private final boolean isHit;
    private final boolean isFrameworkHit;

    public MrnHomeSwitchResult(boolean isHit, boolean isFrameworkHit) {
        this.isHit = isHit;
        this.isFrameworkHit = isFrameworkHit;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MrnHomeSwitchResult)) {
            return false;
        } else {
            MrnHomeSwitchResult other = (MrnHomeSwitchResult)o;
            if (this.isHit != other.isHit) {
                return false;
            } else {
                return this.isFrameworkHit == other.isFrameworkHit;
            }
        }
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false; for example (true, false) gives
        // 1231*31 + 1237 = 39398.
        return Boolean.hashCode(this.isHit) * 31 + Boolean.hashCode(this.isFrameworkHit);
    }

    @Override
    @NotNull
    public String toString() {
        return "MrnHomeSwitchResult(isHit=" + this.isHit + ", isFrameworkHit=" + this.isFrameworkHit + ")";
    }
}
