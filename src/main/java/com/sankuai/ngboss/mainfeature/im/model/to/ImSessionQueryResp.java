/*
 * Holds totalUnreadCount and six ImSession groups: allSession, todayUnreply, unread, contactPoi,
 * unreadAndContactPoi and platform. The constructor and all six group setters check for null
 * before assigning, so no group reference is ever null. totalUnreadCount is a plain int set on its
 * own, and nothing here keeps it equal to any group's unreadCount.
 */
package com.sankuai.ngboss.mainfeature.im.model.to;

import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ImSessionQueryResp {
    @NotNull
    private ImSession allSession;
    @NotNull
    private ImSession contactPoi;
    @NotNull
    private ImSession platform;
    @NotNull
    private ImSession todayUnreply;
    private int totalUnreadCount;
    @NotNull
    private ImSession unread;
    @NotNull
    private ImSession unreadAndContactPoi;

    /**
     * Parameters come in the order totalUnreadCount, allSession, todayUnreply, unread, contactPoi,
     * unreadAndContactPoi, platform, which differs from the declared field order, so arguments
     * must be matched by this list.
     */
    public ImSessionQueryResp(int totalUnreadCount,
            @NotNull ImSession allSession,
            @NotNull ImSession todayUnreply,
            @NotNull ImSession unread,
            @NotNull ImSession contactPoi,
            @NotNull ImSession unreadAndContactPoi,
            @NotNull ImSession platform
    ) {
        // All six checks run before the first assignment, so a null group throws an exception and
        // no object is returned.
        Intrinsics.checkNotNullParameter(allSession, "allSession");
        Intrinsics.checkNotNullParameter(todayUnreply, "todayUnreply");
        Intrinsics.checkNotNullParameter(unread, "unread");
        Intrinsics.checkNotNullParameter(contactPoi, "contactPoi");
        Intrinsics.checkNotNullParameter(unreadAndContactPoi, "unreadAndContactPoi");
        Intrinsics.checkNotNullParameter(platform, "platform");
        this.totalUnreadCount = totalUnreadCount;
        this.allSession = allSession;
        this.todayUnreply = todayUnreply;
        this.unread = unread;
        this.contactPoi = contactPoi;
        this.unreadAndContactPoi = unreadAndContactPoi;
        this.platform = platform;
    }

    @NotNull
    public final ImSession getAllSession() {
        return this.allSession;
    }

    @NotNull
    public final ImSession getContactPoi() {
        return this.contactPoi;
    }

    @NotNull
    public final ImSession getPlatform() {
        return this.platform;
    }

    @NotNull
    public final ImSession getTodayUnreply() {
        return this.todayUnreply;
    }

    public final int getTotalUnreadCount() {
        return this.totalUnreadCount;
    }

    @NotNull
    public final ImSession getUnread() {
        return this.unread;
    }

    @NotNull
    public final ImSession getUnreadAndContactPoi() {
        return this.unreadAndContactPoi;
    }

    public final void setAllSession(@NotNull ImSession allSession) {
        // The check names the parameter "<set-?>" rather than allSession, and the five other group
        // setters do the same, so a null passed to any of them shows that label in the exception
        // message.
        Intrinsics.checkNotNullParameter(allSession, "<set-?>");
        this.allSession = allSession;
    }

    public final void setContactPoi(@NotNull ImSession contactPoi) {
        Intrinsics.checkNotNullParameter(contactPoi, "<set-?>");
        this.contactPoi = contactPoi;
    }

    public final void setPlatform(@NotNull ImSession platform) {
        Intrinsics.checkNotNullParameter(platform, "<set-?>");
        this.platform = platform;
    }

    public final void setTodayUnreply(@NotNull ImSession todayUnreply) {
        Intrinsics.checkNotNullParameter(todayUnreply, "<set-?>");
        this.todayUnreply = todayUnreply;
    }

    /**
     * As a primitive it needs no check, so any int, including zero or a negative value, is stored.
     */
    public final void setTotalUnreadCount(int totalUnreadCount) {
        this.totalUnreadCount = totalUnreadCount;
    }

    public final void setUnread(@NotNull ImSession unread) {
        Intrinsics.checkNotNullParameter(unread, "<set-?>");
        this.unread = unread;
    }

    public final void setUnreadAndContactPoi(@NotNull ImSession unreadAndContactPoi) {
        Intrinsics.checkNotNullParameter(unreadAndContactPoi, "<set-?>");
        this.unreadAndContactPoi = unreadAndContactPoi;
    }
}
