/*
 * Rebuilds map and switchMap on top of MediatorLiveData. map passes every source value through the
 * mapper. switchMap forwards values from whichever LiveData the mapper last returned. Both must be
 * called on the main thread, and, as with any MediatorLiveData, the result observes its sources
 * only while it has active observers itself.
 */
package unnamed;

import android.arch.lifecycle.LiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class LiveDataTransformations {
    @MainThread
    public static <X, Y> LiveData<Y> map(@NonNull LiveData<X> source, @NonNull final Mapper<X, Y> mapper) {
        final android.arch.lifecycle.MediatorLiveData<Y> result = new android.arch.lifecycle.MediatorLiveData<>();
        result.addSource(source, new DataObserver<X>() {
            @Override
            public void onChanged(@Nullable X x) {
                // Null source values also reach the mapper, so the mapper has to handle null.
                result.setValue(mapper.apply(x));
            }
        });
        return result;
    }

    @MainThread
    public static <X, Y> LiveData<Y> switchMap(@NonNull LiveData<X> source, @NonNull final Mapper<X, LiveData<Y>> mapper) {
        final android.arch.lifecycle.MediatorLiveData<Y> result = new android.arch.lifecycle.MediatorLiveData<>();
        result.addSource(source, new DataObserver<X>() {
            LiveData<Y> currentSource;

            @Override
            public void onChanged(@Nullable X x) {
                LiveData<Y> newLiveData = mapper.apply(x);
                // When the mapper returns the same instance again, the existing subscription is
                // kept instead of being removed and re-added.
                if (currentSource == newLiveData) {
                    return;
                }
                // The old inner source is removed first so a stale LiveData can no longer push
                // values into result.
                if (currentSource != null) {
                    result.removeSource(currentSource);
                }
                currentSource = newLiveData;
                // A null from the mapper leaves no inner source, and result keeps its last value
                // until a non-null LiveData comes back.
                if (currentSource != null) {
                    result.addSource(currentSource, new DataObserver<Y>() {
                        @Override
                        public void onChanged(@Nullable Y y) {
                            result.setValue(y);
                        }
                    });
                }
            }
        });
        return result;
    }
}
