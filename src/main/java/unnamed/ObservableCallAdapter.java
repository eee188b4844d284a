/*
 * Turns a retrofit Call into an RxJava Observable, Single or Completable. adapt wraps the call in
 * CallOnSubscribe and may layer ResponseMapOnSubscribe or BodyOnSubscribe over it. It then applies
 * subscribeOn if a scheduler was given and finally converts the result according to the single and
 * completable flags.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.CallAdapter;

import java.lang.reflect.Type;

import rx.Observable;
import rx.Scheduler;

final class ObservableCallAdapter implements CallAdapter<Object> {
    private final boolean buffered;
    private final boolean completable;
    private final boolean latest;
    private final boolean single;
    private final Scheduler scheduler;
    private final Type responseType;

    ObservableCallAdapter(Type responseType, Scheduler scheduler, boolean buffered, boolean latest, boolean single, boolean completable) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.buffered = buffered;
        this.latest = latest;
        this.single = single;
        this.completable = completable;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public <R> Object adapt(Call<R> call) {
        Observable.OnSubscribe subscribe = new CallOnSubscribe<>(call);
        // buffered takes precedence over latest: if both are true, only ResponseMapOnSubscribe is
        // applied. If neither is true, the bare CallOnSubscribe is used.
        if (buffered) {
            subscribe = new ResponseMapOnSubscribe<>(subscribe);
        } else if (latest) {
            subscribe = new BodyOnSubscribe<>(subscribe);
        }
        Observable observable = Observable.create(subscribe);
        Object result = observable;
        // With a null scheduler no subscribeOn is added, so the call runs on whichever thread
        // subscribes.
        Scheduler scheduler = this.scheduler;
        if (scheduler != null) {
            observable = observable.subscribeOn(scheduler);
            result = observable;
        }
        // single is checked before completable, so when both flags are set the caller gets a
        // Single.
        if (single) {
            return SingleAdapter.adapt(observable);
        }
        return completable ? CompletableAdapter.adapt(observable) : result;
    }

    private static final class CompletableAdapter {
        static Object adapt(Observable<?> observable) {
            return observable.toCompletable();
        }
    }

    private static final class SingleAdapter {
        static Object adapt(Observable<?> observable) {
            return observable.toSingle();
        }
    }
}
