/*
 * Lists video commands as pairs of a command name string and a numeric id; the ids run from 1 to
 * 7, one per constant.
 */
package com.sankuai.ngboss.mainfeature.patrol

/**
 * 视频命令
 */
enum class VideoCommand(val commandName: String, val commandId: Int)  {
    VIDEO_PLAY("videoPlay", 1), // 播放视频
    VIDEO_PAUSE("videoPause", 2), // 暂停视频
    VIDEO_STOP("videoStop", 3), // 停止视频
    ENTER_FULL_SCREEN_RN("enterFullScreen", 4), // 进入全屏
    EXIT_FULL_SCREEN_RN("exitFullScreen", 5), // 退出全屏
    SNAPSHOT_CAPTURE("captureSnapshot", 6), // 截图
    DISPLAY_MODE("displayMode", 7), // 全屏、窗口模式切换

}
