// Stand-in for android.viewbinding.ViewBinding (the view-binding runtime, not served here): the type
// that generated *Binding classes implement.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    /**
     * The root view of the bound layout.
     */
    View getRoot();
}
