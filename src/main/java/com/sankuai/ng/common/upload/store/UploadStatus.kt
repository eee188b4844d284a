package com.sankuai.ng.common.upload.store

/**
 * 上传任务状态
 */
enum class UploadStatus(
    /**
     * 状态代码
     */
    val code: Int,
    /**
     * 状态描述
     */
    val desc: String
) {
    /**
     * 未上传
     */
    UN_UPLOAD(0, "未上传"),
    
    /**
     * 上传中
     */
    UPLOADING(1, "上传中"),
    
    /**
     * 上传成功
     */
    UPLOAD_SUCCESS(2, "上传成功"),
    
    /**
     * 加水印中
     */
    WATERMARKING(3, "加水印中"),
    
    /**
     * 加水印成功
     */
    WATERMARK_SUCCESS(4, "加水印成功"),
    
    /**
     * 上传失败
     */
    UPLOAD_FAIL(-1, "上传失败"),
    
    /**
     * 加水印失败
     */
    WATERMARK_FAIL(-2, "加水印失败")
}
