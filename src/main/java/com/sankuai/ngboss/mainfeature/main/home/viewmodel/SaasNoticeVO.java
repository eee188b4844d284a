/*
 * Immutable value holding a list of notices, each with an optional title, text and link. Equality,
 * hashing and string form come from the stored values, so two holders with equal item lists
 * compare equal.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SaasNoticeVO {
    @NotNull
    private final List<NoticeItem> items;

    /**
     * The list is stored as passed, so later changes to that same list show through getItems.
     */
    public SaasNoticeVO(@NotNull List<NoticeItem> items) {
        super();
        this.items = items;
    }

    @NotNull
    public final List<NoticeItem> getItems() {
        return this.items;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SaasNoticeVO)) {
            return false;
        } else {
            SaasNoticeVO that = (SaasNoticeVO)other;
            return Intrinsics.areEqual(this.items, that.items);
        }
    }

    @Override
    public int hashCode() {
        // Delegates to the list's hash, which stays consistent with equals comparing the lists.
        return this.items.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "SaasNoticeVO(items=" + this.items + ")";
    }

    /**
     * Single notice entry; all three fields may be null, and they are compared and hashed as
     * values.
     */
    public static final class NoticeItem {
        @Nullable
        private final String title;
        @Nullable
        private final String text;
        @Nullable
        private final String link;

        public NoticeItem(@Nullable String title, @Nullable String text, @Nullable String link) {
            super();
            this.title = title;
            this.text = text;
            this.link = link;
        }

        @Nullable
        public final String getLink() {
            return this.link;
        }

        @Nullable
        public final String getText() {
            return this.text;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        @Override
        @NotNull
        public String toString() {
            return "NoticeItem(title=" + this.title + ", text=" + this.text + ", link=" + this.link + ")";
        }

        @Override
        public int hashCode() {
            int titleHash = this.title == null ? 0 : this.title.hashCode();
            // Computes (titleHash * 31 + textHash) * 31 + linkHash, with null counting as 0; for
            // example, an item with only a link whose hash is h gives h.
            int result = (titleHash * 31 + (this.text == null ? 0 : this.text.hashCode())) * 31 + (this.link == null ? 0 : this.link.hashCode());
            return result;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NoticeItem)) {
                return false;
            } else {
                NoticeItem that = (NoticeItem)other;
                // Compares title, text and link in that order with null-aware equality, stopping
                // at the first mismatch.
                if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.text, that.text)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.link, that.link);
                }
            }
        }
    }
}
