package unnamed;

/**
 * Hands out an ObservableSource2 of T through getTask.
 */
public interface Supplier<T> {

    ObservableSource2<T> getTask();
}
