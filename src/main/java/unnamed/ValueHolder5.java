/*
 * Mutable generic box for one value, which stays null until setValue is called.
 */
package unnamed;

public class ValueHolder5 <T>{

    private T value = null;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
