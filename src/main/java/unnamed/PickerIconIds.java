/*
 * Fixed int ids for the picker icons. The four set inline are compile-time constants copied into
 * callers; the two set in the static block are read at run time.
 */
package unnamed;

public final class PickerIconIds {
    public static final int icon_gif = 2131623939;
    public static final int icon_image_camera = 2131623940;
    public static final int icon_image_default;
    public static final int icon_image_error;
    public static final int icon_video = 2131623943;
    public static final int icon_video_play = 2131623944;

    static {
        icon_image_default = 2131623941;
        icon_image_error = 2131623942;
    }
}
