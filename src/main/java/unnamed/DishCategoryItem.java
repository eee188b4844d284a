/*
 * Mutable holder for one dish category row: name, id and dish count, with getters, setters, and
 * equals, hashCode and toString over all three fields. equals follows the canEqual pattern, so a
 * subclass that overrides canEqual can refuse to equal a plain instance and equality stays
 * symmetric.
 */
package unnamed;

/**
 * 菜品分类列表项
 */
public class DishCategoryItem {

    /**
     * 分类名称
     */
    private String categoryName;

    /**
     * 分类ID
     */
    private long categoryId;

    /**
     * 菜品数量
     */
    private int dishCount;


    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DishCategoryItem)) return false;
        final DishCategoryItem other = (DishCategoryItem) o;
        // Asking the other object whether it accepts this one keeps equals symmetric when a
        // subclass narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$categoryName = this.categoryName;
        final Object other$categoryName = other.categoryName;
        // The labeled block treats two null names as equal and otherwise uses String.equals;
        // falling out of the block means the names differ.
        nameCheck:
        {
            if (this$categoryName == null) {
                if (other$categoryName == null) {
                    break nameCheck;
                }
            } else if (this$categoryName.equals(other$categoryName)) {
                break nameCheck;
            }
            return false;
        }
        if (this.categoryId != other.categoryId) return false;
        if (this.dishCount != other.dishCount) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        final Object $categoryName = this.categoryName;
        // Starts from 1 and multiplies by 59 at each step, substituting 43 for a null name, so two
        // equal items always produce the same hash.
        result = result * 59 + (($categoryName == null) ? 43 : $categoryName.hashCode());
        final long $categoryId = this.categoryId;
        // Folds the 64-bit id into an int by XORing its high and low halves, as Long.hashCode
        // does; id 1 contributes 1, and id 4294967296 also contributes 1.
        result = result * 59 + (int) ($categoryId ^ $categoryId >>> 32);
        result = result * 59 + this.dishCount;
        return result;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DishCategoryItem;
    }

    public long getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public int getDishCount() {
        return this.dishCount;
    }

    public void setCategoryId(final long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(final String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDishCount(final int dishCount) {
        this.dishCount = dishCount;
    }

    @Override
    public String toString() {
        // The printed type name is DishCategoryItemVO, not the class name, which matters when
        // searching logs.
        return "DishCategoryItemVO(categoryName=" + this.categoryName + ", categoryId=" + this.categoryId + ", dishCount=" + this.dishCount + ")";
    }
}
