/*
 * Completes a SendTask's send step. onSuccess runs prepareMessage and turns a nonzero result into
 * onFailure with that code. Otherwise it writes a positive cts, read beforehand, into both cts and
 * sts, then calls notifyPending and dispatchSend with the task's callback. onFailure reports the
 * task's message with the code and 4.
 */
package unnamed;

import com.sankuai.xm.base.callback.Callback;

class SendCallback implements Callback<BaseMessage3> {
    final SendTask sendTask;

    SendCallback(SendTask sendTask) {
        this.sendTask = sendTask;
    }

    @Override
    public void onSuccess(BaseMessage3 baseMessage3) {
        long cts = baseMessage3.getCts();
        int i = this.sendTask.handlerContext.prepareMessage(baseMessage3, this.sendTask.checkOnly, false);
        if (i != 0) {
            onFailure(i, null);
            return;
        }
        if (cts > 0) {
            baseMessage3.setCts(cts);
            baseMessage3.setSts(cts);
        }
        this.sendTask.handlerContext.notifyPending(baseMessage3, this.sendTask.callback);
        this.sendTask.handlerContext.dispatchSend(baseMessage3, false, this.sendTask.callback);
    }

    @Override
    public void onFailure(int i, String str) {
        this.sendTask.handlerContext.notifyFailure(this.sendTask.message, i, 4, this.sendTask.callback);
    }
}
