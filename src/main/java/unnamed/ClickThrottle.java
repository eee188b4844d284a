/*
 * Turns clicks on a view into a throttled RxJava stream and passes the clicks that get through to
 * an ordinary click listener. Each public method builds an Observable from ThrottledClickSource
 * and subscribes at once, so the source installs its own OnClickListener on the view straight away
 * and replaces any listener already set. The last accepted click time is static and shared by
 * every source, so an accepted click on one throttled view also blocks clicks on any other
 * throttled view until the interval has passed. The view is held only weakly; if it is gone when
 * subscribe runs, no listener is installed.
 */
package unnamed;

import android.view.View;

import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public class ClickThrottle {

    private static class ThrottledClickSource implements ObservableOnSubscribe<View> {

        /**
         * Used by the one-argument constructor, which is how throttleClicksDefault gets its 400 ms
         * interval.
         */
        private long intervalMillis = 400L;
        // Shared by all sources, so the throttle applies across views
        private static long lastClickTime;
        private WeakReference<View> viewRef;

        public ThrottledClickSource(View v) {
            this.viewRef = new WeakReference<>(v);
        }

        public ThrottledClickSource(View v, long intervalMillis) {
            this.viewRef = new WeakReference<>(v);
            this.intervalMillis = intervalMillis;
        }

        @Override
        public void subscribe(final ObservableEmitter<View> emitter) throws Exception {

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once emitter.isDisposed() returns true, clicks are dropped.
                    if (!emitter.isDisposed()) {
                        long currentTime = System.currentTimeMillis();
                        long diff = currentTime - lastClickTime;
                        // Example with a 400 ms interval and lastClickTime 1000: a click at 1300
                        // gives diff 300 and is dropped, while a click at 1450 gives diff 450, is
                        // emitted and moves lastClickTime to 1450. A negative diff means the clock
                        // went back; without that check, clicks would be dropped until the clock
                        // caught up again.
                        if (diff >= intervalMillis || diff < 0) {
                            lastClickTime = currentTime;
                            emitter.onNext(v);
                        }
                    }
                }
            };

            // subscribe runs inside create().subscribeWith(), so the view passed to the public
            // method is normally still alive at this point.
            View clickView = this.viewRef.get();
            if (clickView != null) {
                clickView.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * 点击限流
     *
     * @param view             被监听的空间
     * @param diffMillis       时间间隔
     * @param hangleViewClick  点击回调
     */
    public static io.reactivex.Observer<View> throttleClicks(@NonNull final View view, long diffMillis, final View.OnClickListener hangleViewClick) {
        // The callback is checked for null on each click, so a null callback just swallows clicks.
        // The source never calls onError or onComplete, which is why those handlers are empty.
        return io.reactivex.Observable.create(new ThrottledClickSource(view, diffMillis)).subscribeWith(new io.reactivex.Observer<View>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposableResource) {
            }

            @Override
            public void onNext(View next) {
                if (hangleViewClick != null) {
                    hangleViewClick.onClick(next);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * 点击限流
     * 间隔时间400ms
     */
    public static io.reactivex.Observer<View> throttleClicksDefault(@NonNull final View view, final View.OnClickListener hangleViewClick) {
        // Same flow as throttleClicks, but the one-argument source constructor leaves the interval
        // at 400 ms.
        return io.reactivex.Observable.create(new ThrottledClickSource(view)).subscribeWith(new io.reactivex.Observer<View>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposableResource) {
            }

            @Override
            public void onNext(View next) {
                if (hangleViewClick != null) {
                    hangleViewClick.onClick(next);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }

}
