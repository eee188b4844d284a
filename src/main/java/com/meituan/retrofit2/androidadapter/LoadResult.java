package com.meituan.retrofit2.androidadapter;

/**
 * What a loader delivers: either the loaded data or the error that ended the load.
 */
public final class LoadResult<D> {
    private final D data;
    private final Throwable error;

    private LoadResult(D data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    /** A result that carries the loaded data. */
    public static <D> LoadResult<D> success(D data) {
        return new LoadResult<D>(data, null);
    }

    /** A result that carries the error of a failed load. */
    public static <D> LoadResult<D> failure(Throwable error) {
        return new LoadResult<D>(null, error);
    }

    /** True when the load ended without an error. */
    public boolean isSuccessful() {
        return error == null;
    }

    public D getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }
}
