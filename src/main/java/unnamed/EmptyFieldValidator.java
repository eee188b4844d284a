/*
 * Checks an order message. Any other message type gives 10100. For an order message it first runs
 * the base checks, and only when they return 0 does it check order number, title, subtitle, note
 * and icon in that order. The first empty field gives 10024; otherwise the base result is
 * returned.
 */
package unnamed;

/**
 * 消息属性值非空合法性校验Handler
 */
public class EmptyFieldValidator extends BaseMessageHandler {

    public EmptyFieldValidator(HandlerContext handlerContext) {
        super(handlerContext);
    }

    @Override
    public int validate(BaseMessage3 msg) {
        int result;
        if (!(msg instanceof OrderMessage)) {
            return 10100;
        }
        OrderMessage orderMessage = (OrderMessage) msg;
        result = super.validate(orderMessage);
        if (result == 0) {
            if (StringUtils7.isEmpty(orderMessage.getOrderNo())) {
                return 10024;
            }
            if (StringUtils7.isEmpty(orderMessage.getTitle())) {
                return 10024;
            }
            if (StringUtils7.isEmpty(orderMessage.getSubtitle())) {
                return 10024;
            }
            if (StringUtils7.isEmpty(orderMessage.getNote())) {
                return 10024;
            }
            if (StringUtils7.isEmpty(orderMessage.getIcon())) {
                return 10024;
            }
        }

        return result;
    }
}
