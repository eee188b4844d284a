package unnamed;

import com.dianping.sdk.pike.service.RawClient;
import com.dianping.sdk.pike.service.RetryableMessage;

/**
 * A retrying request whose failures are reported under an event code and name; subclasses
 * override getEventCode/getEventName, which stand for getErrorCode/getOperationName.
 */
public class BaseHandler<R extends ToggleableBase> extends RetryDelegatingRequest<R> {

    public BaseHandler(RawClient rawClient, Class<R> classOfR, PikeListener listener) {
        super(rawClient, classOfR, listener);
    }

    public BaseHandler(RawClient rawClient, Class<R> classOfR, String type, int timeout, PikeListener listener) {
        super(rawClient, classOfR, type, timeout, listener);
    }

    protected int getEventCode(RetryableMessage message) {
        return super.getErrorCode(message);
    }

    protected String getEventName(RetryableMessage message) {
        return super.getOperationName(message);
    }

    @Override
    protected int getErrorCode(RetryableMessage message) {
        return getEventCode(message);
    }

    @Override
    protected String getOperationName(RetryableMessage message) {
        return getEventName(message);
    }
}
