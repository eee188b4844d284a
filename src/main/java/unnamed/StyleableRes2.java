package unnamed;

import com.sankuai.ngboss.R;

/**
 * Styleable ids by name: the attribute arrays of custom views and the index of each attribute in
 * its array, as the app's R holds them.
 */
public final class StyleableRes2 {
    public static final int[] PassportRoundImageView = R.styleable.PassportRoundImageView;
    public static final int PassportRoundImageView_passport_riv_border = R.styleable.PassportRoundImageView_passport_riv_border;
    public static final int PassportRoundImageView_passport_riv_borderColor = R.styleable.PassportRoundImageView_passport_riv_borderColor;
    public static final int PassportRoundImageView_passport_riv_borderWidth = R.styleable.PassportRoundImageView_passport_riv_borderWidth;
    public static final int PassportRoundImageView_passport_riv_radius = R.styleable.PassportRoundImageView_passport_riv_radius;
}
