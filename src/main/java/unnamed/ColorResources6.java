/*
 * Defines a fixed table of named int constants, one per color entry, with no methods, no mutable
 * state and nothing computed at run time; callers only read the numbers by name. Every value has
 * the high half 0x7f06, and the low half climbs from 0x0000 to 0x0492 as the names advance in
 * character-code order, with some values skipped. Each field is a static final int with a constant
 * initializer, so Java copies the number into every class that reads it at compile time. A changed
 * value therefore reaches a caller only after that caller is recompiled. No setup or call order is
 * required.
 */
package unnamed;

/**
 * The class is final, so it cannot be extended, and it declares no constructor, so Java supplies a
 * public no-argument one; an instance would carry no fields, and every member is reached through
 * the class name, as in ColorResources6.Black10. It holds 1,029 constants. The top low half is
 * 0x492, which is 1170, so 1,171 values fit between the first and the last, and 142 of them belong
 * to no field here.
 */
public final class ColorResources6 {

    /**
     * Black10 has the smallest value, 0x7f060000, which is 2131099648 in decimal, so every other
     * constant equals this base plus its low half; Blue10, for example, is 2131099648 + 4 =
     * 2131099652. A printed or logged int shows this decimal form, so matching a logged number
     * back to a name means subtracting the base and looking up the low half.
     */
    public final static int Black10 = 0x7f060000;

    /**
     * The digits after Alpha belong to the name only: Black10Alpha20 is 0x7f060001, exactly one
     * above Black10, and Black10Alpha60 and Black10Alpha80 follow at 0x02 and 0x03. Nothing in the
     * value reflects the 20, 60 or 80, so code must not try to compute one of these ids from
     * another by parsing names.
     */
    public final static int Black10Alpha20 = 0x7f060001;

    public final static int Black10Alpha60 = 0x7f060002;

    public final static int Black10Alpha80 = 0x7f060003;

    /**
     * The digits in Blue10 through Blue70 rise by ten per name, but the values rise by one: Blue10
     * is 0x04, Blue20 0x05, up to Blue70 at 0x0a. Adding 10 to Blue10 gives 0x7f06000e, which is
     * Brand31, not Blue20, so each shade's id has to be named directly rather than derived.
     */
    public final static int Blue10 = 0x7f060004;

    public final static int Blue20 = 0x7f060005;

    public final static int Blue30 = 0x7f060006;

    public final static int Blue40 = 0x7f060007;

    public final static int Blue50 = 0x7f060008;

    public final static int Blue60 = 0x7f060009;

    public final static int Blue70 = 0x7f06000a;

    public final static int Brand10 = 0x7f06000b;

    public final static int Brand20 = 0x7f06000c;

    public final static int Brand30 = 0x7f06000d;

    /**
     * Brand31 falls between Brand30 and Brand40 because names are compared character by character
     * and '1' comes after '0' in the last position; it takes 0x0e, and Brand40 follows it at 0x0f.
     */
    public final static int Brand31 = 0x7f06000e;

    public final static int Brand40 = 0x7f06000f;

    /**
     * Brand40Alpha10 through Brand40Alpha60 sit after Brand40 and before Brand50: a name that
     * extends another sorts right after it, and at the sixth character '4' still precedes '5'. The
     * six take the consecutive values 0x10 to 0x15.
     */
    public final static int Brand40Alpha10 = 0x7f060010;

    public final static int Brand40Alpha20 = 0x7f060011;

    public final static int Brand40Alpha30 = 0x7f060012;

    public final static int Brand40Alpha40 = 0x7f060013;

    public final static int Brand40Alpha50 = 0x7f060014;

    public final static int Brand40Alpha60 = 0x7f060015;

    public final static int Brand50 = 0x7f060016;

    public final static int Brand60 = 0x7f060017;

    public final static int Brand70 = 0x7f060018;

    /**
     * BrandColor comes after Brand70 rather than before Brand10 because letters have higher
     * character codes than digits: 'C' is 0x43 while '7' is 0x37. It holds 0x19, the last value in
     * the Brand run.
     */
    public final static int BrandColor = 0x7f060019;

    /**
     * Gray01 and Gray02 come first in the gray run, at 0x1a and 0x1b, because '0' sorts before
     * '1'; the two-digit suffixes are compared as characters, which matches numeric order here
     * only because every suffix has the same width.
     */
    public final static int Gray01 = 0x7f06001a;

    public final static int Gray02 = 0x7f06001b;

    public final static int Gray10 = 0x7f06001c;

    public final static int Gray20 = 0x7f06001d;

    public final static int Gray30 = 0x7f06001e;

    public final static int Gray31 = 0x7f06001f;

    public final static int Gray40 = 0x7f060020;

    /**
     * Gray40Alpha50 lands between Gray40 and Gray41: against Gray41 the comparison is settled at
     * the sixth character, '0' against '1', before the Alpha suffix is reached. Its value 0x21 is
     * one above Gray40 at 0x20, and Gray41 follows at 0x22.
     */
    public final static int Gray40Alpha50 = 0x7f060021;

    public final static int Gray41 = 0x7f060022;

    public final static int Gray50 = 0x7f060023;

    public final static int Gray51 = 0x7f060024;

    public final static int Gray52 = 0x7f060025;

    public final static int Gray60 = 0x7f060026;

    public final static int Gray60Alpha95 = 0x7f060027;

    public final static int Gray61 = 0x7f060028;

    public final static int Gray62 = 0x7f060029;

    public final static int Gray70 = 0x7f06002a;

    public final static int Gray70Alpha50 = 0x7f06002b;

    /**
     * Green10 through Green70 occupy 0x2c to 0x32 with no gap, seven names for seven consecutive
     * values, and HalfBrandColor follows at 0x33 since 'H' comes after 'G'.
     */
    public final static int Green10 = 0x7f06002c;

    public final static int Green20 = 0x7f06002d;

    public final static int Green30 = 0x7f06002e;

    public final static int Green40 = 0x7f06002f;

    public final static int Green50 = 0x7f060030;

    public final static int Green60 = 0x7f060031;

    public final static int Green70 = 0x7f060032;

    public final static int HalfBrandColor = 0x7f060033;

    /**
     * LinkColor, at 0x34, sits after HalfBrandColor and ahead of every NG name because 'L' (0x4c)
     * is below 'N' (0x4e).
     */
    public final static int LinkColor = 0x7f060034;

    /**
     * The names beginning with NG start here at 0x35 and end at 0x75 with NGYellowBtnColor. That
     * span covers 65 values but holds only 60 constants, so unlike the Blue or Green runs the
     * count of names here is smaller than the range of their values.
     */
    public final static int NGAssistTextColor = 0x7f060035;

    public final static int NGBorderNormalColor = 0x7f060036;

    public final static int NGBrandColor = 0x7f060037;

    public final static int NGBtnBgColor = 0x7f060038;

    public final static int NGBtnFrameColor = 0x7f060039;

    /**
     * The sequence jumps from 0x39 to 0x3d, so 0x3a, 0x3b and 0x3c belong to no field. Values
     * therefore cannot serve as a dense index: an array sized by the 1,029 constants and indexed
     * by low half would overrun, since low halves reach 1170.
     */
    public final static int NGButtonTextColor = 0x7f06003d;

    public final static int NGCautionBackgroundColor = 0x7f06003e;

    public final static int NGCautionColor = 0x7f06003f;

    public final static int NGDisableTextColor = 0x7f060040;

    public final static int NGDivideLineColor = 0x7f060041;

    public final static int NGErrTitleColor = 0x7f060042;

    public final static int NGErrorBorderColor = 0x7f060043;

    public final static int NGErrorFillColor = 0x7f060044;

    public final static int NGErrorTapColor = 0x7f060045;

    public final static int NGFillBase = 0x7f060046;

    public final static int NGFillBaseTap = 0x7f060047;

    public final static int NGFillBody = 0x7f060048;

    public final static int NGFillDisabledColor = 0x7f060049;

    public final static int NGFillMask = 0x7f06004a;

    public final static int NGGreyBtnColor = 0x7f06004b;

    public final static int NGHalfBrandColor = 0x7f06004c;

    public final static int NGHalfClickColor = 0x7f06004d;

    public final static int NGHalfLinkColor = 0x7f06004e;

    public final static int NGHalfTitleColor = 0x7f06004f;

    /**
     * Another single value is skipped: NGHalfTitleColor is 0x4f and NGInfoBorderColor is 0x51,
     * leaving 0x50 unused.
     */
    public final static int NGInfoBorderColor = 0x7f060051;

    public final static int NGInfoColor = 0x7f060052;

    public final static int NGInfoFillColor = 0x7f060053;

    public final static int NGInfoTapColor = 0x7f060054;

    public final static int NGLinkColor = 0x7f060055;

    public final static int NGLinkGrayColor = 0x7f060056;

    public final static int NGLoadingColor = 0x7f060057;

    public final static int NGMainBackgroundColor = 0x7f060058;

    public final static int NGMsgColor = 0x7f060059;

    public final static int NGNoticeBackgroundColor = 0x7f06005a;

    public final static int NGPlacehoderColor = 0x7f06005b;

    /**
     * NGPrimaryBorderColor is 0x5d, one past the 0x5b of the entry above it, so 0x5c is also
     * unused; with 0x3a to 0x3c and 0x50, that accounts for the five holes in the NG run.
     */
    public final static int NGPrimaryBorderColor = 0x7f06005d;

    public final static int NGPrimaryFillColor = 0x7f06005e;

    public final static int NGPrimaryTapColor = 0x7f06005f;

    public final static int NGProcessBorderColor = 0x7f060060;

    public final static int NGProcessColor = 0x7f060061;

    public final static int NGProcessFillColor = 0x7f060062;

    public final static int NGProcessTapColor = 0x7f060063;

    public final static int NGShadowColor = 0x7f060064;

    public final static int NGSlideModalBG = 0x7f060065;

    public final static int NGSlideModalEnd = 0x7f060066;

    public final static int NGSlideModalStart = 0x7f060067;

    public final static int NGSmartYellowColor = 0x7f060068;

    public final static int NGSubTitleColor = 0x7f060069;

    public final static int NGSuccessBorderColor = 0x7f06006a;

    public final static int NGSuccessColor = 0x7f06006b;

    public final static int NGSuccessFillColor = 0x7f06006c;

    public final static int NGSuccessTapColor = 0x7f06006d;

    public final static int NGTagSelectedSolidColor = 0x7f06006e;

    public final static int NGTextHeadingColor = 0x7f06006f;

    public final static int NGTipBackgroundColor = 0x7f060070;

    public final static int NGTipFrameColor = 0x7f060071;

    public final static int NGTitleColor = 0x7f060072;

    public final static int NGTransparentColor = 0x7f060073;

    public final static int NGWhite = 0x7f060074;

    public final static int NGYellowBtnColor = 0x7f060075;

    /**
     * Orange28 sits between Orange20 and Orange30, and Orange41 with Orange41Alpha50 between
     * Orange40Alpha60 and Orange50, by the same character-by-character order as the Brand and Gray
     * runs; the twelve Orange names fill 0x76 through 0x81 without a gap.
     */
    public final static int Orange10 = 0x7f060076;

    public final static int Orange20 = 0x7f060077;

    public final static int Orange28 = 0x7f060078;

    public final static int Orange30 = 0x7f060079;

    public final static int Orange40 = 0x7f06007a;

    public final static int Orange40Alpha50 = 0x7f06007b;

    public final static int Orange40Alpha60 = 0x7f06007c;

    public final static int Orange41 = 0x7f06007d;

    public final static int Orange41Alpha50 = 0x7f06007e;

    public final static int Orange50 = 0x7f06007f;

    public final static int Orange60 = 0x7f060080;

    public final static int Orange70 = 0x7f060081;

    /**
     * RMSTitleColor, at 0x82, sorts before Red10 because its second character is an uppercase 'M'
     * (0x4d) while Red10 has a lowercase 'e' (0x65); every uppercase letter precedes every
     * lowercase one in this ordering.
     */
    public final static int RMSTitleColor = 0x7f060082;

    public final static int Red10 = 0x7f060083;

    public final static int Red11 = 0x7f060084;

    public final static int Red12 = 0x7f060085;

    public final static int Red20 = 0x7f060086;

    public final static int Red30 = 0x7f060087;

    public final static int Red40 = 0x7f060088;

    public final static int Red50 = 0x7f060089;

    public final static int Red60 = 0x7f06008a;

    public final static int Red70 = 0x7f06008b;

    public final static int Red80 = 0x7f06008c;

    public final static int ShadowColor10 = 0x7f06008d;

    public final static int ShadowColor10Alpha30 = 0x7f06008e;

    public final static int TipsRemindColor = 0x7f06008f;

    /**
     * WhiteAlpha50, at 0x94, comes after White20 at 0x93 because at the sixth character '2' (0x32)
     * precedes 'A' (0x41). It is the last name here that starts with an uppercase letter.
     */
    public final static int White10 = 0x7f060090;

    public final static int White10Alpha50 = 0x7f060091;

    public final static int White10Alpha70 = 0x7f060092;

    public final static int White20 = 0x7f060093;

    public final static int WhiteAlpha50 = 0x7f060094;

    /**
     * A leading double underscore is a legal start for a Java identifier; only a lone underscore
     * is rejected as a name in modern Java. The '_' character is 0x5f, above every uppercase
     * letter and below every lowercase one, which is why these names follow WhiteAlpha50 and
     * precede the abc_ names, covering 0x95 to 0x9d.
     */
    public final static int __picker_black_40 = 0x7f060095;

    public final static int __picker_common_primary = 0x7f060096;

    public final static int __picker_item_photo_border_n = 0x7f060097;

    public final static int __picker_item_photo_border_selected = 0x7f060098;

    public final static int __picker_pager_bg = 0x7f060099;

    public final static int __picker_selected_bg = 0x7f06009a;

    /**
     * __picker_text_120 precedes __picker_text_40 and __picker_text_80 even though 120 is the
     * larger number, because the first differing character is '1' against '4'. Numeric order and
     * declaration order disagree whenever suffixes differ in width.
     */
    public final static int __picker_text_120 = 0x7f06009b;

    public final static int __picker_text_40 = 0x7f06009c;

    public final static int __picker_text_80 = 0x7f06009d;

    /**
     * The abc_ names start the lowercase run at 0x9e and continue without a gap through
     * abc_tint_switch_track at 0xb5, 24 constants for 24 values.
     */
    public final static int abc_background_cache_hint_selector_material_dark = 0x7f06009e;

    public final static int abc_background_cache_hint_selector_material_light = 0x7f06009f;

    public final static int abc_btn_colored_borderless_text_material = 0x7f0600a0;

    public final static int abc_btn_colored_text_material = 0x7f0600a1;

    public final static int abc_color_highlight_material = 0x7f0600a2;

    public final static int abc_hint_foreground_material_dark = 0x7f0600a3;

    public final static int abc_hint_foreground_material_light = 0x7f0600a4;

    public final static int abc_input_method_navigation_guard = 0x7f0600a5;

    public final static int abc_primary_text_disable_only_material_dark = 0x7f0600a6;

    public final static int abc_primary_text_disable_only_material_light = 0x7f0600a7;

    public final static int abc_primary_text_material_dark = 0x7f0600a8;

    public final static int abc_primary_text_material_light = 0x7f0600a9;

    public final static int abc_search_url_text = 0x7f0600aa;

    public final static int abc_search_url_text_normal = 0x7f0600ab;

    public final static int abc_search_url_text_pressed = 0x7f0600ac;

    public final static int abc_search_url_text_selected = 0x7f0600ad;

    public final static int abc_secondary_text_material_dark = 0x7f0600ae;

    public final static int abc_secondary_text_material_light = 0x7f0600af;

    public final static int abc_tint_btn_checkable = 0x7f0600b0;

    public final static int abc_tint_default = 0x7f0600b1;

    public final static int abc_tint_edittext = 0x7f0600b2;

    public final static int abc_tint_seek_thumb = 0x7f0600b3;

    public final static int abc_tint_spinner = 0x7f0600b4;

    public final static int abc_tint_switch_track = 0x7f0600b5;

    /**
     * The value 0xb6 is skipped: abc_tint_switch_track is 0xb5 and accent_material_dark is 0xb7.
     */
    public final static int accent_material_dark = 0x7f0600b7;

    public final static int accent_material_light = 0x7f0600b8;

    /**
     * action_bar_disable jumps to 0xc7 from accent_material_light at 0xb8, leaving the fourteen
     * values 0xb9 through 0xc6 without a field.
     */
    public final static int action_bar_disable = 0x7f0600c7;

    public final static int actionbar_light_gray = 0x7f0600c8;

    public final static int actionbar_title = 0x7f0600c9;

    public final static int alpha_home_listview_black = 0x7f0600ca;

    public final static int alpha_home_listview_white = 0x7f0600cb;

    public final static int ar_external_circle_color = 0x7f0600cc;

    public final static int auth_code_error_color = 0x7f0600cd;

    public final static int background_color = 0x7f0600ce;

    public final static int background_floating_material_dark = 0x7f0600cf;

    public final static int background_floating_material_light = 0x7f0600d0;

    public final static int background_material_dark = 0x7f0600d1;

    public final static int background_material_light = 0x7f0600d2;

    public final static int bargain_text_enable_color = 0x7f0600d3;

    public final static int basedialog_btn_style_highlight_selector = 0x7f0600d4;

    public final static int basedialog_btn_style_normal_selector = 0x7f0600d5;

    public final static int bg_black = 0x7f0600d6;

    public final static int bg_color = 0x7f0600d7;

    public final static int bg_color_transparent = 0x7f0600d8;

    public final static int bg_gray = 0x7f0600d9;

    public final static int bg_swipelist_backview = 0x7f0600da;

    public final static int bg_table_subtitle = 0x7f0600db;

    public final static int bg_table_title = 0x7f0600dc;

    public final static int biz_transparent = 0x7f0600dd;

    /**
     * black is followed by black1 to black6 and then black_another and black_mask: the bare name
     * sorts first, then the digit suffixes (0x31 to 0x36), then the underscore (0x5f). They run
     * 0xde to 0xe6 consecutively, and blue takes 0xe7.
     */
    public final static int black = 0x7f0600de;

    public final static int black1 = 0x7f0600df;

    public final static int black2 = 0x7f0600e0;

    public final static int black3 = 0x7f0600e1;

    public final static int black4 = 0x7f0600e2;

    public final static int black5 = 0x7f0600e3;

    public final static int black6 = 0x7f0600e4;

    public final static int black_another = 0x7f0600e5;

    public final static int black_mask = 0x7f0600e6;

    public final static int blue = 0x7f0600e7;

    /**
     * Two values, 0xe8 and 0xe9, are skipped between blue and border_gray.
     */
    public final static int border_gray = 0x7f0600ea;

    public final static int border_table = 0x7f0600eb;

    public final static int bottom_sheet_bg = 0x7f0600ec;

    public final static int bright_foreground_disabled_material_dark = 0x7f0600ed;

    public final static int bright_foreground_disabled_material_light = 0x7f0600ee;

    public final static int bright_foreground_inverse_material_dark = 0x7f0600ef;

    public final static int bright_foreground_inverse_material_light = 0x7f0600f0;

    public final static int bright_foreground_material_dark = 0x7f0600f1;

    public final static int bright_foreground_material_light = 0x7f0600f2;

    /**
     * Four values, 0xf3 to 0xf6, are skipped between bright_foreground_material_light and
     * button_enable_false_color.
     */
    public final static int button_enable_false_color = 0x7f0600f7;

    public final static int button_material_dark = 0x7f0600f8;

    public final static int button_material_light = 0x7f0600f9;

    public final static int buy_bar_underline = 0x7f0600fa;

    public final static int calendar_divider_color = 0x7f0600fb;

    /**
     * The four cardview_ names hold 0xfc to 0xff, and citylist_divider after them holds 0x100:
     * 0x7f0600ff plus one carries into the next byte as 0x7f060100, so low halves above 0xff need
     * more than one byte and must not be stored in a byte-sized field.
     */
    public final static int cardview_dark_background = 0x7f0600fc;

    public final static int cardview_light_background = 0x7f0600fd;

    public final static int cardview_shadow_end_color = 0x7f0600fe;

    public final static int cardview_shadow_start_color = 0x7f0600ff;

    public final static int citylist_divider = 0x7f060100;

    /**
     * colorAccent, colorLine, colorPrimary and colorPrimaryDark precede every color_ name, since
     * 'A', 'L' and 'P' all have lower codes than '_'; they take 0x101 to 0x104, after which 0x105
     * and 0x106 go unused.
     */
    public final static int colorAccent = 0x7f060101;

    public final static int colorLine = 0x7f060102;

    public final static int colorPrimary = 0x7f060103;

    public final static int colorPrimaryDark = 0x7f060104;

    /**
     * The hex-like digits in names such as color_111111 are not the field's value: color_111111
     * holds 0x7f060107, and reading a color out of the name gives a number unrelated to the field.
     * Many values are skipped among the color_ names, for example 0x108 to 0x10a before
     * color_222222.
     */
    public final static int color_111111 = 0x7f060107;

    public final static int color_222222 = 0x7f06010b;

    public final static int color_333333 = 0x7f06010f;

    public final static int color_356fcc = 0x7f060110;

    public final static int color_555555 = 0x7f060113;

    public final static int color_666666 = 0x7f060115;

    /**
     * color_80333333 carries eight hex-like digits in its name where most color_ names carry six;
     * it sorts after color_666666 and before color_80FE8C00 by plain character comparison, and its
     * value is 0x118.
     */
    public final static int color_80333333 = 0x7f060118;

    public final static int color_80FE8C00 = 0x7f060119;

    public final static int color_99000000 = 0x7f06011c;

    public final static int color_999999 = 0x7f06011e;

    public final static int color_A0A0AA = 0x7f06011f;

    /**
     * Java names are case-sensitive, so color_CCCCCC (0x124) and color_cccccc (0x13a) are two
     * separate constants with different values; one cannot stand in for the other, and a slip in
     * letter case selects a different id rather than failing to compile.
     */
    public final static int color_CCCCCC = 0x7f060124;

    public final static int color_E5E5E5 = 0x7f060128;

    public final static int color_E7E7E7 = 0x7f060129;

    public final static int color_EEEEEE = 0x7f06012a;

    public final static int color_FE8C00 = 0x7f06012c;

    public final static int color_FF6000 = 0x7f06012d;

    public final static int color_FF6459 = 0x7f06012e;

    public final static int color_FFBD00 = 0x7f06012f;

    public final static int color_FFC100 = 0x7f060130;

    public final static int color_FFC700 = 0x7f060131;

    public final static int color_FFD000 = 0x7f060132;

    /**
     * color_FFFFFF is 0x134 after color_FFD000 at 0x132, skipping 0x133, and color_aaaaaa follows
     * at 0x135 because every uppercase letter sorts before any lowercase one.
     */
    public final static int color_FFFFFF = 0x7f060134;

    public final static int color_aaaaaa = 0x7f060135;

    public final static int color_auto_lib_wwapi_background_1 = 0x7f060136;

    public final static int color_auto_lib_wwapi_background_2 = 0x7f060137;

    public final static int color_auto_lib_wwapi_textColor_3 = 0x7f060138;

    public final static int color_cccccc = 0x7f06013a;

    public final static int color_d4d4d4 = 0x7f06013b;

    public final static int color_dddddd = 0x7f06013c;

    public final static int color_de000000 = 0x7f06013d;

    /**
     * Like the CCCCCC pair, color_e5e5e5 here (0x13e) and color_E5E5E5 (0x128) are distinct
     * constants with distinct values.
     */
    public final static int color_e5e5e5 = 0x7f06013e;

    public final static int color_e9e9e9 = 0x7f06013f;

    /**
     * color_f2f4f7 is 0x141 and color_ff5454 is 0x143, so 0x140 and 0x142 go unused around them.
     */
    public final static int color_f2f4f7 = 0x7f060141;

    public final static int color_ff5454 = 0x7f060143;

    public final static int color_login_bg = 0x7f060144;

    public final static int color_sso_txt = 0x7f060145;

    public final static int comment_item_selected_color = 0x7f060146;

    public final static int common_btn_text_color = 0x7f060147;

    /**
     * The commonui_ names form an unbroken block of 59 constants holding the 59 consecutive values
     * 0x148 through 0x182, so within this block an id's low half minus 0x148 equals its position
     * in declaration order; commonui_white, for example, is 0x181, position 57 counting from zero.
     */
    public final static int commonui_action_bar_tab_selector_default_color = 0x7f060148;

    public final static int commonui_action_bar_tab_text_selector_default = 0x7f060149;

    public final static int commonui_alphabet_view_path_color = 0x7f06014a;

    public final static int commonui_alphabet_view_text_color = 0x7f06014b;

    public final static int commonui_ancillary_messages_color = 0x7f06014c;

    public final static int commonui_black2 = 0x7f06014d;

    public final static int commonui_button_content = 0x7f06014e;

    public final static int commonui_button_gray_disable = 0x7f06014f;

    public final static int commonui_button_gray_normal = 0x7f060150;

    public final static int commonui_button_gray_press = 0x7f060151;

    public final static int commonui_button_green_disable = 0x7f060152;

    public final static int commonui_button_green_normal = 0x7f060153;

    public final static int commonui_button_green_press = 0x7f060154;

    public final static int commonui_button_linetype_banner_text_blackcolor = 0x7f060155;

    public final static int commonui_button_linetype_banner_text_greencolor = 0x7f060156;

    public final static int commonui_button_linetype_c1 = 0x7f060157;

    public final static int commonui_button_linetype_c2 = 0x7f060158;

    public final static int commonui_button_linetype_text_color = 0x7f060159;

    public final static int commonui_button_normal = 0x7f06015a;

    public final static int commonui_button_red_disable = 0x7f06015b;

    public final static int commonui_button_red_normal = 0x7f06015c;

    public final static int commonui_button_red_press = 0x7f06015d;

    public final static int commonui_button_yellow_disable = 0x7f06015e;

    public final static int commonui_button_yellow_normal = 0x7f06015f;

    public final static int commonui_button_yellow_press = 0x7f060160;

    public final static int commonui_color_303030 = 0x7f060161;

    public final static int commonui_content_color = 0x7f060162;

    public final static int commonui_dialog_button_color_selector = 0x7f060163;

    public final static int commonui_dialog_button_disable = 0x7f060164;

    public final static int commonui_dialog_layout_background_color = 0x7f060165;

    public final static int commonui_editext_button_click = 0x7f060166;

    public final static int commonui_editext_button_normal = 0x7f060167;

    public final static int commonui_editext_button_text_color = 0x7f060168;

    public final static int commonui_editext_hint_text_color = 0x7f060169;

    public final static int commonui_editext_pay_text_color = 0x7f06016a;

    public final static int commonui_editext_text_color = 0x7f06016b;

    public final static int commonui_editext_warning_color = 0x7f06016c;

    public final static int commonui_light_green = 0x7f06016d;

    public final static int commonui_link_color = 0x7f06016e;

    public final static int commonui_list_item_golden = 0x7f06016f;

    public final static int commonui_menu_view_content_color = 0x7f060170;

    public final static int commonui_menu_view_title_color = 0x7f060171;

    public final static int commonui_mongolia_popup_window_bg = 0x7f060172;

    public final static int commonui_msg_color = 0x7f060173;

    public final static int commonui_orange = 0x7f060174;

    public final static int commonui_secondary_message_replace_color = 0x7f060175;

    public final static int commonui_secondary_messages_color = 0x7f060176;

    public final static int commonui_tab_bottomline_color = 0x7f060177;

    public final static int commonui_tab_indicator_color = 0x7f060178;

    public final static int commonui_tab_popup_background_color = 0x7f060179;

    public final static int commonui_tab_text_selecter_color_default = 0x7f06017a;

    public final static int commonui_title_color = 0x7f06017b;

    public final static int commonui_title_replace_color = 0x7f06017c;

    public final static int commonui_transparent = 0x7f06017d;

    public final static int commonui_unusable_color = 0x7f06017e;

    public final static int commonui_user_growth_view_text_color = 0x7f06017f;

    public final static int commonui_warning_content_color = 0x7f060180;

    public final static int commonui_white = 0x7f060181;

    public final static int commonui_yellow_text_color = 0x7f060182;

    public final static int corner = 0x7f060183;

    public final static int country_bg = 0x7f060184;

    public final static int dark_transparent = 0x7f060185;

    public final static int dark_yellow = 0x7f060186;

    public final static int darker_yellow = 0x7f060187;

    public final static int deal_map_result_list_pressed = 0x7f060188;

    public final static int dealmap_group_category_active_color = 0x7f060189;

    /**
     * The three debug_text_ names ending in selector are plain ints like every other field, at
     * 0x18a to 0x18c; nothing in their values sets them apart from the names around them.
     */
    public final static int debug_text_color_selector = 0x7f06018a;

    public final static int debug_text_gray_color_selector = 0x7f06018b;

    public final static int debug_text_yellow_color_selector = 0x7f06018c;

    /**
     * The eleven default_ names fill 0x18d through 0x197 without a gap, ordered circle, line,
     * style, theme, title and underline by their text.
     */
    public final static int default_circle_indicator_fill_color = 0x7f06018d;

    public final static int default_circle_indicator_page_color = 0x7f06018e;

    public final static int default_circle_indicator_stroke_color = 0x7f06018f;

    public final static int default_line_indicator_selected_color = 0x7f060190;

    public final static int default_line_indicator_unselected_color = 0x7f060191;

    public final static int default_style_color = 0x7f060192;

    public final static int default_theme_color = 0x7f060193;

    public final static int default_title_indicator_footer_color = 0x7f060194;

    public final static int default_title_indicator_selected_color = 0x7f060195;

    public final static int default_title_indicator_text_color = 0x7f060196;

    public final static int default_underline_indicator_selected_color = 0x7f060197;

    public final static int design_bottom_navigation_shadow_color = 0x7f060198;

    /**
     * design_default_color_primary (0x199) comes before design_default_color_primary_dark (0x19a)
     * because a name that is a prefix of another sorts first.
     */
    public final static int design_default_color_primary = 0x7f060199;

    public final static int design_default_color_primary_dark = 0x7f06019a;

    public final static int design_error = 0x7f06019b;

    public final static int design_fab_shadow_end_color = 0x7f06019c;

    public final static int design_fab_shadow_mid_color = 0x7f06019d;

    public final static int design_fab_shadow_start_color = 0x7f06019e;

    public final static int design_fab_stroke_end_inner_color = 0x7f06019f;

    public final static int design_fab_stroke_end_outer_color = 0x7f0601a0;

    public final static int design_fab_stroke_top_inner_color = 0x7f0601a1;

    public final static int design_fab_stroke_top_outer_color = 0x7f0601a2;

    public final static int design_snackbar_background_color = 0x7f0601a3;

    public final static int design_tint_password_toggle = 0x7f0601a4;

    public final static int dim_foreground_disabled_material_dark = 0x7f0601a5;

    public final static int dim_foreground_disabled_material_light = 0x7f0601a6;

    public final static int dim_foreground_material_dark = 0x7f0601a7;

    public final static int dim_foreground_material_light = 0x7f0601a8;

    public final static int divider = 0x7f0601a9;

    public final static int divider_color_3 = 0x7f0601aa;

    public final static int divider_color_4 = 0x7f0601ab;

    /**
     * The dx_sso_ names follow divider_color_4 because their second character 'x' is above 'i';
     * the three take 0x1ac to 0x1ae.
     */
    public final static int dx_sso_colorAccent = 0x7f0601ac;

    public final static int dx_sso_colorPrimary = 0x7f0601ad;

    public final static int dx_sso_colorPrimaryDark = 0x7f0601ae;

    public final static int eh_action_sheet_divider = 0x7f0601af;

    public final static int eh_action_sheet_text = 0x7f0601b0;

    public final static int eh_action_sheet_title = 0x7f0601b1;

    public final static int eh_common_theme_green = 0x7f0601b2;

    public final static int eh_enhance_dialog_background = 0x7f0601b3;

    public final static int eh_selector_pressed = 0x7f0601b4;

    public final static int eh_shimmer_line = 0x7f0601b5;

    public final static int eh_white = 0x7f0601b6;

    public final static int emui_color_gray_1 = 0x7f0601b7;

    public final static int emui_color_gray_10 = 0x7f0601b8;

    public final static int emui_color_gray_7 = 0x7f0601b9;

    public final static int ep_color_grey = 0x7f0601ba;

    public final static int ep_divider_color = 0x7f0601bb;

    public final static int epassport_change_divider = 0x7f0601bc;

    public final static int epassport_change_notification_hint = 0x7f0601bd;

    public final static int epassport_checked = 0x7f0601be;

    public final static int epassport_code_border = 0x7f0601bf;

    public final static int epassport_code_disable = 0x7f0601c0;

    public final static int epassport_code_tip_back = 0x7f0601c1;

    public final static int epassport_color_black = 0x7f0601c2;

    public final static int epassport_color_brand_red = 0x7f0601c3;

    public final static int epassport_color_grey = 0x7f0601c4;

    public final static int epassport_color_grey2 = 0x7f0601c5;

    public final static int epassport_color_grey3 = 0x7f0601c6;

    public final static int epassport_color_keep_pwd_hint = 0x7f0601c7;

    public final static int epassport_color_primary = 0x7f0601c8;

    public final static int epassport_color_red = 0x7f0601c9;

    public final static int epassport_color_transparent = 0x7f0601ca;

    public final static int epassport_color_white = 0x7f0601cb;

    public final static int epassport_default_black = 0x7f0601cc;

    public final static int epassport_divider_color = 0x7f0601cd;

    public final static int epassport_edit_text_color = 0x7f0601ce;

    public final static int epassport_edit_text_hint = 0x7f0601cf;

    public final static int epassport_forget_pwd_txt_color = 0x7f0601d0;

    public final static int epassport_login_page_bg = 0x7f0601d1;

    public final static int epassport_login_tab_normal = 0x7f0601d2;

    public final static int epassport_normal_step_bg = 0x7f0601d3;

    public final static int epassport_pop_list_divider = 0x7f0601d4;

    public final static int epassport_pw_circle_title_selector = 0x7f0601d5;

    public final static int epassport_pw_desc_text = 0x7f0601d6;

    public final static int epassport_pw_divider = 0x7f0601d7;

    public final static int epassport_pw_text = 0x7f0601d8;

    public final static int epassport_pw_weak_hint = 0x7f0601d9;

    public final static int epassport_sensetive_modify_selector = 0x7f0601da;

    public final static int epassport_sign_up_color_get_captcha = 0x7f0601db;

    public final static int epassport_status_bar_color = 0x7f0601dc;

    public final static int epassport_tab_title_color = 0x7f0601dd;

    public final static int epassport_theme_color = 0x7f0601de;

    /**
     * epassport_toast_bg is 0x1e0, two steps past the 0x1de of epassport_theme_color, so 0x1df has
     * no field; it is the only hole among the epassport_ names.
     */
    public final static int epassport_toast_bg = 0x7f0601e0;

    public final static int epassport_toolbar_divider_color = 0x7f0601e1;

    public final static int epassport_unchecked = 0x7f0601e2;

    public final static int epassport_white = 0x7f0601e3;

    public final static int epassport_zygotekit_toolbar_bg = 0x7f0601e4;

    public final static int error_color_material_dark = 0x7f0601e5;

    public final static int error_color_material_light = 0x7f0601e6;

    /**
     * faint_yellow is 0x1e9 after error_color_material_light at 0x1e6, leaving 0x1e7 and 0x1e8
     * unused.
     */
    public final static int faint_yellow = 0x7f0601e9;

    public final static int filter_bottom_bg = 0x7f0601ea;

    public final static int foreground_material_dark = 0x7f0601eb;

    public final static int foreground_material_light = 0x7f0601ec;

    public final static int gray_light = 0x7f0601ed;

    public final static int green = 0x7f0601ee;

    public final static int helf_red_dark = 0x7f0601ef;

    public final static int highlighted_text_material_dark = 0x7f0601f0;

    public final static int highlighted_text_material_light = 0x7f0601f1;

    public final static int hint_green = 0x7f0601f2;

    public final static int hotel_driver = 0x7f0601f3;

    public final static int hotel_filter = 0x7f0601f4;

    public final static int hotel_green = 0x7f0601f5;

    public final static int hotel_header_text_color = 0x7f0601f6;

    /**
     * image_corner_border_un_select is 0x1f8 after hotel_header_text_color at 0x1f6, so 0x1f7 is
     * skipped.
     */
    public final static int image_corner_border_un_select = 0x7f0601f8;

    public final static int image_grid_item_click_drawable = 0x7f0601f9;

    public final static int image_null_drawable = 0x7f0601fa;

    public final static int image_status_bar_color = 0x7f0601fb;

    public final static int image_text_select_color = 0x7f0601fc;

    public final static int image_toolbar_background = 0x7f0601fd;

    public final static int image_toolbar_divider_color = 0x7f0601fe;

    public final static int image_toolbar_right_text_color = 0x7f0601ff;

    public final static int image_toolbar_title_color = 0x7f060200;

    public final static int image_zygotekit_toolbar_bg = 0x7f060201;

    public final static int knb_titlebar_action_hint_text_color = 0x7f060202;

    public final static int light_gray = 0x7f060203;

    public final static int light_green = 0x7f060204;

    public final static int light_red = 0x7f060205;

    public final static int light_transparent = 0x7f060206;

    public final static int light_yellow = 0x7f060207;

    public final static int line_color = 0x7f060208;

    public final static int list_divider = 0x7f060209;

    public final static int list_item_delete_color = 0x7f06020a;

    public final static int list_item_disabled = 0x7f06020b;

    public final static int login_colorPrimaryDark = 0x7f06020c;

    /**
     * login_colorPrimaryDark_v23 is a separate constant from login_colorPrimaryDark, one value
     * higher at 0x20d; the suffix is only part of the name, and which of the two a caller uses is
     * decided outside this table.
     */
    public final static int login_colorPrimaryDark_v23 = 0x7f06020d;

    /**
     * In the material_ names the numeric suffixes are ordered as text, not as numbers:
     * material_grey_50 (0x215) comes after material_grey_300 (0x214) and before material_grey_600
     * (0x216), because its '5' is compared against '3' and '6'.
     */
    public final static int material_blue_grey_800 = 0x7f06020e;

    public final static int material_blue_grey_900 = 0x7f06020f;

    public final static int material_blue_grey_950 = 0x7f060210;

    public final static int material_deep_teal_200 = 0x7f060211;

    public final static int material_deep_teal_500 = 0x7f060212;

    public final static int material_grey_100 = 0x7f060213;

    public final static int material_grey_300 = 0x7f060214;

    public final static int material_grey_50 = 0x7f060215;

    public final static int material_grey_600 = 0x7f060216;

    public final static int material_grey_800 = 0x7f060217;

    public final static int material_grey_850 = 0x7f060218;

    public final static int material_grey_900 = 0x7f060219;

    public final static int mbar_activity_bg = 0x7f06021a;

    public final static int mbar_corner = 0x7f06021b;

    public final static int mbar_viewfinder_mask = 0x7f06021c;

    public final static int mlens_color_button = 0x7f06021d;

    public final static int mlens_color_button_press = 0x7f06021e;

    public final static int mlens_mask_text = 0x7f06021f;

    /**
     * The mmp_ names take 0x220 to 0x229 in one unbroken run of ten.
     */
    public final static int mmp_blue = 0x7f060220;

    public final static int mmp_half_transparent_black = 0x7f060221;

    public final static int mmp_possible_result_points = 0x7f060222;

    public final static int mmp_result_view = 0x7f060223;

    public final static int mmp_transparent = 0x7f060224;

    public final static int mmp_viewfinder_frame = 0x7f060225;

    public final static int mmp_viewfinder_laser = 0x7f060226;

    public final static int mmp_viewfinder_mask = 0x7f060227;

    public final static int mmp_white = 0x7f060228;

    public final static int mmp_yellow = 0x7f060229;

    public final static int mongolia_popup_window_bg = 0x7f06022a;

    public final static int mrn_actionbar_light_gray = 0x7f06022b;

    public final static int mrn_actionbar_title = 0x7f06022c;

    public final static int mrn_black = 0x7f06022d;

    public final static int mrn_dark_blue_background_color = 0x7f06022e;

    public final static int mrn_theme_color = 0x7f06022f;

    public final static int msi_picker_divider = 0x7f060230;

    public final static int mtcorner = 0x7f060231;

    /**
     * The mtrl_ names fill 0x232 through 0x24b without a gap, 26 constants for 26 values.
     */
    public final static int mtrl_bottom_nav_colored_item_tint = 0x7f060232;

    public final static int mtrl_bottom_nav_item_tint = 0x7f060233;

    public final static int mtrl_btn_bg_color_disabled = 0x7f060234;

    public final static int mtrl_btn_bg_color_selector = 0x7f060235;

    public final static int mtrl_btn_ripple_color = 0x7f060236;

    public final static int mtrl_btn_stroke_color_selector = 0x7f060237;

    public final static int mtrl_btn_text_btn_ripple_color = 0x7f060238;

    public final static int mtrl_btn_text_color_disabled = 0x7f060239;

    public final static int mtrl_btn_text_color_selector = 0x7f06023a;

    public final static int mtrl_btn_transparent_bg_color = 0x7f06023b;

    public final static int mtrl_chip_background_color = 0x7f06023c;

    public final static int mtrl_chip_close_icon_tint = 0x7f06023d;

    public final static int mtrl_chip_ripple_color = 0x7f06023e;

    public final static int mtrl_chip_text_color = 0x7f06023f;

    public final static int mtrl_fab_ripple_color = 0x7f060240;

    public final static int mtrl_scrim_color = 0x7f060241;

    public final static int mtrl_tabs_colored_ripple_color = 0x7f060242;

    public final static int mtrl_tabs_icon_color_selector = 0x7f060243;

    public final static int mtrl_tabs_icon_color_selector_colored = 0x7f060244;

    public final static int mtrl_tabs_legacy_text_color_selector = 0x7f060245;

    public final static int mtrl_tabs_ripple_color = 0x7f060246;

    public final static int mtrl_text_btn_text_color_selector = 0x7f060247;

    public final static int mtrl_textinput_default_box_stroke_color = 0x7f060248;

    public final static int mtrl_textinput_disabled_color = 0x7f060249;

    public final static int mtrl_textinput_filled_box_default_background_color = 0x7f06024a;

    public final static int mtrl_textinput_hovered_box_stroke_color = 0x7f06024b;

    public final static int mtscan_scan_switch_text_press = 0x7f06024c;

    public final static int mtscan_text_white = 0x7f06024d;

    public final static int mtviewfinder_mask = 0x7f06024e;

    public final static int new_background_color = 0x7f06024f;

    public final static int new_bg_table_subtitle = 0x7f060250;

    public final static int new_border_table = 0x7f060251;

    /**
     * ng_boss_qrcode_qrcode_text_background is 0x257, while new_border_table above it is 0x251;
     * the five values 0x252 to 0x256 have no field.
     */
    public final static int ng_boss_qrcode_qrcode_text_background = 0x7f060257;

    public final static int ng_boss_qrcode_result_view = 0x7f060258;

    public final static int ng_boss_qrcode_viewfinder_mask = 0x7f060259;

    public final static int ng_btn_text_color = 0x7f06025a;

    /**
     * Holes continue through the ng_ names: 0x25b and 0x25c are skipped before
     * ng_checkbox_text_color, and 0x25e to 0x260 before ng_common_title_text_color.
     */
    public final static int ng_checkbox_text_color = 0x7f06025d;

    public final static int ng_common_title_text_color = 0x7f060261;

    /**
     * ng_edittext_color is 0x270, fifteen values past the 0x261 above it, so fourteen values
     * between them go unused.
     */
    public final static int ng_edittext_color = 0x7f060270;

    public final static int ng_enable_text_color = 0x7f060271;

    /**
     * ng_small_button_prime_left_text_color_selector jumps to 0x294 from 0x271, leaving 34 values,
     * 0x272 to 0x293, without a field; this is the widest hole in the whole table.
     */
    public final static int ng_small_button_prime_left_text_color_selector = 0x7f060294;

    public final static int ng_small_button_prime_text_color_selector = 0x7f060295;

    public final static int ng_small_button_secondary_text_color_selector = 0x7f060296;

    /**
     * ng_statusbar_color at 0x29c and ng_tag_select_text_color at 0x29f leave 0x297 to 0x29b and
     * 0x29d to 0x29e unused.
     */
    public final static int ng_statusbar_color = 0x7f06029c;

    public final static int ng_tag_select_text_color = 0x7f06029f;

    public final static int ng_text_color = 0x7f0602a0;

    public final static int ng_text_enable_color = 0x7f0602a1;

    /**
     * normal_dialog_bg is 0x2aa, nine values after ng_text_enable_color at 0x2a1, so eight values
     * are skipped.
     */
    public final static int normal_dialog_bg = 0x7f0602aa;

    public final static int notification_action_color_filter = 0x7f0602ab;

    public final static int notification_icon_bg_color = 0x7f0602ac;

    public final static int notification_material_background_media_default_color = 0x7f0602ad;

    /**
     * The np_ names fill 0x2ae to 0x2bf contiguously, eighteen in all; np_black comes before
     * np_black1 to np_black3 and then np_black_000000, since a bare prefix sorts first and digits
     * sort below '_'.
     */
    public final static int np_album_bg = 0x7f0602ae;

    public final static int np_bg_theme = 0x7f0602af;

    public final static int np_black = 0x7f0602b0;

    public final static int np_black1 = 0x7f0602b1;

    public final static int np_black2 = 0x7f0602b2;

    public final static int np_black3 = 0x7f0602b3;

    public final static int np_black_000000 = 0x7f0602b4;

    public final static int np_color_green = 0x7f0602b5;

    public final static int np_dark_slate_gray = 0x7f0602b6;

    public final static int np_filter_bottom_bg = 0x7f0602b7;

    public final static int np_gray_1 = 0x7f0602b8;

    public final static int np_gray_2 = 0x7f0602b9;

    public final static int np_gray_light = 0x7f0602ba;

    public final static int np_green = 0x7f0602bb;

    public final static int np_selector_black = 0x7f0602bc;

    public final static int np_text_white = 0x7f0602bd;

    public final static int np_transparent = 0x7f0602be;

    public final static int np_white = 0x7f0602bf;

    public final static int orange = 0x7f0602c0;

    public final static int orange_promotion = 0x7f0602c1;

    public final static int order_detail_orange = 0x7f0602c2;

    public final static int order_green_pressed = 0x7f0602c3;

    public final static int order_need_evaluation = 0x7f0602c4;

    public final static int order_paied_already = 0x7f0602c5;

    public final static int order_ugc_bg = 0x7f0602c6;

    public final static int order_ugc_tag = 0x7f0602c7;

    public final static int order_unconsume = 0x7f0602c8;

    /**
     * The passport_ names hold 94 consecutive values, 0x2c9 to 0x326, with no hole, and
     * paytips_error continues at 0x327 directly after the last of them.
     */
    public final static int passport_actionbar_bg = 0x7f0602c9;

    public final static int passport_actionbar_light_gray = 0x7f0602ca;

    public final static int passport_actionbar_title = 0x7f0602cb;

    public final static int passport_bind_tip_color = 0x7f0602cc;

    public final static int passport_bindmobile_code_selector = 0x7f0602cd;

    public final static int passport_black = 0x7f0602ce;

    public final static int passport_black1 = 0x7f0602cf;

    public final static int passport_black2 = 0x7f0602d0;

    public final static int passport_black3 = 0x7f0602d1;

    public final static int passport_black4 = 0x7f0602d2;

    public final static int passport_black5 = 0x7f0602d3;

    public final static int passport_black6 = 0x7f0602d4;

    public final static int passport_black_0A = 0x7f0602d5;

    public final static int passport_black_actionbar = 0x7f0602d6;

    public final static int passport_black_bule_radio_button_selector = 0x7f0602d7;

    public final static int passport_black_c2 = 0x7f0602d8;

    public final static int passport_black_v1_1 = 0x7f0602d9;

    public final static int passport_black_v1_2 = 0x7f0602da;

    public final static int passport_button_cancel_bg = 0x7f0602db;

    public final static int passport_button_clickable_text_color = 0x7f0602dc;

    public final static int passport_button_disable_bg_end_color = 0x7f0602dd;

    public final static int passport_button_disable_bg_start_color = 0x7f0602de;

    public final static int passport_button_disable_text_color = 0x7f0602df;

    public final static int passport_button_enable_bg_end_color = 0x7f0602e0;

    public final static int passport_button_enable_bg_start_color = 0x7f0602e1;

    public final static int passport_button_intensive_clickable_text_color = 0x7f0602e2;

    public final static int passport_button_onekey_outer_bg = 0x7f0602e3;

    public final static int passport_button_press_bg_color = 0x7f0602e4;

    public final static int passport_button_press_bg_end_color = 0x7f0602e5;

    public final static int passport_button_press_bg_start_color = 0x7f0602e6;

    public final static int passport_button_text_color = 0x7f0602e7;

    public final static int passport_captcha_default = 0x7f0602e8;

    public final static int passport_code_border = 0x7f0602e9;

    public final static int passport_code_disable = 0x7f0602ea;

    public final static int passport_code_selector = 0x7f0602eb;

    public final static int passport_code_tip_back = 0x7f0602ec;

    public final static int passport_confirm_dialog_msg_color = 0x7f0602ed;

    public final static int passport_confirm_dialog_title_color = 0x7f0602ee;

    public final static int passport_default_button_text_color = 0x7f0602ef;

    public final static int passport_dialog_title = 0x7f0602f0;

    public final static int passport_divider = 0x7f0602f1;

    public final static int passport_divider_color = 0x7f0602f2;

    public final static int passport_edittext_border = 0x7f0602f3;

    /**
     * In each passport_elder_ button group the _end_ name precedes the _start_ name, since 'e'
     * sorts before 's': passport_elder_agree_button_disable_bg_end_color is 0x2f4 and its start
     * partner 0x2f5. Code pairing ends with starts has to do so by name, not by assuming start
     * comes first.
     */
    public final static int passport_elder_agree_button_disable_bg_end_color = 0x7f0602f4;

    public final static int passport_elder_agree_button_disable_bg_start_color = 0x7f0602f5;

    public final static int passport_elder_agree_button_enable_bg_end_color = 0x7f0602f6;

    public final static int passport_elder_agree_button_enable_bg_start_color = 0x7f0602f7;

    public final static int passport_elder_agree_button_press_bg_end_color = 0x7f0602f8;

    public final static int passport_elder_agree_button_press_bg_start_color = 0x7f0602f9;

    public final static int passport_elder_back_button_disable_bg_end_color = 0x7f0602fa;

    public final static int passport_elder_back_button_disable_bg_start_color = 0x7f0602fb;

    public final static int passport_elder_back_button_enable_bg_end_color = 0x7f0602fc;

    public final static int passport_elder_back_button_enable_bg_start_color = 0x7f0602fd;

    public final static int passport_elder_back_button_press_bg_end_color = 0x7f0602fe;

    public final static int passport_elder_back_button_press_bg_start_color = 0x7f0602ff;

    public final static int passport_elder_button_clickable_text_color = 0x7f060300;

    public final static int passport_elder_button_disable_bg_color = 0x7f060301;

    public final static int passport_elder_button_disable_text_color = 0x7f060302;

    public final static int passport_elder_button_enable_bg_color = 0x7f060303;

    public final static int passport_elder_button_intensive_clickable_text_color = 0x7f060304;

    public final static int passport_elder_button_press_bg_color = 0x7f060305;

    public final static int passport_elder_button_text_color = 0x7f060306;

    public final static int passport_elder_sso_login_tips_color = 0x7f060307;

    public final static int passport_login_bg_color = 0x7f060308;

    public final static int passport_login_meituan_selected_color = 0x7f060309;

    public final static int passport_login_meituan_unselected_color = 0x7f06030a;

    public final static int passport_login_selected_color = 0x7f06030b;

    public final static int passport_login_selected_color_insert = 0x7f06030c;

    public final static int passport_meituan_button_text_color = 0x7f06030d;

    public final static int passport_meituan_color = 0x7f06030e;

    public final static int passport_meituan_common_text_color = 0x7f06030f;

    public final static int passport_meituan_confirm_dialog_not_recommended_text_color = 0x7f060310;

    public final static int passport_meituan_confirm_dialog_recommended_text_color = 0x7f060311;

    public final static int passport_meituan_dialog_not_recommended_text_color = 0x7f060312;

    public final static int passport_meituan_dialog_recommended_text_color = 0x7f060313;

    public final static int passport_meituan_elder_common_text_color = 0x7f060314;

    public final static int passport_meituan_elder_confirm_dialog_not_recommended_text_color = 0x7f060315;

    public final static int passport_meituan_elder_confirm_dialog_recommended_text_color = 0x7f060316;

    public final static int passport_meituan_elder_dialog_not_recommended_text_color = 0x7f060317;

    public final static int passport_meituan_elder_dialog_recommended_text_color = 0x7f060318;

    public final static int passport_meituan_toolbar_color = 0x7f060319;

    public final static int passport_modify_password_title_color = 0x7f06031a;

    public final static int passport_modify_password_toolbar_background = 0x7f06031b;

    public final static int passport_more_other_selected_color = 0x7f06031c;

    public final static int passport_oauth_divider_color = 0x7f06031d;

    public final static int passport_operator_login_button_color = 0x7f06031e;

    public final static int passport_order_dynamic_country_code_color = 0x7f06031f;

    public final static int passport_point_grey = 0x7f060320;

    public final static int passport_recommend_passward_selector = 0x7f060321;

    public final static int passport_selector_black = 0x7f060322;

    public final static int passport_text_link_color = 0x7f060323;

    public final static int passport_transparent = 0x7f060324;

    public final static int passport_verification_edit_cursor_color = 0x7f060325;

    public final static int passport_vertial_reject_text_color = 0x7f060326;

    public final static int paytips_error = 0x7f060327;

    public final static int paytips_event = 0x7f060328;

    public final static int paytips_normal = 0x7f060329;

    public final static int poi_image_default = 0x7f06032a;

    public final static int poi_pay_color = 0x7f06032b;

    public final static int possible_result_points = 0x7f06032c;

    public final static int posui_dailog_negative_btn_color = 0x7f06032d;

    public final static int posui_dailog_positive_btn_color = 0x7f06032e;

    /**
     * primary_dark_material_dark is 0x331, and posui_dailog_positive_btn_color above it is 0x32e,
     * so 0x32f and 0x330 are skipped.
     */
    public final static int primary_dark_material_dark = 0x7f060331;

    public final static int primary_dark_material_light = 0x7f060332;

    /**
     * Single values are skipped on both sides of this pair: 0x333 before primary_material_dark and
     * 0x336 after primary_material_light.
     */
    public final static int primary_material_dark = 0x7f060334;

    public final static int primary_material_light = 0x7f060335;

    public final static int primary_text_default_material_dark = 0x7f060337;

    public final static int primary_text_default_material_light = 0x7f060338;

    public final static int primary_text_disabled_material_dark = 0x7f060339;

    public final static int primary_text_disabled_material_light = 0x7f06033a;

    public final static int purple_200 = 0x7f06033b;

    public final static int purple_500 = 0x7f06033c;

    public final static int purple_700 = 0x7f06033d;

    public final static int push_transparent = 0x7f06033e;

    public final static int re_get_auth_code_bg = 0x7f06033f;

    public final static int recommend_title_orange = 0x7f060340;

    public final static int red = 0x7f060341;

    public final static int red_press = 0x7f060342;

    public final static int result_points = 0x7f060343;

    public final static int result_view = 0x7f060344;

    public final static int ripple_material_dark = 0x7f060345;

    public final static int ripple_material_light = 0x7f060346;

    /**
     * rmsButtonDisableColor and the other camel-case rms names precede
     * rms_btn_text_color_selector, since 'B', 'D' and 'H' all sort below '_'.
     */
    public final static int rmsButtonDisableColor = 0x7f060347;

    public final static int rmsButtonTextColor = 0x7f060348;

    public final static int rmsDisableTextColor = 0x7f060349;

    public final static int rmsHalfButtonTextColor = 0x7f06034a;

    public final static int rms_btn_text_color_selector = 0x7f06034b;

    public final static int rms_dialog_primary_btn_color = 0x7f06034c;

    public final static int rms_link_color_selector = 0x7f06034d;

    public final static int rms_white_color_selector = 0x7f06034e;

    public final static int search_hot_word = 0x7f06034f;

    public final static int seat_divider = 0x7f060350;

    public final static int seat_order_total_money_red = 0x7f060351;

    /**
     * secondary_text_default_material_dark is 0x353 after seat_order_total_money_red at 0x351, so
     * 0x352 has no field.
     */
    public final static int secondary_text_default_material_dark = 0x7f060353;

    public final static int secondary_text_default_material_light = 0x7f060354;

    public final static int secondary_text_disabled_material_dark = 0x7f060355;

    public final static int secondary_text_disabled_material_light = 0x7f060356;

    public final static int selector_black = 0x7f060357;

    public final static int share_black2 = 0x7f060358;

    public final static int share_click = 0x7f060359;

    /**
     * The trailing _04 and _66 in these share_color_ names are part of the identifier only;
     * share_color_000000_04 and share_color_000000_66 hold the consecutive values 0x35a and 0x35b.
     */
    public final static int share_color_000000_04 = 0x7f06035a;

    public final static int share_color_000000_66 = 0x7f06035b;

    public final static int share_color_191919 = 0x7f06035c;

    public final static int share_color_808080 = 0x7f06035d;

    public final static int share_poster_bg = 0x7f06035e;

    public final static int share_poster_text_color = 0x7f06035f;

    public final static int shimmer_color = 0x7f060360;

    public final static int snackbar_design_background_color_mt = 0x7f060361;

    public final static int sso_login_auth_bg = 0x7f060362;

    public final static int switch_thumb_disabled_material_dark = 0x7f060363;

    public final static int switch_thumb_disabled_material_light = 0x7f060364;

    public final static int switch_thumb_material_dark = 0x7f060365;

    public final static int switch_thumb_material_light = 0x7f060366;

    public final static int switch_thumb_normal_material_dark = 0x7f060367;

    public final static int switch_thumb_normal_material_light = 0x7f060368;

    /**
     * The twelve table_ names fill 0x369 to 0x374 without a gap, ordered by their text, so
     * table_free_color precedes table_free_unselect_color and table_opened_color follows
     * table_open_unselect_color.
     */
    public final static int table_free_color = 0x7f060369;

    public final static int table_free_unselect_color = 0x7f06036a;

    public final static int table_open_unselect_color = 0x7f06036b;

    public final static int table_opened_color = 0x7f06036c;

    public final static int table_order_unselect_color = 0x7f06036d;

    public final static int table_ordered_color = 0x7f06036e;

    public final static int table_pay_unselect_color = 0x7f06036f;

    public final static int table_payed_color = 0x7f060370;

    public final static int table_selected_forground_color = 0x7f060371;

    public final static int table_sub_title_color = 0x7f060372;

    public final static int table_title_color = 0x7f060373;

    public final static int table_waiter_divided_color = 0x7f060374;

    public final static int teal_200 = 0x7f060375;

    public final static int teal_700 = 0x7f060376;

    /**
     * textColorLink, textColorPrimary and textColorSecondary come ahead of text_bg_gray because
     * 'C' is below '_'.
     */
    public final static int textColorLink = 0x7f060377;

    public final static int textColorPrimary = 0x7f060378;

    public final static int textColorSecondary = 0x7f060379;

    public final static int text_bg_gray = 0x7f06037a;

    public final static int text_color_black = 0x7f06037b;

    public final static int text_color_dark_grey = 0x7f06037c;

    public final static int text_color_default = 0x7f06037d;

    public final static int text_color_grey = 0x7f06037e;

    public final static int text_color_light_grey = 0x7f06037f;

    public final static int text_color_pressed = 0x7f060380;

    public final static int text_color_white = 0x7f060381;

    public final static int text_white = 0x7f060382;

    public final static int third_exchange_tip_color = 0x7f060383;

    public final static int tips_background = 0x7f060384;

    public final static int tips_orange = 0x7f060385;

    public final static int tips_stroke = 0x7f060386;

    public final static int titans_commonui_button_content = 0x7f060387;

    public final static int titans_commonui_button_normal = 0x7f060388;

    public final static int titans_title_background = 0x7f060389;

    public final static int titans_titlebar_main_title_text_color = 0x7f06038a;

    public final static int titans_transparent = 0x7f06038b;

    public final static int title_background = 0x7f06038c;

    public final static int titlebar_action_hint_text_color = 0x7f06038d;

    public final static int titlebar_main_title_text_color = 0x7f06038e;

    public final static int today_available_black = 0x7f06038f;

    public final static int tool_bar_color = 0x7f060390;

    public final static int tooltip_background_dark = 0x7f060391;

    public final static int tooltip_background_light = 0x7f060392;

    public final static int topic_rule_color = 0x7f060393;

    public final static int topic_title_red = 0x7f060394;

    public final static int tour_green = 0x7f060395;

    public final static int translucent = 0x7f060396;

    public final static int transparent = 0x7f060397;

    public final static int update_notification_bg = 0x7f060398;

    /**
     * The seven upgrade_ names take 0x399 to 0x39f in one run, the btn_ names ahead of the text_
     * names.
     */
    public final static int upgrade_btn_background_cancel = 0x7f060399;

    public final static int upgrade_btn_background_ok = 0x7f06039a;

    public final static int upgrade_btn_text_cancel = 0x7f06039b;

    public final static int upgrade_btn_text_ok = 0x7f06039c;

    public final static int upgrade_text_content = 0x7f06039d;

    public final static int upgrade_text_tips = 0x7f06039e;

    public final static int upgrade_text_title = 0x7f06039f;

    /**
     * upsdk_color_gray_10 (0x3a1) sits between upsdk_color_gray_1 and upsdk_color_gray_7 (0x3a2):
     * gray_1 comes first as a prefix of gray_10, and gray_10 precedes gray_7 because '1' is below
     * '7'.
     */
    public final static int upsdk_color_gray_1 = 0x7f0603a0;

    public final static int upsdk_color_gray_10 = 0x7f0603a1;

    public final static int upsdk_color_gray_7 = 0x7f0603a2;

    public final static int videolib_bk_white = 0x7f0603a3;

    public final static int videolib_black = 0x7f0603a4;

    public final static int videolib_main_color = 0x7f0603a5;

    public final static int videolib_play_download_bg = 0x7f0603a6;

    public final static int videolib_play_text_disclaimer_color = 0x7f0603a7;

    public final static int videolib_record_bg = 0x7f0603a8;

    public final static int videolib_record_remind_cancel_bg = 0x7f0603a9;

    public final static int videolib_record_remind_text = 0x7f0603aa;

    public final static int videolib_text_color_white = 0x7f0603ab;

    public final static int videolib_transparent = 0x7f0603ac;

    public final static int viewfinder_laser = 0x7f0603ad;

    public final static int viewfinder_mask = 0x7f0603ae;

    /**
     * The vpi__ names contain a double underscore after the prefix, which sorts like any other '_'
     * characters; they run 0x3af to 0x3b6 without a gap.
     */
    public final static int vpi__background_holo_dark = 0x7f0603af;

    public final static int vpi__background_holo_light = 0x7f0603b0;

    public final static int vpi__bright_foreground_disabled_holo_dark = 0x7f0603b1;

    public final static int vpi__bright_foreground_disabled_holo_light = 0x7f0603b2;

    public final static int vpi__bright_foreground_holo_dark = 0x7f0603b3;

    public final static int vpi__bright_foreground_holo_light = 0x7f0603b4;

    public final static int vpi__bright_foreground_inverse_holo_dark = 0x7f0603b5;

    public final static int vpi__bright_foreground_inverse_holo_light = 0x7f0603b6;

    public final static int wave_front_end = 0x7f0603b7;

    public final static int wave_front_start = 0x7f0603b8;

    public final static int wave_shadow_end = 0x7f0603b9;

    public final static int wave_shadow_start = 0x7f0603ba;

    public final static int weekly_subtitle_color = 0x7f0603bb;

    public final static int weekly_title_color = 0x7f0603bc;

    /**
     * white, white1, white2 and white3 take 0x3bd to 0x3c0, the bare name first and the digit
     * suffixes after it.
     */
    public final static int white = 0x7f0603bd;

    public final static int white1 = 0x7f0603be;

    public final static int white2 = 0x7f0603bf;

    public final static int white3 = 0x7f0603c0;

    /**
     * white_poi_header_Background follows white3 because '_' is above '3'; the capital B later in
     * the name does not affect its place, since the order is settled earlier.
     */
    public final static int white_poi_header_Background = 0x7f0603c1;

    /**
     * The widget names start at 0x3c2; camel-case names such as this one come first, and the
     * widget_ names with underscores come last, from 0x43b.
     */
    public final static int widgetAdditionalPriceColor = 0x7f0603c2;

    public final static int widgetAdditionalPriceEndColor = 0x7f0603c3;

    public final static int widgetAdditionalPriceStartColor = 0x7f0603c4;

    public final static int widgetAssistColor = 0x7f0603c5;

    public final static int widgetAssistTextColor = 0x7f0603c6;

    public final static int widgetBadgeBackgroundColor = 0x7f0603c7;

    public final static int widgetBaseBlack = 0x7f0603c8;

    public final static int widgetBaseHalfBlack = 0x7f0603c9;

    public final static int widgetBaseHalfWhite = 0x7f0603ca;

    public final static int widgetBaseWhite = 0x7f0603cb;

    public final static int widgetBrandColor = 0x7f0603cc;

    public final static int widgetBrandGradientBorderColor = 0x7f0603cd;

    public final static int widgetBrandLightGradientColor = 0x7f0603ce;

    public final static int widgetButtonTextColor = 0x7f0603cf;

    public final static int widgetBuyPresentColor = 0x7f0603d0;

    public final static int widgetBuyPresentEndColor = 0x7f0603d1;

    public final static int widgetBuyPresentStartColor = 0x7f0603d2;

    public final static int widgetCategoryDiscountColor = 0x7f0603d3;

    public final static int widgetCategoryDiscountEndColor = 0x7f0603d4;

    public final static int widgetCategoryDiscountStartColor = 0x7f0603d5;

    public final static int widgetCautionColor = 0x7f0603d6;

    public final static int widgetCommonTitleColor = 0x7f0603d7;

    public final static int widgetDarkLinkColor = 0x7f0603d8;

    public final static int widgetDisableBackgroundColor = 0x7f0603d9;

    public final static int widgetDisableTextColor = 0x7f0603da;

    /**
     * widgetDividerLineColor is 0x3e1 while widgetDisableTextColor above it is 0x3da, so the six
     * values 0x3db to 0x3e0 belong to no field.
     */
    public final static int widgetDividerLineColor = 0x7f0603e1;

    public final static int widgetGoodsDiscountNthDiscount = 0x7f0603e2;

    public final static int widgetGoodsDiscountTagBuyAddition = 0x7f0603e3;

    public final static int widgetGoodsDiscountTagBuyPresent = 0x7f0603e4;

    public final static int widgetGoodsDiscountTagDiscount = 0x7f0603e5;

    public final static int widgetGoodsDiscountTagMultiDiscount = 0x7f0603e6;

    public final static int widgetGoodsDiscountTagSpecial = 0x7f0603e7;

    public final static int widgetHalfAssistTextColor = 0x7f0603e8;

    public final static int widgetHalfBrandColor = 0x7f0603e9;

    public final static int widgetHalfButtonTextColor = 0x7f0603ea;

    public final static int widgetHalfBuyPresentEndColor = 0x7f0603eb;

    public final static int widgetHalfBuyPresentStartColor = 0x7f0603ec;

    public final static int widgetHalfCautionColor = 0x7f0603ed;

    public final static int widgetHalfDisableTextColor = 0x7f0603ee;

    public final static int widgetHalfItemSelectedColor = 0x7f0603ef;

    public final static int widgetHalfLinkColor = 0x7f0603f0;

    public final static int widgetHalfNegativeButtonBorderColor = 0x7f0603f1;

    public final static int widgetHalfNthDiscountEndColor = 0x7f0603f2;

    public final static int widgetHalfNthDiscountStartColor = 0x7f0603f3;

    public final static int widgetHalfOrderFullPresentEndColor = 0x7f0603f4;

    public final static int widgetHalfOrderFullPresentStartColor = 0x7f0603f5;

    public final static int widgetHalfPositiveButtonBorderColor = 0x7f0603f6;

    public final static int widgetHalfPositiveButtonEndColor = 0x7f0603f7;

    public final static int widgetHalfPositiveButtonStartColor = 0x7f0603f8;

    public final static int widgetHalfSpecialPriceEndColor = 0x7f0603f9;

    public final static int widgetHalfSpecialPriceStartColor = 0x7f0603fa;

    public final static int widgetHalfSubTitleColor = 0x7f0603fb;

    public final static int widgetHalfTitleColor = 0x7f0603fc;

    public final static int widgetHighLightColor = 0x7f0603fd;

    public final static int widgetInputHintColor = 0x7f0603fe;

    public final static int widgetLightAssistTextColor = 0x7f0603ff;

    public final static int widgetLightBrandColor = 0x7f060400;

    public final static int widgetLightDisableBackgroundColor = 0x7f060401;

    public final static int widgetLightLinkColor = 0x7f060402;

    public final static int widgetLinkColor = 0x7f060403;

    public final static int widgetMainBackgroundColor = 0x7f060404;

    public final static int widgetNegativeButtonBorderColor = 0x7f060405;

    public final static int widgetNegativeButtonStartColor = 0x7f060406;

    public final static int widgetNthDiscountColor = 0x7f060407;

    public final static int widgetNthDiscountEndColor = 0x7f060408;

    public final static int widgetNthDiscountStartColor = 0x7f060409;

    public final static int widgetOnlineOrderRemindColor = 0x7f06040a;

    public final static int widgetOnlineOrderRemindColorPadding = 0x7f06040b;

    public final static int widgetOnlineOrderRemindColorTextColor = 0x7f06040c;

    public final static int widgetOrderDiscountColor = 0x7f06040d;

    public final static int widgetOrderDiscountEndColor = 0x7f06040e;

    public final static int widgetOrderDiscountStartColor = 0x7f06040f;

    public final static int widgetOrderFullPresentColor = 0x7f060410;

    public final static int widgetOrderFullPresentEndColor = 0x7f060411;

    public final static int widgetOrderFullPresentStartColor = 0x7f060412;

    public final static int widgetOrderFullReduceColor = 0x7f060413;

    public final static int widgetOrderFullReduceEndColor = 0x7f060414;

    public final static int widgetOrderFullReduceStartColor = 0x7f060415;

    public final static int widgetPageTitleBgColor = 0x7f060416;

    public final static int widgetPayCardBgColor = 0x7f060417;

    public final static int widgetPayCashierEndBgColor = 0x7f060418;

    public final static int widgetPayCashierStartBgColor = 0x7f060419;

    public final static int widgetPayCashierStrokeColor = 0x7f06041a;

    public final static int widgetPayDefaultEndBgColor = 0x7f06041b;

    public final static int widgetPayDefaultStartBgColor = 0x7f06041c;

    public final static int widgetPayDefaultStrokeColor = 0x7f06041d;

    public final static int widgetPayMemberEndBgColor = 0x7f06041e;

    public final static int widgetPayMemberStartBgColor = 0x7f06041f;

    public final static int widgetPayMemberStokeColor = 0x7f060420;

    public final static int widgetPayScanEndBgColor = 0x7f060421;

    public final static int widgetPayScanStartBgColor = 0x7f060422;

    public final static int widgetPayScanStokeColor = 0x7f060423;

    public final static int widgetPayWeChatBgColor = 0x7f060424;

    public final static int widgetPositiveButtonBorderColor = 0x7f060425;

    public final static int widgetPositiveButtonEndColor = 0x7f060426;

    public final static int widgetPositiveButtonStartColor = 0x7f060427;

    public final static int widgetPropsControlLabelBgColor = 0x7f060428;

    public final static int widgetSelectedBackgroundColor = 0x7f060429;

    public final static int widgetSpecialPriceColor = 0x7f06042a;

    public final static int widgetSpecialPriceEndColor = 0x7f06042b;

    public final static int widgetSpecialPriceStartColor = 0x7f06042c;

    public final static int widgetSubBackgroundColor = 0x7f06042d;

    public final static int widgetSubTitleColor = 0x7f06042e;

    public final static int widgetSuccessColor = 0x7f06042f;

    public final static int widgetTabIndicatorEndColor = 0x7f060430;

    public final static int widgetTabIndicatorStartColor = 0x7f060431;

    /**
     * widgetTenPercentAlphaWhite, widgetThrityPercentAlphaWhite and widgetTwentyPercentAlphaWhite
     * are ordered by spelling, not by the amount they name: Ten is 0x432 and Thrity 0x433, then
     * Tiny (0x434) and Title (0x435) come between them and Twenty (0x436).
     */
    public final static int widgetTenPercentAlphaWhite = 0x7f060432;

    public final static int widgetThrityPercentAlphaWhite = 0x7f060433;

    public final static int widgetTinyLightAssistTextColor = 0x7f060434;

    public final static int widgetTitleColor = 0x7f060435;

    public final static int widgetTwentyPercentAlphaWhite = 0x7f060436;

    public final static int widgetVipAccountColor = 0x7f060437;

    public final static int widgetVipDivisionColor = 0x7f060438;

    public final static int widgetWarningBgColor = 0x7f060439;

    public final static int widgetWarningBorderColor = 0x7f06043a;

    /**
     * The widget_ names with an underscore follow widgetWarningBorderColor because 'W' (0x57) is
     * below '_' (0x5f); they take 0x43b to 0x442.
     */
    public final static int widget_brand_color_selector = 0x7f06043b;

    public final static int widget_halflink_color_selector = 0x7f06043c;

    public final static int widget_label_color_selector = 0x7f06043d;

    public final static int widget_link_color_selector = 0x7f06043e;

    public final static int widget_selecte_color_selector = 0x7f06043f;

    public final static int widget_selected_bg_color_selector = 0x7f060440;

    public final static int widget_title_color_selector = 0x7f060441;

    public final static int widget_white_color_selector = 0x7f060442;

    /**
     * The xm_sdk_ names form an unbroken run of 53 constants over 0x443 to 0x477.
     */
    public final static int xm_sdk_chat_file_name_color = 0x7f060443;

    public final static int xm_sdk_chat_file_size_color = 0x7f060444;

    public final static int xm_sdk_chat_location_divider_color = 0x7f060445;

    public final static int xm_sdk_chat_long_text_link = 0x7f060446;

    public final static int xm_sdk_chat_long_text_more = 0x7f060447;

    public final static int xm_sdk_chat_msg_below_text_color = 0x7f060448;

    public final static int xm_sdk_chat_msg_content_pressed_color = 0x7f060449;

    public final static int xm_sdk_chat_msg_custom_shape_border_color_left = 0x7f06044a;

    public final static int xm_sdk_chat_msg_custom_shape_border_color_right = 0x7f06044b;

    public final static int xm_sdk_chat_msg_event_text = 0x7f06044c;

    public final static int xm_sdk_chat_msg_multi_link_item_pressed = 0x7f06044d;

    public final static int xm_sdk_chat_msg_nick = 0x7f06044e;

    public final static int xm_sdk_chat_msg_single_link_detail = 0x7f06044f;

    public final static int xm_sdk_chat_msg_single_link_title = 0x7f060450;

    public final static int xm_sdk_chat_msg_status_below_text_bg_color = 0x7f060451;

    public final static int xm_sdk_chat_msg_text_color_left = 0x7f060452;

    public final static int xm_sdk_chat_msg_text_color_right = 0x7f060453;

    public final static int xm_sdk_chat_msg_time = 0x7f060454;

    public final static int xm_sdk_chat_send_color = 0x7f060455;

    public final static int xm_sdk_chat_voice_dur_text = 0x7f060456;

    public final static int xm_sdk_chat_voice_record_btn_text_color = 0x7f060457;

    public final static int xm_sdk_chrysanthemums_bg = 0x7f060458;

    public final static int xm_sdk_color_special_message_kind = 0x7f060459;

    public final static int xm_sdk_color_transparent = 0x7f06045a;

    public final static int xm_sdk_default_title_style_color = 0x7f06045b;

    public final static int xm_sdk_default_title_style_text_color = 0x7f06045c;

    public final static int xm_sdk_default_white = 0x7f06045d;

    public final static int xm_sdk_dialog_bottom_dialog_color_pressed = 0x7f06045e;

    public final static int xm_sdk_divider = 0x7f06045f;

    public final static int xm_sdk_in_link_message_color = 0x7f060460;

    public final static int xm_sdk_input_color = 0x7f060461;

    public final static int xm_sdk_input_hint_color = 0x7f060462;

    public final static int xm_sdk_main_blue = 0x7f060463;

    public final static int xm_sdk_msg_forward_item_text_color_selector = 0x7f060464;

    public final static int xm_sdk_msg_status_read = 0x7f060465;

    public final static int xm_sdk_msg_status_unread = 0x7f060466;

    public final static int xm_sdk_out_link_message_color = 0x7f060467;

    public final static int xm_sdk_panel_bg = 0x7f060468;

    public final static int xm_sdk_recording_text_deep_color = 0x7f060469;

    public final static int xm_sdk_recording_text_light_color = 0x7f06046a;

    public final static int xm_sdk_round_progress_bg = 0x7f06046b;

    public final static int xm_sdk_round_progress_percent = 0x7f06046c;

    public final static int xm_sdk_send_btn_bg = 0x7f06046d;

    public final static int xm_sdk_separator_color_default = 0x7f06046e;

    public final static int xm_sdk_text_color_black = 0x7f06046f;

    public final static int xm_sdk_text_color_dark_gray = 0x7f060470;

    public final static int xm_sdk_text_color_gray = 0x7f060471;

    public final static int xm_sdk_text_color_red_light = 0x7f060472;

    public final static int xm_sdk_text_color_white = 0x7f060473;

    public final static int xm_sdk_title_background = 0x7f060474;

    public final static int xm_sdk_title_bar_right_text_color_selector = 0x7f060475;

    public final static int xm_sdk_white = 0x7f060476;

    public final static int xm_sdk_window_bg = 0x7f060477;

    public final static int yellow = 0x7f060478;

    public final static int yellow_text_color = 0x7f060479;

    /**
     * The yoda_ names run without a gap from 0x47a to the end of the table, 25 constants for 25
     * values.
     */
    public final static int yoda_button_disabled = 0x7f06047a;

    public final static int yoda_button_enabled = 0x7f06047b;

    public final static int yoda_colorPrimary = 0x7f06047c;

    public final static int yoda_color_decent = 0x7f06047d;

    public final static int yoda_default_btn_background_active_color = 0x7f06047e;

    public final static int yoda_default_btn_background_ban_color = 0x7f06047f;

    public final static int yoda_default_btn_background_normal_color = 0x7f060480;

    public final static int yoda_default_cursor_color = 0x7f060481;

    public final static int yoda_default_frame_color = 0x7f060482;

    public final static int yoda_default_status_arrow_color = 0x7f060483;

    public final static int yoda_default_status_background_color = 0x7f060484;

    public final static int yoda_default_status_title_color = 0x7f060485;

    public final static int yoda_default_text_color = 0x7f060486;

    public final static int yoda_editTextHintColor = 0x7f060487;

    public final static int yoda_edittext_border = 0x7f060488;

    public final static int yoda_knb_web_view_bg_color = 0x7f060489;

    public final static int yoda_textColorPrimary = 0x7f06048a;

    public final static int yoda_textColorSecondary = 0x7f06048b;

    public final static int yoda_textColorThird = 0x7f06048c;

    /**
     * yoda_verify_Button_disable_gradient_end has an uppercase B, so it sorts ahead of the three
     * yoda_verify_button_ names; since Java is case-sensitive, code has to match that capital
     * exactly to compile against this field.
     */
    public final static int yoda_verify_Button_disable_gradient_end = 0x7f06048d;

    public final static int yoda_verify_button_disable_gradient_start = 0x7f06048e;

    public final static int yoda_verify_button_enable_gradient_end = 0x7f06048f;

    public final static int yoda_verify_button_enable_gradient_start = 0x7f060490;

    public final static int yoda_waiting_dialog_bg_color = 0x7f060491;

    /**
     * The last and largest value is 0x7f060492, or 2131100818 in decimal. Since values rise
     * strictly in declaration order, no two constants share a value, and since each is a
     * compile-time constant, any of them can appear together as case labels in one switch without
     * a duplicate-label error.
     */
    public final static int yoda_waiting_dialog_msg_color = 0x7f060492;
}
