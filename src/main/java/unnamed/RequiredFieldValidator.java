/*
 * Validates a share-card message. Anything that is not a ShareCardMessage gets 10100, and a
 * nonzero code from the base handler is passed back unchanged. After that, title, description,
 * content, image URL and link must each be non-empty, or 10024 is returned; 0 means the message
 * passed.
 */
package unnamed;

public class RequiredFieldValidator extends BaseMessageHandler {


    public RequiredFieldValidator(HandlerContext context) {
        super(context);
    }

    @Override
    public int validate(BaseMessage3 msg) {
        if (!(msg instanceof ShareCardMessage)) {
            return 10100;
        }
        ShareCardMessage message = (ShareCardMessage) msg;
        int ret = super.validate(message);
        if (ret != 0) {
            return ret;
        }

        if (StringUtils7.isEmpty(message.getTitle())){
            return 10024;
        }

        if (StringUtils7.isEmpty(message.getDescription())){
            return 10024;
        }

        if (StringUtils7.isEmpty(message.getContent())){
            return 10024;
        }

        if (StringUtils7.isEmpty(message.getImageUrl())){
            return 10024;
        }

        if (StringUtils7.isEmpty(message.getLink())){
            return 10024;
        }

        // ret is always 0 here, because any nonzero base result has already returned.
        return ret;
    }
}
