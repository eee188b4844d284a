/*
 * Upload and watermark states with numeric codes; the two failure states use negative codes, -1
 * and -2.
 */
package unnamed

/**
 * 上传及加水印状态
 */
enum class UploadStatus(val code: Int, private val desc: String) {

    UN_UPLOAD(0, "未上传"),
    UPLOADING(1, "上传中"),
    UPLOAD_SUCCESS(2, "上传成功"),
    WATERMARKING(3, "加水印中"),
    WATERMARK_SUCCESS(4, "加水印成功"),
    UPLOAD_FAIL(-1, "上传失败"),
    WATERMARK_FAIL(-2, "加水印失败")

}
