/*
 * Holds the results of a batch check as three lists, one per resource kind. Each entry pairs a
 * function ID, a service ID or a UrlResourceTO with the same Status type.
 */
package com.sankuai.ngboss.mainfeature.main.model.to;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 批量校验的出参，包含功能、服务和url校验的结果
 */
@Keep
public class BatchResourceVerifyResp {

    // 各列表项校验结果
    List<FunctionVerifyResultTO> functionVerifyResults;
    /**
     * The fields are package-private, so classes in this package can read or assign them without
     * the accessors.
     */
    List<ServiceVerifyResultTO> serviceVerifyResults;
    List<UrlVerifyResultTO> urlVerifyResults;

    /**
     * A list that was never set comes back as null rather than empty.
     */
    public List<FunctionVerifyResultTO> getFunctionVerifyResults() {
        return functionVerifyResults;
    }

    public List<ServiceVerifyResultTO> getServiceVerifyResults() {
        return serviceVerifyResults;
    }

    public List<UrlVerifyResultTO> getUrlVerifyResults() {
        return urlVerifyResults;
    }

    // --------------------------------------------
    // setter

    public void setFunctionVerifyResults(List<FunctionVerifyResultTO> functionVerifyResults) {
        this.functionVerifyResults = functionVerifyResults;
    }

    public void setServiceVerifyResults(List<ServiceVerifyResultTO> serviceVerifyResults) {
        this.serviceVerifyResults = serviceVerifyResults;
    }

    public void setUrlVerifyResults(List<UrlVerifyResultTO> urlVerifyResults) {
        this.urlVerifyResults = urlVerifyResults;
    }
}
