package unnamed;

import com.dianping.sdk.pike.service.RawClient;
import com.dianping.sdk.pike.service.RetryableMessage;
import com.dianping.sdk.pike.util.GsonUtils;
import com.google.gson.JsonSyntaxException;

/**
 * A request sent over a Pike client. The reply is parsed into R and handed to the callback; a
 * failure goes to retry, which here gives up and reports the request's error code and name.
 */
public class PikeRequest<R extends ToggleableBase> implements RequestHandler<R> {
    protected final RawClient rawClient;
    protected final Class<R> classOfR;
    /** the name the request is reported under */
    protected final String cmd;
    /** the error code the request fails with */
    protected final int inSeq;
    private volatile Callback<R> callback;

    public PikeRequest(RawClient rawClient, Class<R> classOfR, String cmd, int inSeq) {
        this.rawClient = rawClient;
        this.classOfR = classOfR;
        this.cmd = cmd;
        this.inSeq = inSeq;
    }

    @Override
    public void setCallback(Callback<R> callback) {
        this.callback = callback;
    }

    public void send(final RetryableMessage pikeMessage) {
        rawClient.send(pikeMessage, new RawClient.SendCallback() {
            @Override
            public void onSuccess(String json) {
                R result;
                try {
                    result = GsonUtils.fromJson(json, classOfR);
                } catch (JsonSyntaxException e) {
                    retry(pikeMessage, new UnknownSendException(String.valueOf(e.getMessage())));
                    return;
                }
                Callback<R> current = callback;
                if (current != null) {
                    current.onSuccess(result);
                }
            }

            @Override
            public void onFailed(BaseApiException exception) {
                retry(pikeMessage, exception);
            }
        });
    }

    public void retry(RetryableMessage pikeMessage, BaseApiException exception) {
        Callback<R> current = callback;
        if (current != null) {
            current.onFailed(getErrorCode(pikeMessage), getOperationName(pikeMessage) + " failed: " + exception.getMessage());
        }
    }

    protected int getErrorCode(RetryableMessage request) {
        return inSeq;
    }

    protected String getOperationName(RetryableMessage request) {
        return cmd;
    }
}
