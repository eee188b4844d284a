/*
 * Lists video player events as pairs of a public command name and a numeric id from 10 to 18;
 * because commandId is private, only commandName can be read from outside the enum.
 */
package com.sankuai.ngboss.mainfeature.patrol

/**
 * 视频事件
 */
enum class VideoEvent(val commandName: String, private val commandId: Int)  {
    ON_VIDEO_PREPARING("onVideoPreparing", 10),           // 视频播放器准备中
    ON_VIDEO_PREPARED("onVideoPrepared", 11),             // 视频播放器准备完毕
    ON_VIDEO_PROGRESS("onVideoProgress", 12),             // 当前视频播放进度
    ON_VIDEO_COMPLETED("onVideoCompleted", 13),           // 视频播放完毕
    ON_VIDEO_ERROR("onVideoError", 14),                   // 视频播放器出错
    ON_SNAPSHOT_CAPTURED("onSnapshotCaptured", 15),       // 截屏成功
    ON_SNAPSHOT_CAPTURED_FAILED("onSnapshotCaptureFailed", 16), // 截屏失败

    ON_TCP_SPEED("onTcpSpeed", 17), // 网速
    ON_4G_PLAY("on4GPlay", 18), // 移动网络播放
}
