/*
 * Helpers that map message tables to numeric types and work on message lists in place. The sort
 * and the two removal helpers change the caller's list through Collections.sort or its iterator,
 * so that list must be modifiable. parseMsgType and getTableName map in opposite directions over
 * the same three table names.
 */
package com.sankuai.xm.im.utils;

import android.text.TextUtils;

import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.im.message.bean.Message2;
import com.sankuai.xm.im.message.bean.MessageBase;
import com.sankuai.xm.im.message.bean.PubMessage;
import com.sankuai.xm.im.notice.bean.Notice;
import com.sankuai.xm.im.session.entry.SessionEntry;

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
     * Returns a new mutable ArrayList holding just the argument, even when it is null.
     */
    public static List<Message2> toList(Message2 message) {
        List<Message2> msgList = new ArrayList<Message2>();
        msgList.add(message);
        return msgList;
    }

    public static List<Notice> toList(Notice notice) {
        List<Notice> noticeList = new ArrayList<Notice>();
        noticeList.add(notice);
        return noticeList;
    }

    public static List<SessionEntry> toList(SessionEntry sessionEntry) {
        List<SessionEntry> sessionEntries = new ArrayList<SessionEntry>();
        sessionEntries.add(sessionEntry);
        return sessionEntries;
    }

    public static List<PubMessage> toList(PubMessage message) {
        List<PubMessage> pubMessageList = new ArrayList<PubMessage>();
        pubMessageList.add(message);
        return pubMessageList;
    }

    /**
     * Sorts in place by sts, then by msgId when sts is equal. With ascending true, sts 5 against
     * 10 returns 1, so the sts-10 message comes first, and ties put the larger msgId first. With
     * false, the smaller sts and then the smaller msgId come first.
     */
    public static void sortMessages(List<? extends MessageBase> messageList, final boolean ascending) {
        Collections.sort(messageList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                MessageBase m1 = (MessageBase)o1;
                MessageBase m2 = (MessageBase)o2;
                return compareMessages(m1, m2);
            }

            public int compareMessages(MessageBase m1, MessageBase m2) {
                // 没有服务端时间时用创建时间代替
                if (m1.getSts() <= 0) {
                    m1.setSts(m1.getCts());
                }
                if (m2.getSts() <= 0) {
                    m2.setSts(m2.getCts());
                }
                if (ascending) {
                    if (m1.getSts() < m2.getSts()) {
                        return 1;
                    } else if (m1.getSts() == m2.getSts()) {
                        if (m1.getMsgId() < m2.getMsgId()) {
                            return 1;
                        } else if (m1.getMsgId() == m2.getMsgId()) {
                            return 0;
                        } else {
                            return -1;
                        }
                    } else {
                        return -1;
                    }
                } else {
                    if (m2.getSts() < m1.getSts()) {
                        return 1;
                    } else if (m2.getSts() == m1.getSts()) {
                        if (m1.getMsgId() < m2.getMsgId()) {
                            return -1;
                        } else if (m1.getMsgId() == m2.getMsgId()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    } else {
                        return -1;
                    }
                }
            }
        });
    }

    /**
     * Keeps the first message for each msgUuid and drops later ones, so list order decides which
     * copy survives. A null uuid is a key like any other, so a second null-uuid message is dropped
     * too.
     */
    public static void removeDuplicateMessages(List<? extends MessageBase> sourceMessageList) {
        if (CollectionUtils2.isEmpty(sourceMessageList))
            return;
        if (sourceMessageList.size() == 1)
            return;
        Set<String> uuidSet = new HashSet<String>();
        Iterator<? extends MessageBase> messageBaseIterator = sourceMessageList.iterator();
        while (messageBaseIterator.hasNext()) {
            MessageBase messageBase = messageBaseIterator.next();
            if (uuidSet.contains(messageBase.getMsgUuid())) {
                messageBaseIterator.remove();
            } else {
                uuidSet.add(messageBase.getMsgUuid());
            }
        }
    }

    /**
     * Stops after the first match. TextUtils.equals treats two nulls as equal, so a null msgUUid
     * removes the first message whose uuid is null.
     */
    public static void removeMessageByUuid(List<? extends MessageBase> sourceMessageList, String msgUUid) {
        if (CollectionUtils2.isEmpty(sourceMessageList))
            return;
        Iterator<? extends MessageBase> messageBaseIterator = sourceMessageList.iterator();
        while (messageBaseIterator.hasNext()) {
            MessageBase messageBase = messageBaseIterator.next();
            if (TextUtils.equals(msgUUid, messageBase.getMsgUuid())) {
                messageBaseIterator.remove();
                break;
            }
        }
    }

    /**
     * Null or empty counts as valid. Anything else must parse as a JSON object, so an array string
     * such as "[1]" gives false.
     */
    public static boolean isValidJson(String json) {
        if (TextUtils.isEmpty(json))
            return true;
        try {
            new JSONObject(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * For example, ("pub_msg_info", false, true) gives 11. The extend flag turns msg_info into 9,
     * and fromSelf matters only for pub_msg_info with extend. grp_msg_info ignores both flags, and
     * an unknown tag gives 0.
     */
    public static int parseMsgType(String tag, boolean fromSelf, boolean extend) {
        if (TextUtils.equals("msg_info", tag)) {
            if (extend) {
                return 9;
            }
            return 1;
        } else if (TextUtils.equals("grp_msg_info", tag)) {
            return 2;
        } else if (TextUtils.equals("pub_msg_info", tag)) {
            if (extend) {
                return fromSelf ? 10 : 11;
            }
            return 3;
        }
        return 0;
    }

    /**
     * 9 shares msg_info with 1, and 10 and 11 share pub_msg_info with 3, so the table name alone
     * cannot restore the type. Any other value, 0 included, gives null.
     */
    public static String getTableName(int msgType) {
        switch (msgType) {
            case 1:
                return "msg_info";
            case 2:
                return "grp_msg_info";
            case 3:
                return "pub_msg_info";
            case 9:
                return "msg_info";
            case 10:
            case 11:
                return "pub_msg_info";
            default:
                return null;
        }
    }

}
