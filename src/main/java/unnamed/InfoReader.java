package unnamed;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.engine.EngineState;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the MRN information of the page that holds a React context, as {"data": {"MRNBaseVersion", "meta"}}.
 */
public final class InfoReader {

    private InfoReader() {
    }

    /**
     * MRNBaseVersion is the version of the installed base bundle (rn_mrn_base), "" when none is installed; meta
     * names the page's bundle (bundleName, bundleVersion) and component, and is left out when the context's page is
     * no MRN page.
     */
    public static JSONObject read(ReactContext context) {
        JSONObject data = new JSONObject();
        try {
            MRNBundle base = MRNBundleManager.sharedInstance().getHighestBundle("rn_mrn_base");
            data.put("MRNBaseVersion", base == null || base.version == null ? "" : base.version);
            EngineState state = MRNInstanceResolver.resolve(context);
            if (state != null) {
                JSONObject meta = new JSONObject();
                meta.put("componentName", state.componentName);
                if (state.bundle != null) {
                    meta.put("bundleName", state.bundle.name);
                    meta.put("bundleVersion", state.bundle.version);
                }
                data.put("meta", meta);
            }
            return new JSONObject().put("data", data);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
