package unnamed;

import java.util.List;

/**
 * One row of the category select list: a category or one of its sub-categories (two levels only).
 * Holds the category id and name, whether it comes from the source organisation, whether it is
 * selected, and for a top-level category its sub-categories (null when it has none).
 */
public class CategoryNode {

    private Long id;
    private String name;
    private boolean fromOrg;
    private boolean selected;
    private List<CategoryNode> children;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Returns true when the category comes from the source organisation. */
    public boolean isFromOrg() {
        return fromOrg;
    }

    public void setFromOrg(boolean fromOrg) {
        this.fromOrg = fromOrg;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Returns the sub-categories, or null for a category without any. */
    public List<CategoryNode> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryNode> children) {
        this.children = children;
    }
}
