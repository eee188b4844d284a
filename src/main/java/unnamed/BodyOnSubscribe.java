/*
 * Unwraps Retrofit Response values into their bodies for an RxJava 1 Observable. call wraps each
 * downstream subscriber in a BodySubscriber and hands it to the source, which emits Response
 * objects. A successful response passes its body on, while an unsuccessful one becomes an
 * HttpException2 error and sets a flag that drops any later completion or error from the source.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

final class BodyOnSubscribe<T> implements Observable.OnSubscribe<T> {
    
    private final Observable.OnSubscribe<Response<T>> source;
    
    BodyOnSubscribe(Observable.OnSubscribe<Response<T>> source) {
        this.source = source;
    }
    
    public void call(Subscriber<? super T> t) {
        this.source.call(new BodySubscriber<>(t));
    }
    
    private static class BodySubscriber<R> extends Subscriber<Response<R>> {
        
        private final Subscriber<? super R> downstream;
        
        private boolean errored;
        
        BodySubscriber(Subscriber<? super R> actual) {
            // Passing actual to super shares its subscription list, so unsubscribing downstream
            // also unsubscribes this wrapper from the source.
            super(actual);
            this.downstream = actual;
        }
        
        public void onNext(Response<R> response) {
            if (response.isSuccessful()) {
                this.downstream.onNext(response.body());
            } else {
                // The flag is set before emitting, so that terminal events the source sends
                // afterwards are swallowed and downstream sees only one terminal event.
                this.errored = true;
                HttpException2 e = new HttpException2(response);
                this.downstream.onError(e);
            }
            
        }
        
        public void onCompleted() {
            if (!this.errored) {
                this.downstream.onCompleted();
            }
            
        }
        
        public void onError(Throwable throwable) {
            if (!this.errored) {
                this.downstream.onError(throwable);
            }
            
        }
    }
}
