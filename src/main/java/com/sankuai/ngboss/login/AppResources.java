package com.sankuai.ngboss.login;

import com.sankuai.ngboss.R;

/**
 * Resource ids that the log-in pages and their bindings use, grouped by type. Each is the app's
 * {@link R} id of the same name.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Dimension ids. */
    public static final class Dimens {
        public static final int ng_px100 = R.dimen.ng_px100;
        public static final int ng_px20 = R.dimen.ng_px20;
        public static final int ng_px40 = R.dimen.ng_px40;

        private Dimens() {
        }
    }

    /** Drawable ids. */
    public static final class Drawables {
        public static final int ng_link_arrow_down = R.drawable.ng_link_arrow_down;
        public static final int ng_link_arrow_up = R.drawable.ng_link_arrow_up;

        private Drawables() {
        }
    }

    /** Layout ids of the log-in pages and their list items. */
    public static final class LayoutIds {
        public static final int ng_check_identity_fragment = R.layout.ng_check_identity_fragment;
        public static final int ng_choose_merchant_fragment = R.layout.ng_choose_merchant_fragment;
        public static final int ng_fragment_account_bind = R.layout.ng_fragment_account_bind;
        public static final int ng_fragment_mobile_bind = R.layout.ng_fragment_mobile_bind;
        public static final int ng_fragment_mobile_login = R.layout.ng_fragment_mobile_login;
        public static final int ng_history_item = R.layout.ng_history_item;
        public static final int ng_list_popup_bg = R.layout.ng_list_popup_bg;

        private LayoutIds() {
        }
    }

    /** Layout ids of the log-in fragments (second name used by some callers). */
    public static final class Layouts {
        public static final int ng_fragment_account_login = R.layout.ng_fragment_account_login;
        public static final int ng_fragment_login = R.layout.ng_fragment_login;

        private Layouts() {
        }
    }

    /** Color ids. */
    public static final class LoginColors {
        public static final int NGLinkColor = R.color.NGLinkColor;

        private LoginColors() {
        }
    }

    /** View ids of the log-in pages. */
    public static final class ViewIds {
        public static final int confirm_user_protocol = R.id.confirm_user_protocol;
        public static final int inter_code_arrow = R.id.inter_code_arrow;
        public static final int international_code = R.id.international_code;
        public static final int ll_protocols = R.id.ll_protocols;
        public static final int mobile_container = R.id.mobile_container;
        public static final int ng_account = R.id.ng_account;
        public static final int ng_clear_container = R.id.ng_clear_container;
        public static final int ng_inter_code_arrow = R.id.ng_inter_code_arrow;
        public static final int ng_international_code = R.id.ng_international_code;
        public static final int ng_iv_account_login_password = R.id.ng_iv_account_login_password;
        public static final int ng_iv_account_login_username = R.id.ng_iv_account_login_username;
        public static final int ng_iv_mobile_login = R.id.ng_iv_mobile_login;
        public static final int ng_iv_wechat_login = R.id.ng_iv_wechat_login;
        public static final int ng_login_view_pager = R.id.ng_login_view_pager;
        public static final int ng_mobile_container = R.id.ng_mobile_container;
        public static final int ng_password = R.id.ng_password;
        public static final int ng_phone_number = R.id.ng_phone_number;
        public static final int ng_pwd_btn = R.id.ng_pwd_btn;
        public static final int ng_search = R.id.ng_search;
        public static final int ng_search_iv = R.id.ng_search_iv;
        public static final int ng_sms_code = R.id.ng_sms_code;
        public static final int ng_third_login = R.id.ng_third_login;
        public static final int ng_title_ll = R.id.ng_title_ll;
        public static final int ng_title_ti = R.id.ng_title_ti;
        public static final int ng_tv_mobile_login = R.id.ng_tv_mobile_login;
        public static final int ng_tv_no = R.id.ng_tv_no;
        public static final int ng_tv_other_login = R.id.ng_tv_other_login;
        public static final int ng_tv_protocals = R.id.ng_tv_protocals;
        public static final int ng_tv_protocols = R.id.ng_tv_protocols;
        public static final int password_container = R.id.password_container;
        public static final int password_title_tv = R.id.password_title_tv;
        public static final int phone_number = R.id.phone_number;
        public static final int sms_code = R.id.sms_code;
        public static final int username_container = R.id.username_container;
        public static final int username_line = R.id.username_line;
        public static final int username_title_tv = R.id.username_title_tv;

        private ViewIds() {
        }
    }
}
