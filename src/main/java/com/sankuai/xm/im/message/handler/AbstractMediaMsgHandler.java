package com.sankuai.xm.im.message.handler;

import unnamed.BaseMessage3;
import unnamed.BaseMessageHandler;
import unnamed.HandlerContext;

/**
 * Base of the handlers for messages that carry a file. Before sending, a media message is checked
 * ({@link #checkMessage}) and, when it passes, the place of its file is prepared
 * ({@link #prepareFile}).
 */
public abstract class AbstractMediaMsgHandler extends BaseMessageHandler {

    public AbstractMediaMsgHandler(HandlerContext context) {
        super(context);
    }

    /**
     * Checks the message and prepares its file when it passes; returns 0 or the error code.
     */
    @Override
    public int prepare(BaseMessage3 message) {
        int result = checkMessage(message);
        if (result == 0) {
            prepareFile(message);
        }
        return result;
    }

    /**
     * The checks every message shares; a subclass adds its own after calling this. Returns 0 when
     * the message passes, otherwise an error code.
     */
    public int checkMessage(BaseMessage3 message) {
        return validate(message);
    }

    /**
     * Sets where the message's file is kept and its file status.
     */
    public abstract void prepareFile(BaseMessage3 message);
}
