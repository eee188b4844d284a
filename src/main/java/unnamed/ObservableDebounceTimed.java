/*
 * Debounce operator: each upstream value starts a timer on a worker, and the value reaches
 * downstream only if no newer value arrives before the timeout. Every value gets an increasing
 * index, and emit compares it with the latest index, so a superseded timer drops its value.
 * Completion delivers the pending value synchronously before onComplete, while an error drops it.
 * Both disposes the worker. Downstream is wrapped in SerializedObserver because timer callbacks
 * and upstream signals may run on different threads.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableDebounceTimed<T> extends AbstractObservableOperator<T, T> {
   final long delay;
   final TimeUnit unit;
   final Scheduler2 scheduler;

   public ObservableDebounceTimed(io.reactivex.ObservableSource<T> source, long timeout, TimeUnit unit, Scheduler2 scheduler) {
      super(source);
      this.delay = timeout;
      this.unit = unit;
      this.scheduler = scheduler;
   }

   @Override
   public void subscribeActual(RxObserver<? super T> observer) {
      // Each subscription gets its own worker, which is disposed when the sequence terminates or
      // the subscriber is disposed.
      source.subscribe(new ObservableDebounceTimed.DebounceSubscriber<>(new SerializedObserver<>(observer), this.delay, this.unit, this.scheduler.createWorker()));
   }

   /**
    * Extends AtomicReference to hold the scheduled task's disposable, so disposing the emitter
    * cancels its timer.
    */
   static final class DebounceEmitter<T> extends AtomicReference<DisposableResource> implements Runnable, DisposableResource {
      private static final long serialVersionUID = 6812032969491025141L;
      final T value;
      final long index;
      final ObservableDebounceTimed.DebounceSubscriber<T> parent;
      final AtomicBoolean fired = new AtomicBoolean();

      DebounceEmitter(T value, long index, ObservableDebounceTimed.DebounceSubscriber<T> parent) {
         this.value = value;
         this.index = index;
         this.parent = parent;
      }

      @Override
      public void run() {
         // fired ensures the value is handed to emit at most once, whether the timer or onComplete
         // runs it first.
         if (this.fired.compareAndSet(false, true)) {
            this.parent.emit(this.index, this.value, this);
         }

      }

      public void setResource(DisposableResource d) {
         DisposableHelper.set(this, d);
      }

      @Override
      public void dispose() {
         DisposableHelper.dispose(this);
      }
   }

   static final class DebounceSubscriber<T> implements RxObserver<T>, DisposableResource {
      final RxObserver<? super T> downstream;
      final long timeout;
      final TimeUnit unit;
      final Scheduler2.Worker worker;
      DisposableResource upstream;
      DisposableResource timer;
      volatile long emissionIndex;
      boolean done;

      DebounceSubscriber(RxObserver<? super T> actual, long timeout, TimeUnit unit, Scheduler2.Worker worker) {
         this.downstream = actual;
         this.timeout = timeout;
         this.unit = unit;
         this.worker = worker;
      }

      @Override
      public void onSubscribe(DisposableResource d) {
         if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
         }

      }

      @Override
      public void onNext(T t) {
         if (!this.done) {
            // emissionIndex is volatile so emit on the timer thread sees the newest index.
            // Example: values a then b get indexes 1 and 2; if a's timer still runs, it finds 1 !=
            // 2 and drops a.
            long idx = this.emissionIndex + 1L;
            this.emissionIndex = idx;
            DisposableResource d = this.timer;
            if (d != null) {
               // Cancels the previous value's pending timer; the index check in emit covers a
               // timer that is already running.
               d.dispose();
            }

            ObservableDebounceTimed.DebounceEmitter<T> de = new ObservableDebounceTimed.DebounceEmitter<>(t, idx, this);
            // The emitter is stored before scheduling so that a later onNext or onComplete can
            // find and cancel it.
            this.timer = de;
            de.setResource(this.worker.scheduleTask(de, this.timeout, this.unit));
         }
      }

      @Override
      public void onError(Throwable t) {
         if (this.done) {
            // Signals after termination go to the global plugin handler instead of downstream.
            RxJavaPlugins.onError(t);
         } else {
            DisposableResource d = this.timer;
            if (d != null) {
               d.dispose();
            }

            this.done = true;
            this.downstream.onError(t);
            this.worker.dispose();
         }
      }

      @Override
      public void onComplete() {
         if (!this.done) {
            this.done = true;
            DisposableResource d = this.timer;
            if (d != null) {
               d.dispose();
            }

            // The pending value, if any, is still delivered before completion.
            ObservableDebounceTimed.DebounceEmitter<T> emitter = (ObservableDebounceTimed.DebounceEmitter<T>)d;
            if (emitter != null) {
               emitter.run();
            }

            this.downstream.onComplete();
            this.worker.dispose();
         }
      }

      void emit(long idx, T value, ObservableDebounceTimed.DebounceEmitter<T> emitter) {
         // Stale indexes are dropped. After a match, the emitter disposes its own timer resource.
         if (idx == this.emissionIndex) {
            this.downstream.onNext(value);
            emitter.dispose();
         }

      }

      @Override
      public void dispose() {
         this.upstream.dispose();
         this.worker.dispose();
      }
   }
}
