package unnamed;

import com.sankuai.xm.im.message.bean.IMMessage;

/**
 * One message as the chat list holds it: the item the list panels, banner views and message
 * listeners pass around.
 */
public class MessageItem2 {
    private IMMessage imMessage;
    private String uuid;
    private String nickName;
    private int direction;
    private int groupReadStatus;
    private int unreadCount;
    private int peerUnreadCount;
    private int progress;

    /**
     * The IM message the item shows (its status, category and receipt flag).
     */
    public IMMessage getIMMessage() {
        return imMessage;
    }

    public void setIMMessage(IMMessage imMessage) {
        this.imMessage = imMessage;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The sender's name shown above the message.
     */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Which side the message is on; 2 is a message the user sent.
     */
    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Read state of a group message: 1 read by all, 3 read by some, otherwise unread.
     */
    public int getGroupReadStatus() {
        return groupReadStatus;
    }

    public void setGroupReadStatus(int groupReadStatus) {
        this.groupReadStatus = groupReadStatus;
    }

    /**
     * How many members of the chat have not read the message yet.
     */
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Whether the other side has read the message: below 0 unknown, 0 read, above 0 unread.
     */
    public int getPeerUnreadCount() {
        return peerUnreadCount;
    }

    public void setPeerUnreadCount(int peerUnreadCount) {
        this.peerUnreadCount = peerUnreadCount;
    }

    /**
     * Upload or download progress of the message's file, 0 to 100.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
