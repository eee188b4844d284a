package com.sankuai.ngboss.baselibrary.ui.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.MutableLiveData;

import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * description : 只通知一次的LiveEvent
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<T> observer) {

        // When hasActiveObservers() is true, this only logs a warning. The wrapper's compareAndSet clears the flag,
        // so only one wrapped observer receives each value.
        if (hasActiveObservers()) {
            ELog.debug("SingleLiveEvent", "Multiple observers registered"
                    + " but only one will be notified of changes.");
        }

        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // The flag is set before super.setValue so that the wrapped observer sees this value as pending.
        pending.set(true);
        super.setValue(t);
    }

}
