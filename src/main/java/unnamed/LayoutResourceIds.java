package unnamed;

import com.sankuai.ngboss.R;

/**
 * Layout resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class LayoutResourceIds {
    public static final int xm_sdk_activity_video_record = R.layout.xm_sdk_activity_video_record;
}
