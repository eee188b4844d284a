package com.meituan.android.mrn.msi.api.router.bean;

import com.meituan.android.mrn.msi.api.BaseMsiRequest;
import com.meituan.msi.annotations.MsiSupport;

/**
 * 关闭页面；params.rootTag 给出时只关闭该 rootTag 的弹窗
 */
@MsiSupport
public class CloseWithParamsRequest extends BaseMsiRequest {
    public Params params;

    /** The close's parameters. */
    public static class Params {
        public Integer rootTag;
    }

    @Override
    public String toString() {
        return "CloseWithParamsRequest{rootTag=" + (params == null ? null : params.rootTag) + '}';
    }
}
