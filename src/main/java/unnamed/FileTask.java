/*
 * Contract for a download task that reports speed through SpeedProvider and exposes its id,
 * status, byte counts and error cause. It can be paused, reset and released, and nested interfaces
 * handle MessageSnapshot updates and start the task.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface FileTask extends SpeedProvider {

    interface MessageHandler {

        boolean handleRetry(MessageSnapshot snapshot);

        boolean handleProgress(MessageSnapshot snapshot);

        boolean handleCompleted(MessageSnapshot snapshot);

        MessageSnapshot createErrorSnapshot(Throwable e);

        boolean handlePaused(MessageSnapshot snapshot);

        DownloadMessageHandler getMessenger();

    }

    interface Starter {
        void start();
    }

    boolean pause();

    int getId();

    boolean isRunning();

    Throwable getErrorCause();

    long getSoFarBytes();

    long getTotalBytes();

    byte getStatus();

    void reset();

    void release();

}
