package unnamed;

/**
 * Constant names are lower case, so name() and valueOf use exactly these spellings.
 */
public enum RenderMode {
    // 使用 SurfaceView 渲染。
    surface,
    // 使用纹理渲染。
    texture,
    // 将每一帧转为图片渲染。
    image
}
