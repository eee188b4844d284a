/*
 * Holds a serial-number range of a given type; both ends pass through autoComplete when set, so
 * stored ends are at least four characters long.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import android.support.annotation.Keep;

@Keep
public class SerialNumber {
    private int type;
    private String startNo;
    private String endNo;

    // Left-pads the number with zeros to at least four characters
    private String autoComplete(String serialNo) {
        // A null input becomes empty and then "0000"; "7" becomes "0007", while "12345" is kept
        // unchanged.
        serialNo = serialNo == null ? "" : serialNo;
        StringBuilder sb = new StringBuilder(serialNo);
        while (sb.length() < 4) {
            sb.insert(0, "0");
        }
        return sb.toString();
    }

    public String getEndNo() {
        return endNo;
    }

    public String getStartNo() {
        return startNo;
    }

    public int getType() {
        return type;
    }

    public void setEndNo(String endNo) {
        this.endNo = autoComplete(endNo);
    }

    public void setStartNo(String startNo) {
        this.startNo = autoComplete(startNo);
    }

    public void setType(int type) {
        this.type = type;
    }
}
