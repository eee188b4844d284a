/*
 * Validates an ImageMessage in order: any nonzero code from the base validation is returned
 * unchanged, then empty image data or a blank image URL each gives 10024, and 0 means it passed.
 */
package unnamed;


public class AccountCheckValidator extends BaseMessageHandler {


    @Override
    public int validate(BaseMessage3 baseMessage) {
        // The cast runs before the base check, so a message that is not an ImageMessage throws
        // ClassCastException.
        ImageMessage imageMessage = (ImageMessage) baseMessage;
        int error = super.validate(baseMessage);
        if (error != 0) {
            return error;
        } else if (StringUtils7.isEmpty(imageMessage.getImageData())) {
            return 10024;
        } else if (StringUtils7.isBlank(imageMessage.getImageUrl())) {
            return 10024;
        }
        return 0;
    }


    public AccountCheckValidator(HandlerContext handlerContext) {
        super(handlerContext);
    }
}
