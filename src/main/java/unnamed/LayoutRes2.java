package unnamed;

import com.sankuai.ngboss.R;

/**
 * Layout resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class LayoutRes2 {
    public static final int customer_activity = R.layout.customer_activity;
    public static final int customer_find_account_list_dialog_item = R.layout.customer_find_account_list_dialog_item;
    public static final int customer_find_account_manager_layout = R.layout.customer_find_account_manager_layout;
    public static final int customer_find_account_verification_context_item = R.layout.customer_find_account_verification_context_item;
    public static final int customer_find_account_verification_layout = R.layout.customer_find_account_verification_layout;
    public static final int customer_find_account_verification_license_layout = R.layout.customer_find_account_verification_license_layout;
    public static final int customer_find_account_verification_proxy_layout = R.layout.customer_find_account_verification_proxy_layout;
    public static final int customer_find_account_verification_title_item = R.layout.customer_find_account_verification_title_item;
    public static final int customer_find_activity = R.layout.customer_find_activity;
    public static final int customer_operator_authentication_layout = R.layout.customer_operator_authentication_layout;
    public static final int customer_submit_qualification_layout = R.layout.customer_submit_qualification_layout;
    public static final int dialog_take_phote_select_image = R.layout.dialog_take_phote_select_image;
    public static final int epassport_activity_common_layout = R.layout.epassport_activity_common_layout;
    public static final int epassport_activity_find_pass = R.layout.epassport_activity_find_pass;
    public static final int epassport_forgot_reset_password_fragment = R.layout.epassport_forgot_reset_password_fragment;
    public static final int epassport_forgot_verify_phone_fragment = R.layout.epassport_forgot_verify_phone_fragment;
    public static final int epassport_fragment_add_account = R.layout.epassport_fragment_add_account;
    public static final int epassport_fragment_bind_email = R.layout.epassport_fragment_bind_email;
    public static final int epassport_fragment_change_pwd = R.layout.epassport_fragment_change_pwd;
    public static final int epassport_fragment_login_bind_phone = R.layout.epassport_fragment_login_bind_phone;
    public static final int epassport_fragment_rebind_email = R.layout.epassport_fragment_rebind_email;
    public static final int epassport_fragment_rebind_phone = R.layout.epassport_fragment_rebind_phone;
    public static final int epassport_fragment_sensetive_modify = R.layout.epassport_fragment_sensetive_modify;
    public static final int epassport_fragment_verfiy_sms = R.layout.epassport_fragment_verfiy_sms;
    public static final int epassport_fragment_weak_password = R.layout.epassport_fragment_weak_password;
    public static final int epassport_indicator_tag_item = R.layout.epassport_indicator_tag_item;
    public static final int epassport_legal_person_name_view_layout = R.layout.epassport_legal_person_name_view_layout;
    public static final int epassport_step_tag_item = R.layout.epassport_step_tag_item;
    public static final int ng_count_text_single_line_layout = R.layout.ng_count_text_single_line_layout;
    public static final int ng_select_item = R.layout.ng_select_item;
    public static final int ng_sort_item = R.layout.ng_sort_item;
}
