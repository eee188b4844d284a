// Stand-in for the risk-control fingerprint SDK's manager (native collectors and encryption, not in this build).
// It collects no sensors or risk signals and encrypts nothing: the fingerprint is the device's plain facts (brand,
// model, system version, Android id, package) as JSON, Base64-encoded, made once and kept in the given store.
package com.meituan.android.common.fingerprint;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import org.json.JSONObject;

import unnamed.FingerprintConfig;
import unnamed.StoreFactory;

public class FingerprintManager {

    private static final String KEY = "fingerprint";

    private final Context context;
    private final StoreFactory.Store store;

    public FingerprintManager(Context context, FingerprintConfig config, StoreFactory.Store store) {
        this.context = context;
        this.store = store;
    }

    /** The device's fingerprint; "" when it can not be made. */
    public String fingerprint() {
        String kept = store.get(KEY);
        if (kept != null) {
            return kept;
        }
        try {
            JSONObject facts = new JSONObject();
            facts.put("brand", Build.BRAND);
            facts.put("model", Build.MODEL);
            facts.put("os", Build.VERSION.RELEASE);
            facts.put("sdk", Build.VERSION.SDK_INT);
            if (context != null) {
                facts.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                facts.put("package", context.getPackageName());
            }
            String fingerprint = Base64.encodeToString(facts.toString().getBytes("UTF-8"), Base64.NO_WRAP);
            store.put(KEY, fingerprint);
            return fingerprint;
        } catch (Exception e) {
            return "";
        }
    }
}
