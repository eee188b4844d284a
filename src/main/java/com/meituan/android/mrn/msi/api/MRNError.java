package com.meituan.android.mrn.msi.api;

import com.meituan.msi.api.IError;

import java.util.List;
import java.util.Map;

/**
 * An error in MRN's format, handed to the MSI context when an MRN API rejects a call: its code (a text such as
 * "E_PAGR_ROUTER"), message, extra fields and the native stack (at most 50 frames).
 */
public class MRNError implements IError {
    public String code;
    public String message;
    public Map<String, Object> userInfo;
    public List<Map<Object, Object>> nativeStackAndroid;

    /** The MSI code of the failure: -1, as MRNErrorHelper hands it; the MRN code travels in {@link #code}. */
    @Override
    public int getCode() {
        return -1;
    }

    /** An internal error (type 2). */
    @Override
    public int getType() {
        return 2;
    }
}
