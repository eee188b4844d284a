/*
 * Contract for a type that accepts the View to show as its empty state.
 */
package unnamed;

import android.view.View;

public interface EmptyViewSupport {
    void setEmptyViewInternal(View emptyView);
}
