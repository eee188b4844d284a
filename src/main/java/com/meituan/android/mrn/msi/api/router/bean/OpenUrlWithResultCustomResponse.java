package com.meituan.android.mrn.msi.api.router.bean;

import com.meituan.android.mrn.msi.api.BaseMsiResponse;
import com.meituan.msi.annotations.MsiSupport;

/**
 * The result of a page opened with openUrlWithResultCustom: its data (the "resultData" text, else all extras as a
 * map), result code and request code.
 */
@MsiSupport
public class OpenUrlWithResultCustomResponse extends BaseMsiResponse {
    public Object resultData;
    public Integer resultCode;
    public Integer requestCode;
}
