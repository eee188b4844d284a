/*
 * Enumerates the two media kinds, images and videos.
 */
package unnamed

/**
 * 媒体类型枚举
 */
enum class MediaType {
    IMAGE, VIDEO
}
