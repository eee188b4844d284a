/*
 * Retrying request handler for tag bind results. It labels each failure by the payload's action:
 * action 1 is a bind, and any other action is an unbind. Other payload types use the parent
 * class's code and name.
 */
package unnamed;

import com.dianping.sdk.pike.service.RawClient;
import com.dianping.sdk.pike.service.RetryableMessage;

public class TagBindHandler extends RetryDelegatingRequest<TagBindResult> {
    @Override
    protected int getErrorCode(RetryableMessage request) {
        BaseMessage2 basePayload = request.payload;
        if (basePayload instanceof TagBindMessage) {
            // Action 1 maps to -20; any other action maps to -21.
            return ((TagBindMessage) basePayload).action == 1 ? -20 : -21;
        }
        return super.getErrorCode(request);
    }

    @Override
    protected String getOperationName(RetryableMessage request) {
        BaseMessage2 basePayload = request.payload;
        if (basePayload instanceof TagBindMessage) {
            return ((TagBindMessage) basePayload).action == 1 ? "bind tag" : "unbind tag";
        }
        return super.getOperationName(request);
    }

    public TagBindHandler(RawClient client, PikeListener listener) {
        super(client, TagBindResult.class, listener);
    }
}
