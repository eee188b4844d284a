/*
 * A node built from a row and column is its own root; a node built from another node gets row and
 * column -1 and points to that node.
 */
package unnamed;

public class Node {
    public int size;
    public int row;
    public int col;
    public Node root;

    public Node(int row, int col) {
        this.row = row;
        this.col = col;
        this.root = this;
    }

    public Node(Node root) {
        this.row = -1;
        this.col = -1;
        this.root = root;
    }
}
