/*
 * Pairs one UrlResourceTO from a batch check with the Status of that check, in a final class whose
 * two fields start as null.
 */
package com.sankuai.ngboss.mainfeature.main.model.to;

import android.support.annotation.Keep;

import com.sankuai.sjst.local.server.http.response.thrift.Status;

@Keep
final public class UrlVerifyResultTO {

    // Url对象
    UrlResourceTO url;
    // 校验结果，状态是通用的
    Status status;

    public Status getStatus() {
        return status;
    }

    public UrlResourceTO getUrl() {
        return url;
    }


    // --------------------------------------------
    // setter

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setUrl(UrlResourceTO url) {
        this.url = url;
    }
}
