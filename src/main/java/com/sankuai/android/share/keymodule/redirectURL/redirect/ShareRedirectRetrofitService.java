package com.sankuai.android.share.keymodule.redirectURL.redirect;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * Asks the share service for the redirect link of a shared URL.
 */
public interface ShareRedirectRetrofitService {

    /**
     * The path is this build's choice: the tree states none.
     */
    @GET("/share/redirect")
    Call<ShareRedirectBean> getShareRedirectUrl(@QueryMap Map<String, Object> params);
}
