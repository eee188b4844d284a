package unnamed;

/**
 * Supplies an instance for a given index.
 */
public interface IndexedSupplier<T> {
    /**
     * @param index of the needed Object
     * @return an instance of T for the index
     */
    T get(int index);
}
