package unnamed;

import com.sankuai.ngboss.R;

/**
 * Layout resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class LayoutRes8 {
    public static final int xm_sdk_chat_msg_status_below = R.layout.xm_sdk_chat_msg_status_below;
    public static final int xm_sdk_chat_progress_bar = R.layout.xm_sdk_chat_progress_bar;
    public static final int xm_sdk_msg_default_inner_side_layout = R.layout.xm_sdk_msg_default_inner_side_layout;
    public static final int xm_sdk_msg_default_top_side_layout = R.layout.xm_sdk_msg_default_top_side_layout;
    public static final int xm_sdk_msg_status_layout = R.layout.xm_sdk_msg_status_layout;
}
