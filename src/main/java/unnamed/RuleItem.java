/*
 * Value object for one rule title row, holding a zero-based index and whether the rule may be
 * deleted; equality, hashing and toString all use both fields.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description: 规则和菜品标题展示VO
 */
public final class RuleItem {

    public RuleItem(int index, boolean canDelete) {
        this.index = index;
        this.canDelete = canDelete;
    }

    public final boolean isCanDelete() {
        return canDelete;

    }

    public final int getIndex() {
        return index;
    }

    @NotNull
    public final String getDisplayTitle() {
        // The index is zero-based, so index 0 shows the prefix followed by 1.
        return "规则 " + (this.index + 1);
    }


    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RuleItem)) {
            return false;
        }
        RuleItem other = (RuleItem) obj;
        if (this.index != other.index) {
            return false;
        }
        return this.canDelete == other.canDelete;
    }

    @Override
    public int hashCode() {
        int hash = 31 * this.index;
        // 31 times the index plus the flag's hash, e.g. index 2 with canDelete true gives 62 +
        // 1231 = 1293.
        return hash + Boolean.hashCode(this.canDelete);
    }

    @NotNull
    @Override
    public String toString() {
        return "RuleAndDishTitleVO(index=" + this.index + ", canDelete=" + this.canDelete + ")";
    }

    private boolean canDelete;
    private int index;

}
