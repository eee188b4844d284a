package unnamed;

import com.meituan.android.mrn.R;

/**
 * The A/B strategies of the RN container: named strategy values and the views it shows while a
 * page loads and when it fails. No A/B experiment service is in this app, so no strategy is set
 * and the default views are used.
 */
public final class ABStrategyManager {
    private static final ABStrategyManager INSTANCE = new ABStrategyManager();

    private ABStrategyManager() {
    }

    /**
     * Returns the shared manager.
     */
    public static ABStrategyManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the value of the named strategy, or null when it is not set (never, here).
     */
    public String getStrategy(String abName) {
        return null;
    }

    /**
     * Makes the factory of the view shown while a page loads: the common loading layout.
     */
    public PreviewViewFactory createPreviewViewFactory() {
        return new LayoutViewProvider(R.layout.mrn_common_loading_layout);
    }

    /**
     * Returns the image resource of the error view, or 0 to keep the layout's own image.
     */
    public int getErrorImageResId() {
        return 0;
    }
}
