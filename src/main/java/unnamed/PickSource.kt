package unnamed

/**
 * Where the picker takes an image from: the camera, the album, or the user's choice of both.
 */
enum class PickSource {
    CAMERA,
    ALBUM,
    BOTH,
}
