/*
 * Returns the extra params set on ConfigManager when there are any, and otherwise one shared,
 * lazily created fallback whose getExtraParams returns a null map.
 */
package unnamed;

import java.util.Map;

public class ExtraParamsProvider {

    private static volatile EmptyExtraParams sDefault;

    public static ExtraParams getExtraParams() {
        if (ConfigManager.getInstance().getExtraParams() != null) {
            return ConfigManager.getInstance().getExtraParams();
        }

        // The fallback is created at most once because the null check and assignment run under the
        // lock on ExtraParams.class.
        synchronized (ExtraParams.class) {
            if (sDefault == null) {
                sDefault = new EmptyExtraParams();
            }
            return sDefault;
        }
    }


    private static class EmptyExtraParams implements ExtraParams {

        @Override
        public Map<String, String> getExtraParams() {
            return null;
        }
    }

}
