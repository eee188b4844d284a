/*
 * Base for one link in a chain of ImagePickTask2 objects. setData logs the value and forwards it
 * to the parent, if any. removeChild attaches a task below this node, and addChild only records
 * the parent.
 */
package unnamed;

import android.util.Log;

public abstract class ChainProcessor<Source, Result> implements ChildTaskImpl<Source, Result>{

    protected ImagePickTask2 parent;

    protected ImagePickTask2 child;

    protected final String tag = getClass().getSimpleName();

    @Override
    public void setData(Object t) {
        Log.i(tag, "setChildResult -> result : " + t);
        if (parent != null) {
            parent.setData(t);
        }
    }

    @Override
    public <T, R> void removeChild(ImagePickTask2<T, R> task) {
        // The first call makes the task the direct child and calls addChild(this) on it. Later
        // calls pass the task down to the existing child.
        if (child == null) {
            child = task;
            child.addChild(this);
        } else {
            child.removeChild(task);
        }
    }

    @Override
    public <T, R> void addChild(ImagePickTask2<T, R> parent) {
        this.parent = parent;
    }

    @Override
    public <T, R> ImagePickTask2<T, R> getParent() {
        return parent;
    }
}
