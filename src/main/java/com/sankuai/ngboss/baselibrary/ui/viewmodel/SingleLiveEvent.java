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
    public void a(LifecycleOwner owner, final Observer<T> observer) {

        // When e() is true, this only logs a warning. The wrapper's compareAndSet clears the flag,
        // so only one wrapped observer receives each value.
        if (e()) {
            ELog.d("SingleLiveEvent", "Multiple observers registered"
                    + " but only one will be notified of changes.");
        }

        super.a(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void b(T t) {
        // The flag is set before super.b so that the wrapped observer sees this value as pending.
        pending.set(true);
        super.b(t);
    }

}
