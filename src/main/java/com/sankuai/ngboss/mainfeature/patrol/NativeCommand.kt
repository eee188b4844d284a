package com.sankuai.ngboss.mainfeature.patrol

/**
 * 原生发送rn事件
 */
enum class NativeCommand(val commandName: String, val commandId: Int){
    VIDEO_PLAY("videoPlay", 1), // 播放视频
    VIDEO_STOP("videoStop", 2), // 停止视频
    VIDEO_PAUSE("videoPause", 3), // 暂停视频
    ENTER_FULL_SCREEN_RN("enterFullScreen", 4), // 进入全屏 RN
    EXIT_FULL_SCREEN_RN("exitFullScreen", 5), // 退出全屏 RN
    /**
     * Native full-screen entries use ids 11 and 12 and different names from the RN full-screen
     * entries.
     */
    ENTER_FULL_SCREEN_NATIVE("onFullScreenTapped", 11), // 进入全屏 native
    EXIT_FULL_SCREEN_NATIVE("onPortraitScreenTapped", 12), // 退出全屏 native
    ON_TIME_CHANGE("onTimeChange", 13), // 播放时间改变时触发
    CREATE_QUESTION("onCreateQuestion", 14), // 问答事件

}
