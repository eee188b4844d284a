/*
 * Result body for getMRNInfo; MRNInfoApi fills MRNBaseVersion and meta, while MRNVersion keeps its
 * fixed initial value.
 */
package com.meituan.android.mrn.msi.api.env.bean;

import com.meituan.android.mrn.msi.api.BaseMsiResponse;
import com.meituan.msi.annotations.MsiSupport;

import java.util.Map;

@MsiSupport
public class MRNInfoResponse extends BaseMsiResponse {
    public String MRNVersion = "3.1218.404";
    public String MRNBaseVersion = "";
    public Map<String, Object> meta;
}
