/*
 * Final holder of int constants for view ids, meant to be used by name. The values are neither
 * contiguous nor in declaration order; for example, nestedscrollview is larger than the
 * item_touch_helper value after it. Code must never derive one id from another. Because they are
 * compile-time constants, they are copied into callers when those callers compile.
 */
package unnamed;

public final class ViewIds11 {

    public static final int both = 2131296429;
    public static final int disabled = 2131296758;
    public static final int gridview = 2131296991;
    public static final int nestedscrollview = 2131297566;
    public static final int item_touch_helper_previous_elevation = 2131297143;
    public static final int pullDownFromTop = 2131299357;
    public static final int pullUpFromBottom = 2131299360;
    public static final int pull_to_refresh_image = 2131299362;
    public static final int pull_to_refresh_frame_image = 2131299361;
    public static final int pull_to_refresh_sub_text = 2131299364;
    public static final int pull_to_refresh_text = 2131299365;
    public static final int refreshing_image = 2131299413;
    public static final int scrollview = 2131299546;
    public static final int webview = 2131300266;
}
