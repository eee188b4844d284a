/*
 * Abstract base holding a float priority, an untyped tag and a Drawable icon for subclasses. Both
 * constructors leave tag and icon null and differ only in the starting priority, either 0 or the
 * given value. Tag and priority have setters, while icon has only a getter.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.sankuai.android.jarvis.Priority;

public abstract class MarkerItem2 {
    private float priority;
    private Object tag;    private Drawable icon;

    public MarkerItem2() {
        this.priority = 0.0F;
        this.tag = null;
        this.icon = null;
    }

    public MarkerItem2(float priority) {
        this.tag = null;
        this.icon = null;
        this.priority = priority;
    }

    public Object getTag() {
        return tag;
    }    public Drawable getIcon() {
        return icon;
    }

    public float getPriority() {
        return priority;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setPriority(float priority) {
        this.priority = priority;
    }
}
