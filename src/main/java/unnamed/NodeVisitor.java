/*
 * Callback that receives an iterator over tree nodes to process.
 */
package unnamed;

import java.util.ListIterator;

interface NodeVisitor {
  void visit(ListIterator<TreeNode> nodeIterator);

}
