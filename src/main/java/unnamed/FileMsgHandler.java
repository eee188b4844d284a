/*
 * Validates card messages and prepares their local file path. checkMessage returns 10100 for any
 * other message type and passes on a nonzero superclass result. It returns 10024 if the nickname,
 * title, content or extra is empty. prepareFile builds the save path from the media directory and
 * the normalized title, then sets file status 5.
 */
package unnamed;

import java.io.File;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.handler.AbstractMediaMsgHandler;

public class FileMsgHandler extends AbstractMediaMsgHandler {

    public FileMsgHandler(HandlerContext handlerContext) {
        super(handlerContext);
    }

    @Override
    public int checkMessage(BaseMessage3 msg) {
        if (!(msg instanceof CardMessage)) return 10100;

        CardMessage message = (CardMessage) msg;
        int ret = super.checkMessage(message);
        if (ret != 0) return ret;

        if (StringUtils7.isEmpty(message.getNickname())) return 10024;

        if (StringUtils7.isEmpty(message.getTitle())) return 10024;

        if (StringUtils7.isEmpty(message.getContent())) return 10024;

        if (StringUtils7.isEmpty(message.getExtra())) return 10024;

        // Always 0 here, because every nonzero result has already been returned above.
        return ret;
    }

    @Override
    public void prepareFile(BaseMessage3 message) {
        // Expects a CardMessage; any other type throws ClassCastException.
        CardMessage cardMessage = (CardMessage) message;
        String saveDir = IMClient.getInstance().getMediaPath(message.getMsgType());
        cardMessage.setPath(new File(saveDir, FileDeleter.normalizeFileName(cardMessage.getTitle())).getPath());
        cardMessage.setFileStatus(5);
    }
}
