package com.sankuai.ngboss.mainfeature.patrol

/**
 * 播放控制器，比如播放暂停，进度拖动等
 */
interface PlaybackController {

    /**
     * 播放器动作
     */
    fun onPlay()

    /**
     * 快进与快退
     */
    fun onSeekTo(time: Long)

    /**
     * 播放进度
     */
    fun onProgressChanged(progress: Long)

}
