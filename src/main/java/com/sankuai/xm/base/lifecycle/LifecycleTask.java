package com.sankuai.xm.base.lifecycle;

import android.content.Context;

/**
 * Work tied to a context's lifecycle, holding one value; see {@link LifecycleHelper#register}.
 */
public class LifecycleTask<T> {
    private T data;

    public LifecycleTask(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * Called once the context is destroyed; the value is let go.
     */
    public void onDestroy(Context context) {
        data = null;
    }
}
