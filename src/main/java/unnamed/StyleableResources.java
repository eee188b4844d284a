package unnamed;

import com.sankuai.ngboss.R;

/**
 * Styleable ids by name: the attribute arrays of custom views and the index of each attribute in
 * its array, as the app's R holds them.
 */
public final class StyleableResources {
    public static final int[] LoginEditText = R.styleable.LoginEditText;
    public static final int LoginEditText_login_country_code = R.styleable.LoginEditText_login_country_code;
    public static final int LoginEditText_login_edit_focusable = R.styleable.LoginEditText_login_edit_focusable;
    public static final int LoginEditText_login_edit_have_eye = R.styleable.LoginEditText_login_edit_have_eye;
    public static final int LoginEditText_login_edit_have_quick_clear = R.styleable.LoginEditText_login_edit_have_quick_clear;
    public static final int LoginEditText_login_edit_hint = R.styleable.LoginEditText_login_edit_hint;
    public static final int LoginEditText_login_edit_imeOptions = R.styleable.LoginEditText_login_edit_imeOptions;
    public static final int LoginEditText_login_edit_input_type = R.styleable.LoginEditText_login_edit_input_type;
    public static final int LoginEditText_login_edit_length = R.styleable.LoginEditText_login_edit_length;
    public static final int LoginEditText_login_edit_text = R.styleable.LoginEditText_login_edit_text;
    public static final int[] RMSSelectButton = R.styleable.RMSSelectButton;
    public static final int RMSSelectButton_rmsCustomButtonText = R.styleable.RMSSelectButton_rmsCustomButtonText;
    public static final int RMSSelectButton_rmsCustomButtonTextColor = R.styleable.RMSSelectButton_rmsCustomButtonTextColor;
    public static final int RMSSelectButton_rmsCustomButtonTextSize = R.styleable.RMSSelectButton_rmsCustomButtonTextSize;
    public static final int RMSSelectButton_rmsDetailTitle = R.styleable.RMSSelectButton_rmsDetailTitle;
    public static final int RMSSelectButton_rmsDetailTitleAlignment = R.styleable.RMSSelectButton_rmsDetailTitleAlignment;
    public static final int RMSSelectButton_rmsDetailTitleColor = R.styleable.RMSSelectButton_rmsDetailTitleColor;
    public static final int RMSSelectButton_rmsDetailTitleTextPadding = R.styleable.RMSSelectButton_rmsDetailTitleTextPadding;
    public static final int RMSSelectButton_rmsDetailTitleTextSize = R.styleable.RMSSelectButton_rmsDetailTitleTextSize;
    public static final int RMSSelectButton_rmsLayout = R.styleable.RMSSelectButton_rmsLayout;
    public static final int RMSSelectButton_rmsSelectedTagHeight = R.styleable.RMSSelectButton_rmsSelectedTagHeight;
    public static final int RMSSelectButton_rmsSelectedTagImage = R.styleable.RMSSelectButton_rmsSelectedTagImage;
    public static final int RMSSelectButton_rmsSelectedTagWidth = R.styleable.RMSSelectButton_rmsSelectedTagWidth;
    public static final int RMSSelectButton_rmsSubTitle = R.styleable.RMSSelectButton_rmsSubTitle;
    public static final int RMSSelectButton_rmsSubTitleAlignment = R.styleable.RMSSelectButton_rmsSubTitleAlignment;
    public static final int RMSSelectButton_rmsSubTitleColor = R.styleable.RMSSelectButton_rmsSubTitleColor;
    public static final int RMSSelectButton_rmsSubTitleTextPadding = R.styleable.RMSSelectButton_rmsSubTitleTextPadding;
    public static final int RMSSelectButton_rmsSubTitleTextSize = R.styleable.RMSSelectButton_rmsSubTitleTextSize;
    public static final int RMSSelectButton_rmsTitle = R.styleable.RMSSelectButton_rmsTitle;
    public static final int RMSSelectButton_rmsTitleAlignment = R.styleable.RMSSelectButton_rmsTitleAlignment;
    public static final int RMSSelectButton_rmsTitleColor = R.styleable.RMSSelectButton_rmsTitleColor;
    public static final int RMSSelectButton_rmsTitleHint = R.styleable.RMSSelectButton_rmsTitleHint;
    public static final int RMSSelectButton_rmsTitleTextPadding = R.styleable.RMSSelectButton_rmsTitleTextPadding;
    public static final int RMSSelectButton_rmsTitleTextSize = R.styleable.RMSSelectButton_rmsTitleTextSize;
    public static final int RMSSelectButton_rmsUnselectable = R.styleable.RMSSelectButton_rmsUnselectable;
}
