/*
 * Base view holder over a ViewGroup that collects motion-event listeners in a set, so adding one
 * listener twice keeps one entry.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.HashSet;

public abstract class ViewGroupHolder extends BaseViewHolder implements TouchListener {

    protected HashSet<MotionEventListener> listeners = new HashSet<>();

    public ViewGroupHolder(ViewGroup itemView) {
        super(itemView);
    }

    public void addListener(MotionEventListener listener) {
        listeners.add(listener);
    }

}
