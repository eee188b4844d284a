/*
 * User info request that sends one uid under key "ul" with type 1, with merging on.
 */
package com.sankuai.xm.im.vcard;

import java.util.Collections;

public class UserInfoRequest extends BaseVCardRequest {

    public UserInfoRequest(long uid) {
        super("/uinfo/api/v1/user/get", true, 1, Collections.singletonList(uid));
        this.targetId = uid;
    }

    @Override
    protected String getKeyName() {
        return "ul";
    }

}
