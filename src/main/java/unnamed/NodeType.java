/*
 * Three node kinds: PARENT, LEAF, and NONE for neither.
 */
package unnamed;

public enum NodeType {

    PARENT,
    LEAF,
    NONE

}
