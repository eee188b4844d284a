/*
 * Supplies a flat table of named int constants, one per colour entry, so other code can refer to
 * each entry by name rather than by raw number. Every value has the upper half 0x7f06, and the
 * lower half climbs with declaration order from 0x0000 to 0x0492, with a few holes. Most fields
 * are set in their own declarations and so are compile-time constants. The rest are declared blank
 * and assigned once in the static block at the end, which runs during class initialization. There
 * are no methods and no mutable state.
 */
package unnamed;

/**
 * The class is final, so no subclass can add or shadow entries. It declares no constructor, so
 * Java supplies a public no-argument one. An instance would carry no state, because every field is
 * static. Callers use the class name, for example ColorRes2.white, which yields 0x7f0603bd.
 */
public final class ColorRes2 {
    /**
     * Lowest value in the table. The next declaration, Black10Alpha20, is 0x7f060001, and each
     * further field in this stretch adds one. The initializer is a constant expression on a static
     * final int, so javac copies 0x7f060000 into every class that reads Black10. A changed value
     * therefore reaches those classes only after they are recompiled.
     */
    public static final int Black10 = 0x7f060000;
    public static final int Black10Alpha20 = 0x7f060001;
    public static final int Black10Alpha60 = 0x7f060002;
    public static final int Black10Alpha80 = 0x7f060003;
    /**
     * Declarations run in character-code order of their names, and the values rise with them.
     * Black10Alpha80 ends at 0x7f060003 and Blue10 takes 0x7f060004, because 'a' in Black sorts
     * before 'u' in Blue. A field inserted out of that order still compiles, but it breaks the
     * pairing of position and value that the rest of the table keeps.
     */
    public static final int Blue10 = 0x7f060004;
    public static final int Blue20 = 0x7f060005;
    public static final int Blue30 = 0x7f060006;
    public static final int Blue40 = 0x7f060007;
    public static final int Blue50 = 0x7f060008;
    public static final int Blue60 = 0x7f060009;
    public static final int Blue70 = 0x7f06000a;
    /**
     * Brand10 through Brand70, together with the Brand40AlphaNN entries, form one unbroken run
     * from 0x7f06000b to 0x7f060018. Digits sort before letters, so Brand40 (0x7f06000f) precedes
     * Brand40Alpha10 (0x7f060010), which precedes Brand50 (0x7f060016). The suffix digits belong
     * to the identifier only; nothing in this class computes with them.
     */
    public static final int Brand10 = 0x7f06000b;
    public static final int Brand20 = 0x7f06000c;
    public static final int Brand30 = 0x7f06000d;
    public static final int Brand31 = 0x7f06000e;
    public static final int Brand40 = 0x7f06000f;
    public static final int Brand40Alpha10 = 0x7f060010;
    public static final int Brand40Alpha20 = 0x7f060011;
    public static final int Brand40Alpha30 = 0x7f060012;
    public static final int Brand40Alpha40 = 0x7f060013;
    public static final int Brand40Alpha50 = 0x7f060014;
    public static final int Brand40Alpha60 = 0x7f060015;
    public static final int Brand50 = 0x7f060016;
    public static final int Brand60 = 0x7f060017;
    public static final int Brand70 = 0x7f060018;
    /**
     * Follows Brand70 because the digit '7' has a smaller character code than 'C'. BrandColor,
     * HalfBrandColor, NGBrandColor and widgetBrandColor are four separate entries with four
     * different values: 0x7f060019, 0x7f060033, 0x7f060037 and 0x7f0603cc. Code that needs one of
     * them must name that one, because similar names do not make them interchangeable.
     */
    public static final int BrandColor = 0x7f060019;
    /**
     * Gray01 and Gray02 come before Gray10 because names compare character by character, not by
     * numeric value. That gives 0x7f06001a, 0x7f06001b, then 0x7f06001c. The Gray run closes with
     * Gray70Alpha50 at 0x7f06002b, and Green10 continues at 0x7f06002c with no hole.
     */
    public static final int Gray01 = 0x7f06001a;
    public static final int Gray02 = 0x7f06001b;
    public static final int Gray10 = 0x7f06001c;
    public static final int Gray20 = 0x7f06001d;
    public static final int Gray30 = 0x7f06001e;
    public static final int Gray31 = 0x7f06001f;
    public static final int Gray40 = 0x7f060020;
    public static final int Gray40Alpha50 = 0x7f060021;
    public static final int Gray41 = 0x7f060022;
    public static final int Gray50 = 0x7f060023;
    public static final int Gray51 = 0x7f060024;
    public static final int Gray52 = 0x7f060025;
    public static final int Gray60 = 0x7f060026;
    /**
     * The Alpha suffix does not change the ordering rule. Gray60 is 0x7f060026, Gray60Alpha95 is
     * 0x7f060027 and Gray61 is 0x7f060028, because 'A' (65) sorts above '1' (49) only at the
     * position after "Gray6", where '0' has already put both Gray60 names first.
     */
    public static final int Gray60Alpha95 = 0x7f060027;
    public static final int Gray61 = 0x7f060028;
    public static final int Gray62 = 0x7f060029;
    public static final int Gray70 = 0x7f06002a;
    public static final int Gray70Alpha50 = 0x7f06002b;
    public static final int Green10 = 0x7f06002c;
    public static final int Green20 = 0x7f06002d;
    public static final int Green30 = 0x7f06002e;
    public static final int Green40 = 0x7f06002f;
    public static final int Green50 = 0x7f060030;
    public static final int Green60 = 0x7f060031;
    public static final int Green70 = 0x7f060032;
    public static final int HalfBrandColor = 0x7f060033;
    /**
     * Takes 0x7f060034. The next field, NGAssistTextColor, has no initializer here; it receives
     * 0x7f060035 later, while NGBorderNormalColor holds 0x7f060036 inline. Read together, the
     * three show that the static-block entries slot into the same ascending sequence rather than
     * into a separate range.
     */
    public static final int LinkColor = 0x7f060034;
    /**
     * Declared as a blank final, so the compiler requires exactly one assignment in a static
     * initializer; the block at the bottom gives it 0x7f060035. It is not a compile-time constant,
     * so other classes read the field at run time instead of copying the number. That read
     * triggers class initialization if it has not happened yet, and the field cannot serve as a
     * switch case label or an annotation value.
     */
    public static final int NGAssistTextColor;
    /**
     * Holds 0x7f060036 directly, between NGAssistTextColor (0x7f060035) and NGBrandColor
     * (0x7f060037), both of which wait for the static block. In the NG run, inline and blank
     * fields alternate freely. Whether callers inline a field therefore depends only on that
     * field's own declaration, not on its neighbours.
     */
    public static final int NGBorderNormalColor = 0x7f060036;
    /**
     * Assigned 0x7f060037 in the static block. The block reads no other class, so it cannot
     * re-enter another class's initializer. Once it has finished, this value never changes for the
     * life of the class.
     */
    public static final int NGBrandColor;
    public static final int NGBtnBgColor = 0x7f060038;
    public static final int NGBtnFrameColor = 0x7f060039;
    public static final int NGButtonNoSelectSolidColor = 0x7f06003a;
    public static final int NGButtonNoSelectStrokeColor = 0x7f06003b;
    public static final int NGButtonSelectedSolidColor = 0x7f06003c;
    public static final int NGButtonTextColor = 0x7f06003d;
    public static final int NGCautionBackgroundColor = 0x7f06003e;
    /**
     * First of three consecutive blank fields: NGCautionColor, NGDisableTextColor and
     * NGDivideLineColor receive 0x7f06003f, 0x7f060040 and 0x7f060041, in that order, in the
     * static block. NGCautionBackgroundColor just above is the inline 0x7f06003e, and
     * NGErrTitleColor below is 0x7f060042, so the run stays contiguous.
     */
    public static final int NGCautionColor;
    public static final int NGDisableTextColor;
    public static final int NGDivideLineColor;
    /**
     * 'T' (84) sorts before 'o' (111). NGErrTitleColor at 0x7f060042 therefore precedes the three
     * NGError entries at 0x7f060043 to 0x7f060045, and NGFillBase follows at 0x7f060046.
     */
    public static final int NGErrTitleColor = 0x7f060042;
    public static final int NGErrorBorderColor = 0x7f060043;
    public static final int NGErrorFillColor = 0x7f060044;
    public static final int NGErrorTapColor = 0x7f060045;
    public static final int NGFillBase = 0x7f060046;
    public static final int NGFillBaseTap = 0x7f060047;
    public static final int NGFillBody = 0x7f060048;
    public static final int NGFillDisabledColor = 0x7f060049;
    /**
     * Blank here and set to 0x7f06004a by the static block, between NGFillDisabledColor
     * (0x7f060049) and NGGreyBtnColor (0x7f06004b). A new blank field needs a matching assignment
     * in the static block. Omitting it, or assigning it twice, is a compile error under Java's
     * definite-assignment rules for static finals.
     */
    public static final int NGFillMask;
    public static final int NGGreyBtnColor = 0x7f06004b;
    /**
     * NGHalfBrandColor and NGHalfClickColor take 0x7f06004c and 0x7f06004d from the static block.
     * NGHalfLinkColor keeps its inline 0x7f06004e, and NGHalfTitleColor returns to the block with
     * 0x7f06004f. Callers compiled against NGHalfLinkColor hold the literal number, while callers
     * of the other three fetch the value from this class at run time.
     */
    public static final int NGHalfBrandColor;
    public static final int NGHalfClickColor;
    public static final int NGHalfLinkColor = 0x7f06004e;
    public static final int NGHalfTitleColor;
    public static final int NGImageCautionColor;
    public static final int NGInfoBorderColor = 0x7f060051;
    /**
     * Filled with 0x7f060052 in the static block. Its sibling entries NGInfoBorderColor,
     * NGInfoFillColor and NGInfoTapColor are inline constants (0x7f060051, 0x7f060053,
     * 0x7f060054). The NGSuccess group has the same split, where only NGSuccessColor is blank.
     */
    public static final int NGInfoColor;
    public static final int NGInfoFillColor = 0x7f060053;
    public static final int NGInfoTapColor = 0x7f060054;
    /**
     * NGLinkColor and NGLinkGrayColor receive 0x7f060055 and 0x7f060056 in the static block, then
     * NGLoadingColor resumes inline at 0x7f060057. LinkColor, NGLinkColor, NGHalfLinkColor,
     * widgetLinkColor and commonui_link_color are distinct entries with distinct values, so a
     * comparison against one of them never matches another.
     */
    public static final int NGLinkColor;
    public static final int NGLinkGrayColor;
    public static final int NGLoadingColor = 0x7f060057;
    /**
     * Set to 0x7f060058 in the static block. The inline NGMsgColor follows at 0x7f060059, and the
     * run continues with no hole through NGSmartYellowColor at 0x7f060068.
     */
    public static final int NGMainBackgroundColor;
    public static final int NGMsgColor = 0x7f060059;
    public static final int NGNoticeBackgroundColor = 0x7f06005a;
    public static final int NGPlacehoderColor = 0x7f06005b;
    public static final int NGPopupBackgroundColor = 0x7f06005c;
    public static final int NGPrimaryBorderColor = 0x7f06005d;
    public static final int NGPrimaryFillColor = 0x7f06005e;
    public static final int NGPrimaryTapColor = 0x7f06005f;
    public static final int NGProcessBorderColor = 0x7f060060;
    public static final int NGProcessColor = 0x7f060061;
    public static final int NGProcessFillColor = 0x7f060062;
    public static final int NGProcessTapColor = 0x7f060063;
    public static final int NGShadowColor = 0x7f060064;
    /**
     * 'B' sorts before 'E', which sorts before 'S'. NGSlideModalBG, NGSlideModalEnd and
     * NGSlideModalStart therefore take 0x7f060065, 0x7f060066 and 0x7f060067 in that order, and
     * the Start entry lands after the End entry purely by character codes.
     */
    public static final int NGSlideModalBG = 0x7f060065;
    public static final int NGSlideModalEnd = 0x7f060066;
    public static final int NGSlideModalStart = 0x7f060067;
    public static final int NGSmartYellowColor = 0x7f060068;
    public static final int NGSubTitleColor;
    public static final int NGSuccessBorderColor = 0x7f06006a;
    public static final int NGSuccessColor;
    public static final int NGSuccessFillColor = 0x7f06006c;
    public static final int NGSuccessTapColor = 0x7f06006d;
    public static final int NGTagSelectedSolidColor = 0x7f06006e;
    /**
     * Blank, and given 0x7f06006f in the static block. It sits between the inline
     * NGTagSelectedSolidColor (0x7f06006e) and NGTipBackgroundColor (0x7f060070).
     */
    public static final int NGTextHeadingColor;
    public static final int NGTipBackgroundColor = 0x7f060070;
    public static final int NGTipFrameColor = 0x7f060071;
    public static final int NGTitleColor;
    public static final int NGTransparentColor = 0x7f060073;
    /**
     * Last blank field of the NG group, receiving 0x7f060074; NGYellowBtnColor at 0x7f060075 is
     * the final NG entry. The 19 blank NG fields make up the first 19 assignments in the static
     * block, in the same order as they are declared here.
     */
    public static final int NGWhite;
    public static final int NGYellowBtnColor = 0x7f060075;
    public static final int Orange10 = 0x7f060076;
    public static final int Orange20 = 0x7f060077;
    /**
     * Orange28 sorts between Orange20 and Orange30: at the second digit, '8' is above '0' and
     * below the next name's leading '3'. That places 0x7f060078 between 0x7f060077 and 0x7f060079.
     */
    public static final int Orange28 = 0x7f060078;
    public static final int Orange30 = 0x7f060079;
    public static final int Orange40 = 0x7f06007a;
    public static final int Orange40Alpha50 = 0x7f06007b;
    public static final int Orange40Alpha60 = 0x7f06007c;
    public static final int Orange41 = 0x7f06007d;
    public static final int Orange41Alpha50 = 0x7f06007e;
    public static final int Orange50 = 0x7f06007f;
    public static final int Orange60 = 0x7f060080;
    public static final int Orange70 = 0x7f060081;
    /**
     * Upper-case 'M' (77) sorts before lower-case 'e' (101), so RMSTitleColor at 0x7f060082
     * precedes Red10 at 0x7f060083. Lower-case rmsButtonDisableColor appears much later, at
     * 0x7f060347. The case of a name alone decides where its value falls.
     */
    public static final int RMSTitleColor = 0x7f060082;
    public static final int Red10 = 0x7f060083;
    public static final int Red11 = 0x7f060084;
    public static final int Red12 = 0x7f060085;
    public static final int Red20 = 0x7f060086;
    public static final int Red30 = 0x7f060087;
    public static final int Red40 = 0x7f060088;
    public static final int Red50 = 0x7f060089;
    public static final int Red60 = 0x7f06008a;
    public static final int Red70 = 0x7f06008b;
    public static final int Red80 = 0x7f06008c;
    public static final int ShadowColor10 = 0x7f06008d;
    public static final int ShadowColor10Alpha30 = 0x7f06008e;
    public static final int TipsRemindColor = 0x7f06008f;
    public static final int White10 = 0x7f060090;
    public static final int White10Alpha50 = 0x7f060091;
    public static final int White10Alpha70 = 0x7f060092;
    public static final int White20 = 0x7f060093;
    /**
     * Last name that starts with an upper-case letter, at 0x7f060094. Names starting with an
     * underscore follow from 0x7f060095, because '_' (95) falls between the upper-case letters (65
     * to 90) and the lower-case letters (97 to 122).
     */
    public static final int WhiteAlpha50 = 0x7f060094;
    public static final int __picker_black_40 = 0x7f060095;
    public static final int __picker_common_primary = 0x7f060096;
    public static final int __picker_item_photo_border_n = 0x7f060097;
    public static final int __picker_item_photo_border_selected = 0x7f060098;
    public static final int __picker_pager_bg = 0x7f060099;
    public static final int __picker_selected_bg = 0x7f06009a;
    /**
     * Names compare by character, so __picker_text_120 (0x7f06009b) precedes __picker_text_40
     * (0x7f06009c) and __picker_text_80 (0x7f06009d): '1' is below '4', and '4' is below '8'. Code
     * must not assume that a larger suffix number means a larger value.
     */
    public static final int __picker_text_120 = 0x7f06009b;
    public static final int __picker_text_40 = 0x7f06009c;
    public static final int __picker_text_80 = 0x7f06009d;
    /**
     * First lower-case name, at 0x7f06009e. The abc_ entries run with no hole up to
     * abc_tint_switch_track at 0x7f0600b5.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f06009e;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f06009f;
    public static final int abc_btn_colored_borderless_text_material = 0x7f0600a0;
    public static final int abc_btn_colored_text_material = 0x7f0600a1;
    public static final int abc_color_highlight_material = 0x7f0600a2;
    public static final int abc_hint_foreground_material_dark = 0x7f0600a3;
    public static final int abc_hint_foreground_material_light = 0x7f0600a4;
    public static final int abc_input_method_navigation_guard = 0x7f0600a5;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0600a6;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0600a7;
    public static final int abc_primary_text_material_dark = 0x7f0600a8;
    public static final int abc_primary_text_material_light = 0x7f0600a9;
    /**
     * A name that is a prefix of another sorts first. abc_search_url_text (0x7f0600aa) therefore
     * comes before abc_search_url_text_normal (0x7f0600ab), and the _pressed and _selected forms
     * follow at 0x7f0600ac and 0x7f0600ad.
     */
    public static final int abc_search_url_text = 0x7f0600aa;
    public static final int abc_search_url_text_normal = 0x7f0600ab;
    public static final int abc_search_url_text_pressed = 0x7f0600ac;
    public static final int abc_search_url_text_selected = 0x7f0600ad;
    public static final int abc_secondary_text_material_dark = 0x7f0600ae;
    public static final int abc_secondary_text_material_light = 0x7f0600af;
    public static final int abc_tint_btn_checkable = 0x7f0600b0;
    public static final int abc_tint_default = 0x7f0600b1;
    public static final int abc_tint_edittext = 0x7f0600b2;
    public static final int abc_tint_seek_thumb = 0x7f0600b3;
    public static final int abc_tint_spinner = 0x7f0600b4;
    public static final int abc_tint_switch_track = 0x7f0600b5;
    /**
     * Holds 0x7f0600b7. No field in this class carries 0x7f0600b6, the value between
     * abc_tint_switch_track and this one. The sequence is not contiguous, so no code should derive
     * one entry from another by adding or subtracting an offset.
     */
    public static final int accent_material_dark = 0x7f0600b7;
    public static final int accent_material_light = 0x7f0600b8;
    /**
     * Jumps to 0x7f0600c7 from accent_material_light at 0x7f0600b8. The fourteen values from
     * 0x7f0600b9 to 0x7f0600c6 belong to no field here. This is the widest hole in the table.
     */
    public static final int action_bar_disable = 0x7f0600c7;
    /**
     * '_' (95) sorts below 'b' (98), so action_bar_disable at 0x7f0600c7 comes before
     * actionbar_light_gray at 0x7f0600c8, although both spell the same words.
     */
    public static final int actionbar_light_gray = 0x7f0600c8;
    public static final int actionbar_title = 0x7f0600c9;
    public static final int alpha_home_listview_black = 0x7f0600ca;
    public static final int alpha_home_listview_white = 0x7f0600cb;
    public static final int ar_external_circle_color = 0x7f0600cc;
    public static final int auth_code_error_color = 0x7f0600cd;
    public static final int background_color = 0x7f0600ce;
    public static final int background_floating_material_dark = 0x7f0600cf;
    public static final int background_floating_material_light = 0x7f0600d0;
    public static final int background_material_dark = 0x7f0600d1;
    public static final int background_material_light = 0x7f0600d2;
    public static final int bargain_text_enable_color = 0x7f0600d3;
    public static final int basedialog_btn_style_highlight_selector = 0x7f0600d4;
    public static final int basedialog_btn_style_normal_selector = 0x7f0600d5;
    public static final int bg_black = 0x7f0600d6;
    public static final int bg_color = 0x7f0600d7;
    public static final int bg_color_transparent = 0x7f0600d8;
    public static final int bg_gray = 0x7f0600d9;
    public static final int bg_swipelist_backview = 0x7f0600da;
    public static final int bg_table_subtitle = 0x7f0600db;
    public static final int bg_table_title = 0x7f0600dc;
    public static final int biz_transparent = 0x7f0600dd;
    public static final int black = 0x7f0600de;
    public static final int black1 = 0x7f0600df;
    /**
     * The only blank field among the plain black entries. It receives 0x7f0600e0 in the static
     * block, filling the slot between black1 (0x7f0600df) and black3 (0x7f0600e1).
     * commonui_black2, np_black2, passport_black2 and share_black2 are separate inline constants,
     * each with its own value.
     */
    public static final int black2;
    public static final int black3 = 0x7f0600e1;
    public static final int black4 = 0x7f0600e2;
    public static final int black5 = 0x7f0600e3;
    public static final int black6 = 0x7f0600e4;
    public static final int black_another = 0x7f0600e5;
    public static final int black_mask = 0x7f0600e6;
    public static final int blue = 0x7f0600e7;
    /**
     * Holds 0x7f0600ea, after blue at 0x7f0600e7, so 0x7f0600e8 and 0x7f0600e9 belong to no field
     * in this class.
     */
    public static final int border_gray = 0x7f0600ea;
    public static final int border_table = 0x7f0600eb;
    public static final int bottom_sheet_bg = 0x7f0600ec;
    public static final int bright_foreground_disabled_material_dark = 0x7f0600ed;
    public static final int bright_foreground_disabled_material_light = 0x7f0600ee;
    public static final int bright_foreground_inverse_material_dark = 0x7f0600ef;
    public static final int bright_foreground_inverse_material_light = 0x7f0600f0;
    public static final int bright_foreground_material_dark = 0x7f0600f1;
    public static final int bright_foreground_material_light = 0x7f0600f2;
    /**
     * Holds 0x7f0600f7, five steps after bright_foreground_material_light (0x7f0600f2). No field
     * in this class carries 0x7f0600f3 through 0x7f0600f6.
     */
    public static final int button_enable_false_color = 0x7f0600f7;
    public static final int button_material_dark = 0x7f0600f8;
    public static final int button_material_light = 0x7f0600f9;
    public static final int buy_bar_underline = 0x7f0600fa;
    public static final int calendar_divider_color = 0x7f0600fb;
    public static final int cardview_dark_background = 0x7f0600fc;
    public static final int cardview_light_background = 0x7f0600fd;
    public static final int cardview_shadow_end_color = 0x7f0600fe;
    public static final int cardview_shadow_start_color = 0x7f0600ff;
    public static final int citylist_divider = 0x7f060100;
    /**
     * Names with an upper-case letter right after "color" precede every color_ name, because 'A',
     * 'L' and 'P' all sort below '_'. colorAccent through colorPrimaryDark therefore take
     * 0x7f060101 to 0x7f060104 before color_00b100.
     */
    public static final int colorAccent = 0x7f060101;
    public static final int colorLine = 0x7f060102;
    public static final int colorPrimary = 0x7f060103;
    public static final int colorPrimaryDark = 0x7f060104;
    /**
     * Blank, and assigned 0x7f060105 in the static block, right after colorPrimaryDark
     * (0x7f060104) and before color_0A000000 (0x7f060106). The hex-like text in a color_ name is
     * only part of the identifier. The field holds a table value such as 0x7f060105, not the
     * digits spelled in its name.
     */
    public static final int color_00b100;
    public static final int color_0A000000 = 0x7f060106;
    public static final int color_111111 = 0x7f060107;
    public static final int color_111890FF = 0x7f060108;
    public static final int color_115B89F7 = 0x7f060109;
    public static final int color_1890FF = 0x7f06010a;
    public static final int color_222222 = 0x7f06010b;
    public static final int color_222333 = 0x7f06010c;
    public static final int color_26000000 = 0x7f06010d;
    /**
     * Holds 0x7f06010f, and 0x7f06010e, between color_26000000 and this one, has no field here.
     * Single-value holes of the same kind follow at 0x7f06011d, before color_999999, and at
     * 0x7f060122, before color_C9CED3.
     */
    public static final int color_333333 = 0x7f06010f;
    public static final int color_356fcc = 0x7f060110;
    public static final int color_39414D = 0x7f060111;
    public static final int color_4d000000 = 0x7f060112;
    public static final int color_555555 = 0x7f060113;
    public static final int color_5B89F7 = 0x7f060114;
    public static final int color_666666 = 0x7f060115;
    public static final int color_6A717C = 0x7f060116;
    public static final int color_73000000 = 0x7f060117;
    public static final int color_80333333 = 0x7f060118;
    public static final int color_80FE8C00 = 0x7f060119;
    public static final int color_8C222222 = 0x7f06011a;
    public static final int color_8CFFD100 = 0x7f06011b;
    public static final int color_99000000 = 0x7f06011c;
    /**
     * '0' sorts below '9', so color_99000000 (0x7f06011c) precedes color_999999 (0x7f06011e), even
     * though it is the longer name.
     */
    public static final int color_999999 = 0x7f06011e;
    public static final int color_A0A0AA = 0x7f06011f;
    public static final int color_B2B2B2 = 0x7f060120;
    public static final int color_BBBBBB = 0x7f060121;
    public static final int color_C9CED3 = 0x7f060123;
    public static final int color_CCCCCC = 0x7f060124;
    public static final int color_D2F9FF = 0x7f060125;
    public static final int color_D9000000 = 0x7f060126;
    public static final int color_E2E2E2 = 0x7f060127;
    public static final int color_E5E5E5 = 0x7f060128;
    public static final int color_E7E7E7 = 0x7f060129;
    public static final int color_EEEEEE = 0x7f06012a;
    public static final int color_EEEEF0 = 0x7f06012b;
    public static final int color_FE8C00 = 0x7f06012c;
    public static final int color_FF6000 = 0x7f06012d;
    public static final int color_FF6459 = 0x7f06012e;
    public static final int color_FFBD00 = 0x7f06012f;
    public static final int color_FFC100 = 0x7f060130;
    public static final int color_FFC700 = 0x7f060131;
    public static final int color_FFD000 = 0x7f060132;
    public static final int color_FFD100 = 0x7f060133;
    /**
     * Upper-case hex-like names all precede lower-case ones. color_FFFFFF at 0x7f060134 therefore
     * comes before color_aaaaaa at 0x7f060135. color_CCCCCC (0x7f060124) and color_cccccc
     * (0x7f06013a) are two unrelated entries with different values.
     */
    public static final int color_FFFFFF = 0x7f060134;
    public static final int color_aaaaaa = 0x7f060135;
    public static final int color_auto_lib_wwapi_background_1 = 0x7f060136;
    public static final int color_auto_lib_wwapi_background_2 = 0x7f060137;
    public static final int color_auto_lib_wwapi_textColor_3 = 0x7f060138;
    /**
     * Holds 0x7f06013a. 0x7f060139, right after the entry above, is used by no field in this
     * class.
     */
    public static final int color_cccccc = 0x7f06013a;
    public static final int color_d4d4d4 = 0x7f06013b;
    public static final int color_dddddd = 0x7f06013c;
    public static final int color_de000000 = 0x7f06013d;
    public static final int color_e5e5e5 = 0x7f06013e;
    public static final int color_e9e9e9 = 0x7f06013f;
    public static final int color_f2f4f7 = 0x7f060141;
    /**
     * Blank, and assigned 0x7f060142 in the static block, between color_f2f4f7 (0x7f060141) and
     * color_ff5454 (0x7f060143). 0x7f060140, just below color_f2f4f7, belongs to no field here.
     */
    public static final int color_f5222d;
    public static final int color_ff5454 = 0x7f060143;
    public static final int color_login_bg = 0x7f060144;
    public static final int color_sso_txt = 0x7f060145;
    /**
     * 'e' sorts before 'o', so comment_item_selected_color (0x7f060146) precedes
     * common_btn_text_color (0x7f060147). '_' sorts before 'u', so common_ precedes the long
     * commonui_ run that starts at 0x7f060148.
     */
    public static final int comment_item_selected_color = 0x7f060146;
    public static final int common_btn_text_color = 0x7f060147;
    public static final int commonui_action_bar_tab_selector_default_color = 0x7f060148;
    public static final int commonui_action_bar_tab_text_selector_default = 0x7f060149;
    public static final int commonui_alphabet_view_path_color = 0x7f06014a;
    public static final int commonui_alphabet_view_text_color = 0x7f06014b;
    public static final int commonui_ancillary_messages_color = 0x7f06014c;
    public static final int commonui_black2 = 0x7f06014d;
    public static final int commonui_button_content = 0x7f06014e;
    public static final int commonui_button_gray_disable = 0x7f06014f;
    public static final int commonui_button_gray_normal = 0x7f060150;
    public static final int commonui_button_gray_press = 0x7f060151;
    public static final int commonui_button_green_disable = 0x7f060152;
    public static final int commonui_button_green_normal = 0x7f060153;
    public static final int commonui_button_green_press = 0x7f060154;
    public static final int commonui_button_linetype_banner_text_blackcolor = 0x7f060155;
    public static final int commonui_button_linetype_banner_text_greencolor = 0x7f060156;
    public static final int commonui_button_linetype_c1 = 0x7f060157;
    public static final int commonui_button_linetype_c2 = 0x7f060158;
    public static final int commonui_button_linetype_text_color = 0x7f060159;
    public static final int commonui_button_normal = 0x7f06015a;
    public static final int commonui_button_red_disable = 0x7f06015b;
    public static final int commonui_button_red_normal = 0x7f06015c;
    public static final int commonui_button_red_press = 0x7f06015d;
    public static final int commonui_button_yellow_disable = 0x7f06015e;
    public static final int commonui_button_yellow_normal = 0x7f06015f;
    public static final int commonui_button_yellow_press = 0x7f060160;
    public static final int commonui_color_303030 = 0x7f060161;
    public static final int commonui_content_color = 0x7f060162;
    public static final int commonui_dialog_button_color_selector = 0x7f060163;
    public static final int commonui_dialog_button_disable = 0x7f060164;
    public static final int commonui_dialog_layout_background_color = 0x7f060165;
    public static final int commonui_editext_button_click = 0x7f060166;
    public static final int commonui_editext_button_normal = 0x7f060167;
    public static final int commonui_editext_button_text_color = 0x7f060168;
    public static final int commonui_editext_hint_text_color = 0x7f060169;
    public static final int commonui_editext_pay_text_color = 0x7f06016a;
    public static final int commonui_editext_text_color = 0x7f06016b;
    public static final int commonui_editext_warning_color = 0x7f06016c;
    public static final int commonui_light_green = 0x7f06016d;
    public static final int commonui_link_color = 0x7f06016e;
    public static final int commonui_list_item_golden = 0x7f06016f;
    public static final int commonui_menu_view_content_color = 0x7f060170;
    public static final int commonui_menu_view_title_color = 0x7f060171;
    public static final int commonui_mongolia_popup_window_bg = 0x7f060172;
    public static final int commonui_msg_color = 0x7f060173;
    public static final int commonui_orange = 0x7f060174;
    public static final int commonui_secondary_message_replace_color = 0x7f060175;
    public static final int commonui_secondary_messages_color = 0x7f060176;
    public static final int commonui_tab_bottomline_color = 0x7f060177;
    public static final int commonui_tab_indicator_color = 0x7f060178;
    public static final int commonui_tab_popup_background_color = 0x7f060179;
    public static final int commonui_tab_text_selecter_color_default = 0x7f06017a;
    public static final int commonui_title_color = 0x7f06017b;
    public static final int commonui_title_replace_color = 0x7f06017c;
    public static final int commonui_transparent = 0x7f06017d;
    public static final int commonui_unusable_color = 0x7f06017e;
    public static final int commonui_user_growth_view_text_color = 0x7f06017f;
    public static final int commonui_warning_content_color = 0x7f060180;
    /**
     * One of several white-named entries: commonui_white is 0x7f060181, eh_white 0x7f0601b6, white
     * 0x7f0603bd and xm_sdk_white 0x7f060476. Each is a separate value, so moving a caller from
     * one to another changes which entry it refers to.
     */
    public static final int commonui_white = 0x7f060181;
    public static final int commonui_yellow_text_color = 0x7f060182;
    public static final int corner = 0x7f060183;
    public static final int country_bg = 0x7f060184;
    public static final int dark_transparent = 0x7f060185;
    public static final int dark_yellow = 0x7f060186;
    public static final int darker_yellow = 0x7f060187;
    /**
     * '_' (95) sorts below 'm' (109), so deal_map_result_list_pressed at 0x7f060188 comes before
     * dealmap_group_category_active_color at 0x7f060189.
     */
    public static final int deal_map_result_list_pressed = 0x7f060188;
    public static final int dealmap_group_category_active_color = 0x7f060189;
    public static final int debug_text_color_selector = 0x7f06018a;
    public static final int debug_text_gray_color_selector = 0x7f06018b;
    public static final int debug_text_yellow_color_selector = 0x7f06018c;
    public static final int default_circle_indicator_fill_color = 0x7f06018d;
    public static final int default_circle_indicator_page_color = 0x7f06018e;
    public static final int default_circle_indicator_stroke_color = 0x7f06018f;
    public static final int default_line_indicator_selected_color = 0x7f060190;
    public static final int default_line_indicator_unselected_color = 0x7f060191;
    public static final int default_style_color = 0x7f060192;
    public static final int default_theme_color = 0x7f060193;
    public static final int default_title_indicator_footer_color = 0x7f060194;
    public static final int default_title_indicator_selected_color = 0x7f060195;
    public static final int default_title_indicator_text_color = 0x7f060196;
    public static final int default_underline_indicator_selected_color = 0x7f060197;
    public static final int design_bottom_navigation_shadow_color = 0x7f060198;
    public static final int design_default_color_primary = 0x7f060199;
    public static final int design_default_color_primary_dark = 0x7f06019a;
    public static final int design_error = 0x7f06019b;
    public static final int design_fab_shadow_end_color = 0x7f06019c;
    public static final int design_fab_shadow_mid_color = 0x7f06019d;
    public static final int design_fab_shadow_start_color = 0x7f06019e;
    public static final int design_fab_stroke_end_inner_color = 0x7f06019f;
    public static final int design_fab_stroke_end_outer_color = 0x7f0601a0;
    public static final int design_fab_stroke_top_inner_color = 0x7f0601a1;
    public static final int design_fab_stroke_top_outer_color = 0x7f0601a2;
    public static final int design_snackbar_background_color = 0x7f0601a3;
    public static final int design_tint_password_toggle = 0x7f0601a4;
    public static final int dim_foreground_disabled_material_dark = 0x7f0601a5;
    public static final int dim_foreground_disabled_material_light = 0x7f0601a6;
    public static final int dim_foreground_material_dark = 0x7f0601a7;
    public static final int dim_foreground_material_light = 0x7f0601a8;
    public static final int divider = 0x7f0601a9;
    public static final int divider_color_3 = 0x7f0601aa;
    public static final int divider_color_4 = 0x7f0601ab;
    public static final int dx_sso_colorAccent = 0x7f0601ac;
    public static final int dx_sso_colorPrimary = 0x7f0601ad;
    public static final int dx_sso_colorPrimaryDark = 0x7f0601ae;
    public static final int eh_action_sheet_divider = 0x7f0601af;
    public static final int eh_action_sheet_text = 0x7f0601b0;
    public static final int eh_action_sheet_title = 0x7f0601b1;
    public static final int eh_common_theme_green = 0x7f0601b2;
    public static final int eh_enhance_dialog_background = 0x7f0601b3;
    public static final int eh_selector_pressed = 0x7f0601b4;
    public static final int eh_shimmer_line = 0x7f0601b5;
    public static final int eh_white = 0x7f0601b6;
    public static final int emui_color_gray_1 = 0x7f0601b7;
    public static final int emui_color_gray_10 = 0x7f0601b8;
    public static final int emui_color_gray_7 = 0x7f0601b9;
    /**
     * '_' sorts below 'a', so the two ep_ entries (0x7f0601ba, 0x7f0601bb) come before the
     * epassport_ run. That run starts at 0x7f0601bc and ends with epassport_zygotekit_toolbar_bg
     * at 0x7f0601e4.
     */
    public static final int ep_color_grey = 0x7f0601ba;
    public static final int ep_divider_color = 0x7f0601bb;
    public static final int epassport_change_divider = 0x7f0601bc;
    public static final int epassport_change_notification_hint = 0x7f0601bd;
    public static final int epassport_checked = 0x7f0601be;
    public static final int epassport_code_border = 0x7f0601bf;
    public static final int epassport_code_disable = 0x7f0601c0;
    public static final int epassport_code_tip_back = 0x7f0601c1;
    public static final int epassport_color_black = 0x7f0601c2;
    public static final int epassport_color_brand_red = 0x7f0601c3;
    public static final int epassport_color_grey = 0x7f0601c4;
    public static final int epassport_color_grey2 = 0x7f0601c5;
    public static final int epassport_color_grey3 = 0x7f0601c6;
    public static final int epassport_color_keep_pwd_hint = 0x7f0601c7;
    public static final int epassport_color_primary = 0x7f0601c8;
    public static final int epassport_color_red = 0x7f0601c9;
    public static final int epassport_color_transparent = 0x7f0601ca;
    public static final int epassport_color_white = 0x7f0601cb;
    public static final int epassport_default_black = 0x7f0601cc;
    public static final int epassport_divider_color = 0x7f0601cd;
    public static final int epassport_edit_text_color = 0x7f0601ce;
    public static final int epassport_edit_text_hint = 0x7f0601cf;
    public static final int epassport_forget_pwd_txt_color = 0x7f0601d0;
    public static final int epassport_login_page_bg = 0x7f0601d1;
    public static final int epassport_login_tab_normal = 0x7f0601d2;
    public static final int epassport_normal_step_bg = 0x7f0601d3;
    public static final int epassport_pop_list_divider = 0x7f0601d4;
    public static final int epassport_pw_circle_title_selector = 0x7f0601d5;
    public static final int epassport_pw_desc_text = 0x7f0601d6;
    public static final int epassport_pw_divider = 0x7f0601d7;
    public static final int epassport_pw_text = 0x7f0601d8;
    public static final int epassport_pw_weak_hint = 0x7f0601d9;
    public static final int epassport_sensetive_modify_selector = 0x7f0601da;
    public static final int epassport_sign_up_color_get_captcha = 0x7f0601db;
    public static final int epassport_status_bar_color = 0x7f0601dc;
    public static final int epassport_tab_title_color = 0x7f0601dd;
    public static final int epassport_theme_color = 0x7f0601de;
    public static final int epassport_timer_text_color_selector = 0x7f0601df;
    public static final int epassport_toast_bg = 0x7f0601e0;
    public static final int epassport_toolbar_divider_color = 0x7f0601e1;
    public static final int epassport_unchecked = 0x7f0601e2;
    public static final int epassport_white = 0x7f0601e3;
    public static final int epassport_zygotekit_toolbar_bg = 0x7f0601e4;
    public static final int error_color_material_dark = 0x7f0601e5;
    public static final int error_color_material_light = 0x7f0601e6;
    public static final int execution_rule_item_des_style = 0x7f0601e7;
    public static final int execution_rule_item_title_style = 0x7f0601e8;
    public static final int faint_yellow = 0x7f0601e9;
    public static final int filter_bottom_bg = 0x7f0601ea;
    public static final int foreground_material_dark = 0x7f0601eb;
    public static final int foreground_material_light = 0x7f0601ec;
    public static final int gray_light = 0x7f0601ed;
    public static final int green = 0x7f0601ee;
    public static final int helf_red_dark = 0x7f0601ef;
    public static final int highlighted_text_material_dark = 0x7f0601f0;
    public static final int highlighted_text_material_light = 0x7f0601f1;
    public static final int hint_green = 0x7f0601f2;
    public static final int hotel_driver = 0x7f0601f3;
    public static final int hotel_filter = 0x7f0601f4;
    public static final int hotel_green = 0x7f0601f5;
    public static final int hotel_header_text_color = 0x7f0601f6;
    /**
     * Holds 0x7f0601f8. hotel_header_text_color just above is 0x7f0601f6, so 0x7f0601f7 belongs to
     * no field in this class.
     */
    public static final int image_corner_border_un_select = 0x7f0601f8;
    public static final int image_grid_item_click_drawable = 0x7f0601f9;
    public static final int image_null_drawable = 0x7f0601fa;
    public static final int image_status_bar_color = 0x7f0601fb;
    public static final int image_text_select_color = 0x7f0601fc;
    public static final int image_toolbar_background = 0x7f0601fd;
    public static final int image_toolbar_divider_color = 0x7f0601fe;
    public static final int image_toolbar_right_text_color = 0x7f0601ff;
    public static final int image_toolbar_title_color = 0x7f060200;
    public static final int image_zygotekit_toolbar_bg = 0x7f060201;
    public static final int knb_titlebar_action_hint_text_color = 0x7f060202;
    public static final int light_gray = 0x7f060203;
    public static final int light_green = 0x7f060204;
    public static final int light_red = 0x7f060205;
    public static final int light_transparent = 0x7f060206;
    public static final int light_yellow = 0x7f060207;
    public static final int line_color = 0x7f060208;
    public static final int list_divider = 0x7f060209;
    public static final int list_item_delete_color = 0x7f06020a;
    public static final int list_item_disabled = 0x7f06020b;
    public static final int login_colorPrimaryDark = 0x7f06020c;
    /**
     * A name that extends another sorts right after it, so login_colorPrimaryDark (0x7f06020c) is
     * followed by login_colorPrimaryDark_v23 (0x7f06020d). Nothing in this class links the two
     * values; a caller chooses between them itself.
     */
    public static final int login_colorPrimaryDark_v23 = 0x7f06020d;
    public static final int material_blue_grey_800 = 0x7f06020e;
    public static final int material_blue_grey_900 = 0x7f06020f;
    public static final int material_blue_grey_950 = 0x7f060210;
    public static final int material_deep_teal_200 = 0x7f060211;
    public static final int material_deep_teal_500 = 0x7f060212;
    public static final int material_grey_100 = 0x7f060213;
    public static final int material_grey_300 = 0x7f060214;
    public static final int material_grey_50 = 0x7f060215;
    public static final int material_grey_600 = 0x7f060216;
    public static final int material_grey_800 = 0x7f060217;
    public static final int material_grey_850 = 0x7f060218;
    public static final int material_grey_900 = 0x7f060219;
    public static final int mbar_activity_bg = 0x7f06021a;
    public static final int mbar_corner = 0x7f06021b;
    public static final int mbar_viewfinder_mask = 0x7f06021c;
    public static final int mlens_color_button = 0x7f06021d;
    public static final int mlens_color_button_press = 0x7f06021e;
    public static final int mlens_mask_text = 0x7f06021f;
    public static final int mmp_blue = 0x7f060220;
    public static final int mmp_half_transparent_black = 0x7f060221;
    public static final int mmp_possible_result_points = 0x7f060222;
    public static final int mmp_result_view = 0x7f060223;
    public static final int mmp_transparent = 0x7f060224;
    public static final int mmp_viewfinder_frame = 0x7f060225;
    public static final int mmp_viewfinder_laser = 0x7f060226;
    public static final int mmp_viewfinder_mask = 0x7f060227;
    public static final int mmp_white = 0x7f060228;
    public static final int mmp_yellow = 0x7f060229;
    public static final int mongolia_popup_window_bg = 0x7f06022a;
    public static final int mrn_actionbar_light_gray = 0x7f06022b;
    public static final int mrn_actionbar_title = 0x7f06022c;
    public static final int mrn_black = 0x7f06022d;
    public static final int mrn_dark_blue_background_color = 0x7f06022e;
    public static final int mrn_theme_color = 0x7f06022f;
    public static final int msi_picker_divider = 0x7f060230;
    public static final int mtcorner = 0x7f060231;
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060232;
    public static final int mtrl_bottom_nav_item_tint = 0x7f060233;
    public static final int mtrl_btn_bg_color_disabled = 0x7f060234;
    public static final int mtrl_btn_bg_color_selector = 0x7f060235;
    public static final int mtrl_btn_ripple_color = 0x7f060236;
    public static final int mtrl_btn_stroke_color_selector = 0x7f060237;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f060238;
    public static final int mtrl_btn_text_color_disabled = 0x7f060239;
    public static final int mtrl_btn_text_color_selector = 0x7f06023a;
    public static final int mtrl_btn_transparent_bg_color = 0x7f06023b;
    public static final int mtrl_chip_background_color = 0x7f06023c;
    public static final int mtrl_chip_close_icon_tint = 0x7f06023d;
    public static final int mtrl_chip_ripple_color = 0x7f06023e;
    public static final int mtrl_chip_text_color = 0x7f06023f;
    public static final int mtrl_fab_ripple_color = 0x7f060240;
    public static final int mtrl_scrim_color = 0x7f060241;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060242;
    public static final int mtrl_tabs_icon_color_selector = 0x7f060243;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060244;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060245;
    public static final int mtrl_tabs_ripple_color = 0x7f060246;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060247;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060248;
    public static final int mtrl_textinput_disabled_color = 0x7f060249;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06024a;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06024b;
    public static final int mtscan_scan_switch_text_press = 0x7f06024c;
    public static final int mtscan_text_white = 0x7f06024d;
    public static final int mtviewfinder_mask = 0x7f06024e;
    public static final int new_background_color = 0x7f06024f;
    public static final int new_bg_table_subtitle = 0x7f060250;
    public static final int new_border_table = 0x7f060251;
    /**
     * Starts the lower-case ng_ entries at 0x7f060252. Upper-case 'F' sorts before every
     * lower-case letter, so it precedes ng_account_book_category_text_color at 0x7f060253.
     * ng_FF6000 and color_FF6000 (0x7f06012d) are distinct entries.
     */
    public static final int ng_FF6000 = 0x7f060252;
    public static final int ng_account_book_category_text_color = 0x7f060253;
    public static final int ng_bep_setting_bg = 0x7f060254;
    public static final int ng_block_divide_color = 0x7f060255;
    public static final int ng_boss_dialog_divide = 0x7f060256;
    public static final int ng_boss_qrcode_qrcode_text_background = 0x7f060257;
    public static final int ng_boss_qrcode_result_view = 0x7f060258;
    public static final int ng_boss_qrcode_viewfinder_mask = 0x7f060259;
    public static final int ng_btn_text_color = 0x7f06025a;
    public static final int ng_category_source_pop_text_color = 0x7f06025b;
    public static final int ng_category_text_color = 0x7f06025c;
    public static final int ng_checkbox_text_color = 0x7f06025d;
    public static final int ng_choose_store_background = 0x7f06025e;
    /**
     * First of 21 blank ng_ fields; it receives 0x7f06025f, between ng_choose_store_background
     * (0x7f06025e) and ng_comment_list_bg (0x7f060260). In the static block, the ng_ assignments
     * appear in the same order as these declarations, rising from 0x7f06025f to 0x7f0602a8.
     */
    public static final int ng_choose_store_search;
    public static final int ng_comment_list_bg = 0x7f060260;
    public static final int ng_common_title_text_color = 0x7f060261;
    public static final int ng_dish_assocation_item_stroke = 0x7f060262;
    public static final int ng_dish_association_item_bg = 0x7f060263;
    public static final int ng_dish_img_fail;
    public static final int ng_dish_img_search_text_color = 0x7f060265;
    public static final int ng_dish_menu_item_mask = 0x7f060266;
    public static final int ng_dish_sale_on_time_color;
    public static final int ng_dish_time_interval_background = 0x7f060268;
    public static final int ng_download_control_bg = 0x7f060269;
    public static final int ng_download_error_color = 0x7f06026a;
    public static final int ng_download_item_bg = 0x7f06026b;
    public static final int ng_download_progress_bg = 0x7f06026c;
    /**
     * ng_download_progress_normal and ng_download_progress_paused take 0x7f06026d and 0x7f06026e
     * from the static block, while ng_download_progress_bg above is the inline 0x7f06026c. A
     * switch over these three values can use only the bg entry as a case label, because the other
     * two are not compile-time constants.
     */
    public static final int ng_download_progress_normal;
    public static final int ng_download_progress_paused;
    public static final int ng_edit_bg = 0x7f06026f;
    public static final int ng_edittext_color = 0x7f060270;
    public static final int ng_enable_text_color = 0x7f060271;
    public static final int ng_grid_item_click_drawable = 0x7f060272;
    public static final int ng_home_element_text_color = 0x7f060273;
    public static final int ng_home_saas_notice = 0x7f060274;
    public static final int ng_home_v2_ai_bg = 0x7f060275;
    public static final int ng_im_back_ground = 0x7f060276;
    public static final int ng_im_divider = 0x7f060277;
    /**
     * Blank pair with ng_im_home_pop_online, assigned 0x7f060278 and 0x7f060279. "offline" sorts
     * before "online" because 'f' is below 'n'. The neighbouring ng_im_home_state_bg_offline and
     * _online entries are inline, at 0x7f06027a and 0x7f06027b.
     */
    public static final int ng_im_home_pop_offline;
    public static final int ng_im_home_pop_online;
    public static final int ng_im_home_state_bg_offline = 0x7f06027a;
    public static final int ng_im_home_state_bg_online = 0x7f06027b;
    public static final int ng_im_list_title = 0x7f06027c;
    public static final int ng_im_order_status_red;
    public static final int ng_im_session_add_manage_reply_msg = 0x7f06027e;
    public static final int ng_im_session_add_reply_msg = 0x7f06027f;
    public static final int ng_im_session_add_stroke = 0x7f060280;
    public static final int ng_im_session_my_bg = 0x7f060281;
    public static final int ng_im_session_my_text;
    public static final int ng_im_session_reply = 0x7f060283;
    public static final int ng_im_text_dark_gray = 0x7f060284;
    public static final int ng_im_text_middle_gray = 0x7f060285;
    public static final int ng_im_text_orange = 0x7f060286;
    public static final int ng_im_white_back_ground = 0x7f060287;
    public static final int ng_im_yellow_ground = 0x7f060288;
    public static final int ng_know_status = 0x7f060289;
    public static final int ng_logo_bg = 0x7f06028a;
    public static final int ng_main_tab_text_color;
    public static final int ng_null_drawable = 0x7f06028c;
    public static final int ng_promotion_meituan_yellow = 0x7f06028d;
    public static final int ng_radio_background;
    public static final int ng_radio_text_color = 0x7f06028f;
    public static final int ng_record_dish_result_content;
    public static final int ng_selector_radio_text = 0x7f060291;
    public static final int ng_sell_out_rule;
    public static final int ng_setting_text_color = 0x7f060293;
    public static final int ng_small_button_prime_left_text_color_selector = 0x7f060294;
    public static final int ng_small_button_prime_text_color_selector = 0x7f060295;
    public static final int ng_small_button_secondary_text_color_selector = 0x7f060296;
    /**
     * Start of four consecutive blank fields, the column title, content text, default bg and gray
     * bg entries. The static block sets them to 0x7f060297 through 0x7f06029a, and
     * ng_smart_table_split_line resumes inline at 0x7f06029b.
     */
    public static final int ng_smart_table_column_title;
    public static final int ng_smart_table_content_text;
    public static final int ng_smart_table_default_bg;
    public static final int ng_smart_table_gray_bg;
    public static final int ng_smart_table_split_line = 0x7f06029b;
    public static final int ng_statusbar_color = 0x7f06029c;
    public static final int ng_sub_category_text_color = 0x7f06029d;
    public static final int ng_table_list_item = 0x7f06029e;
    public static final int ng_tag_select_text_color;
    public static final int ng_text_color = 0x7f0602a0;
    public static final int ng_text_enable_color = 0x7f0602a1;
    public static final int ng_transparent = 0x7f0602a2;
    public static final int ng_user_center_backgroud_bg = 0x7f0602a3;
    public static final int ng_usuer_center_item_pressed_bg = 0x7f0602a4;
    /**
     * ng_video_feature and ng_video_invalid get 0x7f0602a5 and 0x7f0602a6 in the static block.
     * ng_video_status_bg is inline at 0x7f0602a7, and ng_video_valid returns to the block at
     * 0x7f0602a8, the last ng_ assignment made there.
     */
    public static final int ng_video_feature;
    public static final int ng_video_invalid;
    public static final int ng_video_status_bg = 0x7f0602a7;
    public static final int ng_video_valid;
    public static final int ng_wallet_divider_bg = 0x7f0602a9;
    public static final int normal_dialog_bg = 0x7f0602aa;
    public static final int notification_action_color_filter = 0x7f0602ab;
    public static final int notification_icon_bg_color = 0x7f0602ac;
    public static final int notification_material_background_media_default_color = 0x7f0602ad;
    public static final int np_album_bg = 0x7f0602ae;
    public static final int np_bg_theme = 0x7f0602af;
    public static final int np_black = 0x7f0602b0;
    public static final int np_black1 = 0x7f0602b1;
    public static final int np_black2 = 0x7f0602b2;
    public static final int np_black3 = 0x7f0602b3;
    public static final int np_black_000000 = 0x7f0602b4;
    public static final int np_color_green = 0x7f0602b5;
    public static final int np_dark_slate_gray = 0x7f0602b6;
    public static final int np_filter_bottom_bg = 0x7f0602b7;
    public static final int np_gray_1 = 0x7f0602b8;
    public static final int np_gray_2 = 0x7f0602b9;
    public static final int np_gray_light = 0x7f0602ba;
    public static final int np_green = 0x7f0602bb;
    public static final int np_selector_black = 0x7f0602bc;
    public static final int np_text_white = 0x7f0602bd;
    public static final int np_transparent = 0x7f0602be;
    public static final int np_white = 0x7f0602bf;
    public static final int orange = 0x7f0602c0;
    public static final int orange_promotion = 0x7f0602c1;
    public static final int order_detail_orange = 0x7f0602c2;
    public static final int order_green_pressed = 0x7f0602c3;
    public static final int order_need_evaluation = 0x7f0602c4;
    public static final int order_paied_already = 0x7f0602c5;
    public static final int order_ugc_bg = 0x7f0602c6;
    public static final int order_ugc_tag = 0x7f0602c7;
    public static final int order_unconsume = 0x7f0602c8;
    public static final int passport_actionbar_bg = 0x7f0602c9;
    public static final int passport_actionbar_light_gray = 0x7f0602ca;
    public static final int passport_actionbar_title = 0x7f0602cb;
    public static final int passport_bind_tip_color = 0x7f0602cc;
    public static final int passport_bindmobile_code_selector = 0x7f0602cd;
    public static final int passport_black = 0x7f0602ce;
    public static final int passport_black1 = 0x7f0602cf;
    public static final int passport_black2 = 0x7f0602d0;
    public static final int passport_black3 = 0x7f0602d1;
    public static final int passport_black4 = 0x7f0602d2;
    public static final int passport_black5 = 0x7f0602d3;
    public static final int passport_black6 = 0x7f0602d4;
    public static final int passport_black_0A = 0x7f0602d5;
    public static final int passport_black_actionbar = 0x7f0602d6;
    public static final int passport_black_bule_radio_button_selector = 0x7f0602d7;
    public static final int passport_black_c2 = 0x7f0602d8;
    public static final int passport_black_v1_1 = 0x7f0602d9;
    public static final int passport_black_v1_2 = 0x7f0602da;
    public static final int passport_button_cancel_bg = 0x7f0602db;
    public static final int passport_button_clickable_text_color = 0x7f0602dc;
    public static final int passport_button_disable_bg_end_color = 0x7f0602dd;
    public static final int passport_button_disable_bg_start_color = 0x7f0602de;
    public static final int passport_button_disable_text_color = 0x7f0602df;
    public static final int passport_button_enable_bg_end_color = 0x7f0602e0;
    public static final int passport_button_enable_bg_start_color = 0x7f0602e1;
    public static final int passport_button_intensive_clickable_text_color = 0x7f0602e2;
    public static final int passport_button_onekey_outer_bg = 0x7f0602e3;
    public static final int passport_button_press_bg_color = 0x7f0602e4;
    public static final int passport_button_press_bg_end_color = 0x7f0602e5;
    public static final int passport_button_press_bg_start_color = 0x7f0602e6;
    public static final int passport_button_text_color = 0x7f0602e7;
    public static final int passport_captcha_default = 0x7f0602e8;
    public static final int passport_code_border = 0x7f0602e9;
    public static final int passport_code_disable = 0x7f0602ea;
    public static final int passport_code_selector = 0x7f0602eb;
    public static final int passport_code_tip_back = 0x7f0602ec;
    public static final int passport_confirm_dialog_msg_color = 0x7f0602ed;
    public static final int passport_confirm_dialog_title_color = 0x7f0602ee;
    public static final int passport_default_button_text_color = 0x7f0602ef;
    public static final int passport_dialog_title = 0x7f0602f0;
    public static final int passport_divider = 0x7f0602f1;
    public static final int passport_divider_color = 0x7f0602f2;
    public static final int passport_edittext_border = 0x7f0602f3;
    public static final int passport_elder_agree_button_disable_bg_end_color = 0x7f0602f4;
    public static final int passport_elder_agree_button_disable_bg_start_color = 0x7f0602f5;
    public static final int passport_elder_agree_button_enable_bg_end_color = 0x7f0602f6;
    public static final int passport_elder_agree_button_enable_bg_start_color = 0x7f0602f7;
    public static final int passport_elder_agree_button_press_bg_end_color = 0x7f0602f8;
    public static final int passport_elder_agree_button_press_bg_start_color = 0x7f0602f9;
    public static final int passport_elder_back_button_disable_bg_end_color = 0x7f0602fa;
    public static final int passport_elder_back_button_disable_bg_start_color = 0x7f0602fb;
    public static final int passport_elder_back_button_enable_bg_end_color = 0x7f0602fc;
    public static final int passport_elder_back_button_enable_bg_start_color = 0x7f0602fd;
    public static final int passport_elder_back_button_press_bg_end_color = 0x7f0602fe;
    public static final int passport_elder_back_button_press_bg_start_color = 0x7f0602ff;
    public static final int passport_elder_button_clickable_text_color = 0x7f060300;
    public static final int passport_elder_button_disable_bg_color = 0x7f060301;
    public static final int passport_elder_button_disable_text_color = 0x7f060302;
    public static final int passport_elder_button_enable_bg_color = 0x7f060303;
    public static final int passport_elder_button_intensive_clickable_text_color = 0x7f060304;
    public static final int passport_elder_button_press_bg_color = 0x7f060305;
    public static final int passport_elder_button_text_color = 0x7f060306;
    public static final int passport_elder_sso_login_tips_color = 0x7f060307;
    public static final int passport_login_bg_color = 0x7f060308;
    public static final int passport_login_meituan_selected_color = 0x7f060309;
    public static final int passport_login_meituan_unselected_color = 0x7f06030a;
    public static final int passport_login_selected_color = 0x7f06030b;
    public static final int passport_login_selected_color_insert = 0x7f06030c;
    public static final int passport_meituan_button_text_color = 0x7f06030d;
    public static final int passport_meituan_color = 0x7f06030e;
    public static final int passport_meituan_common_text_color = 0x7f06030f;
    public static final int passport_meituan_confirm_dialog_not_recommended_text_color = 0x7f060310;
    public static final int passport_meituan_confirm_dialog_recommended_text_color = 0x7f060311;
    public static final int passport_meituan_dialog_not_recommended_text_color = 0x7f060312;
    public static final int passport_meituan_dialog_recommended_text_color = 0x7f060313;
    public static final int passport_meituan_elder_common_text_color = 0x7f060314;
    public static final int passport_meituan_elder_confirm_dialog_not_recommended_text_color = 0x7f060315;
    public static final int passport_meituan_elder_confirm_dialog_recommended_text_color = 0x7f060316;
    public static final int passport_meituan_elder_dialog_not_recommended_text_color = 0x7f060317;
    public static final int passport_meituan_elder_dialog_recommended_text_color = 0x7f060318;
    public static final int passport_meituan_toolbar_color = 0x7f060319;
    public static final int passport_modify_password_title_color = 0x7f06031a;
    public static final int passport_modify_password_toolbar_background = 0x7f06031b;
    public static final int passport_more_other_selected_color = 0x7f06031c;
    public static final int passport_oauth_divider_color = 0x7f06031d;
    public static final int passport_operator_login_button_color = 0x7f06031e;
    public static final int passport_order_dynamic_country_code_color = 0x7f06031f;
    public static final int passport_point_grey = 0x7f060320;
    public static final int passport_recommend_passward_selector = 0x7f060321;
    public static final int passport_selector_black = 0x7f060322;
    public static final int passport_text_link_color = 0x7f060323;
    public static final int passport_transparent = 0x7f060324;
    public static final int passport_verification_edit_cursor_color = 0x7f060325;
    public static final int passport_vertial_reject_text_color = 0x7f060326;
    public static final int paytips_error = 0x7f060327;
    public static final int paytips_event = 0x7f060328;
    public static final int paytips_normal = 0x7f060329;
    public static final int poi_image_default = 0x7f06032a;
    public static final int poi_pay_color = 0x7f06032b;
    public static final int possible_result_points = 0x7f06032c;
    public static final int posui_dailog_negative_btn_color = 0x7f06032d;
    public static final int posui_dailog_positive_btn_color = 0x7f06032e;
    /**
     * Holds 0x7f060331, after posui_dailog_positive_btn_color at 0x7f06032e. 0x7f06032f and
     * 0x7f060330 have no field here, and neither do 0x7f060333 and 0x7f060336 in the next few
     * lines.
     */
    public static final int primary_dark_material_dark = 0x7f060331;
    public static final int primary_dark_material_light = 0x7f060332;
    public static final int primary_material_dark = 0x7f060334;
    public static final int primary_material_light = 0x7f060335;
    public static final int primary_text_default_material_dark = 0x7f060337;
    public static final int primary_text_default_material_light = 0x7f060338;
    public static final int primary_text_disabled_material_dark = 0x7f060339;
    public static final int primary_text_disabled_material_light = 0x7f06033a;
    public static final int purple_200 = 0x7f06033b;
    public static final int purple_500 = 0x7f06033c;
    public static final int purple_700 = 0x7f06033d;
    public static final int push_transparent = 0x7f06033e;
    public static final int re_get_auth_code_bg = 0x7f06033f;
    public static final int recommend_title_orange = 0x7f060340;
    public static final int red = 0x7f060341;
    public static final int red_press = 0x7f060342;
    public static final int result_points = 0x7f060343;
    public static final int result_view = 0x7f060344;
    public static final int ripple_material_dark = 0x7f060345;
    public static final int ripple_material_light = 0x7f060346;
    public static final int rmsButtonDisableColor = 0x7f060347;
    public static final int rmsButtonTextColor = 0x7f060348;
    public static final int rmsDisableTextColor = 0x7f060349;
    public static final int rmsHalfButtonTextColor = 0x7f06034a;
    /**
     * Upper-case 'B', 'D' and 'H' sort below '_'. The four rms entries written in camel case
     * (0x7f060347 to 0x7f06034a) therefore precede the rms_ entries that start here at 0x7f06034b.
     */
    public static final int rms_btn_text_color_selector = 0x7f06034b;
    public static final int rms_dialog_primary_btn_color = 0x7f06034c;
    public static final int rms_link_color_selector = 0x7f06034d;
    public static final int rms_white_color_selector = 0x7f06034e;
    public static final int search_hot_word = 0x7f06034f;
    public static final int seat_divider = 0x7f060350;
    public static final int seat_order_total_money_red = 0x7f060351;
    /**
     * Holds 0x7f060353. seat_order_total_money_red above is 0x7f060351, which leaves 0x7f060352
     * without a field.
     */
    public static final int secondary_text_default_material_dark = 0x7f060353;
    public static final int secondary_text_default_material_light = 0x7f060354;
    public static final int secondary_text_disabled_material_dark = 0x7f060355;
    public static final int secondary_text_disabled_material_light = 0x7f060356;
    public static final int selector_black = 0x7f060357;
    public static final int share_black2 = 0x7f060358;
    public static final int share_click = 0x7f060359;
    public static final int share_color_000000_04 = 0x7f06035a;
    public static final int share_color_000000_66 = 0x7f06035b;
    public static final int share_color_191919 = 0x7f06035c;
    public static final int share_color_808080 = 0x7f06035d;
    public static final int share_poster_bg = 0x7f06035e;
    public static final int share_poster_text_color = 0x7f06035f;
    public static final int shimmer_color = 0x7f060360;
    public static final int snackbar_design_background_color_mt = 0x7f060361;
    public static final int sso_login_auth_bg = 0x7f060362;
    public static final int switch_thumb_disabled_material_dark = 0x7f060363;
    public static final int switch_thumb_disabled_material_light = 0x7f060364;
    public static final int switch_thumb_material_dark = 0x7f060365;
    public static final int switch_thumb_material_light = 0x7f060366;
    public static final int switch_thumb_normal_material_dark = 0x7f060367;
    public static final int switch_thumb_normal_material_light = 0x7f060368;
    public static final int table_free_color = 0x7f060369;
    public static final int table_free_unselect_color = 0x7f06036a;
    /**
     * '_' sorts below 'e', so each table_xxx_unselect_color entry precedes its sibling ending in
     * "ed". open_unselect (0x7f06036b) comes before opened (0x7f06036c), order_unselect
     * (0x7f06036d) before ordered (0x7f06036e), and pay_unselect (0x7f06036f) before payed
     * (0x7f060370).
     */
    public static final int table_open_unselect_color = 0x7f06036b;
    public static final int table_opened_color = 0x7f06036c;
    public static final int table_order_unselect_color = 0x7f06036d;
    public static final int table_ordered_color = 0x7f06036e;
    public static final int table_pay_unselect_color = 0x7f06036f;
    public static final int table_payed_color = 0x7f060370;
    public static final int table_selected_forground_color = 0x7f060371;
    public static final int table_sub_title_color = 0x7f060372;
    public static final int table_title_color = 0x7f060373;
    public static final int table_waiter_divided_color = 0x7f060374;
    public static final int teal_200 = 0x7f060375;
    public static final int teal_700 = 0x7f060376;
    public static final int textColorLink = 0x7f060377;
    public static final int textColorPrimary = 0x7f060378;
    public static final int textColorSecondary = 0x7f060379;
    public static final int text_bg_gray = 0x7f06037a;
    public static final int text_color_black = 0x7f06037b;
    public static final int text_color_dark_grey = 0x7f06037c;
    public static final int text_color_default = 0x7f06037d;
    public static final int text_color_grey = 0x7f06037e;
    public static final int text_color_light_grey = 0x7f06037f;
    public static final int text_color_pressed = 0x7f060380;
    public static final int text_color_white = 0x7f060381;
    public static final int text_white = 0x7f060382;
    public static final int third_exchange_tip_color = 0x7f060383;
    public static final int tips_background = 0x7f060384;
    public static final int tips_orange = 0x7f060385;
    public static final int tips_stroke = 0x7f060386;
    public static final int titans_commonui_button_content = 0x7f060387;
    public static final int titans_commonui_button_normal = 0x7f060388;
    public static final int titans_title_background = 0x7f060389;
    public static final int titans_titlebar_main_title_text_color = 0x7f06038a;
    public static final int titans_transparent = 0x7f06038b;
    public static final int title_background = 0x7f06038c;
    public static final int titlebar_action_hint_text_color = 0x7f06038d;
    public static final int titlebar_main_title_text_color = 0x7f06038e;
    public static final int today_available_black = 0x7f06038f;
    public static final int tool_bar_color = 0x7f060390;
    public static final int tooltip_background_dark = 0x7f060391;
    public static final int tooltip_background_light = 0x7f060392;
    public static final int topic_rule_color = 0x7f060393;
    public static final int topic_title_red = 0x7f060394;
    public static final int tour_green = 0x7f060395;
    public static final int translucent = 0x7f060396;
    /**
     * The last blank field, given 0x7f060397 by the last assignment in the static block. It sits
     * between translucent (0x7f060396) and update_notification_bg (0x7f060398). Other
     * transparent-named entries, such as biz_transparent, commonui_transparent and np_transparent,
     * each keep their own inline value.
     */
    public static final int transparent;
    public static final int update_notification_bg = 0x7f060398;
    public static final int upgrade_btn_background_cancel = 0x7f060399;
    public static final int upgrade_btn_background_ok = 0x7f06039a;
    public static final int upgrade_btn_text_cancel = 0x7f06039b;
    public static final int upgrade_btn_text_ok = 0x7f06039c;
    public static final int upgrade_text_content = 0x7f06039d;
    public static final int upgrade_text_tips = 0x7f06039e;
    public static final int upgrade_text_title = 0x7f06039f;
    public static final int upsdk_color_gray_1 = 0x7f0603a0;
    public static final int upsdk_color_gray_10 = 0x7f0603a1;
    public static final int upsdk_color_gray_7 = 0x7f0603a2;
    public static final int videolib_bk_white = 0x7f0603a3;
    public static final int videolib_black = 0x7f0603a4;
    public static final int videolib_main_color = 0x7f0603a5;
    public static final int videolib_play_download_bg = 0x7f0603a6;
    public static final int videolib_play_text_disclaimer_color = 0x7f0603a7;
    public static final int videolib_record_bg = 0x7f0603a8;
    public static final int videolib_record_remind_cancel_bg = 0x7f0603a9;
    public static final int videolib_record_remind_text = 0x7f0603aa;
    public static final int videolib_text_color_white = 0x7f0603ab;
    public static final int videolib_transparent = 0x7f0603ac;
    public static final int viewfinder_laser = 0x7f0603ad;
    public static final int viewfinder_mask = 0x7f0603ae;
    public static final int vpi__background_holo_dark = 0x7f0603af;
    public static final int vpi__background_holo_light = 0x7f0603b0;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0603b1;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0603b2;
    public static final int vpi__bright_foreground_holo_dark = 0x7f0603b3;
    public static final int vpi__bright_foreground_holo_light = 0x7f0603b4;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0603b5;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0603b6;
    public static final int wave_front_end = 0x7f0603b7;
    public static final int wave_front_start = 0x7f0603b8;
    public static final int wave_shadow_end = 0x7f0603b9;
    public static final int wave_shadow_start = 0x7f0603ba;
    public static final int weekly_subtitle_color = 0x7f0603bb;
    public static final int weekly_title_color = 0x7f0603bc;
    public static final int white = 0x7f0603bd;
    public static final int white1 = 0x7f0603be;
    public static final int white2 = 0x7f0603bf;
    public static final int white3 = 0x7f0603c0;
    public static final int white_poi_header_Background = 0x7f0603c1;
    public static final int widgetAdditionalPriceColor = 0x7f0603c2;
    public static final int widgetAdditionalPriceEndColor = 0x7f0603c3;
    public static final int widgetAdditionalPriceStartColor = 0x7f0603c4;
    public static final int widgetAssistColor = 0x7f0603c5;
    public static final int widgetAssistTextColor = 0x7f0603c6;
    public static final int widgetBadgeBackgroundColor = 0x7f0603c7;
    public static final int widgetBaseBlack = 0x7f0603c8;
    public static final int widgetBaseHalfBlack = 0x7f0603c9;
    public static final int widgetBaseHalfWhite = 0x7f0603ca;
    public static final int widgetBaseWhite = 0x7f0603cb;
    public static final int widgetBrandColor = 0x7f0603cc;
    public static final int widgetBrandGradientBorderColor = 0x7f0603cd;
    public static final int widgetBrandLightGradientColor = 0x7f0603ce;
    public static final int widgetButtonTextColor = 0x7f0603cf;
    public static final int widgetBuyPresentColor = 0x7f0603d0;
    public static final int widgetBuyPresentEndColor = 0x7f0603d1;
    public static final int widgetBuyPresentStartColor = 0x7f0603d2;
    public static final int widgetCategoryDiscountColor = 0x7f0603d3;
    public static final int widgetCategoryDiscountEndColor = 0x7f0603d4;
    public static final int widgetCategoryDiscountStartColor = 0x7f0603d5;
    public static final int widgetCautionColor = 0x7f0603d6;
    public static final int widgetCommonTitleColor = 0x7f0603d7;
    public static final int widgetDarkLinkColor = 0x7f0603d8;
    public static final int widgetDisableBackgroundColor = 0x7f0603d9;
    public static final int widgetDisableTextColor = 0x7f0603da;
    /**
     * Jumps to 0x7f0603e1 from widgetDisableTextColor at 0x7f0603da. No field here holds the six
     * values 0x7f0603db through 0x7f0603e0. The names compare at "Dis" against "Div", where 's'
     * sorts below 'v'.
     */
    public static final int widgetDividerLineColor = 0x7f0603e1;
    public static final int widgetGoodsDiscountNthDiscount = 0x7f0603e2;
    public static final int widgetGoodsDiscountTagBuyAddition = 0x7f0603e3;
    public static final int widgetGoodsDiscountTagBuyPresent = 0x7f0603e4;
    public static final int widgetGoodsDiscountTagDiscount = 0x7f0603e5;
    public static final int widgetGoodsDiscountTagMultiDiscount = 0x7f0603e6;
    public static final int widgetGoodsDiscountTagSpecial = 0x7f0603e7;
    public static final int widgetHalfAssistTextColor = 0x7f0603e8;
    public static final int widgetHalfBrandColor = 0x7f0603e9;
    public static final int widgetHalfButtonTextColor = 0x7f0603ea;
    public static final int widgetHalfBuyPresentEndColor = 0x7f0603eb;
    public static final int widgetHalfBuyPresentStartColor = 0x7f0603ec;
    public static final int widgetHalfCautionColor = 0x7f0603ed;
    public static final int widgetHalfDisableTextColor = 0x7f0603ee;
    public static final int widgetHalfItemSelectedColor = 0x7f0603ef;
    public static final int widgetHalfLinkColor = 0x7f0603f0;
    public static final int widgetHalfNegativeButtonBorderColor = 0x7f0603f1;
    public static final int widgetHalfNthDiscountEndColor = 0x7f0603f2;
    public static final int widgetHalfNthDiscountStartColor = 0x7f0603f3;
    public static final int widgetHalfOrderFullPresentEndColor = 0x7f0603f4;
    public static final int widgetHalfOrderFullPresentStartColor = 0x7f0603f5;
    public static final int widgetHalfPositiveButtonBorderColor = 0x7f0603f6;
    public static final int widgetHalfPositiveButtonEndColor = 0x7f0603f7;
    public static final int widgetHalfPositiveButtonStartColor = 0x7f0603f8;
    public static final int widgetHalfSpecialPriceEndColor = 0x7f0603f9;
    public static final int widgetHalfSpecialPriceStartColor = 0x7f0603fa;
    public static final int widgetHalfSubTitleColor = 0x7f0603fb;
    public static final int widgetHalfTitleColor = 0x7f0603fc;
    public static final int widgetHighLightColor = 0x7f0603fd;
    public static final int widgetInputHintColor = 0x7f0603fe;
    public static final int widgetLightAssistTextColor = 0x7f0603ff;
    public static final int widgetLightBrandColor = 0x7f060400;
    public static final int widgetLightDisableBackgroundColor = 0x7f060401;
    public static final int widgetLightLinkColor = 0x7f060402;
    public static final int widgetLinkColor = 0x7f060403;
    public static final int widgetMainBackgroundColor = 0x7f060404;
    public static final int widgetNegativeButtonBorderColor = 0x7f060405;
    public static final int widgetNegativeButtonStartColor = 0x7f060406;
    public static final int widgetNthDiscountColor = 0x7f060407;
    public static final int widgetNthDiscountEndColor = 0x7f060408;
    public static final int widgetNthDiscountStartColor = 0x7f060409;
    public static final int widgetOnlineOrderRemindColor = 0x7f06040a;
    public static final int widgetOnlineOrderRemindColorPadding = 0x7f06040b;
    public static final int widgetOnlineOrderRemindColorTextColor = 0x7f06040c;
    public static final int widgetOrderDiscountColor = 0x7f06040d;
    public static final int widgetOrderDiscountEndColor = 0x7f06040e;
    public static final int widgetOrderDiscountStartColor = 0x7f06040f;
    public static final int widgetOrderFullPresentColor = 0x7f060410;
    public static final int widgetOrderFullPresentEndColor = 0x7f060411;
    public static final int widgetOrderFullPresentStartColor = 0x7f060412;
    public static final int widgetOrderFullReduceColor = 0x7f060413;
    public static final int widgetOrderFullReduceEndColor = 0x7f060414;
    public static final int widgetOrderFullReduceStartColor = 0x7f060415;
    public static final int widgetPageTitleBgColor = 0x7f060416;
    public static final int widgetPayCardBgColor = 0x7f060417;
    public static final int widgetPayCashierEndBgColor = 0x7f060418;
    public static final int widgetPayCashierStartBgColor = 0x7f060419;
    public static final int widgetPayCashierStrokeColor = 0x7f06041a;
    public static final int widgetPayDefaultEndBgColor = 0x7f06041b;
    public static final int widgetPayDefaultStartBgColor = 0x7f06041c;
    public static final int widgetPayDefaultStrokeColor = 0x7f06041d;
    public static final int widgetPayMemberEndBgColor = 0x7f06041e;
    public static final int widgetPayMemberStartBgColor = 0x7f06041f;
    public static final int widgetPayMemberStokeColor = 0x7f060420;
    public static final int widgetPayScanEndBgColor = 0x7f060421;
    public static final int widgetPayScanStartBgColor = 0x7f060422;
    public static final int widgetPayScanStokeColor = 0x7f060423;
    public static final int widgetPayWeChatBgColor = 0x7f060424;
    public static final int widgetPositiveButtonBorderColor = 0x7f060425;
    public static final int widgetPositiveButtonEndColor = 0x7f060426;
    public static final int widgetPositiveButtonStartColor = 0x7f060427;
    public static final int widgetPropsControlLabelBgColor = 0x7f060428;
    public static final int widgetSelectedBackgroundColor = 0x7f060429;
    public static final int widgetSpecialPriceColor = 0x7f06042a;
    public static final int widgetSpecialPriceEndColor = 0x7f06042b;
    public static final int widgetSpecialPriceStartColor = 0x7f06042c;
    public static final int widgetSubBackgroundColor = 0x7f06042d;
    public static final int widgetSubTitleColor = 0x7f06042e;
    public static final int widgetSuccessColor = 0x7f06042f;
    public static final int widgetTabIndicatorEndColor = 0x7f060430;
    public static final int widgetTabIndicatorStartColor = 0x7f060431;
    public static final int widgetTenPercentAlphaWhite = 0x7f060432;
    public static final int widgetThrityPercentAlphaWhite = 0x7f060433;
    public static final int widgetTinyLightAssistTextColor = 0x7f060434;
    public static final int widgetTitleColor = 0x7f060435;
    public static final int widgetTwentyPercentAlphaWhite = 0x7f060436;
    public static final int widgetVipAccountColor = 0x7f060437;
    public static final int widgetVipDivisionColor = 0x7f060438;
    public static final int widgetWarningBgColor = 0x7f060439;
    public static final int widgetWarningBorderColor = 0x7f06043a;
    /**
     * 'W' in widgetWarningBorderColor (0x7f06043a) sorts below '_'. The widget_ entries therefore
     * start after the whole camel-case widget run, at 0x7f06043b.
     */
    public static final int widget_brand_color_selector = 0x7f06043b;
    public static final int widget_halflink_color_selector = 0x7f06043c;
    public static final int widget_label_color_selector = 0x7f06043d;
    public static final int widget_link_color_selector = 0x7f06043e;
    public static final int widget_selecte_color_selector = 0x7f06043f;
    public static final int widget_selected_bg_color_selector = 0x7f060440;
    public static final int widget_title_color_selector = 0x7f060441;
    public static final int widget_white_color_selector = 0x7f060442;
    public static final int xm_sdk_chat_file_name_color = 0x7f060443;
    public static final int xm_sdk_chat_file_size_color = 0x7f060444;
    public static final int xm_sdk_chat_location_divider_color = 0x7f060445;
    public static final int xm_sdk_chat_long_text_link = 0x7f060446;
    public static final int xm_sdk_chat_long_text_more = 0x7f060447;
    public static final int xm_sdk_chat_msg_below_text_color = 0x7f060448;
    public static final int xm_sdk_chat_msg_content_pressed_color = 0x7f060449;
    public static final int xm_sdk_chat_msg_custom_shape_border_color_left = 0x7f06044a;
    public static final int xm_sdk_chat_msg_custom_shape_border_color_right = 0x7f06044b;
    public static final int xm_sdk_chat_msg_event_text = 0x7f06044c;
    public static final int xm_sdk_chat_msg_multi_link_item_pressed = 0x7f06044d;
    public static final int xm_sdk_chat_msg_nick = 0x7f06044e;
    public static final int xm_sdk_chat_msg_single_link_detail = 0x7f06044f;
    public static final int xm_sdk_chat_msg_single_link_title = 0x7f060450;
    public static final int xm_sdk_chat_msg_status_below_text_bg_color = 0x7f060451;
    public static final int xm_sdk_chat_msg_text_color_left = 0x7f060452;
    public static final int xm_sdk_chat_msg_text_color_right = 0x7f060453;
    public static final int xm_sdk_chat_msg_time = 0x7f060454;
    public static final int xm_sdk_chat_send_color = 0x7f060455;
    public static final int xm_sdk_chat_voice_dur_text = 0x7f060456;
    public static final int xm_sdk_chat_voice_record_btn_text_color = 0x7f060457;
    public static final int xm_sdk_chrysanthemums_bg = 0x7f060458;
    public static final int xm_sdk_color_special_message_kind = 0x7f060459;
    public static final int xm_sdk_color_transparent = 0x7f06045a;
    public static final int xm_sdk_default_title_style_color = 0x7f06045b;
    public static final int xm_sdk_default_title_style_text_color = 0x7f06045c;
    public static final int xm_sdk_default_white = 0x7f06045d;
    public static final int xm_sdk_dialog_bottom_dialog_color_pressed = 0x7f06045e;
    public static final int xm_sdk_divider = 0x7f06045f;
    public static final int xm_sdk_in_link_message_color = 0x7f060460;
    public static final int xm_sdk_input_color = 0x7f060461;
    public static final int xm_sdk_input_hint_color = 0x7f060462;
    public static final int xm_sdk_main_blue = 0x7f060463;
    public static final int xm_sdk_msg_forward_item_text_color_selector = 0x7f060464;
    public static final int xm_sdk_msg_status_read = 0x7f060465;
    public static final int xm_sdk_msg_status_unread = 0x7f060466;
    public static final int xm_sdk_out_link_message_color = 0x7f060467;
    public static final int xm_sdk_panel_bg = 0x7f060468;
    public static final int xm_sdk_recording_text_deep_color = 0x7f060469;
    public static final int xm_sdk_recording_text_light_color = 0x7f06046a;
    public static final int xm_sdk_round_progress_bg = 0x7f06046b;
    public static final int xm_sdk_round_progress_percent = 0x7f06046c;
    public static final int xm_sdk_send_btn_bg = 0x7f06046d;
    public static final int xm_sdk_separator_color_default = 0x7f06046e;
    public static final int xm_sdk_text_color_black = 0x7f06046f;
    public static final int xm_sdk_text_color_dark_gray = 0x7f060470;
    public static final int xm_sdk_text_color_gray = 0x7f060471;
    public static final int xm_sdk_text_color_red_light = 0x7f060472;
    public static final int xm_sdk_text_color_white = 0x7f060473;
    public static final int xm_sdk_title_background = 0x7f060474;
    public static final int xm_sdk_title_bar_right_text_color_selector = 0x7f060475;
    public static final int xm_sdk_white = 0x7f060476;
    public static final int xm_sdk_window_bg = 0x7f060477;
    public static final int yellow = 0x7f060478;
    public static final int yellow_text_color = 0x7f060479;
    public static final int yoda_button_disabled = 0x7f06047a;
    public static final int yoda_button_enabled = 0x7f06047b;
    public static final int yoda_colorPrimary = 0x7f06047c;
    public static final int yoda_color_decent = 0x7f06047d;
    public static final int yoda_default_btn_background_active_color = 0x7f06047e;
    public static final int yoda_default_btn_background_ban_color = 0x7f06047f;
    public static final int yoda_default_btn_background_normal_color = 0x7f060480;
    public static final int yoda_default_cursor_color = 0x7f060481;
    public static final int yoda_default_frame_color = 0x7f060482;
    public static final int yoda_default_status_arrow_color = 0x7f060483;
    public static final int yoda_default_status_background_color = 0x7f060484;
    public static final int yoda_default_status_title_color = 0x7f060485;
    public static final int yoda_default_text_color = 0x7f060486;
    /**
     * 'T' sorts below 't', so yoda_editTextHintColor (0x7f060487) precedes yoda_edittext_border
     * (0x7f060488). For the same reason, yoda_verify_Button_disable_gradient_end (0x7f06048d)
     * precedes the lower-case yoda_verify_button entries.
     */
    public static final int yoda_editTextHintColor = 0x7f060487;
    public static final int yoda_edittext_border = 0x7f060488;
    public static final int yoda_knb_web_view_bg_color = 0x7f060489;
    public static final int yoda_textColorPrimary = 0x7f06048a;
    public static final int yoda_textColorSecondary = 0x7f06048b;
    public static final int yoda_textColorThird = 0x7f06048c;
    public static final int yoda_verify_Button_disable_gradient_end = 0x7f06048d;
    public static final int yoda_verify_button_disable_gradient_start = 0x7f06048e;
    public static final int yoda_verify_button_enable_gradient_end = 0x7f06048f;
    public static final int yoda_verify_button_enable_gradient_start = 0x7f060490;
    public static final int yoda_waiting_dialog_bg_color = 0x7f060491;
    /**
     * Highest value in the table, held by the last declared field. The lowest is Black10 at
     * 0x7f060000, and each static-block value also lies within that closed range.
     */
    public static final int yoda_waiting_dialog_msg_color = 0x7f060492;

    static {
        // Runs once during class initialization, in textual order, and gives each blank final its
        // only value. It reads no other field or class. Each assigned value falls inside the
        // ascending sequence of the declarations: for example, NGAssistTextColor 0x7f060035 sits
        // between LinkColor 0x7f060034 and NGBorderNormalColor 0x7f060036.
        NGAssistTextColor = 0x7f060035;
        NGBrandColor = 0x7f060037;
        NGCautionColor = 0x7f06003f;
        NGDisableTextColor = 0x7f060040;
        NGDivideLineColor = 0x7f060041;
        NGFillMask = 0x7f06004a;
        NGHalfBrandColor = 0x7f06004c;
        NGHalfClickColor = 0x7f06004d;
        NGHalfTitleColor = 0x7f06004f;
        NGImageCautionColor = 0x7f060050;
        NGInfoColor = 0x7f060052;
        NGLinkColor = 0x7f060055;
        NGLinkGrayColor = 0x7f060056;
        NGMainBackgroundColor = 0x7f060058;
        NGSubTitleColor = 0x7f060069;
        NGSuccessColor = 0x7f06006b;
        NGTextHeadingColor = 0x7f06006f;
        NGTitleColor = 0x7f060072;
        NGWhite = 0x7f060074;
        // First assignment outside the NG group. From here the block follows the declarations'
        // order: black2, then the two color_ entries, then the 21 ng_ fields, and finally
        // transparent.
        black2 = 0x7f0600e0;
        color_00b100 = 0x7f060105;
        color_f5222d = 0x7f060142;
        ng_choose_store_search = 0x7f06025f;
        ng_dish_img_fail = 0x7f060264;
        ng_dish_sale_on_time_color = 0x7f060267;
        ng_download_progress_normal = 0x7f06026d;
        ng_download_progress_paused = 0x7f06026e;
        ng_im_home_pop_offline = 0x7f060278;
        ng_im_home_pop_online = 0x7f060279;
        ng_im_order_status_red = 0x7f06027d;
        ng_im_session_my_text = 0x7f060282;
        ng_main_tab_text_color = 0x7f06028b;
        ng_radio_background = 0x7f06028e;
        ng_record_dish_result_content = 0x7f060290;
        ng_sell_out_rule = 0x7f060292;
        // Four consecutive values, 0x7f060297 to 0x7f06029a, so these four fields form an unbroken
        // run with no inline constant between them.
        ng_smart_table_column_title = 0x7f060297;
        ng_smart_table_content_text = 0x7f060298;
        ng_smart_table_default_bg = 0x7f060299;
        ng_smart_table_gray_bg = 0x7f06029a;
        ng_tag_select_text_color = 0x7f06029f;
        ng_video_feature = 0x7f0602a5;
        ng_video_invalid = 0x7f0602a6;
        ng_video_valid = 0x7f0602a8;
        // Final assignment. After this line every blank final in the class has its value and class
        // initialization completes. Reads from other classes wait for that completion, so none of
        // them sees the default 0.
        transparent = 0x7f060397;
    }
}
