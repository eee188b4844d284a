/*
 * Holds integer resource ids with an xm_sdk prefix as compile-time constants.
 */
package unnamed;

public final class SdkResourceIds
{
    public static final int xm_sdk_extra_plugins = 2130903052;
    public static final int xm_sdk_msg_week = 2130903053;
    public static final int xm_sdk_play_video_sub_page_menu = 2130903054;
}
