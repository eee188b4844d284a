/*
 * Holds a flat table of public int constants, one per name, with no methods and no instance state.
 * Most fields are compile-time constants, so other classes compile their values in. The few
 * assigned in the two static blocks are blank finals instead, and are read from this class at run
 * time. Within each of the two lists, the values rise in the order the names are listed, which is
 * character order. As a result, every _dark name sits one below its _light partner, and every End
 * name sits one below its Start partner.
 */
package unnamed;

public final class ColorResources {
    /**
     * The first list starts here. 2131099806 belongs to the _dark hint selector and 2131099807 to
     * its _light twin, which shows the ascending order this list keeps.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099806;
    public static final int abc_background_cache_hint_selector_material_light = 2131099807;
    public static final int abc_color_highlight_material = 2131099810;
    public static final int abc_input_method_navigation_guard = 2131099813;
    public static final int abc_primary_text_disable_only_material_dark = 2131099814;
    public static final int abc_primary_text_disable_only_material_light = 2131099815;
    public static final int abc_primary_text_material_dark = 2131099816;
    public static final int abc_primary_text_material_light = 2131099817;
    public static final int abc_search_url_text = 2131099818;
    public static final int abc_search_url_text_normal = 2131099819;
    public static final int abc_search_url_text_pressed = 2131099820;
    public static final int abc_search_url_text_selected = 2131099821;
    public static final int abc_secondary_text_material_dark = 2131099822;
    public static final int abc_secondary_text_material_light = 2131099823;
    /**
     * Each _dark field is exactly one below its _light partner, as with accent at 2131099831 and
     * 2131099832. A pair added to this list must keep both the name order and this adjacency.
     */
    public static final int accent_material_dark = 2131099831;
    public static final int accent_material_light = 2131099832;
    public static final int background_floating_material_dark = 2131099855;
    public static final int background_floating_material_light = 2131099856;
    public static final int background_material_dark = 2131099857;
    public static final int background_material_light = 2131099858;
    public static final int bright_foreground_disabled_material_dark = 2131099885;
    public static final int bright_foreground_disabled_material_light = 2131099886;
    public static final int bright_foreground_inverse_material_dark = 2131099887;
    public static final int bright_foreground_inverse_material_light = 2131099888;
    public static final int bright_foreground_material_dark = 2131099889;
    public static final int bright_foreground_material_light = 2131099890;
    public static final int button_material_dark = 2131099896;
    public static final int button_material_light = 2131099897;
    /**
     * Blank final whose value comes from the first static block. Unlike the inline fields, it is
     * not a constant expression: other classes read it at run time, and it cannot be used as a
     * switch case label.
     */
    public static final int corner;
    public static final int dim_foreground_disabled_material_dark = 2131100069;
    public static final int dim_foreground_disabled_material_light = 2131100070;
    public static final int dim_foreground_material_dark = 2131100071;
    public static final int dim_foreground_material_light = 2131100072;
    public static final int foreground_material_dark = 2131100139;
    public static final int foreground_material_light = 2131100140;
    public static final int highlighted_text_material_dark = 2131100144;
    public static final int highlighted_text_material_light = 2131100145;
    /**
     * The material_ grey values follow the string order of their suffixes. So grey_50 (2131100181)
     * falls between grey_300 (2131100180) and grey_600 (2131100182) rather than first.
     */
    public static final int material_blue_grey_800 = 2131100174;
    public static final int material_blue_grey_900 = 2131100175;
    public static final int material_blue_grey_950 = 2131100176;
    public static final int material_deep_teal_200 = 2131100177;
    public static final int material_deep_teal_500 = 2131100178;
    public static final int material_grey_100 = 2131100179;
    public static final int material_grey_300 = 2131100180;
    public static final int material_grey_50 = 2131100181;
    public static final int material_grey_600 = 2131100182;
    public static final int material_grey_800 = 2131100183;
    public static final int material_grey_850 = 2131100184;
    public static final int material_grey_900 = 2131100185;
    /**
     * Values need not be contiguous. Here the run jumps from 2131100185 to 2131100460, and only
     * the ordering is kept.
     */
    public static final int possible_result_points = 2131100460;
    public static final int primary_dark_material_dark = 2131100465;
    public static final int primary_dark_material_light = 2131100466;
    public static final int primary_material_dark = 2131100468;
    public static final int primary_material_light = 2131100469;
    public static final int primary_text_default_material_dark = 2131100471;
    public static final int primary_text_default_material_light = 2131100472;
    public static final int primary_text_disabled_material_dark = 2131100473;
    public static final int primary_text_disabled_material_light = 2131100474;
    public static final int result_points = 2131100483;
    public static final int result_view = 2131100484;
    public static final int ripple_material_dark = 2131100485;
    public static final int ripple_material_light = 2131100486;
    public static final int secondary_text_default_material_dark = 2131100499;
    public static final int secondary_text_default_material_light = 2131100500;
    public static final int secondary_text_disabled_material_dark = 2131100501;
    public static final int secondary_text_disabled_material_light = 2131100502;
    public static final int switch_thumb_disabled_material_dark = 2131100515;
    public static final int switch_thumb_disabled_material_light = 2131100516;
    public static final int switch_thumb_material_dark = 2131100517;
    public static final int switch_thumb_material_light = 2131100518;
    public static final int switch_thumb_normal_material_dark = 2131100519;
    public static final int switch_thumb_normal_material_light = 2131100520;
    public static final int text_white = 2131100546;
    public static final int viewfinder_laser = 2131100589;
    /**
     * Blank final like corner, assigned in the first static block.
     */
    public static final int viewfinder_mask;

    static {
        // Runs once when the class is initialized. Both assignments must stay, because the
        // compiler rejects a blank static final that no initializer assigns.
        corner = 2131100035;
        viewfinder_mask = 2131100590;
    }

    /**
     * The second list starts here and ascends in name order on its own. Its values interleave with
     * the first list: 2131099808 falls between 2131099807 and 2131099810 there.
     */
    public static final int abc_btn_colored_borderless_text_material = 2131099808;
    public static final int abc_btn_colored_text_material = 2131099809;
    public static final int abc_hint_foreground_material_dark = 2131099811;
    public static final int abc_hint_foreground_material_light = 2131099812;
    public static final int abc_tint_btn_checkable = 2131099824;
    public static final int abc_tint_default = 2131099825;
    public static final int abc_tint_edittext = 2131099826;
    public static final int abc_tint_seek_thumb = 2131099827;
    public static final int abc_tint_spinner = 2131099828;
    public static final int abc_tint_switch_track = 2131099829;
    /**
     * The cardview_ names list end_color before start_color. As elsewhere, the end value
     * 2131099902 is one below the start value 2131099903.
     */
    public static final int cardview_dark_background = 2131099900;
    public static final int cardview_light_background = 2131099901;
    public static final int cardview_shadow_end_color = 2131099902;
    public static final int cardview_shadow_start_color = 2131099903;
    public static final int default_circle_indicator_fill_color = 2131100045;
    public static final int default_circle_indicator_page_color = 2131100046;
    public static final int default_circle_indicator_stroke_color = 2131100047;
    /**
     * This and the next field are blank finals, as are widgetDividerLineColor,
     * widgetPageTitleBgColor and widgetTitleColor further down. All five are set by the second
     * static block.
     */
    public static final int default_line_indicator_selected_color;
    public static final int default_line_indicator_unselected_color;
    public static final int default_title_indicator_footer_color = 2131100052;
    public static final int default_title_indicator_selected_color = 2131100053;
    public static final int default_title_indicator_text_color = 2131100054;
    public static final int default_underline_indicator_selected_color = 2131100055;
    public static final int notification_action_color_filter = 2131100331;
    public static final int notification_icon_bg_color = 2131100332;
    public static final int notification_material_background_media_default_color = 2131100333;
    public static final int tooltip_background_dark = 2131100561;
    public static final int tooltip_background_light = 2131100562;
    /**
     * The vpi__ entries keep the double underscore as named. They pair _dark and _light the same
     * way the first list does: 2131100591 and 2131100592 here.
     */
    public static final int vpi__background_holo_dark = 2131100591;
    public static final int vpi__background_holo_light = 2131100592;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131100593;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131100594;
    public static final int vpi__bright_foreground_holo_dark = 2131100595;
    public static final int vpi__bright_foreground_holo_light = 2131100596;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131100597;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131100598;
    /**
     * In each widget End and Start pair, End is one below Start, as with 2131100611 and 2131100612
     * here, because End sorts first.
     */
    public static final int widgetAdditionalPriceEndColor = 2131100611;
    public static final int widgetAdditionalPriceStartColor = 2131100612;
    public static final int widgetAssistColor = 2131100613;
    public static final int widgetAssistTextColor = 2131100614;
    public static final int widgetBadgeBackgroundColor = 2131100615;
    public static final int widgetBaseBlack = 2131100616;
    public static final int widgetBaseHalfBlack = 2131100617;
    public static final int widgetBaseHalfWhite = 2131100618;
    public static final int widgetBaseWhite = 2131100619;
    public static final int widgetBrandColor = 2131100620;
    public static final int widgetBuyPresentEndColor = 2131100625;
    public static final int widgetBuyPresentStartColor = 2131100626;
    public static final int widgetCategoryDiscountEndColor = 2131100628;
    public static final int widgetCategoryDiscountStartColor = 2131100629;
    public static final int widgetCautionColor = 2131100630;
    public static final int widgetDarkLinkColor = 2131100632;
    public static final int widgetDisableTextColor = 2131100634;
    public static final int widgetDividerLineColor;
    /**
     * The Half variants form their own run in name order. So widgetHalfBrandColor (2131100649)
     * sits far from widgetBrandColor (2131100620).
     */
    public static final int widgetHalfAssistTextColor = 2131100648;
    public static final int widgetHalfBrandColor = 2131100649;
    public static final int widgetHalfBuyPresentEndColor = 2131100651;
    public static final int widgetHalfBuyPresentStartColor = 2131100652;
    public static final int widgetHalfDisableTextColor = 2131100654;
    public static final int widgetHalfLinkColor = 2131100656;
    public static final int widgetHalfNthDiscountEndColor = 2131100658;
    public static final int widgetHalfNthDiscountStartColor = 2131100659;
    public static final int widgetHalfOrderFullPresentEndColor = 2131100660;
    public static final int widgetHalfOrderFullPresentStartColor = 2131100661;
    public static final int widgetHalfSpecialPriceEndColor = 2131100665;
    public static final int widgetHalfSpecialPriceStartColor = 2131100666;
    public static final int widgetHalfTitleColor = 2131100668;
    public static final int widgetInputHintColor = 2131100670;
    public static final int widgetLightLinkColor = 2131100674;
    public static final int widgetLinkColor = 2131100675;
    public static final int widgetMainBackgroundColor = 2131100676;
    public static final int widgetNthDiscountEndColor = 2131100680;
    public static final int widgetNthDiscountStartColor = 2131100681;
    public static final int widgetOrderDiscountEndColor = 2131100686;
    public static final int widgetOrderDiscountStartColor = 2131100687;
    public static final int widgetOrderFullPresentEndColor = 2131100689;
    public static final int widgetOrderFullPresentStartColor = 2131100690;
    public static final int widgetOrderFullReduceEndColor = 2131100692;
    public static final int widgetOrderFullReduceStartColor = 2131100693;
    public static final int widgetPageTitleBgColor;
    public static final int widgetSelectedBackgroundColor = 2131100713;
    public static final int widgetSpecialPriceEndColor = 2131100715;
    public static final int widgetSpecialPriceStartColor = 2131100716;
    public static final int widgetSubBackgroundColor = 2131100717;
    public static final int widgetSubTitleColor = 2131100718;
    public static final int widgetSuccessColor = 2131100719;
    public static final int widgetTitleColor;
    /**
     * Lowercase widget_ names sort after every camelCase widget name, because the underscore
     * character follows the capital letters. That puts these eight at the end of the list.
     */
    public static final int widget_brand_color_selector = 2131100731;
    public static final int widget_halflink_color_selector = 2131100732;
    public static final int widget_label_color_selector = 2131100733;
    public static final int widget_link_color_selector = 2131100734;
    public static final int widget_selecte_color_selector = 2131100735;
    public static final int widget_selected_bg_color_selector = 2131100736;
    public static final int widget_title_color_selector = 2131100737;
    public static final int widget_white_color_selector = 2131100738;

    static {
        // Assigns the five blank finals of the second list. Each value still fits the ascending
        // order; for instance, widgetDividerLineColor at 2131100641 falls between 2131100634 and
        // 2131100648.
        default_line_indicator_selected_color = 2131100048;
        default_line_indicator_unselected_color = 2131100049;
        widgetDividerLineColor = 2131100641;
        widgetPageTitleBgColor = 2131100694;
        widgetTitleColor = 2131100725;
    }
}
