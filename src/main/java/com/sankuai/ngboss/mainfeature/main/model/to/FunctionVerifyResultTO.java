/*
 * Pairs one function ID from a batch check with the Status of that check. The class is final, and
 * its boxed ID is null until set.
 */
package com.sankuai.ngboss.mainfeature.main.model.to;

import android.support.annotation.Keep;

import com.sankuai.sjst.local.server.http.response.thrift.Status;

@Keep
final public class FunctionVerifyResultTO {

    // 功能ID
    Integer functionId;
    // 校验结果，状态是通用的
    Status status;

    public Integer getFunctionId() {
        return functionId;
    }

    public Status getStatus() {
        return status;
    }

    // --------------------------------------------
    // setter

    public void setFunctionId(Integer functionId) {
        this.functionId = functionId;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
