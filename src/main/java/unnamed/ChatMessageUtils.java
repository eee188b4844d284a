/*
 * Helpers that wrap IM message objects in MessageItem holders and classify them by extension JSON,
 * by sender and by message type. fromAtMeInfo builds a ChatMessage from an AtMeInfo and passes it
 * through wrapMessage, so both ways of making an item set the status the same way.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.controller.group.bean.AtMeInfo;

import org.json.JSONObject;
import com.sankuai.ngboss.mainfeature.main.model.to.MessageItem;

public class ChatMessageUtils {

    /**
     * Copies the message's status onto the item next to the message itself, so callers can read
     * the status from the item.
     */
    public static MessageItem wrapMessage(ImMessage message) {
        MessageItem messageItem = new MessageItem<>();
        messageItem.setMessage(message);
        messageItem.setMsgStatus(message.getMsgStatus());
        return messageItem;
    }


    /**
     * Returns true when the extension JSON has a style of "text", or has a longText key with any
     * value; e.g. {"longText":""} gives true. An extension that fails to parse lands in the catch
     * and gives false.
     */
    public static boolean isTextOrLongText(final ExtendedMessage message) {
        try {
            final JSONObject jsonObject = new JSONObject(message.getExtension());
            String style = jsonObject.optString("style");
            if (TextUtils.equals(style,"text") || jsonObject.has("longText")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    public static MessageItem fromAtMeInfo(AtMeInfo info) {

        ChatMessage messageInfo = new ChatMessage();
        messageInfo.setMsgUuid(info.getUuid());
        messageInfo.setMsgId(info.getMsgId());
        messageInfo.setChatId(info.getGid());
        messageInfo.setFromUid(info.getFromUid());
        messageInfo.setFromName(info.getFromName());
        messageInfo.setSts(info.getTimeStamp());
        // Category 2 is fixed for every item built from an AtMeInfo.
        messageInfo.setCategory(2);

        return ChatMessageUtils.wrapMessage(messageInfo);
    }

    /**
     * A null item or a null message gives false; otherwise the sender uid is compared by == with
     * the value from IMUIManager.Q().P().
     */
    public static boolean isSelfMessage(MessageItem messageItem) {
        return messageItem != null && messageItem.getMessage() != null && messageItem.getMessage().getFromUid() == IMUIManager.Q().P();
    }

    /**
     * Only types 2 and 13 pass; a null message gives false.
     */
    public static boolean isSupportedMsgType(ImMessage message) {
        if (message == null) {
            return false;
        }

        int msgType = message.getMsgType();

        return msgType == 2  || msgType == 13;
    }
}
