package unnamed;

import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

/**
 * Callback that applies window insets to a view and returns the resulting insets.
 */
public interface InsetsListener {

    /**
     * Called to apply window insets to a view.
     *
     * @param v              The view to apply insets to
     * @param insets         The insets to apply
     * @return The resulting insets
     */
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
