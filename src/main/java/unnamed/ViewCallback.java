/*
 * Callback that receives the clicked View.
 */
package unnamed;

import android.view.View;

public interface ViewCallback {
    void onViewClick(View mColumView);
}
