/*
 * Holds a Bluetooth operation failure as a numeric code plus a text description; it is a
 * serializable value object, not a Throwable, so it is passed around rather than thrown.
 */
package unnamed;

import java.io.Serializable;

/**
 * 蓝牙操作异常信息
 */
public class BleException implements Serializable {
    private int code;

    /**
     * 异常描述
     */
    private String description;

    /**
     * Fixed so serialized instances stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 8004414918500865564L;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
