/*
 * Lists the reasons a mini-program's small window can be closed, from user actions and business
 * calls to other video playback, with OTHERS covering anything else.
 */
package com.meituan.mmp.lib.pip;

public enum MMPPipExitReason {
    /**
     * 小程序页面被用户重新拉起
     */
    PAGE_RE_ENTER,
    /**
     * 小窗打开的页面被重新拉起
     */
    PIP_OPEN_PAGE_RE_ENTER,
    /**
     * 小程序小窗点击关闭
     */
    PIP_CLOSE_BUTTON_CLICKED,
    /**
     * 业务操作关闭小窗
     */
    EXIT_CLOSE_BY_BIZ_OPERATION,
    /**
     * 其它视频自动播放
     */
    OTHER_VIDEO_AUTO_PLAY,
    /**
     * 其它视频播放
     */
    OTHER_VIDEO_PLAY,
    /**
     * 页面重启
     */
    PAGE_RE_LAUNCH,
    /**
     * 调用了退出小窗接口
     */
    EXIT_PIP_CALLED,
    /**
     * 小程序关闭按钮被点击
     */
    EXIT_MP_CLOSE_BUTTON_CLICKED,
    /**
     * 其它原因
     */
    OTHERS
}
