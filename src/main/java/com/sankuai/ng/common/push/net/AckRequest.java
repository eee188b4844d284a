/*
 * JSON body for the ack call, listing acknowledged unique ids under "ackUniqueIds" with the
 * numeric applicationName.
 */
package com.sankuai.ng.common.push.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AckRequest {
    @SerializedName("ackUniqueIds")
    private List<String> uniqueIds;
    @SerializedName("applicationName")
    private int applicationName;

    public AckRequest(List<String> uniqueIds, int applicationName) {
        this.uniqueIds = uniqueIds;
        this.applicationName = applicationName;
    }
}
