/*
 * Creates a ViewComponent from a context, view data, a name and an isParent flag.
 */
package unnamed;

import android.content.Context;

public interface ViewCreator {
    ViewComponent create(Context context, ViewData data, String name, boolean isParent);
}
