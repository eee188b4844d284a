package unnamed;

/**
 * 小窗销毁原因
 */
public enum PipExitReason {
    /**
     * 页面重新进入
     */
    PAGE_RE_ENTER,
    /**
     * 小窗打开的页面重新进入
     */
    PIP_OPEN_PAGE_RE_ENTER,

    /**
     * 小窗关闭按钮被点击
     */
    PIP_CLOSE_BUTTON_CLICKED,

    /**
     * 关闭操作由业务层触发
     */
    EXIT_CLOSE_BY_BIZ_OPERATION,

    /**
     * 其他视频自动播放
     */
    OTHER_VIDEO_AUTO_PLAY,

    /**
     * 其他视频播放
     */
    OTHER_VIDEO_PLAY,

    /**
     * 页面重新启动
     */
    PAGE_RE_LAUNCH,

    /**
     * 调用了退出小窗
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
