package unnamed;

import com.sankuai.ngboss.R;

/**
 * Id resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class ViewResIds {
    public static final int operator_login_dialog_agreement_tips = 2131299112;
    public static final int operator_login_dialog_checkbox = 2131299114;
    public static final int operator_login_dialog_checkbox_agreement_parent = 2131299115;
    public static final int operator_login_dialog_checkbox_area = 2131299116;
    public static final int operator_login_dialog_close = 2131299117;
    public static final int operator_login_dialog_operator_login = 2131299118;
    public static final int operator_login_dialog_other_login = 2131299119;
    public static final int operator_login_dialog_phone_number_content = 2131299121;
    public static final int operator_login_dialog_portrait = 2131299122;
    public static final int operator_login_dialog_privacy_agreement = 2131299123;
    public static final int passport_more_other = 2131299191;
    public static final int passport_more_other_bg = 2131299192;
    public static final int passport_more_other_cancel = 2131299193;
}
