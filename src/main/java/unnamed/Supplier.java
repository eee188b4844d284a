package unnamed;

/**
 * Hands out an io.reactivex.ObservableSource of T through getTask.
 */
public interface Supplier<T> {

    io.reactivex.ObservableSource<T> getTask();
}
