/*
 * A PikeRequest whose retry passes the message to a required PikeListener. Once the message's
 * retry count goes past its limit, the base class retry handles it instead.
 */
package unnamed;

import com.dianping.sdk.pike.service.RawClient;
import com.dianping.sdk.pike.service.RetryableMessage;

public class RetryDelegatingRequest<R extends ToggleableBase> extends PikeRequest<R> {

    protected final PikeListener retryDelegate;

    public RetryDelegatingRequest(RawClient rawClient, Class<R> classOfR, PikeListener retryDelegate) {
        // Delegates with an empty command string and a fixed sequence value; the listener is still
        // required.
        this(rawClient, classOfR, "", -65, retryDelegate);
    }

    public RetryDelegatingRequest(RawClient rawClient, Class<R> classOfR, String cmd, int inSeq, PikeListener retryDelegate) {
        super(rawClient, classOfR, cmd, inSeq);
        // The listener is checked here because retry hands messages to it; a null listener throws
        // IllegalArgumentException.
        if (retryDelegate == null) {
            throw new IllegalArgumentException("retryDelegate can not be null.");
        }
        this.retryDelegate = retryDelegate;
    }

    @Override
    public void retry(RetryableMessage pikeMessage, BaseApiException exception) {
        // retryCount is incremented before the comparison. With maxRetries = 2, the first two calls
        // go to retryDelegate and the third goes to the base retry.
        if (++pikeMessage.retryCount <= pikeMessage.maxRetries) {
            if (retryDelegate != null) {
                retryDelegate.onMessage(pikeMessage);
            }
        } else {
            super.retry(pikeMessage, exception);
        }
    }
}
