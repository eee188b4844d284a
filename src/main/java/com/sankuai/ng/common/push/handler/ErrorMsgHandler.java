package com.sankuai.ng.common.push.handler;

/**
 * Receives push payloads that could not be handled.
 */
public interface ErrorMsgHandler {

    /** Called with the raw message. */
    void onError(String message);
}
