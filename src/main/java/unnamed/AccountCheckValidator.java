package unnamed;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class AccountCheckValidator extends BaseMessageHandler {


    @Override
    public int validate(BaseMessage3 baseMessage) {
        // Throws ClassCastException for anything other than an ImageMessage.
        ImageMessage imageMessage = (ImageMessage) baseMessage;
        int error = super.validate(baseMessage);
        if (error != 0) {
            return error;
        } else if (StringUtils.isEmpty(imageMessage.getImageData())) {
            return 10024;
        } else if (StringUtils.isBlank(imageMessage.getImageUrl())) {
            return 10024;
        }
        return 0;
    }


    public AccountCheckValidator(HandlerContext handlerContext) {
        super(handlerContext);
    }
}
