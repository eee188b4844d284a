/*
 * Static helpers for message lists. They wrap one object in a new one-element list, drop duplicate
 * messages or one named message by UUID, sort by server timestamp with message id as the
 * tie-breaker, and convert between channel names and numeric type codes. The list methods change
 * the list they are given.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class MessageUtils2 {

    /**
     * Returns a new mutable ArrayList; a null argument gives a list holding one null.
     */
    public static List<ChatSession> toSessionList(ChatSession message) {
        List<ChatSession> messages = new ArrayList<>();
        messages.add(message);
        return messages;
    }

    public static List<ChatMessage> toMessageList(ChatMessage message) {
        List<ChatMessage> messages = new ArrayList<>();
        messages.add(message);
        return messages;
    }

    public static List<ChatRecord> toRecordList(ChatRecord message) {
        List<ChatRecord> messages = new ArrayList<>();
        messages.add(message);
        return messages;
    }

    public static List<ChatEvent> toEventList(ChatEvent message) {
        List<ChatEvent> messages = new ArrayList<>();
        messages.add(message);
        return messages;
    }

    /**
     * Keeps the first message for each UUID and removes later ones through the iterator, so the
     * list must support Iterator.remove. For example, UUIDs [a, b, a, c, b] become [a, b, c].
     * Lists with zero or one element return at once.
     */
    public static void removeDuplicateMessages(List<? extends com.sankuai.xm.im.message.bean.Message> list) {
        if (CollectionUtils4.isNullOrEmpty(list) || list.size() == 1) {
            return;
        }
        Set<String> set = new HashSet<>();
        Iterator<? extends com.sankuai.xm.im.message.bean.Message> iterator = list.iterator();
        while (iterator.hasNext()) {
            com.sankuai.xm.im.message.bean.Message message = iterator.next();
            if (set.contains(message.getMsgUuid())) {
                iterator.remove();
            } else {
                set.add(message.getMsgUuid());
            }
        }
    }

    /**
     * Maps a channel name to a type code: "msg_info" gives 1, or 9 when logged in, and
     * "grp_msg_info" always gives 2. "pub_msg_info" gives 3 when logged out; when logged in it
     * gives 10 with dbFormat and 11 without. Any other name, including null, gives 0.
     */
    public static int getMessageType(String message, boolean dbFormat, boolean isLogin) {
        if (TextUtils.equals("msg_info", message)) {
            return isLogin ? 9 : 1;
        } else if (TextUtils.equals("grp_msg_info", message)) {
            return 2;
        } else if (TextUtils.equals("pub_msg_info", message)) {
            if (!isLogin) {
                return 3;
            }
            return dbFormat ? 10 : 11;
        } else {
            return 0;
        }
    }

    /**
     * Null or empty text counts as valid. Otherwise the text is valid only if it parses as a JSON
     * object, so an array such as "[1]" returns false.
     */
    public static boolean isValidJson(String src) {
        if (TextUtils.isEmpty(src)) {
            return true;
        }

        boolean valid = true;
        try {
            new JSONObject(src);
        } catch (Exception e) {
            valid = false;
        }
        return valid;
    }

    /**
     * Removes only the first message whose UUID equals uuid, then stops. A null uuid matches a
     * message whose UUID is also null.
     */
    public static void removeMessageByUuid(List<? extends com.sankuai.xm.im.message.bean.Message> list, String uuid) {
        if (CollectionUtils4.isNullOrEmpty(list)) {
            return;
        }
        Iterator<? extends com.sankuai.xm.im.message.bean.Message> iterator = list.iterator();
        while (iterator.hasNext()) {
            com.sankuai.xm.im.message.bean.Message message = iterator.next();
            if (TextUtils.equals(uuid, message.getMsgUuid())) {
                iterator.remove();
                return;
            }
        }
    }

    /**
     * Reverses getMessageType: 1 and 9 map to msg_info, 2 to grp_msg_info, and 3, 10 and 11 to
     * pub_msg_info. Any other code gives null.
     */
    public static String getMessageTypeName(int messageType) {
        switch (messageType) {
            case 3:
            case 10:
            case 11:
                return "pub_msg_info";
            case 2:
                return "grp_msg_info";
            case 1:
            case 9:
                return "msg_info";
            default:
                return null;
        }
    }

    /**
     * Sorts in place by sts, descending when isDesc is true and ascending otherwise, with msgId
     * breaking ties in the same direction. For example, in descending order sts 7 comes before sts
     * 5. During comparison, any message with sts of zero or less has its sts overwritten with its
     * cts.
     */
    public static void sortMessages(List<? extends com.sankuai.xm.im.message.bean.Message> list, final boolean isDesc) {
        Collections.sort(list, new Comparator<com.sankuai.xm.im.message.bean.Message>() {

            @Override
            public int compare(com.sankuai.xm.im.message.bean.Message lhs0, com.sankuai.xm.im.message.bean.Message rhs0) {
                if (lhs0.getSts() <= 0) {
                    lhs0.setSts(lhs0.getCts());
                }
                if (rhs0.getSts() <= 0) {
                    rhs0.setSts(rhs0.getCts());
                }
                if (isDesc) {
                    if (lhs0.getSts() < rhs0.getSts()) {
                        return 1;
                    }
                    if (lhs0.getSts() == rhs0.getSts()) {
                        if (lhs0.getMsgId() < rhs0.getMsgId()) {
                            return 1;
                        } else if (lhs0.getMsgId() == rhs0.getMsgId()) {
                            return 0;
                        }
                    }
                    return -1;
                } else {
                    if (rhs0.getSts() < lhs0.getSts()) {
                        return 1;
                    }
                    if (rhs0.getSts() == lhs0.getSts()) {
                        //  流水号大的往后摆
                        if (lhs0.getMsgId() < rhs0.getMsgId()) {
                            return -1;
                        } else if (lhs0.getMsgId() == rhs0.getMsgId()) {
                            return 0;
                        }
                        return 1;
                    }
                    return -1;
                }
            }
        });
    }

}
