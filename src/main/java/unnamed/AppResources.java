/*
 * Integer resource IDs for image assets, such as the camera, error, default, GIF and video icons,
 * held as compile-time int constants. Callers pass them wherever a resource ID is expected.
 */
package unnamed;

/**
 * 图片资源 ID 常量
 *
 */
public final class AppResources {
    public static final int icon_image_camera = 2131623940;
    public static final int icon_image_error = 2131623942;
    public static final int icon_image_default = 2131623941;
    public static final int icon_gif = 2131623939;
    public static final int icon_video_play = 2131623944;
    public static final int ng_boss_logo = 2131623945;
    public static final int ng_boss_small_logo = 2131623946;
    public static final int icon_video = 2131623943;
    public static final int triangle = 2131623948;
    public static final int round_rect = 2131623947;
}
