/*
 * LiveData that delivers each set value once: setValue raises a shared pending flag, and each
 * wrapped observer forwards a value only if it can clear that flag.
 */
package unnamed;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.concurrent.atomic.AtomicBoolean;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);
    
    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<T> observer) {
        // The flag is shared, so with several observers only the first one to run receives each
        // value; the log warns about that.
        if (hasObservers()) {
            ELog.info("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        
        // Only notify the observer when a new value is pending
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // Clearing the flag here also stops redelivery when an observer resubscribes or
                // its lifecycle restarts, because those calls find the flag already false.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }
    
    
    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // Raised before super.setValue so the wrapper sees it during the dispatch that setValue
        // performs.
        pending.set(true);
        super.setValue(t);
    }
}
