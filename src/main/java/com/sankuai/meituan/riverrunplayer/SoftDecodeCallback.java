/*
 * Copies the is_soft_decode flag from a non-empty JSON configuration string into the engine's
 * softDecode field.
 */
package com.sankuai.meituan.riverrunplayer;

import android.text.TextUtils;

import com.meituan.android.common.horn.HornCallback;

import org.json.JSONObject;

class SoftDecodeCallback implements HornCallback {
    RiverRunPlayerEngine engine;

    @Override
    public void onChanged(boolean success, String result) {
        if (success && !TextUtils.isEmpty(result)) {
            try {
                // Bad JSON, a missing or non-boolean key, or an unset engine all throw inside the
                // try and are ignored, leaving softDecode as it was.
                JSONObject json = new JSONObject(result);
                engine.softDecode = json.getBoolean("is_soft_decode");
            } catch (Throwable e) {
                // ignore
            }
        }
    }
}
