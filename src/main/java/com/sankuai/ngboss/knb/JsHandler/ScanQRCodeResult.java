/*
 * Serializable pair of a scan's success flag and text, which KnbBroadcastUtils.publish expands
 * into a nested JSON object.
 */
package com.sankuai.ngboss.knb.JsHandler;

import java.io.Serializable;

public class ScanQRCodeResult implements Serializable {
    public boolean success;
    public String result;


    public ScanQRCodeResult(boolean success, String result) {
        this.success = success;
        this.result = result;
    }

    @Override
    public String toString() {
        return "ScanQRCodeResult{" +
                "success=" + success +
                ", result='" + result + '\'' +
                '}';
    }
}
