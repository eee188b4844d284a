/*
 * RxJava Observable that subscribes its Source with an adapter, which turns that source's success
 * or error into a single result for the downstream observer. The adapter forwards onSuccess to
 * complete and onError to fail. It also keeps the upstream disposable, so disposing downstream
 * disposes upstream too.
 */
package unnamed;

public final class CreateSingle<T> extends io.reactivex.Observable<T> {
   final Source<? extends T> source;

   public CreateSingle(Source<? extends T> source) {
      this.source = source;
   }

   @Override
   public void subscribeActual(ResultObserver<? super T> observer) {
      // Every subscription makes a new adapter around the given observer and hands it to the
      // source.
      this.source.subscribe(create(observer));
   }

   public static <T> SingleValueObserver<T> create(ResultObserver<? super T> downstream) {
      return new CreateSingle.SingleCreateObserver<>(downstream);
   }

   static final class SingleCreateObserver<T> extends DeferredSingleObserver<T> implements SingleValueObserver<T> {
      private static final long serialVersionUID = 3786543492451018833L;
      DisposableResource upstream;

      SingleCreateObserver(ResultObserver<? super T> downstream) {
         super(downstream);
      }

      @Override
      public void onSubscribe(DisposableResource d) {
         // Only a disposable that DisposableChecks.validate accepts is stored; this adapter is
         // then given downstream as its disposable.
         if (DisposableChecks.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
         }

      }

      @Override
      public void onSuccess(T value) {
         this.complete(value);
      }

      @Override
      public void onError(Throwable e) {
         this.fail(e);
      }

      @Override
      public void dispose() {
         // Needs onSubscribe to have run first, since upstream is null until it is stored there.
         super.dispose();
         this.upstream.dispose();
      }
   }
}
