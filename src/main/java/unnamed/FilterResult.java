package unnamed;

/**
 * What a scan filter answers for one accepted item; complete means the scan has found what it was
 * looking for.
 */
public class FilterResult<T> {
    private final T value;
    private final boolean complete;

    public FilterResult(T value, boolean complete) {
        this.value = value;
        this.complete = complete;
    }

    public T getValue() {
        return this.value;
    }

    public boolean isComplete() {
        return this.complete;
    }
}
