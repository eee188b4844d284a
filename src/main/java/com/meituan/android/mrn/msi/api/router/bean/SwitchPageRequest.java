package com.meituan.android.mrn.msi.api.router.bean;

import com.google.gson.annotations.JsonAdapter;
import com.meituan.android.mrn.msi.api.BaseMsiRequest;
import com.meituan.android.mrn.utils.collection.MapTypeAdapter;
import com.meituan.msi.annotations.MsiSupport;

import java.util.Map;

import unnamed.RequestOptions;

/**
 * 切换到已打开的页面：页面容器id、url，透传params与options
 */
@MsiSupport
public class SwitchPageRequest extends BaseMsiRequest {
    public String id;
    public String url;
    @JsonAdapter(MapTypeAdapter.class)
    public Map<String, Object> params;
    public RequestOptions options;

    @Override
    public String toString() {
        return "SwitchPageRequest{id='" + id + "', url='" + url + "', params=" + params + ", options=" + options + '}';
    }
}
