package com.sankuai.ng.common.push.pull;

import java.util.List;

/**
 * Receives the outcome of acknowledging message ids to the server.
 */
public interface AckCallback {

    /**
     * @param ackUniqueIds the ids that were acknowledged
     * @param success whether the server accepted the ack
     */
    void onAck(List<String> ackUniqueIds, boolean success);
}
