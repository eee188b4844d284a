package com.meituan.android.mrn.msi.api;

import com.meituan.msi.annotations.MsiSupport;

/**
 * An MRN MSI API's answer that is one value, under "result".
 *
 * @param <T> the type of the value
 */
@MsiSupport
public class MsiResponse<T> extends BaseMsiResponse {
    public T result;

    public MsiResponse(T result) {
        this.result = result;
    }
}
