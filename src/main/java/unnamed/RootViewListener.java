package unnamed;

import com.facebook.react.ReactRootView;

/**
 * Called with the updated React root view and its render timing.
 */
public interface RootViewListener {
    void onRootViewUpdate(ReactRootView reactRootView, long renderTiming);
}
