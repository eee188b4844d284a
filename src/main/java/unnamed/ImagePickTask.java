/*
 * Wraps one image-picking step as a single-value RxJava Observable. execute builds an Observable
 * whose subscription stores the subscriber and runs the subclass's doExecute, and the subclass
 * later delivers its value through setResult. setResult emits the value, then complete ends the
 * stream, clears the stored subscriber and sets a placeholder under this task's tag, so only the
 * first result reaches the subscriber. subscribe3 runs the chained child task and passes its
 * values to the given subscriber after storing them with setData.
 */
package unnamed;

import android.util.Log;

import com.meituan.sankuai.ImagePicker.model.ImageParams;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public abstract class ImagePickTask<Source, Result> extends ChainProcessor<Source, Result> {


    protected ImageOrientationFilter worker;
    protected String tag5;


    /**
     * Set on subscription and cleared by complete; null means no stream is open, so setResult and
     * complete do nothing.
     */
    private Subscriber<? super Result> subscriber;
    private Observable<Result> observable;
    private ImageParams params;

    @Override
    public void cancel() {
        Log.i(tag, "cancel -> tag : " + tag5);
        complete();
    }

    @Override
    public synchronized void setResult(Result result) {
        Log.i(tag, "setResult -> result : " + result);
        if (subscriber != null) {
            subscriber.onNext(result);
            complete();
        }
    }

    @Override
    public Observable<Result> execute() {
        Log.i(tag, "execute()");
        observable = Observable
                .create(new Observable.OnSubscribe<Result>() {
                    @Override
                    public void call(Subscriber<? super Result> subscriber) {
                        // Each new subscription replaces the stored subscriber and runs doExecute
                        // again.
                        ImagePickTask.this.subscriber = subscriber;
                        doExecute();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public void setParams(ImageParams params) {
        this.params = params;
        // Each new params value also replaces the orientation filter built from it.
        worker = new ImageOrientationFilter(params);

    }

    @Override
    public <ChildResult> void subscribe3(final Subscriber<ChildResult> childSubscriber) {
        // With no child, nothing is subscribed and childSubscriber never receives any event.
        if (child != null) {
            ((ChildTaskImpl<Result, ChildResult>) child)
                    .execute()
                    .subscribe(new Subscriber<ChildResult>() {
                        @Override
                        public void onCompleted() {
                            AppLogger5.info(tag, "childExecute -> onCompleted");
                            childSubscriber.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppLogger5.error(tag, "childExecute -> onError", e);
                            childSubscriber.onError(e);
                        }

                        @Override
                        public void onNext(ChildResult o) {
                            AppLogger5.info(tag, "childExecute -> onNext : " + o);
                            setData(o);
                            // An exception thrown by childSubscriber's onNext is routed to its
                            // onError instead of escaping into the child's stream.
                            try {
                                childSubscriber.onNext(o);
                            } catch (Exception e) {
                                childSubscriber.onError(e);
                            }
                        }

                    });
        }
    }

    public synchronized void complete() {
        if (subscriber != null) {
            Log.i(tag, "complete -> tag : " + tag5);
            subscriber.onCompleted();
            subscriber = null;
            ImagePickerImpl.getInstance().setPlaceholder(tag5);
        }
    }

    protected abstract void doExecute();


    @Override
    public int getRequestCode() {
        return 102;
    }

    @Override
    public ImageParams getParams() {
        return params;
    }

    public String getTag() {
        return tag5;
    }

    @Override
    public void setTag(String tag) {
        this.tag5 = tag;
    }
}
