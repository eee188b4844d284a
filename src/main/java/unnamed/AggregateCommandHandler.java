/*
 * Gives messages whose payload is an AggregateEvent their own event code and name, chosen by
 * whether the event is a join or a leave. Every other payload gets the code and name from
 * BaseHandler.
 */
package unnamed;

import com.dianping.sdk.pike.service.RawClient;
import com.dianping.sdk.pike.service.RetryableMessage;

/**
 * 聚合事件封装类，处理聚合事件信息
 */
public class AggregateCommandHandler extends BaseHandler<ItemConfig> {
    public AggregateCommandHandler(RawClient rawClient, PikeListener listener) {
        super(rawClient, ItemConfig.class, listener);
    }

    @Override
    protected int getEventCode(RetryableMessage message) {
        // A join gives -70 and a leave gives -71.
        if (message.payload instanceof AggregateEvent) {
            return ((AggregateEvent) message.payload).isJoin() ? -70 : -71;
        }
        return super.getEventCode(message);
    }

    @Override
    protected String getEventName(RetryableMessage message) {
        // Uses the same isJoin split as getEventCode, so -70 pairs with agg join and -71 with agg
        // leave.
        if (message.payload instanceof AggregateEvent) {
            return ((AggregateEvent) message.payload).isJoin() ? "agg join" : "agg leave";
        }
        return super.getEventName(message);
    }
}
