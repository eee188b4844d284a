/*
 * Two group kinds, fixed and optional, each tied to an integer code (1 and 2) read through
 * getValue.
 */
package unnamed;

public enum GroupType {
    FIXED_GROUP(1),
    OPTIONAL_GROUP(2);
    private int value;

    GroupType(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
