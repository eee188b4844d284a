package unnamed;

import com.sankuai.ngboss.R;

/**
 * Drawable resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class DrawableRes5 {
    public static final int customer_circle_select = 2131230977;
    public static final int customer_circle_unselect = 2131230979;
    public static final int customer_find_account_authorization_example = 2131230987;
    public static final int customer_find_account_failed = 2131230988;
    public static final int customer_find_account_success = 2131230994;
    public static final int epassport_login_password_img_bg = 2131231087;
    public static final int epassport_sensetive_modify_item_bg = 2131231096;
    public static final int epassport_sensetive_modify_item_bg_success = 2131231097;
    public static final int epassport_step_select_icon = 2131231101;
}
