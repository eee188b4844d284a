/*
 * Holds fixed integer drawable identifiers for the arrows, animations, indicator backgrounds and
 * individual animation frames.
 */
package unnamed;

/**
 * Drawable resource IDs used by the pull-to-refresh widget.
 */
public final class PullRefreshDrawableIds {

    /**
     * These seven fields are blank finals assigned in the static block below, so they are not
     * compile-time constants and reads go through the field at run time.
     */
    public static final int pull_refresh_arrow_down;
    public static final int pull_refresh_arrow_up;

    public static final int pull_image;
    public static final int refreshing_center_animation;
    public static final int pull_end_animation;

    public static final int indicator_bg_bottom;
    public static final int indicator_bg_top;

    /**
     * Fields with initializers are compile-time constants that javac inlines into callers. They
     * are listed out of numeric order; for example, frame 03 appears below frame 05.
     */
    public static final int pull_end_image_frame_01 = 2131232299;
    public static final int pull_end_image_frame_02 = 2131232300;
    public static final int refresh_image = 2131232311;
    public static final int pull_end_image_frame_04 = 2131232302;
    public static final int pull_end_image_frame_05 = 2131232303;
    public static final int refreshing_image_frame_03 = 2131232318;
    public static final int refreshing_image_frame_02 = 2131232317;
    public static final int refreshing_image_frame_01 = 2131232316;
    public static final int refreshing_animtaion = 2131232312;
    public static final int default_ptr_drawable = 2131231009;
    public static final int refreshing_image_frame_05 = 2131232319;
    public static final int pull_end_image_frame_03 = 2131232301;
    public static final int refreshing_image_frame_07 = 2131232321;
    public static final int refreshing_image_01 = 2131232314;
    public static final int refreshing_image_frame_06 = 2131232320;
    public static final int refreshing_image_02 = 2131232315;

    static {
        indicator_bg_bottom = 2131231197;
        indicator_bg_top = 2131231198;
        pull_end_animation = 2131232298;
        pull_image = 2131232304;
        pull_refresh_arrow_down = 2131232305;
        pull_refresh_arrow_up = 2131232306;
        refreshing_center_animation = 2131232313;
    }

}
