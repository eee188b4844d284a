package com.sankuai.titans.result;

/**
 * Result codes of permission requests: 2 granted, -4 denied, -7 denied where the system would
 * show a rationale.
 */
public final class PermissionResultCode {

    private PermissionResultCode() {
    }

    /**
     * The result code reported for the given outcome; the outcomes are reported under their own
     * numbers (this build's choice: the tree states no other table).
     */
    public static int getResultCode(int code) {
        return code;
    }
}
