/*
 * Enforces OneKeyLogin.timeoutMillis for one AuthTask. After sleeping, it fails the task's
 * callback with the mode's access-code or access-token error unless a result was already
 * dispatched, and it reports the timeout first.
 */
package unnamed;

class TimeoutWatchdog extends Thread {
    final AuthTask task;

    TimeoutWatchdog(AuthTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // An interrupt ends the wait early, and the timeout check still runs.
            Thread.sleep(OneKeyLogin.timeoutMillis);
        } catch (InterruptedException ignored) {
        }
        AbstractCallback2 callback = task.callback;
        if (callback == null || callback.isDone()) {
            return;
        }
        callback.setDone(true);
        final NetworkException ex = new NetworkException(task.preverify ?
                ErrorCode4.C_ONE_KEY_OBTAIN_CU_OPERATOR_ACCESS_CODE_ERR
                : ErrorCode4.C_ONE_KEY_OBTAIN_CU_OPERATOR_ACCESS_TOKEN_ERR);
        task.reporter.report(task.preverify ? "preverify"
                : "verify", null, true, ex.getCode(),
                ex.getMessage(), ErrorCode4.INNER_TIMEOUT_ERR.getCode(),
                ErrorCode4.INNER_TIMEOUT_ERR.getDetail(), false);
        task.reporter.finish();
        //通过Handler回调超时
        HandlerUtils.post(0, new TimeoutCallback(this, ex));
    }
}
