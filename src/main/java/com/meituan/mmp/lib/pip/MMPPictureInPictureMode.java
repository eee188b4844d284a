/*
 * Parses a page-switch mode string into this enum and decides, for a given navigation direction,
 * whether picture-in-picture should be entered.
 */
package com.meituan.mmp.lib.pip;

public enum MMPPictureInPictureMode {

    NONE,
    PUSH,
    POP,
    PUSH_AND_POP;

    public static final String PAGE_SWITCH_PUSH = "push";
    public static final String PAGE_SWITCH_MODE_POP = "pop";

    public static MMPPictureInPictureMode extractFrom(String raw) {
        // Surrounding whitespace is trimmed, so " pop " maps to POP. Matching is case-sensitive,
        // so "Push" gives NONE, as does any unknown text. A null raw throws NullPointerException.
        switch (raw.trim()) {
            case "pushAndPop":
                return PUSH_AND_POP;
            case PAGE_SWITCH_MODE_POP:
                return POP;
            case PAGE_SWITCH_PUSH:
                return PUSH;
            default:
                return NONE;
        }
    }

    /**
     * 根据页面切换方向（push 或 pop）判断是否需要进入小窗模式
     */
    public static boolean needEnterPipMode(boolean push, MMPPictureInPictureMode pipMode) {
        if (pipMode == null) {
            return false;
        }
        // PUSH_AND_POP enters on either direction, while NONE falls through every check and
        // returns false.
        if (pipMode.equals(PUSH_AND_POP)) {
            return true;
        }
        if (push && pipMode.equals(PUSH)) {
            return true;
        }
        if (!push && pipMode.equals(POP)) {
            return true;
        }
        return false;
    }

    public static boolean isPushMode(int mode) {
        return mode == 1 || mode == 16;
    }
}
