package unnamed;

import android.app.Activity;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.engine.EngineState;
import com.meituan.android.mrn.engine.MRNBundleManager;

/**
 * Finds the MRN instance that a React context belongs to.
 */
public final class MRNInstanceResolver {

    private MRNInstanceResolver() {
    }

    /**
     * The engine state of the MRN page that holds the context: its installed bundle and component; null when the
     * context's activity is no MRN page.
     */
    public static EngineState resolve(ReactContext context) {
        Activity activity = context == null ? null : context.getCurrentActivity();
        if (!(activity instanceof MRNBaseActivity)) {
            return null;
        }
        MRNBaseActivity page = (MRNBaseActivity) activity;
        return new EngineState(MRNBundleManager.sharedInstance().getHighestBundle(page.getJSBundleName()),
                page.getMainComponentName());
    }
}
