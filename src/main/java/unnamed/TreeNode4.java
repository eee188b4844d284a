/*
 * A tree node with a name, a parent link, a live child list and an optional condition; countDepth
 * derives a depth by walking up the parents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TreeNode4 {
    private String name;

    private TreeNode4 parent;

    private List<TreeNode4> children;

    private ListPathCollector condition;

    public TreeNode4(String name, TreeNode4 parent) {
        this.name = name;
        this.parent = parent;
        this.children = new ArrayList<>();
    }

    public TreeNode4(String name, TreeNode4 parent, ListPathCollector condition) {
        this(name, parent);
        this.condition = condition;
    }

    public List<TreeNode4> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public TreeNode4 getParent() {
        return parent;
    }

    /**
     * Adds 1 when this node's condition exists and does not expand arrays, adds 1 for each parent
     * that has no condition, then subtracts 1 at the root. For a leaf L with such a condition
     * under P and root R, both without conditions, countDepth(L, 0) gives 1+1+1-1 = 2.
     */
    public static int countDepth(TreeNode4 treeNode4, int depth) {
        if (treeNode4.condition != null) {
            if (!treeNode4.condition.isExpandArrays()) {
                ++depth;
            }
        }

        if (treeNode4.getParent() != null) {
            TreeNode4 parent = treeNode4.getParent();

            if (parent.condition == null) {
                ++ depth;
            }

            return countDepth(treeNode4.getParent(), depth);
        }

        return --depth;
    }
}
