package com.sankuai.xm.imui.controller.group.bean;

/**
 * The announcement of a group chat, as it is stored per group: its text, who edited it and
 * when, and whether the user has read it.
 */
public class GroupAnnouncement {
    private long gid;
    private long announcementId;
    private String content;
    private String editor;
    private long editorUid;
    private long editorTime;
    private short read;
    private int unreadCount;

    /** The group's id. */
    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(long announcementId) {
        this.announcementId = announcementId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The name of who edited the announcement last. */
    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public long getEditorUid() {
        return editorUid;
    }

    public void setEditorUid(long editorUid) {
        this.editorUid = editorUid;
    }

    /** When the announcement was edited last, in milliseconds. */
    public long getEditorTime() {
        return editorTime;
    }

    public void setEditorTime(long editorTime) {
        this.editorTime = editorTime;
    }

    /** Whether the user has read the announcement (1) or not (0). */
    public short getRead() {
        return read;
    }

    public void setRead(short read) {
        this.read = read;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
