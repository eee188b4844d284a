package com.sankuai.ng.rms.common.kmp.mediapicker

import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.session.MediaPickerSession

/**
 * 媒体选择监听接口
 * 用于在用户选择媒体前后执行自定义逻辑
 */
interface MediaSelectionListener {

    /**
     * 媒体选择操作的唯一标识符
     */
    val key: String

    /**
     * 判断是否接受该文件选择
     *
     * @param media 待选择的媒体文件
     * @param session 当前选择器会话
     * @return true 接受选择，false 拒绝选择
     */
    fun accept(media: MediaFile, session: MediaPickerSession): Boolean

    /**
     * 媒体选择成功后的回调
     *
     * @param media 已选择的媒体文件
     * @param session 当前选择器会话
     */
    fun onSelected(media: MediaFile, session: MediaPickerSession)
}
