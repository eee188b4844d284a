/*
 * Wraps one boolean that is fixed at construction and exposes it through getValue.
 */
package unnamed;

public final class BooleanBox {

    private final boolean value;

    public BooleanBox(boolean value)  {
            this.value = value;
        }

    public final boolean getValue(){
            return value;
        }
}
