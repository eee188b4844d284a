package unnamed;

import com.sankuai.ngboss.R;

/**
 * Layout resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class LayoutRes3 {
    public static final int passport_fragment_agency = R.layout.passport_fragment_agency;
    public static final int passport_fragment_bindphone_operator = R.layout.passport_fragment_bindphone_operator;
    public static final int passport_fragment_dialog_bottom = R.layout.passport_fragment_dialog_bottom;
    public static final int passport_fragment_dynamic_code_input_bindphone = R.layout.passport_fragment_dynamic_code_input_bindphone;
    public static final int passport_fragment_elder_mobilepassword = R.layout.passport_fragment_elder_mobilepassword;
    public static final int passport_fragment_privacy_agreement_dialog = R.layout.passport_fragment_privacy_agreement_dialog;
    public static final int passport_fragment_recommend = R.layout.passport_fragment_recommend;
    public static final int passport_layout_recommend_input = R.layout.passport_layout_recommend_input;
    public static final int passport_multiple_fragment_recommend = R.layout.passport_multiple_fragment_recommend;
    public static final int passport_other_login_dialog = R.layout.passport_other_login_dialog;
    public static final int passport_other_login_dialog_item = R.layout.passport_other_login_dialog_item;
}
