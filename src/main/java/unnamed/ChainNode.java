/*
 * Base link between two ImagePickTask2 neighbours: setData logs a result and forwards it to
 * parent, if one is set. removeChild attaches a node: with no child yet it stores the node and
 * calls child.addChild(this), which on the other side sets parent; otherwise it hands the node
 * down to the existing child, so it lands at the end of the chain.
 */
package unnamed;

import android.util.Log;

public abstract class ChainNode<Source, Result> implements ResultExecutor<Source, Result> {
    protected final String tag;

    protected ImagePickTask2 parent;
    protected ImagePickTask2 child;

    public ChainNode() {
        tag = getClass().getSimpleName();
    }

    @Override
    public void setData(Object resultData) {
        Log.i(tag, "setChildResult -> result : " + resultData);
        if (parent != null) {
            parent.setData(resultData);
        }
    }

    @Override
    public <T, R> void removeChild(ImagePickTask2<T, R> child) {
        // 已有子节点时交给子节点继续向下挂接
        if (this.child == null) {
            this.child = child;
            child.addChild(this);
        } else {
            this.child.removeChild(child);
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
