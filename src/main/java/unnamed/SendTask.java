/*
 * Runnable that sets the message status to 3 and checks canSend. If sending is allowed, it passes
 * the message and its status to callback.c, then the message and a new SendCallback to callback.d.
 * Otherwise it reports failure 10019 with 1.
 */
package unnamed;

import com.sankuai.xm.im.IMClient;

class SendTask implements Runnable {
    final HandlerContext handlerContext;
    final IMClient.y callback;
    final boolean checkOnly;
    final BaseMessage3 message;

    SendTask(HandlerContext handlerContext, BaseMessage3 baseMessage3, IMClient.y callback, boolean z) {
        this.handlerContext = handlerContext;
        this.message = baseMessage3;
        this.callback = callback;
        this.checkOnly = z;
    }

    @Override
    public void run() {
        this.message.setMsgStatus(3);
        if (this.handlerContext.canSend(this.message)) {
            this.callback.c(this.message, this.message.getMsgStatus());
            this.callback.d(this.message, new SendCallback(this));
        } else {
            this.handlerContext.notifyFailure(this.message, 10019, 1, this.callback);
        }
    }
}
