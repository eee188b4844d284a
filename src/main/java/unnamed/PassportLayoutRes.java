package unnamed;

import com.sankuai.ngboss.R;

/**
 * Layouts of the passport pages by name: the app's R ids of the same name.
 */
public final class PassportLayoutRes {
    public static final int passport_activity_login_navigation_bindphone = R.layout.passport_activity_login_navigation_bindphone;
    public static final int passport_fragment_bindphone_dynamic = R.layout.passport_fragment_bindphone_dynamic;
    public static final int passport_fragment_privacy_agreement_dialog = R.layout.passport_fragment_privacy_agreement_dialog;

    private PassportLayoutRes() {
    }
}
