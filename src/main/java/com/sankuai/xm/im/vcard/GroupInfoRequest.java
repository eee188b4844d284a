/*
 * Group info request that sends one gid under key "gul" with type 2, with merging on.
 */
package com.sankuai.xm.im.vcard;

import java.util.Collections;

public class GroupInfoRequest extends BaseVCardRequest {

    public GroupInfoRequest(long gid) {
        super("/ginfo/api/v1/get", true, 2, Collections.singletonList(gid));
        this.targetId = gid;
    }

    @Override
    protected String getKeyName() {
        return "gul";
    }

}
