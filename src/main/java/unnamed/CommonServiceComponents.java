/*
 * Immutable pair of two nullable Component references, one for reports and one for a menu, with
 * value equality, hashing and a readable string form. Two instances are equal exactly when both
 * references match pairwise, with null matching null.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class CommonServiceComponents {
    @Nullable
    private final Component reportComponent;
    @Nullable
    private final Component menuComponent;

    public CommonServiceComponents(@Nullable Component reportComponent, @Nullable Component menuComponent) {
        this.reportComponent = reportComponent;
        this.menuComponent = menuComponent;
    }

    @Nullable
    public final Component getMenuComponent() {
        return this.menuComponent;
    }

    @Nullable
    public final Component getReportComponent() {
        return this.reportComponent;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof CommonServiceComponents) {
                CommonServiceComponents that = (CommonServiceComponents)other;
                // Intrinsics.areEqual compares with equals but treats two nulls as equal, so
                // either field may be null.
                if (Intrinsics.areEqual(this.reportComponent, that.reportComponent) && Intrinsics.areEqual(this.menuComponent, that.menuComponent)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Component component = this.reportComponent;
        // A null field hashes as 0; e.g. with both fields null the result is 0*31 + 0 = 0,
        // matching equals for two all-null instances.
        int result = (component != null ? component.hashCode() : 0) * 31;
        component = this.menuComponent;
        return result + (component != null ? component.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "CommonServiceComponents(reportComponent=" + this.reportComponent + ", menuComponent=" + this.menuComponent + ")";
    }
}
