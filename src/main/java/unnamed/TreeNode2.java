/*
 * Holds one tree node's parent and child links, bounds and buffer fields; the constructor starts
 * with an empty child list and a selectedIndex of -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TreeNode2 {
    TreeNode2 parent;
    List<TreeNode2> children;

    int index;
    int depth;
    int selectedIndex;

    int left,top,right,bottom;
    int offset = 0;
    int length = 0;
    int[] buffer = null;
    boolean visible;

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    public TreeNode2() {
        children = new ArrayList<TreeNode2>();
        selectedIndex = -1;
    }
}
