/*
 * Turns a channel bit mask into the list of channel codes the share dialog may show.
 */
package com.sankuai.ngboss.share

object ShareChannels {

    // 复制渠道(2048)始终可用，其余渠道按标志位加入
    fun buildChannels(flags: Int): List<Int> {
        // Flags 384 give [2048, 128, 256]; flags 0 give [2048].
        val channels = mutableListOf<Int>()
        channels.add(2048)
        if ((flags and 128) > 0) {
            channels.add(128)
        }
        if ((flags and 256) > 0) {
            channels.add(256)
        }
        if ((flags and 512) > 0) {
            channels.add(512)
        }
        return channels
    }

}
