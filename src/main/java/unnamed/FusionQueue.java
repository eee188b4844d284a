/*
 * Contract for an observable source that can negotiate fusion with an observer.
 */
package unnamed;

/**
 * 定义可以进行融合的Observable
 */
public interface FusionQueue<T, U> {
    // 请求融合包含的类型
    int requestFusion(int mode);
    void subscribeActual(RxObserver<? super U> observer, T value);
    boolean isEmpty();
    boolean cancelled();
    Throwable error();
}
