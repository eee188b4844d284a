/*
 * Enumerates the states of a dish image, each pairing a numeric state code with a display text.
 * The companion's findByState, also reachable through the static getState, maps a code back to its
 * constant.
 */
package com.sankuai.ngboss.mainfeature.dish.model;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * @description : 图片的状态
 */
public enum ImageState {
    /**
     * 默认
     */
    NONE(0, "默认"),

    /**
     * 审核中
     */
    AUDITING(1, "上传中"),

    /**
     * 上传失败
     */
    FAIL(2, "上传失败"),

    /**
     * 上传通过
     */
    SUCCESS(3, "上传通过");

    /**
     * Entries list built once from values() and returned by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final ImageStateCompanion Companion = new ImageStateCompanion(null);
    private final int state;

    @NotNull
    private final String desc;

    public static final class ImageStateCompanion {
        private ImageStateCompanion() {
        }

        public ImageStateCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A linear scan over values() that never returns null: an unknown code falls back to NONE.
         * For example, 5 or -1 returns NONE, while 2 returns FAIL.
         */
        @JvmStatic
        @NotNull
        public final ImageState findByState(int state) {
            ImageState imageState;
            ImageState[] values = ImageState.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    imageState = null;
                    break;
                }
                imageState = values[index];
                if (imageState.getState() == state) {
                    break;
                }
                index++;
            }
            return imageState == null ? ImageState.NONE : imageState;
        }
    }

    @NotNull
    public static EnumEntries<ImageState> getEntries() {
        return $ENTRIES;
    }

    public final int getState() {
        return this.state;
    }

    ImageState(int i, String str) {
        this.state = i;
        this.desc = str;
    }

    /**
     * Static entry point that delegates to the companion, giving Java callers the same lookup and
     * the same NONE fallback.
     */
    @JvmStatic
    @NotNull
    public static final ImageState getState(int state) {
        return Companion.findByState(state);
    }

    @NotNull
    public final String getDesc() {
        return this.desc;
    }
}
