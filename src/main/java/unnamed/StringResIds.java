package unnamed;

import com.sankuai.ngboss.R;

/**
 * String resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class StringResIds {
    public static final int xm_sdk_msg_link_kind_chat_record = 2131757885;
    public static final int xm_sdk_msg_link_kind_out_link = 2131757886;
}
