/*
 * Feature gating driven by a Horn-delivered JSON config. register loads the cached config and
 * subscribes to updates; each successful, non-empty payload is parsed into a Config2 that replaces
 * the shared volatile snapshot whole. isEnabledForBundle reads that snapshot and checks, in order,
 * the rollback list, the per-key boolean switch, and then optional per-key bundle id allow-lists.
 * Until a config has loaded, every key reports disabled.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class GrayscaleSwitch {
    /**
     * Replaced whole rather than mutated, so readers that copy it once see a consistent set of
     * maps.
     */
    private static volatile Config2 config;

    @VisibleForTesting
    protected static class Config2 {
        protected Set<String> rollBackList;
        protected Map<String, Set<String>> rollBackBundleIds;
        protected Map<String, Set<String>> grayscaleBundleIds;
        protected Map<String, Boolean> featureSwitches;

        /**
         * Returns null for an empty string. Parse errors such as a non-object root propagate to
         * the caller. Known keys fill their typed fields, which stay null if absent. Every other
         * key becomes a switch that is true only for a JSON boolean true, so {"a":true,"b":"yes"}
         * gives a=true and b=false.
         */
        protected static Config2 parse2(final String jsonString) {
            Config2 config2 = new Config2();

            if (TextUtils.isEmpty(jsonString)) {
                DebugLog2.log("get empty grayscale config");
                config2 = null;
            } else {
                JsonObject msiConfig = new JsonParser().parse(jsonString).getAsJsonObject();
                final Type bundleIdsType = new TypeToken<Map<String, Set<String>>>() {
                }.getType();
                final Type rollbackListType = new TypeToken<Set<String>>() {
                }.getType();
                Gson gson = new Gson();
                config2.featureSwitches = new HashMap<>();
                Iterator iter = msiConfig.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    JsonElement value = (JsonElement) entry.getValue();
                    switch (key) {
                        case "roll_back_list":
                            config2.rollBackList = gson.fromJson(value, rollbackListType);
                            break;
                        case "roll_back_bundle_ids":
                            config2.rollBackBundleIds = gson.fromJson(value, bundleIdsType);
                            break;
                        case "grayscale_bundle_ids":
                            config2.grayscaleBundleIds = gson.fromJson(value, bundleIdsType);
                            break;
                        default:
                            if (value.isJsonPrimitive()) {
                                JsonPrimitive jsonPrimitive = value.getAsJsonPrimitive();
                                config2.featureSwitches.put(key, jsonPrimitive.isBoolean() && jsonPrimitive.getAsBoolean());
                            } else {
                                config2.featureSwitches.put(key, false);
                            }
                            break;
                    }
                }
            }
            return config2;
        }
    }

    /**
     * True when there is no map, no bundle id, or no or an empty set for the key. Otherwise the
     * bundle id must be listed, so {"k":["x"]} allows "x" for k but not "y".
     */
    private static boolean isBundleAllowed(final Map<String, Set<String>> bundleIds, String hornKey, String bundleId) {
        boolean allowed = true;
        if (bundleIds == null) {
            ;
        } else if (TextUtils.isEmpty(bundleId)) {
            ;
        } else {
            final Set<String> allowedBundleIds = bundleIds.get(hornKey);
            allowed = allowedBundleIds == null || allowedBundleIds.isEmpty() || allowedBundleIds.contains(bundleId);
        }
        return allowed;
    }

    private static void onConfigChanged(boolean success, String result) {
        // On failure, an empty result or a parse error, the previous config stays in place.
        if (success) {
            try {
                Config2 temp = Config2.parse2(result);
                if (temp != null) {
                    config = temp;
                }
            } catch (Exception e) {
                DebugLog2.log("parse grayscale error: " + e.getMessage());
            }
        }
    }

    /**
     * Loads the cached grayscale config from Horn and registers for its updates.
     */
    public static void register() {
        final HornCallback callback = (boolean success, String result) -> GrayscaleSwitch.onConfigChanged(success, result);
        // Reads the cached value first so a config is available before the first remote update
        // arrives.
        Horn.accessCache("msi_grayscale_release_config_android", callback);
        Horn.register("msi_grayscale_release_config_android", callback);
    }

    /**
     * For example, with rollback_list ["k"] and no roll_back_bundle_ids, k is false for any
     * bundle. A key missing from the switches is true, and {"k":true} with grayscale_bundle_ids
     * {"k":["x"]} is true only for bundle "x" or a null bundle.
     */
    public static boolean isEnabledForBundle(@NonNull final String hornKey, @Nullable final String bundleId) {
        if (TextUtils.isEmpty(hornKey)) {
            if (AppContextHolder2.isDebugMode()) {
                throw new IllegalArgumentException("hornKey is empty");
            }
            return false;
        }

        // Read once so every check below uses the same snapshot, even if an update lands mid-call.
        Config2 localConfig = config;
        if (localConfig == null) {
            return false;
        }

        // 先处理rollback
        Set<String> rollBackList = localConfig.rollBackList;
        // Rollback applies only to bundles selected by roll_back_bundle_ids, and to every bundle
        // when that filter is absent.
        if (rollBackList != null && rollBackList.contains(hornKey)
                && isBundleAllowed(localConfig.rollBackBundleIds, hornKey, bundleId)) {
            return false;
        }

        final Map<String, Boolean> featureSwitches = localConfig.featureSwitches;
        if (featureSwitches == null) {
            return true;
        }

        final Boolean enabled = featureSwitches.get(hornKey);
        if (enabled == null) {
            // Keys the config does not mention are enabled by default.
            return true;
        }

        if (!enabled) {
            return false;
        }

        return isBundleAllowed(localConfig.grayscaleBundleIds, hornKey, bundleId);
    }

    /**
     * A null bundle id passes every bundle filter, so only the rollback list and the switch value
     * decide.
     */
    public static boolean isEnabled(@NonNull final String hornKey) {
        return isEnabledForBundle(hornKey, null);
    }
}
