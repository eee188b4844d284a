package unnamed;

/**
 * Two-outcome callback: a success signal, or an error carrying its Throwable.
 */
public interface ResultCallback8 {
    /**
     * 成功回调
     */
    void onSuccess();

    /**
     * 失败回调
     */
    void onError(Throwable throwable);
}
