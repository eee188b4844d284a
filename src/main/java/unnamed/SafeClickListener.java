package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on a click only when the previous one on this listener lies at
 * least {@link #MIN_INTERVAL_MS} back, so a fast double tap opens a page once.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    /** This build's choice: the tree states no interval. */
    private static final long MIN_INTERVAL_MS = 500;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    protected abstract void onSafeClick(View v);
}
