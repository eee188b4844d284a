/*
 * Mutable group holding unreadCount, firstUnreadIndex and a chats list of ImSessionTO. All three
 * fields are nullable boxed or reference types with public setters, and the constructor makes no
 * checks. Any of them can therefore be null, and callers must handle that before unboxing or
 * iterating.
 */
package com.sankuai.ngboss.mainfeature.im.model.to;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ImSession {
    @Nullable
    private List<ImSessionTO> chats;
    @Nullable
    private Integer firstUnreadIndex;
    @Nullable
    private Integer unreadCount;

    /**
     * Arguments come in the order unreadCount, firstUnreadIndex, chats, which differs from the
     * order the fields are declared.
     */
    public ImSession(@Nullable Integer unreadCount, @Nullable Integer firstUnreadIndex, @Nullable List<ImSessionTO> chats) {
        this.unreadCount = unreadCount;
        this.firstUnreadIndex = firstUnreadIndex;
        this.chats = chats;
    }

    @Nullable
    public final List<ImSessionTO> getChats() {
        return this.chats;
    }

    @Nullable
    public final Integer getFirstUnreadIndex() {
        return this.firstUnreadIndex;
    }

    @Nullable
    public final Integer getUnreadCount() {
        return this.unreadCount;
    }

    public final void setChats(@Nullable List<ImSessionTO> chats) {
        this.chats = chats;
    }

    public final void setFirstUnreadIndex(@Nullable Integer firstUnreadIndex) {
        this.firstUnreadIndex = firstUnreadIndex;
    }

    public final void setUnreadCount(@Nullable Integer unreadCount) {
        this.unreadCount = unreadCount;
    }
}
