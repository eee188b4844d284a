/*
 * Runs an upload task as a fixed sequence: start() sets state 1, then startImpl stamps the start
 * time in the shared task context metrics, calls the subclass's prepare() and then isReady(), and
 * returns 0 on success or an error code from the first step that fails.
 */
package unnamed;

public abstract class AbstractCommonUploadTask extends BaseTask implements StoppableTask {

    private int startImpl() {
        LogUtils.verbose("AbstractCommonUploadTask::startImpl => task start: %d", taskContext.getId());
        taskContext.getMetrics().startTime = System.currentTimeMillis();
        // A failed prepare returns whatever errorCode the base task holds at that moment; upload
        // result and state stay unchanged.
        if (!prepare()) {
            LogUtils.debug("AbstractCommonUploadTask::startImpl => prepare fail task quit: %d", taskContext.getId());
            return errorCode;
        }
        long blockUploadStart = System.currentTimeMillis();
        // A false isReady records the time spent in it, sets upload result 11009 and returns error
        // 11015.
        if (!isReady()) {
            taskContext.getMetrics().blockUploadDuration = System.currentTimeMillis() - blockUploadStart;
            setUploadResult(11009);
            setErrorCode(11015);
            LogUtils.debug("AbstractCommonUploadTask::startImpl => task quit [task id: %d] " +
                            "ERROR_UPLOAD_BLOCK_FAIL",
                    taskContext.getId());
            return 11015;
        } else {
            setUploadResult(0);
        }
        setState(7);
        LogUtils.warn("AbstractCommonUploadTask::startImpl => task finished [task id: %d]",
                taskContext.getId());
        return 0;
    }

    @Override
    public int start() {
        setState(1);
        return startImpl();
    }

    @Override
    public int stop() {
        return 0;
    }

    public AbstractCommonUploadTask(int retryTimes, long retryDelayMillis,
                                    int priority, int state) {
        super(retryTimes, retryDelayMillis, priority, state);
    }
}
