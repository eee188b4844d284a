/*
 * Relays media-message send events to the listeners registered for the message's session, found by
 * a key derived from the message. Start, send-status, failure and progress events are forwarded to
 * each of those listeners, while ack events are ignored. Before a send, preprocessMessage ensures
 * a type-5 extra message has a thumbnail file, creating one through a KeyValueStore2 service when
 * it is missing, and reports the outcome through the callback.
 */
package unnamed;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.session.VerifyCallback;

import java.util.List;

public class MessageSendListener implements IMClient.MediaSendListener {

    /**
     * Listeners are looked up by the message's session key, so an event reaches only the listeners
     * of that message's session.
     */
    private List<DownloadListener4> getSessionListeners(BaseMessage3 message) {
        String sessionId = SessionId.fromMessage(message).toKey();
        return ListenerRegistry5.getInstance().getListeners(sessionId);
    }

    @Override
    public void onMessageStart(BaseMessage3 message) {
        List<DownloadListener4> listeners = getSessionListeners(message);
        for (DownloadListener4 listener : listeners) {
            listener.onMessageStart(message);
        }
    }

    @Override
    public void onMessageAck(final FileMessageInfo message, int code) {
    }

    @Override
    public void onMessageSendStatus(BaseMessage3 message, int code) {
        List<DownloadListener4> listeners = getSessionListeners(message);
        for (DownloadListener4 listener : listeners) {
            listener.onMessageSendStatus(message, code);
        }
    }

    @Override
    public void preprocessMessage(final BaseMessage3 message, Callback<BaseMessage3> callback) {
        // Only an ExtraMessage of type 5 needs a thumbnail. Every other message falls through to
        // the success call at the end.
        if (message instanceof ExtraMessage) {
            ExtraMessage fileMessageInfo = (ExtraMessage) message;
            if (fileMessageInfo.getMsgType() == 5) {
                String localMediaFileThumbPath = fileMessageInfo.getContent();
                // The content field holds the thumbnail path. When it is empty, a path is built
                // from the message and written back, so the following checks and the message
                // itself use it.
                if (StringUtils10.isEmpty(localMediaFileThumbPath)) {
                    localMediaFileThumbPath = ThumbPathUtils.buildThumbPath(fileMessageInfo);
                    fileMessageInfo.setContent(localMediaFileThumbPath);
                }
                // If the thumbnail file already exists, nothing needs creating.
                if (FileUtils3.exists(localMediaFileThumbPath)) {
                    CallbackUtils.notifySuccess(callback, message);
                } else {
                    KeyValueStore2 kvs = ServiceManager.getService(KeyValueStore2.class);
                    if (kvs != null) {
                        kvs.createThumbnail(fileMessageInfo.getPath(), localMediaFileThumbPath);
                        // createThumbnail has no result checked here, so the file-existence test
                        // alone decides success.
                        if (FileUtils3.exists(localMediaFileThumbPath)) {
                            final VerifyCallback sessionCallback = com.sankuai.xm.imui.session.SessionLookup.find(SessionContext.getInstance().getCurrentSession());
                            // The message row is refreshed only when the current session's view is
                            // visible. The refresh is posted through that session callback.
                            if (sessionCallback != null && sessionCallback.isVisible()) {
                                sessionCallback.post(Runnables.wrap(new Runnable() {
                                    @Override
                                    public void run() {
                                        sessionCallback.refreshMessage(fileMessageInfo.getMsgUuid());
                                    }
                                }));
                            }
                            CallbackUtils.notifySuccess(callback, message);
                        } else {
                            // A failed creation and a missing service both report error code 10018
                            // with the same text.
                            CallbackUtils.notifyFailure(callback, 10018, "create thumb failed");
                        }
                    } else {
                        CallbackUtils.notifyFailure(callback, 10018, "create thumb failed");
                    }
                }
                // Returning here keeps a type-5 message from also reaching the success call below,
                // so the callback fires only once.
                return;
            }
        }
        CallbackUtils.notifySuccess(callback, message);
    }

    @Override
    public void onFailure(BaseMessage3 fileMessageInfo, int code) {
        List<DownloadListener4> listeners = getSessionListeners(fileMessageInfo);
        for (DownloadListener4 listener : listeners) {
            listener.onFailure(fileMessageInfo, code);
        }
    }

    @Override
    public void onProgress(FileMessageInfo message, double progress, double connectSpeed) {
        List<DownloadListener4> listeners = getSessionListeners(message);
        for (DownloadListener4 listener : listeners) {
            listener.onProgress(message, progress, connectSpeed);
        }
    }
}
