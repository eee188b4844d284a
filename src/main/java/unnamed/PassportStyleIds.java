package unnamed;

import com.sankuai.ngboss.R;

/**
 * Themes of the passport pages and dialogs by name: the app's R ids of the same name.
 */
public final class PassportStyleIds {
    public static final int BindPhoneThemeElder = R.style.BindPhoneThemeElder;
    public static final int BindPhoneThemeNormal = R.style.BindPhoneThemeNormal;
    public static final int OperatorLoginDialogTheme = R.style.OperatorLoginDialogTheme;
    public static final int PassportDialogFragment = R.style.PassportDialogFragment;
    public static final int PassportYodaStyle = R.style.PassportYodaStyle;
    public static final int PassportYodaStyleV1 = R.style.PassportYodaStyleV1;

    private PassportStyleIds() {
    }
}
