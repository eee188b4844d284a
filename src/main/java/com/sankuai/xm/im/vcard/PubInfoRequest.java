/*
 * Pub info request that sends one pubId under key "pubIds" with type 3, with merging on.
 */
package com.sankuai.xm.im.vcard;

import java.util.Collections;

public class PubInfoRequest extends BaseVCardRequest {

    public PubInfoRequest(long pubId) {
        super("/pubinfo/info/v1/get/simple", true, 3, Collections.singletonList(pubId));
        this.targetId = pubId;
    }

    @Override
    protected String getKeyName() {
        return "pubIds";
    }
}
