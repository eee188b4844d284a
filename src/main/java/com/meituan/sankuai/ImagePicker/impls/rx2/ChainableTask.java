/*
 * Links tasks into a single chain. addChild appends at the tail and sets the back-reference, and
 * notifyResult carries a value from a task up through each parent to the root.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import android.util.Log;

import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;

public abstract class ChainableTask<Source, Result> implements RxObservableTask<Source, Result> {
    /**
     * 父任务
     */
    protected ImageTask parent;

    /**
     * 子任务
     */
    protected ImageTask child;

    /**
     * 日志
     */
    protected final String logTag = this.getClass().getSimpleName();


    /**
     * Returns the parent, or null for a root task.
     */
    @Override
    public <T, R> ImageTask<T, R> createTask() {
        return parent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T, R> void setParent(ImageTask<T, R> parent) {
        this.parent = parent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T, R> void addChild(ImageTask<T, R> child) {
        // Example: after A.addChild(B) and then A.addChild(C), A's child is B, B's child is C, and
        // C's parent is B.
        if (this.child == null) {
            this.child = child;
            child.setParent(this);
        } else {
            this.child.addChild(child);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void notifyResult(Object o) {
        Log.i(logTag, "setChildResult -> result : " + o);
        if (parent != null) {
            parent.notifyResult(o);
        }
    }
}
