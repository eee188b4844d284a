/*
 * Declares a GET to /get_domain with a platform query parameter; its unique key ties it to the
 * swimlane host that SwimlaneConfigHelper registers.
 */
package com.sankuai.ng.common.env;

import com.sankuai.ng.common.env.bean.SwimlaneResult;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.Call2;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Query;

/**
 * 泳道API服务
 */
@UniqueKey(value = EnvConstants.SWIMLANE_UNIQUE_KEY)
public interface ISwimlaneApiService {
    @GET(value = "/get_domain")
    Call2<SwimlaneResult> getEnv(@Query(value = "platform") String platform);
}
