/*
 * Holds three canvas display flags, all false by default, and merges them from a JSON object. Only
 * keys present in the object overwrite the current values, so repeated updates build on each
 * other.
 */
package com.meituan.msi.api.component.canvas.param;

import com.google.gson.JsonObject;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.log.MsiLog;

/**
 * Canvas 属性集合
 */
@MsiSupport
public class MsiCanvasParam {
    public boolean hide = false;

    public boolean disableScroll = false;

    public boolean gesture = false;

    public MsiCanvasParam() {
    }

    public void updateProperty(JsonObject json) {

        if (json == null) {
            return;
        }
        // If a conversion throws, the catch only logs it. Flags assigned before the failing key
        // keep their new values, because keys are read in the order gesture, hide, disableScroll.
        try {
            if (json.has("gesture")) {
                gesture = json.get("gesture").getAsBoolean();
            }
            if (json.has("hide")) {
                hide = json.get("hide").getAsBoolean();
            }

            if (json.has("disableScroll")) {
                disableScroll = json.get("disableScroll").getAsBoolean();
            }
        } catch (Throwable e) {
            MsiLog.log("MsiCanvasParam Error: " + e.getMessage());
        }
    }
}
