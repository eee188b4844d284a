package unnamed;

/**
 * Header row of the list of dishes without a display category: how many dishes are unset and in
 * which display category group.
 */
public class UnsetDishItem {
    private Integer count;
    private CategoryType categoryType;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public CategoryType getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(CategoryType categoryType) {
        this.categoryType = categoryType;
    }

    /**
     * Returns the label of the category group, or null when the group is unknown.
     */
    public String getCategoryName() {
        return categoryType != null ? categoryType.getLabel() : null;
    }
}
