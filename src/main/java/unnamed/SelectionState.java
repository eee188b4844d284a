/*
 * Three states an item can be in: selected, unselected or completed.
 */
package unnamed;

public enum SelectionState {

    /**
     * 被选中
     */
    SELECTED,

    /**
     * 未选中
     */
    UNSELECTED,

    COMPLETED,

    ;

}
