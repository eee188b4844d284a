/*
 * Checks a quote message before it is sent. prepare returns 0 to accept or a nonzero code. It
 * checks the message type first, then the base handler's checks, then the length of each quote
 * field and of all three combined.
 */
package unnamed;

public class QuoteMessageHandler extends BaseMessageHandler {

    public QuoteMessageHandler(HandlerContext hc) {
        super(hc);
    }

    @Override
    public int prepare(BaseMessage3 msg) {
        if (!(msg instanceof QuoteMessage)) {
            return 10100;
        }
        QuoteMessage quoteMessage = (QuoteMessage) msg;
        // A nonzero base result is returned unchanged, so its codes take precedence over the
        // length code 10024.
        int rc = super.prepare(msg);
        if (rc != 0) {
            LogUtils2.i("QuoteMsgHandler::prepare, msg uuid: %s, result: %s", msg.getMsgUuid(), rc);
            return rc;
        }
        if (StringUtils7.isTooLong(quoteMessage.getQuoteContent())) {
            LogUtils2.i("QuoteMsgHandler::prepare string too long :%s", quoteMessage.getQuoteContent());
            return 10024;
        }

        if (StringUtils7.isTooLong(quoteMessage.getQuoteDescription())) {
            LogUtils2.i("QuoteMsgHandler::prepare string too long :%s", quoteMessage.getQuoteDescription());
            return 10024;
        }

        if (StringUtils7.isTooLong(quoteMessage.getQuoteExtra())) {

            LogUtils2.i("QuoteMsgHandler::prepare string too long :%s", quoteMessage.getQuoteExtra());

            return 10024;
        }

        // Fields that pass one by one can still fail together. String concatenation also turns a
        // null field into the four characters "null".
        if (StringUtils7.isTooLong(quoteMessage.getQuoteContent() + quoteMessage.getQuoteDescription() + quoteMessage.getQuoteExtra())) {
            LogUtils2.i("QuoteMsgHandler::prepare string too long :%s", quoteMessage.keyParamToString());
            return 10024;
        }

        return 0;
    }


}
