/*
 * Pairs one service ID from a batch check with the Status of that check. The class is final, and
 * its boxed ID is null until set.
 */
package com.sankuai.ngboss.mainfeature.main.model.to;

import android.support.annotation.Keep;

import com.sankuai.sjst.local.server.http.response.thrift.Status;

@Keep
final public class ServiceVerifyResultTO {

    // 服务ID
    Integer serviceId;
    // 校验结果，状态是通用的
    Status status;

    public Integer getServiceId() {
        return serviceId;
    }

    public Status getStatus() {
        return status;
    }


    // --------------------------------------------
    // setter

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
