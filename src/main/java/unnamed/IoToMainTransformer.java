/*
 * Reactive transformer that subscribes and disposes on the IO scheduler while delivering events on
 * the main thread.
 */
package unnamed;

import io.reactivex.Observable;

/**
 * 子线程（网络线程）切换到主线程Transformer（子线程请求，回调主线程）
 * <p>
 */
public class IoToMainTransformer<T> implements StreamTransformer<T,T> {
    @Override
    public io.reactivex.ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers2.io())
                .observeOn(Schedulers3.mainThread()).unsubscribeOn(Schedulers2.io());
    }
}
