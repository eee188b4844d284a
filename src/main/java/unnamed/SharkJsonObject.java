/*
 * Parses JSON and overrides four opt getters with an A/B test fallback. When the JSON has a
 * sharkABTest key, the constructor reads an expiry time and a list of client versions.
 * isABTestValid turns true if the object was created after the expiry or the app version is not
 * listed. While it is true, each getter returns key_old if present, or the default if key_invalid
 * is present, and otherwise key.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dianping.nvnetwork.NVGlobal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharkJsonObject extends JSONObject {
    private boolean abTestEnabled = false;
    /**
     * Set at construction, so expiry is judged against creation time, not the time of a later
     * lookup.
     */
    private long createdAt = System.currentTimeMillis();
    private long expires;
    private boolean versionValid = false;

    public SharkJsonObject(@NonNull String json) throws JSONException {
        super(json);

        // The assignment records whether the test block exists. Without sharkABTest, no expiry or
        // version is read and the getters behave like JSONObject's.
        if (abTestEnabled = has("sharkABTest")) {
            // super.optLong bypasses the override, which would already apply the _old and _invalid
            // rules here because expires is still 0. A missing value defaults to Long.MAX_VALUE,
            // so there is no expiry.
            expires = super.optLong("sharkABTestExpires", Long.MAX_VALUE);
            try {
                JSONArray versions = super.optJSONArray("sharkABTestClientVersion");
                if (versions != null) {
                    for (int i = 0; i < versions.length(); i++) {
                        if (versions.getString(i).equals(NVGlobal.appVersion())) {
                            versionValid = true;
                            break;
                        }
                    }
                } else {
                    // A missing version list, or any error while reading it, leaves the current
                    // version treated as listed.
                    versionValid = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                cq8.a("isVersionValid has some error: " + e.getMessage());
                versionValid = true;
            }
        }
    }

    private boolean isABTestValid() {
        return abTestEnabled && (createdAt > expires || !versionValid);
    }

    @Override
    public boolean optBoolean(@Nullable String key, boolean defaultValue) {
        if (isABTestValid()) {
            // With the rule active, optBoolean("x", false) returns x_old if present, false if
            // x_invalid is present, and x otherwise.
            String oldKey = key + "_old";
            if (has(oldKey)) {
                return super.optBoolean(oldKey, defaultValue);
            }

            String invalidKey = key + "_invalid";
            if (has(invalidKey)) {
                return defaultValue;
            }
        }
        return super.optBoolean(key, defaultValue);
    }

    @Override
    public int optInt(@Nullable String key, int defaultValue) {
        if (isABTestValid()) {
            String oldKey = key + "_old";
            if (has(oldKey)) {
                return super.optInt(oldKey, defaultValue);
            }

            String invalidKey = key + "_invalid";
            if (has(invalidKey)) {
                return defaultValue;
            }
        }
        return super.optInt(key, defaultValue);
    }

    @Override
    @Nullable
    public JSONArray optJSONArray(@Nullable String key) {
        if (isABTestValid()) {
            String oldKey = key + "_old";
            if (has(oldKey)) {
                return super.optJSONArray(oldKey);
            }

            String invalidKey = key + "_invalid";
            if (has(invalidKey)) {
                return null;
            }
        }
        return super.optJSONArray(key);
    }

    @Override
    public long optLong(@Nullable String key, long defaultValue) {
        if (isABTestValid()) {
            String oldKey = key + "_old";
            if (has(oldKey)) {
                return super.optLong(oldKey, defaultValue);
            }

            String invalidKey = key + "_invalid";
            if (has(invalidKey)) {
                return defaultValue;
            }
        }
        return super.optLong(key, defaultValue);
    }
}
