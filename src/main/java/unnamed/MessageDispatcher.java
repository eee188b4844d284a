/*
 * Process-wide singleton that routes download message snapshots. DirectSnapshot instances go
 * straight to the registered receiver; every other snapshot goes through a
 * DownloadMessageDispatcher built around that same receiver. Call setListener first: until then,
 * or after it is passed null, every snapshot is dropped silently.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public class MessageDispatcher {

    /**
     * volatile so that a receiver set on one thread is seen by dispatch on another.
     */
    private volatile DownloadMessageDispatcher handler;
    private volatile MessageReceiver listener;


    /**
     * Direct snapshots go straight to the listener, all others through the dispatcher.
     */
    public void dispatch(MessageSnapshot process) {
            if (process instanceof DirectSnapshot) {
                if (listener != null) {
                    listener.receive(process);
                }
            } else {
                if (handler != null) {
                    handler.dispatch(process);
                }
            }


    }

    public void setListener(final MessageReceiver listener) {
        this.listener = listener;
        if (listener == null) {
            this.handler = null;
        } else {
            // Each call builds a new dispatcher and replaces the previous one.
            this.handler = new DownloadMessageDispatcher(5, listener);
        }
    }

    public static MessageDispatcher getInstance() {
        return SingletonHolder.instance;
    }

    public interface MessageReceiver {
        void receive(MessageSnapshot snapshot);
    }

    /**
     * The holder class defers creating the instance until getInstance first touches it, and class
     * initialization makes that creation thread-safe.
     */
    public static final class SingletonHolder {
        private static final MessageDispatcher instance = new MessageDispatcher();
    }
}
