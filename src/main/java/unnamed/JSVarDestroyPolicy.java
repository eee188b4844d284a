package unnamed;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.config.ConfigFacade;

import java.util.List;

/**
 * Which MRN instances destroy their JS variables when the page goes, under mrn_js_var_destroy_config_android.
 */
public class JSVarDestroyPolicy {
    private static final JSVarDestroyPolicy INSTANCE = new JSVarDestroyPolicy();

    private JSVarDestroyPolicy() {
        // A null list destroys no instance's variables.
        ConfigFacade.saveConfig("jsVarDestroyBundles", new TypeToken<List<String>>(){}.getType(), null,
                "mrn_js_var_destroy_config_android", "销毁JS变量的bundle");
    }

    public static JSVarDestroyPolicy getInstance() {
        return INSTANCE;
    }

    /** Whether the instance (its bundle name) destroys its JS variables. */
    public boolean shouldDestroy(String instanceKey) {
        List<String> bundles = (List<String>) ConfigFacade.INSTANCE.getValue("jsVarDestroyBundles");
        return bundles != null && bundles.contains(instanceKey);
    }
}
