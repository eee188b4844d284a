package com.meituan.android.yoda.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A verification-service response. Callers read the payload map, for example its "prompt" entry.
 */
public class YodaResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public int status;
    public Map<String, Object> data;

    @Override
    public String toString() {
        return "YodaResult{status=" + status + ", data=" + data + "}";
    }
}
