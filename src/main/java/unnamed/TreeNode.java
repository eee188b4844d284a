/*
 * Named tree node whose linkChildren takes two lists of nodes.
 */
package unnamed;

import java.util.List;

public interface TreeNode {

    void linkChildren(List<TreeNode> nodes, List<TreeNode> linked);

    String getName();
}
