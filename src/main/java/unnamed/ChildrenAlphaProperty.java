/*
 * Animatable float property on a ViewGroup that stores an alpha in a view tag and applies it to
 * each current child, leaving the group's own alpha unchanged.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
            new ChildrenAlphaProperty("childrenAlpha");

    private ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup object) {
        // set() writes this tag; a group that has none is reported as fully opaque through the 1f
        // default below.
        Float alpha = (Float) object.getTag(MaterialViewIds.mtrl_internal_children_alpha_tag);
        if (alpha != null) {
            return alpha;
        }

        return 1f;
    }

    @Override
    public void set(ViewGroup object, Float value) {
        // Auto-unboxing means a null value throws NullPointerException here, before the tag or any
        // child changes.
        float alpha = value;
        object.setTag(MaterialViewIds.mtrl_internal_children_alpha_tag, alpha);
        // The count is read once, so only children present at this moment get the alpha; a child
        // added later keeps its own alpha until the next set().
        for (int i = 0, count = object.getChildCount(); i < count; i++) {
            object.getChildAt(i).setAlpha(alpha);
        }
    }
}
