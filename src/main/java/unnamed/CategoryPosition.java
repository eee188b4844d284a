package unnamed;

/**
 * Where a category stands in an expandable category list: its group index and its child index
 * (-1 for the group row itself).
 */
public class CategoryPosition {

    public final int groupPosition;

    public final int childPosition;

    public CategoryPosition(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public String toString() {
        return "CategoryPosition{" + groupPosition + ", " + childPosition + "}";
    }
}
