/*
 * Adapts a source of Response values into a stream of ResponseResult values. Each subscription
 * wraps the downstream subscriber in a ResponseSubscriber. That subscriber wraps every response
 * with fromResponse and turns an upstream error into a final fromError item followed by
 * completion.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

final class ResponseMapOnSubscribe<T> implements Observable.OnSubscribe<ResponseResult<T>> {
   private final Observable.OnSubscribe<Response<T>> source;

   ResponseMapOnSubscribe(Observable.OnSubscribe<Response<T>> source) {
      this.source = source;
   }

   @Override
   public void call(Subscriber<? super ResponseResult<T>> subscriber) {
      this.source.call(new ResponseSubscriber<>(subscriber));
   }

   private static class ResponseSubscriber<R> extends Subscriber<Response<R>> {
      private final Subscriber<? super ResponseResult<R>> downstream;

      ResponseSubscriber(Subscriber<? super ResponseResult<R>> subscriber) {
         // Passing the downstream to super shares its subscription list, so unsubscribing
         // downstream also unsubscribes from the source.
         super(subscriber);
         this.downstream = subscriber;
      }

      @Override
      public void onCompleted() {
         this.downstream.onCompleted();
      }

      @Override
      public void onError(Throwable throwable) {
         try {
            // Upstream errors reach the downstream as a normal item, not as onError.
            this.downstream.onNext(ResponseResult.fromError(throwable));
         } catch (Throwable error) {
            // The downstream sees onError only if building or delivering the error item throws,
            // and in that case it is not also completed.
            this.downstream.onError(error);
            return;
         }

         this.downstream.onCompleted();
      }

      @Override
      public void onNext(Response<R> response) {
         this.downstream.onNext(ResponseResult.fromResponse(response));
      }
   }
}
