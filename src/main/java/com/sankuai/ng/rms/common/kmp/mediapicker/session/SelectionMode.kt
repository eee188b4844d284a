package com.sankuai.ng.rms.common.kmp.mediapicker.session

/**
 * 选择模式
 * 
 * 定义用户选择媒体文件的方式
 */
enum class SelectionMode {
    /**
     * 单选模式
     */
    SINGLE,
    
    /**
     * 多选模式
     * 
     * 用户可以选择多个文件
     * 
     */
    MULTIPLE
}
