package unnamed;

import com.sankuai.ngboss.R;

/**
 * Layout resource ids by name: each is the app's R id of the same name.
 */
public final class FragmentLayouts {

    public static final int ng_check_identity_fragment = R.layout.ng_check_identity_fragment;
    public static final int ng_choose_merchant_fragment = R.layout.ng_choose_merchant_fragment;
    public static final int ng_clear_edit_text = R.layout.ng_clear_edit_text;
    public static final int ng_fragment_account_bind = R.layout.ng_fragment_account_bind;
    public static final int ng_fragment_enterprise = R.layout.ng_fragment_enterprise;
    public static final int ng_fragment_login = R.layout.ng_fragment_login;
    public static final int ng_fragment_mobile_bind = R.layout.ng_fragment_mobile_bind;
    public static final int ng_history_item = R.layout.ng_history_item;
    public static final int ng_item_merchants = R.layout.ng_item_merchants;
    public static final int ng_list_popup_bg = R.layout.ng_list_popup_bg;
    public static final int ng_modify_password_fragment = R.layout.ng_modify_password_fragment;
    public static final int ng_search_merchants_item = R.layout.ng_search_merchants_item;

    private FragmentLayouts() {
    }
}
