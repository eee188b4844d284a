package unnamed;

import com.sankuai.ngboss.R;

/**
 * View ids of the passport pages by name: the app's R ids of the same name (the resources pin
 * their numbers).
 */
public final class PassportIdRes {
    public static final int bind_phone_get_dynamic_btn = R.id.bind_phone_get_dynamic_btn;
    public static final int bind_phone_input = R.id.bind_phone_input;
    public static final int fragment_container = R.id.fragment_container;
    public static final int toolbar = R.id.toolbar;

    private PassportIdRes() {
    }
}
