package unnamed;

import android.support.annotation.Nullable;

/**
 * 传输过程监听器.
 */
public abstract class TransferListener {

    /**
     * 传输开始.
     */
    public void onStart(WebSocketConnection connection, int transferId, String t) {
    }

    /**
     * 传输过程中.
     */
    public void onProgress(WebSocketConnection connection, int transferId, String t) {

    }

    /**
     * 传输错误.
     */
    public void onError(WebSocketConnection connection, Throwable throwable, @Nullable HttpResponse2 response) {
    }

    /**
     * 传输完成.
     */
    public void onComplete(WebSocketConnection connection,String transferId) {
    }

    /**
     * 返回数据.
     */
    public void onData(WebSocketConnection connection, byte[]  bytes ) {
    }

    /**
     * 当前传输的状态.
     */
    public abstract void onState(WebSocketConnection connection , HttpResponse2 httpResponse);
}
