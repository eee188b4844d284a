/*
 * Reasons for leaving picture-in-picture, passed to PipExitListener.onPipExit; OTHERS covers any
 * cause not listed.
 */
package com.meituan.msi.pip;

public enum PipExitReason {
    PAGE_RE_ENTER,
    PIP_OPEN_PAGE_RE_ENTER,
    PIP_CLOSE_BUTTON_CLICKED,
    EXIT_CLOSE_BY_BIZ_OPERATION,
    OTHER_VIDEO_AUTO_PLAY,
    OTHER_VIDEO_PLAY,
    PAGE_RE_LAUNCH,
    EXIT_PIP_CALLED,
    EXIT_MP_CLOSE_BUTTON_CLICKED,
    OTHERS,
}
