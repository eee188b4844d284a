/*
 * Request body shared by openUrlWithResultCustom and redirectTo: url is the page to open, params
 * is read into a map through MapTypeAdapter, and options is passed on unchanged to the router.
 */
package com.meituan.android.mrn.msi.api.router.bean;

import com.google.gson.annotations.JsonAdapter;
import com.meituan.android.mrn.msi.api.BaseMsiRequest;
import com.meituan.android.mrn.utils.collection.MapTypeAdapter;
import com.meituan.msi.annotations.MsiSupport;

import java.util.Map;

import unnamed.RequestOptions;

/**
 * 打开带结果的页面
 */
@MsiSupport
public class OpenUrlWithResultCustomRequest extends BaseMsiRequest {
    public String url;
    /**
     * 透传params
     */
    @JsonAdapter(MapTypeAdapter.class)
    public Map<String, Object> params;

    /**
     * 透传options
     */
    public RequestOptions options;

    /**
     * Used in the invoke log lines, and prints all three fields.
     */
    @Override
    public String toString() {
        return "OpenUrlWithResultCustomRequest{" +
                "url='" + url + '\'' +
                ", params=" + params +
                ", options=" + options +
                '}';
    }
}
