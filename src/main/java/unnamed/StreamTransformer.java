package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Turns an upstream of Upstream into a source of Downstream.
 */
public interface StreamTransformer<Upstream, Downstream> {
    /**
     * Applies operators to the upstream and returns the resulting source.
     *
     * @param upstream the upstream to transform
     * @return the transformed source
     */
    @NonNull
    io.reactivex.ObservableSource<Downstream> apply(@NonNull io.reactivex.Observable<Upstream> upstream);
}
