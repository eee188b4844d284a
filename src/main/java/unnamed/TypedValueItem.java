package unnamed;

/**
 * An item that carries a value, a display tag and an int type code.
 */
public interface TypedValueItem<T> {

    /**
     * @return value of this item
     */
    public T getValue();

    /**
     * @return a display tag name of this item
     */
    public String getTag();

    /**
     * @return item type
     */
    public int getType();
}
