/*
 * Wraps an image request node in an RxJava 2 Observable. execute builds an Observable whose
 * subscription stores the emitter and calls the subclass's doExecute, which later hands over a
 * value through setResult. setResult emits that value and then completes, and cancel also
 * completes. complete clears the shared emitter, so later results are dropped and the placeholder
 * for tag3 is set only once per subscription. subscribe3 runs the child node's Observable and
 * forwards each item, error and completion to an RxJava 1 Subscriber, storing each item with
 * setData first.
 */
package unnamed;

import android.util.Log;

import com.meituan.sankuai.ImagePicker.model.ImageParams;

import rx.Subscriber;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseImageRequest<Source, Result> extends ChainNode<Source, Result> {
    protected ImageOrientationFilter picker;
    private ImageParams imageParams; // 请求设置的参数

    protected String tag3;

    /**
     * Set when the Observable is subscribed and cleared by complete; while it is null, setResult
     * and complete do nothing.
     */
    private ObservableEmitter<? super Result> emitter;
    private io.reactivex.Observable<Result> observable;

    // 子类实现具体的请求逻辑
    protected abstract void doExecute();

    // 取消相关
    @Override
    public void cancel() {
        Log.i(tag, "cancel -> tag : " + tag3);
        complete();
    }

    // 通知结果并结束请求
    @Override
    public synchronized void setResult(Result result) {
        Log.i(tag, "setResult -> result : " + result);
        if (emitter != null) {
            emitter.onNext(result);
            complete();
        }
    }

    // 创建执行请求的Observable
    @Override
    public io.reactivex.Observable<Result> execute() {
        Log.i(tag, "execute()");
        observable = io.reactivex.Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(ObservableEmitter<Result> emitter) throws Exception {
                // The emitter is stored before doExecute runs, so a setResult made synchronously
                // inside doExecute already reaches the subscriber.
                BaseImageRequest.this.emitter = emitter;
                BaseImageRequest.this.doExecute();
            }
        }).observeOn(Schedulers3.defaultScheduler()).subscribeOn(Schedulers3.defaultScheduler());
        return observable;
    }

    @Override
    public void setParams(ImageParams imageParams) {
        this.imageParams = imageParams;
        // A new ImageOrientationFilter is built from every params object, so picker always matches
        // the latest setParams call.
        picker = new ImageOrientationFilter(imageParams);
    }

    /**
     * 调用子结点，获取结果
     *
     * @param subscriber
     */
    @Override
    public <ChildResult> void subscribe3(final Subscriber<ChildResult> subscriber) {
        // With no child set, the subscriber receives no event at all.
        if (child != null) {
            ((ResultExecutor) child).execute().subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Object o) {
                    Log.i(tag, "childExecute -> onNext : " + o);
                    setData(o);
                    // A failed cast or an exception thrown by the subscriber's onNext is passed to
                    // the same subscriber's onError.
                    try {
                        subscriber.onNext((ChildResult) o);
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.i(tag, "childExecute -> onError", e);

                    subscriber.onError(e);
                }

                @Override
                public void onComplete() {
                    Log.i(tag, "childExecute -> onCompleted");

                    subscriber.onCompleted();
                }
            });
        }
    }

    // 结束请求并通知emitter完成
    public synchronized void complete() {
        if (emitter != null) {
            Log.i(tag, "complete -> tag : " + tag3);
            emitter.onComplete();
            // Nulling the emitter makes complete run once: a second complete, or a setResult after
            // cancel, finds null and returns.
            emitter = null;
            ImagePickerImpl.getInstance().setPlaceholder(tag3);
        }
    }

    // 返回请求码
    @Override
    public int getRequestCode() {
        // The same request code is returned for every subclass that does not override this method.
        return 103;
    }

    @Override
    public ImageParams getParams() {
        return this.imageParams;
    }

    public String getTag() {
        return tag3;
    }

    @Override
    public void setTag(String tag) {
        this.tag3 = tag;
    }

}
