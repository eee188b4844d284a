/*
 * Defines int ids for views and view tags, one public static final field per name, so other code
 * can pass them wherever a view id is expected. Each field takes its number in one of three ways:
 * a literal written on its own line, a copy of the same-named R.id field, or no initializer at
 * all, in which case the static block at the end supplies a literal. There are no methods and no
 * mutable state. The only ordering rule is Java's own: blank finals read 0 until class
 * initialization has run that static block. Literal values climb almost everywhere in
 * case-sensitive alphabetical order of the field names.
 */
package unnamed;

import com.sankuai.ngboss.R;

/**
 * The class is final and has only static members, so callers read ids as ViewIds8.name. Fields
 * with a literal initializer are constant variables. The compiler copies their numbers into every
 * class that uses them and accepts them as switch case labels, so a changed number reaches callers
 * only after those callers are recompiled. Blank finals are not constant variables: they are read
 * at run time and cannot appear in a case label. Fields copied from R.id are constant only if the
 * R.id field is one.
 */
public final class ViewIds8 {
  /**
   * Names sort in case-sensitive character order, with capitals before lower case, and the numbers
   * follow that order. ALT gets 2131296256, CTRL 2131296257 and FILL 2131296258, each one above
   * the last. FUNCTION (2131296259) comes before FixedBehind (2131296260) because the capital U
   * sorts before the lower-case i. The run ALT through aDec is 22 fields holding 2131296256 to
   * 2131296277 with no gap.
   */
  public static final int ALT = 2131296256;
  public static final int CTRL = 2131296257;
  /**
   * FILL and the lower-case fill further down (2131296926) are separate fields with different
   * numbers. Java names are case-sensitive, so a typo in case silently selects the other id rather
   * than failing to compile.
   */
  public static final int FILL = 2131296258;
  public static final int FUNCTION = 2131296259;
  public static final int FixedBehind = 2131296260;
  public static final int FixedFront = 2131296261;
  /**
   * META (2131296262) and meta (2131297470) are two unrelated constants. Only the case of the name
   * tells them apart.
   */
  public static final int META = 2131296262;
  /**
   * MULTI sorts before MatchLayout because capital U is lower than lower-case a, which is why
   * MULTI takes 2131296263 and MatchLayout 2131296264.
   */
  public static final int MULTI = 2131296263;
  public static final int MatchLayout = 2131296264;
  /**
   * NONE (2131296265) comes before NO_DEBUG (2131296266): at the third character, capital N is
   * lower than the underscore. NONE also differs from the lower-case none (2131299071) later in
   * the file.
   */
  public static final int NONE = 2131296265;
  public static final int NO_DEBUG = 2131296266;
  public static final int SHIFT = 2131296267;
  public static final int SHOW_ALL = 2131296268;
  public static final int SHOW_PATH = 2131296269;
  public static final int SHOW_PROGRESS = 2131296270;
  /**
   * SINGLE (2131296271) precedes SINGLE_IRREVOCABLY (2131296272) because a name that is a prefix
   * of another sorts first.
   */
  public static final int SINGLE = 2131296271;
  public static final int SINGLE_IRREVOCABLY = 2131296272;
  public static final int STROKE = 2131296273;
  /**
   * SYM (2131296274) sorts before Scale (2131296275) because capital Y is lower than lower-case c,
   * so every all-capital name here lands before the mixed-case ones.
   */
  public static final int SYM = 2131296274;
  /**
   * Scale and Translate close the run of capitalised names at 2131296275 and 2131296276. The first
   * lower-case name, aDec, follows at 2131296277.
   */
  public static final int Scale = 2131296275;
  public static final int Translate = 2131296276;
  /**
   * aDec has a literal value here, while vDec near the end of the class takes R.id.vDec. Only aDec
   * is a number known to this file.
   */
  public static final int aDec = 2131296277;
  /**
   * abl_bar has no initializer. The first statement of the static block sets it to 2131296278,
   * which falls between aDec (2131296277) and about (2131296279). Until that block runs it reads
   * 0, and it cannot be used as a switch case label.
   */
  public static final int abl_bar;
  public static final int about = 2131296279;
  public static final int ac = 2131296280;
  public static final int accelerate = 2131296281;
  /**
   * The six accessibility_ fields run contiguously from 2131296282 (actions) to 2131296287
   * (value), following the alphabetical order of their suffixes.
   */
  public static final int accessibility_actions = 2131296282;
  public static final int accessibility_hint = 2131296283;
  public static final int accessibility_label = 2131296284;
  public static final int accessibility_role = 2131296285;
  public static final int accessibility_state = 2131296286;
  public static final int accessibility_value = 2131296287;
  /**
   * account_ict takes 2131296289, so the literals step from 2131296287 straight to 2131296289 at
   * this point. Numbers in this class need not be contiguous.
   */
  public static final int account_ict = 2131296289;
  public static final int account_line = 2131296290;
  public static final int account_list = 2131296291;
  public static final int account_list_layout = 2131296292;
  public static final int account_login = 2131296293;
  public static final int account_login_btn = 2131296294;
  public static final int account_name = 2131296295;
  public static final int account_name_tips = 2131296296;
  public static final int account_phone = 2131296297;
  /**
   * account_select is 2131296298 and account_title, next, is 2131296301. The jump of three shows
   * again that the numbers are ordered but not dense.
   */
  public static final int account_select = 2131296298;
  public static final int account_title = 2131296301;
  public static final int account_tv = 2131296302;
  /**
   * action (2131296303), action0 (2131296304), actionDone (2131296305), actionNext (2131296306)
   * and action_bar (2131296307) show the character order at work: the digit 0 sorts below capital
   * D, which sorts below the underscore.
   */
  public static final int action = 2131296303;
  public static final int action0 = 2131296304;
  public static final int actionDone = 2131296305;
  public static final int actionNext = 2131296306;
  /**
   * The action_bar_ family runs 2131296307 to 2131296313, from action_bar through
   * action_bar_title, in name order.
   */
  public static final int action_bar = 2131296307;
  public static final int action_bar_activity_content = 2131296308;
  public static final int action_bar_container = 2131296309;
  public static final int action_bar_root = 2131296310;
  public static final int action_bar_spinner = 2131296311;
  public static final int action_bar_subtitle = 2131296312;
  public static final int action_bar_title = 2131296313;
  public static final int action_container = 2131296314;
  public static final int action_context_bar = 2131296315;
  public static final int action_divider = 2131296316;
  public static final int action_image = 2131296317;
  public static final int action_menu_divider = 2131296318;
  public static final int action_menu_presenter = 2131296319;
  public static final int action_mode_bar = 2131296320;
  public static final int action_mode_bar_stub = 2131296321;
  public static final int action_mode_close_button = 2131296322;
  public static final int action_text = 2131296323;
  /**
   * actions (2131296324) comes after action_text (2131296323) because the underscore sorts before
   * the letter s.
   */
  public static final int actions = 2131296324;
  public static final int activity_chooser_view_content = 2131296325;
  /**
   * activity_root is 2131296327, two above activity_chooser_view_content (2131296325).
   */
  public static final int activity_root = 2131296327;
  public static final int adImageView;
  public static final int adScrollView;
  /**
   * add, add_image, add_image_layout and additional_information_text take 2131296330 to
   * 2131296333. The underscore after add sorts before the i of additional.
   */
  public static final int add = 2131296330;
  public static final int add_image = 2131296331;
  public static final int add_image_layout = 2131296332;
  public static final int additional_information_text = 2131296333;
  public static final int address_name = 2131296334;
  public static final int adjust = 2131296335;
  public static final int agree_tv = 2131296336;
  public static final int agreement_rb = 2131296337;
  public static final int agreement_tv = 2131296338;
  public static final int agreement_wrap = 2131296339;
  /**
   * agreenment_container is used under this spelling. Its number 2131296340 follows agreement_wrap
   * (2131296339).
   */
  public static final int agreenment_container = 2131296340;
  public static final int album = 2131296341;
  public static final int album_view = 2131296342;
  public static final int alertTitle = 2131296343;
  public static final int alignBounds = 2131296344;
  public static final int alignMargins = 2131296345;
  /**
   * align_guideline is blank here and set to 2131296346 in the static block. That sits between
   * alignMargins (2131296345) and aligned (2131296347): capitals sort before the underscore, and
   * the underscore sorts before e.
   */
  public static final int align_guideline;
  public static final int aligned = 2131296347;
  public static final int all = 2131296348;
  public static final int all_Item = 2131296349;
  public static final int all_guard_layout = 2131296350;
  public static final int all_model_warning = 2131296351;
  public static final int all_pic_btn = 2131296352;
  public static final int allsize_textview = 2131296353;
  public static final int always = 2131296354;
  public static final int anim_icon = 2131296355;
  /**
   * animateToEnd and animateToStart take 2131296356 and 2131296357.
   */
  public static final int animateToEnd = 2131296356;
  public static final int animateToStart = 2131296357;
  public static final int api_item = 2131296358;
  public static final int appVersion = 2131296359;
  public static final int apply_image = 2131296360;
  public static final int apply_image_line = 2131296361;
  public static final int apply_paper_image_title = 2131296362;
  public static final int appsize_textview = 2131296363;
  /**
   * area_name and arrow are blank finals. The static block sets them to 2131296364 and 2131296365,
   * directly after appsize_textview (2131296363).
   */
  public static final int area_name;
  public static final int arrow;
  public static final int asConfigured = 2131296366;
  public static final int asr_anchor_container = 2131296367;
  public static final int async = 2131296368;
  public static final int auth_code_edit = 2131296369;
  public static final int auth_fail = 2131296370;
  public static final int auth_type_icon = 2131296371;
  public static final int auth_type_name = 2131296372;
  public static final int authorization_down_load = 2131296373;
  public static final int authorization_example = 2131296374;
  public static final int auto = 2131296375;
  public static final int autoComplete = 2131296376;
  public static final int autoCompleteToEnd = 2131296377;
  public static final int autoCompleteToStart = 2131296378;
  public static final int avatar_image = 2131296379;
  public static final int avatar_title = 2131296380;
  /**
   * back and back_icon get 2131296381 and 2131296382 from the static block. The literal backward
   * then continues at 2131296383.
   */
  public static final int back;
  public static final int back_icon;
  public static final int backward = 2131296383;
  /**
   * badge is blank and becomes 2131296384. baidu is a literal 2131296385.
   */
  public static final int badge;
  public static final int baidu = 2131296385;
  /**
   * banner_item is a blank final set to 2131296386.
   */
  public static final int banner_item;
  /**
   * Within the banquet_ names, the two classification fields are literals (2131296387,
   * 2131296388), while banquet_cost_price, banquet_percent and banquet_price are blank finals
   * given 2131296389 to 2131296391. Fields sharing a prefix can mix the two styles.
   */
  public static final int banquet_classification_level = 2131296387;
  public static final int banquet_classification_parent = 2131296388;
  public static final int banquet_cost_price;
  public static final int banquet_percent;
  public static final int banquet_price;
  /**
   * barcode_divide gets 2131296392 from the static block. The literal barrier that follows is
   * 2131296393.
   */
  public static final int barcode_divide;
  public static final int barrier = 2131296393;
  /**
   * base_category_img and base_category_title are blank and become 2131296394 and 2131296395.
   * base_state_des resumes the literals at 2131296396.
   */
  public static final int base_category_img;
  public static final int base_category_title;
  public static final int base_state_des = 2131296396;
  public static final int base_state_icon = 2131296397;
  public static final int baseline = 2131296398;
  public static final int basic = 2131296399;
  public static final int basic_clear = 2131296400;
  public static final int basic_title = 2131296401;
  public static final int battery_time = 2131296402;
  public static final int beauty_item = 2131296403;
  /**
   * beginning is 2131296405, two above beauty_item (2131296403).
   */
  public static final int beginning = 2131296405;
  /**
   * belongs, belongs_type and belongs_type_container are blank finals set to 2131296406,
   * 2131296407 and 2131296408.
   */
  public static final int belongs;
  public static final int belongs_type;
  public static final int belongs_type_container;
  public static final int bg_camera = 2131296409;
  /**
   * bg_checkbox is assigned 2131296410 in the static block.
   */
  public static final int bg_checkbox;
  public static final int big = 2131296411;
  public static final int bindBut = 2131296412;
  public static final int bind_phone_china_mobile = 2131296413;
  public static final int bind_phone_dynamic = 2131296414;
  public static final int bind_phone_dynamic_verify = 2131296415;
  public static final int bind_phone_get_dynamic_btn = 2131296416;
  public static final int bind_phone_input = 2131296417;
  public static final int bind_phone_operator_btn = 2131296418;
  public static final int bind_phone_title = 2131296419;
  public static final int biz_code_layout = 2131296420;
  public static final int biz_list_item_country_tv = 2131296421;
  public static final int biz_list_item_selected_iv = 2131296422;
  public static final int black_color = 2131296423;
  public static final int block_filter = 2131296424;
  public static final int blocking = 2131296425;
  public static final int bold = 2131296426;
  public static final int booking_item = 2131296427;
  public static final int boss_content = 2131296428;
  public static final int both = 2131296429;
  public static final int bottom = 2131296430;
  /**
   * bottomLogoContainer sorts before bottom_container because capital L is lower than the
   * underscore. It gets 2131296431 from the static block, just under bottom_container's literal
   * 2131296432.
   */
  public static final int bottomLogoContainer;
  public static final int bottom_container = 2131296432;
  /**
   * bottom_divider, bottom_layout and bottom_layout_view become 2131296433 to 2131296435.
   * bottom_margin resumes the literals at 2131296436.
   */
  public static final int bottom_divider;
  public static final int bottom_layout;
  public static final int bottom_layout_view;
  public static final int bottom_margin = 2131296436;
  /**
   * bottom_one_btn is 2131296437, bottom_tabs 2131296440 and bottom_two_btn 2131296441, all from
   * the static block. The literal bottom_operation is 2131296438.
   */
  public static final int bottom_one_btn;
  public static final int bottom_operation = 2131296438;
  public static final int bottom_tabs;
  public static final int bottom_two_btn;
  public static final int bounce = 2131296442;
  public static final int box_category = 2131296443;
  public static final int box_count = 2131296444;
  public static final int box_name = 2131296445;
  public static final int box_name_line = 2131296446;
  /**
   * box_select_divide is set to 2131296447. The next literal, bs_title, is 2131296453.
   */
  public static final int box_select_divide;
  public static final int bs_title = 2131296453;
  /**
   * btRecord becomes 2131296456 and btn becomes 2131296459. btnClose is a literal 2131296460
   * wedged between btn and btn_add (2131296461), because capital C sorts before the underscore.
   */
  public static final int btRecord;
  public static final int btn;
  public static final int btnClose = 2131296460;
  /**
   * btn_add and btn_add_continue_save are blank finals set to 2131296461 and 2131296462.
   */
  public static final int btn_add;
  public static final int btn_add_continue_save;
  public static final int btn_album = 2131296463;
  public static final int btn_auth_verify = 2131296464;
  public static final int btn_back = 2131296465;
  public static final int btn_background = 2131296466;
  public static final int btn_bind = 2131296467;
  public static final int btn_cancel = 2131296468;
  public static final int btn_choose_custom = 2131296469;
  public static final int btn_choose_img = 2131296470;
  /**
   * btn_close is blank and becomes 2131296471. The literal btn_close_verify is 2131296473.
   */
  public static final int btn_close;
  public static final int btn_close_verify = 2131296473;
  public static final int btn_complete = 2131296474;
  /**
   * btn_confirm, btn_constom, btn_create, btn_custom and btn_cut are blank finals given 2131296475
   * to 2131296479. The literal btn_delete follows at 2131296480.
   */
  public static final int btn_confirm;
  public static final int btn_constom;
  public static final int btn_create;
  public static final int btn_custom;
  public static final int btn_cut;
  public static final int btn_delete = 2131296480;
  public static final int btn_detail;
  public static final int btn_download = 2131296482;
  /**
   * btn_finish gets 2131296487 in the static block, five above btn_download (2131296482).
   */
  public static final int btn_finish;
  public static final int btn_flash_light = 2131296488;
  /**
   * btn_full_screen, btn_group_ll and btn_i_know become 2131296490, 2131296491 and 2131296492. The
   * literal btn_login continues at 2131296493.
   */
  public static final int btn_full_screen;
  public static final int btn_group_ll;
  public static final int btn_i_know;
  public static final int btn_login = 2131296493;
  public static final int btn_modify = 2131296494;
  public static final int btn_modify_setting = 2131296495;
  public static final int btn_more = 2131296496;
  /**
   * btn_mrn is set to 2131296497 and btn_ok to 2131296500. The literal btn_negative between them
   * is 2131296498.
   */
  public static final int btn_mrn;
  public static final int btn_negative = 2131296498;
  public static final int btn_ok;
  public static final int btn_open_camera = 2131296501;
  public static final int btn_open_logan = 2131296502;
  public static final int btn_open_url = 2131296504;
  /**
   * btn_phone_inactive is 2131296510, after btn_open_url at 2131296504. btn_phone_inactive_first
   * follows at 2131296511.
   */
  public static final int btn_phone_inactive = 2131296510;
  public static final int btn_phone_inactive_first = 2131296511;
  /**
   * btn_play becomes 2131296512 in the static block, then the literal btn_positive is 2131296513.
   */
  public static final int btn_play;
  public static final int btn_positive = 2131296513;
  public static final int btn_preview = 2131296514;
  public static final int btn_reset = 2131296515;
  public static final int btn_right_image_button = 2131296516;
  public static final int btn_right_image_button2 = 2131296517;
  public static final int btn_right_text_button = 2131296518;
  /**
   * btn_save is assigned 2131296519. btn_send is the literal 2131296520.
   */
  public static final int btn_save;
  public static final int btn_send = 2131296520;
  public static final int btn_send_email = 2131296521;
  public static final int btn_single_full = 2131296522;
  /**
   * btn_sort is set to 2131296523. btn_start_verify then takes 2131296524.
   */
  public static final int btn_sort;
  public static final int btn_start_verify = 2131296524;
  public static final int btn_take_picture = 2131296525;
  /**
   * btn_test and btn_today become 2131296526 and 2131296527. The literal btn_turn_camera is
   * 2131296528.
   */
  public static final int btn_test;
  public static final int btn_today;
  public static final int btn_turn_camera = 2131296528;
  public static final int btn_user_protocol = 2131296530;
  public static final int btn_video_record = 2131296531;
  public static final int btn_voice_print = 2131296532;
  /**
   * btn_yesterday is assigned 2131296533, the last of the btn_ names.
   */
  public static final int btn_yesterday;
  public static final int bu_name_tv = 2131296534;
  public static final int bucket_cover = 2131296535;
  public static final int bucket_name = 2131296536;
  public static final int businessLayout = 2131296537;
  public static final int businessLayoutNew = 2131296538;
  public static final int businessRecyclerView = 2131296539;
  public static final int business_data_footer = 2131296540;
  /**
   * button gets 2131296541 from the static block. buttonPanel is the literal 2131296542.
   */
  public static final int button;
  public static final int buttonPanel = 2131296542;
  /**
   * button_01 and button_02 (2131296543, 2131296544) come before button_cancel (2131296545)
   * because digits sort below letters.
   */
  public static final int button_01 = 2131296543;
  public static final int button_02 = 2131296544;
  public static final int button_cancel = 2131296545;
  public static final int button_confirm = 2131296546;
  /**
   * button_container is blank and becomes 2131296547.
   */
  public static final int button_container;
  public static final int button_divider = 2131296548;
  /**
   * button_ll is 2131296550, two above button_divider (2131296548). button_lr, button_negative,
   * button_neutral, button_positive, button_rl and button_rr then take 2131296551 to 2131296556,
   * following the order l, n, p, r.
   */
  public static final int button_ll = 2131296550;
  public static final int button_lr = 2131296551;
  public static final int button_negative = 2131296552;
  public static final int button_neutral = 2131296553;
  public static final int button_positive = 2131296554;
  public static final int button_rl = 2131296555;
  public static final int button_rr = 2131296556;
  public static final int cacheInfo = 2131296557;
  /**
   * call_service is 2131296559, after cacheInfo at 2131296557.
   */
  public static final int call_service = 2131296559;
  public static final int camera = 2131296560;
  public static final int cameraView = 2131296561;
  /**
   * cancel is set to 2131296562. cancel_action continues the literals at 2131296563.
   */
  public static final int cancel;
  public static final int cancel_action = 2131296563;
  public static final int cancel_bg = 2131296564;
  public static final int cancel_btn = 2131296565;
  public static final int cancel_imageview = 2131296566;
  public static final int capsule = 2131296567;
  public static final int capsule_divider = 2131296568;
  public static final int capture = 2131296569;
  /**
   * cardTab becomes 2131296570 and sorts before card_empty (2131296571) because capital T is lower
   * than the underscore.
   */
  public static final int cardTab;
  public static final int card_empty = 2131296571;
  /**
   * card_error (2131296572), card_loading (2131296574) and card_network_error (2131296575) are
   * blank finals. The literal card_error_layout takes 2131296573 between them.
   */
  public static final int card_error;
  public static final int card_error_layout = 2131296573;
  public static final int card_loading;
  public static final int card_network_error;
  /**
   * These ten blank finals, category through category_type_divider, receive the contiguous numbers
   * 2131296576 to 2131296585 from the static block, in the same order as declared here.
   */
  public static final int category;
  public static final int category_a_img;
  public static final int category_a_title;
  public static final int category_b_img;
  public static final int category_b_title;
  public static final int category_divide;
  public static final int category_picture;
  public static final int category_title;
  public static final int category_type;
  public static final int category_type_divider;
  /**
   * cb is 2131296586 and cb_do_not_show is 2131296587. cb_remind is a blank final set to
   * 2131296591, between cb_privacy_check (2131296590) and cb_save (2131296592).
   */
  public static final int cb = 2131296586;
  public static final int cb_do_not_show = 2131296587;
  public static final int cb_privacy_check = 2131296590;
  public static final int cb_remind;
  public static final int cb_save = 2131296592;
  public static final int center = 2131296593;
  /**
   * center_container gets 2131296594 from the static block, between center (2131296593) and
   * center_horizontal (2131296595).
   */
  public static final int center_container;
  public static final int center_horizontal = 2131296595;
  public static final int center_layout = 2131296596;
  public static final int center_part = 2131296597;
  public static final int center_start = 2131296598;
  public static final int center_vertical = 2131296599;
  public static final int chain = 2131296600;
  public static final int chains = 2131296601;
  public static final int change_number = 2131296602;
  public static final int change_phone_num = 2131296603;
  public static final int change_position = 2131296604;
  public static final int change_position_current = 2131296605;
  public static final int change_position_progress = 2131296606;
  public static final int change_price_line = 2131296607;
  /**
   * chat_unread_num becomes 2131296608, just below check (2131296609).
   */
  public static final int chat_unread_num;
  public static final int check = 2131296609;
  /**
   * check_box_0, check_box_1 and check_box_2 take 2131296610 to 2131296612. check_img (2131296613)
   * and checkbox (2131296614) are blank finals. check_box_0 and checkbox are different fields.
   */
  public static final int check_box_0 = 2131296610;
  public static final int check_box_1 = 2131296611;
  public static final int check_box_2 = 2131296612;
  public static final int check_img;
  public static final int checkbox;
  /**
   * checkbox_wrapper is 2131296619, five above checkbox (2131296614).
   */
  public static final int checkbox_wrapper = 2131296619;
  public static final int checked_img = 2131296620;
  public static final int china_mobile = 2131296621;
  public static final int chronometer = 2131296622;
  public static final int circle_text = 2131296624;
  public static final int cl_device_title = 2131296625;
  public static final int cl_title_header = 2131296626;
  /**
   * classification_type is assigned 2131296627.
   */
  public static final int classification_type;
  public static final int clear = 2131296628;
  public static final int clear_code = 2131296629;
  public static final int clear_mapi_cache = 2131296630;
  public static final int clear_title = 2131296631;
  /**
   * clip_horizontal (2131296632), clip_layout (2131296633) and clip_vertical (2131296634) follow
   * the alphabetical order of their suffixes.
   */
  public static final int clip_horizontal = 2131296632;
  public static final int clip_layout = 2131296633;
  public static final int clip_vertical = 2131296634;
  /**
   * close is blank and set to 2131296635. close_btn resumes the literals at 2131296636.
   */
  public static final int close;
  public static final int close_btn = 2131296636;
  public static final int close_button = 2131296637;
  public static final int close_button_inner = 2131296638;
  public static final int close_button_layout = 2131296639;
  /**
   * code becomes 2131296640 and the literal codeEt is 2131296641.
   */
  public static final int code;
  public static final int codeEt = 2131296641;
  public static final int collapseActionView = 2131296642;
  public static final int column = 2131296643;
  public static final int column_reverse = 2131296644;
  /**
   * The four combo_ divide fields are blank and get 2131296645 to 2131296648 in the static block.
   */
  public static final int combo_barcode_divide;
  public static final int combo_member_divide;
  public static final int combo_min_divide;
  public static final int combo_sale_status_divide;
  public static final int comment = 2131296649;
  /**
   * comment_detail_list, comment_edit_text, comment_group_list and comment_type are blank finals
   * set to 2131296650 to 2131296653.
   */
  public static final int comment_detail_list;
  public static final int comment_edit_text;
  public static final int comment_group_list;
  public static final int comment_type;
  public static final int commit_btn = 2131296654;
  public static final int common = 2131296655;
  public static final int compass_view = 2131296656;
  public static final int complete_button = 2131296657;
  public static final int complete_text = 2131296658;
  public static final int completed = 2131296659;
  public static final int config_header = 2131296660;
  public static final int config_item = 2131296661;
  public static final int config_list = 2131296662;
  /**
   * confirm is assigned 2131296663. confirm_btn is the literal 2131296664.
   */
  public static final int confirm;
  public static final int confirm_btn = 2131296664;
  public static final int confirm_password_et = 2131296665;
  public static final int confirm_password_ict = 2131296666;
  public static final int confirm_password_layout = 2131296667;
  /**
   * confirm_protocol becomes 2131296668, between confirm_password_layout (2131296667) and
   * confirm_pwd (2131296669).
   */
  public static final int confirm_protocol;
  public static final int confirm_pwd = 2131296669;
  public static final int constraint = 2131296670;
  /**
   * container is set to 2131296671. container_bg continues at 2131296672.
   */
  public static final int container;
  public static final int container_bg = 2131296672;
  public static final int container_button = 2131296673;
  public static final int container_icon = 2131296674;
  public static final int container_main_message = 2131296675;
  public static final int container_sub_message = 2131296676;
  public static final int container_tv_content = 2131296677;
  /**
   * content becomes 2131296678 and content_container 2131296681, both from the static block. The
   * literal contentPanel sits between them at 2131296679, and content_layout follows at
   * 2131296683.
   */
  public static final int content;
  public static final int contentPanel = 2131296679;
  public static final int content_container;
  public static final int content_layout = 2131296683;
  public static final int content_ll = 2131296684;
  public static final int content_skeleton = 2131296685;
  public static final int content_textview = 2131296686;
  /**
   * coordinator is a blank final given 2131296687.
   */
  public static final int coordinator;
  public static final int cos = 2131296688;
  /**
   * costPrice_ev (2131296689) and cost_price_ev (2131296690) are two distinct ids. They differ
   * only by case and an underscore, so pick the one whose number matches the layout being used.
   */
  public static final int costPrice_ev = 2131296689;
  public static final int cost_price_ev = 2131296690;
  /**
   * count is set to 2131296691 and countdownSkipButton to 2131296693. The literal count_down
   * (2131296692) sorts between them because the underscore is lower than d.
   */
  public static final int count;
  public static final int count_down = 2131296692;
  public static final int countdownSkipButton;
  /**
   * cpuMem is 2131296694.
   */
  public static final int cpuMem = 2131296694;
  /**
   * create_combo_divide_line, create_dish_divide_line and create_layout receive 2131296695 to
   * 2131296697 in the static block.
   */
  public static final int create_combo_divide_line;
  public static final int create_dish_divide_line;
  public static final int create_layout;
  /**
   * custom (2131296698) precedes customContainer, customNavigationBar and customPanel (2131296699
   * to 2131296701), which all precede custom_config (2131296702), because capitals sort below the
   * underscore.
   */
  public static final int custom = 2131296698;
  public static final int customContainer = 2131296699;
  public static final int customNavigationBar = 2131296700;
  public static final int customPanel = 2131296701;
  public static final int custom_config = 2131296702;
  public static final int custom_item = 2131296703;
  public static final int custom_keyboard_view = 2131296704;
  public static final int custom_recyclerView = 2131296705;
  public static final int custom_select_iv = 2131296706;
  public static final int customer_name = 2131296707;
  public static final int customer_title_tv = 2131296708;
  public static final int customer_type_enterprise = 2131296709;
  public static final int customer_type_personage = 2131296710;
  public static final int customer_type_title = 2131296711;
  /**
   * cv is a blank final given 2131296712.
   */
  public static final int cv;
  /**
   * dataBinding (2131296713) sorts before data_container and data_tip (2131296714, 2131296715)
   * because capital B is lower than the underscore. Those two are blank finals.
   */
  public static final int dataBinding = 2131296713;
  public static final int data_container;
  public static final int data_tip;
  public static final int debug_domain = 2131296716;
  public static final int debug_force_network_error = 2131296717;
  public static final int debug_logan_test = 2131296718;
  public static final int debug_network_delay = 2131296719;
  public static final int debug_network_error = 2131296720;
  public static final int debug_sv_log = 2131296721;
  public static final int debug_tv_log = 2131296722;
  public static final int decelerate = 2131296723;
  public static final int decelerateAndComplete = 2131296724;
  public static final int decor_content_parent = 2131296725;
  public static final int default_activity_button = 2131296726;
  /**
   * delete (2131296727) and deleteIcon (2131296728) are set in the static block, while delete_icon
   * is the literal 2131296729. deleteIcon and delete_icon are separate ids.
   */
  public static final int delete;
  public static final int deleteIcon;
  public static final int delete_icon = 2131296729;
  public static final int delete_image_btn = 2131296730;
  public static final int delete_specs = 2131296731;
  public static final int deltaRelative = 2131296732;
  /**
   * desc_container is assigned 2131296734 and description 2131296736. describe_tv is the literal
   * 2131296735.
   */
  public static final int desc_container;
  public static final int describe_tv = 2131296735;
  public static final int description;
  public static final int design_bottom_sheet = 2131296737;
  public static final int design_menu_item_action_area = 2131296738;
  public static final int design_menu_item_action_area_stub = 2131296739;
  public static final int design_menu_item_text = 2131296740;
  public static final int design_navigation_view = 2131296741;
  public static final int detail_memo = 2131296742;
  public static final int dev_fps_kit_tag_id = 2131296743;
  public static final int dev_kit_tag_id = 2131296744;
  public static final int dev_type_list = 2131296745;
  public static final int device = 2131296746;
  public static final int device_log_tips = 2131296747;
  public static final int device_manage_tips = 2131296748;
  public static final int device_management_info = 2131296749;
  public static final int device_recyclerview = 2131296750;
  public static final int device_swipe_refresh = 2131296751;
  public static final int dialog_root = 2131296752;
  public static final int dimensions = 2131296753;
  public static final int direct = 2131296754;
  public static final int disableHome = 2131296755;
  /**
   * disabled is 2131296758, three above disableHome (2131296755).
   */
  public static final int disabled = 2131296758;
  public static final int dish_box_setting = 2131296759;
  /**
   * The thirteen dish_category_ blank finals, alias_name through unchecked_image_root, receive
   * 2131296760 to 2131296772 in declaration order.
   */
  public static final int dish_category_alias_name;
  public static final int dish_category_alias_name_divider;
  public static final int dish_category_checked_image;
  public static final int dish_category_checked_image_root;
  public static final int dish_category_level;
  public static final int dish_category_mnemonic;
  public static final int dish_category_mnemonic_divider;
  public static final int dish_category_name;
  public static final int dish_category_parent;
  public static final int dish_category_parent_divider;
  public static final int dish_category_parent_line;
  public static final int dish_category_unchecked_image;
  public static final int dish_category_unchecked_image_root;
  /**
   * The dish_combo_ divide fields (2131296773 to 2131296775), the three dish_department_ fields
   * (2131296776 to 2131296778), dish_icon_preview (2131296779) and dish_list (2131296780) are
   * blank finals. The literal dish_lowest_price then takes 2131296781.
   */
  public static final int dish_combo_category_divide;
  public static final int dish_combo_name_divide;
  public static final int dish_combo_price_divide;
  public static final int dish_department_custom;
  public static final int dish_department_custom_root;
  public static final int dish_department_inherit;
  public static final int dish_icon_preview;
  public static final int dish_list;
  public static final int dish_lowest_price = 2131296781;
  public static final int dish_lowest_price_divider = 2131296782;
  public static final int dish_more_layout = 2131296783;
  /**
   * dish_name_divide and dish_num become 2131296784 and 2131296785.
   */
  public static final int dish_name_divide;
  public static final int dish_num;
  public static final int dish_rule_header = 2131296786;
  public static final int dish_sale_status = 2131296787;
  public static final int dish_sale_time = 2131296788;
  public static final int dish_standard_conversion = 2131296789;
  public static final int dish_standard_line = 2131296790;
  /**
   * dish_tax_rate_custom, its _root and dish_tax_rate_inherit get 2131296791 to 2131296793, and
   * dish_title_container 2131296794. The literal dish_unit_type follows at 2131296795.
   */
  public static final int dish_tax_rate_custom;
  public static final int dish_tax_rate_custom_root;
  public static final int dish_tax_rate_inherit;
  public static final int dish_title_container;
  public static final int dish_unit_type = 2131296795;
  /**
   * displayName becomes 2131296796. The literal div_v is 2131296797.
   */
  public static final int displayName;
  public static final int div_v = 2131296797;
  /**
   * divider, divider_bottom, divider_end and divider_start are blank finals set to 2131296798 to
   * 2131296801.
   */
  public static final int divider;
  public static final int divider_bottom;
  public static final int divider_end;
  public static final int divider_start;
  /**
   * The eight dlg_ fields are contiguous literals from 2131296802 (dlg_btn_view) to 2131296809
   * (dlg_title_view).
   */
  public static final int dlg_btn_view = 2131296802;
  public static final int dlg_content = 2131296803;
  public static final int dlg_edit_msg = 2131296804;
  public static final int dlg_left_btn = 2131296805;
  public static final int dlg_msg = 2131296806;
  public static final int dlg_right_btn = 2131296807;
  public static final int dlg_title = 2131296808;
  public static final int dlg_title_view = 2131296809;
  public static final int domain_selector = 2131296810;
  public static final int domain_selector_item = 2131296811;
  public static final int done = 2131296812;
  public static final int dot = 2131296813;
  public static final int down_load_apply_paper = 2131296814;
  public static final int downloadSpeed = 2131296815;
  public static final int downloadType = 2131296816;
  public static final int download_info_progress = 2131296817;
  /**
   * dragDown through dragUp take 2131296818 to 2131296823. draggable_bar and draggable_panel
   * follow as blank finals set to 2131296824 and 2131296825.
   */
  public static final int dragDown = 2131296818;
  public static final int dragEnd = 2131296819;
  public static final int dragLeft = 2131296820;
  public static final int dragRight = 2131296821;
  public static final int dragStart = 2131296822;
  public static final int dragUp = 2131296823;
  public static final int draggable_bar;
  public static final int draggable_panel;
  public static final int drop_down_list_view = 2131296826;
  /**
   * duration is 2131296830, four above drop_down_list_view (2131296826).
   */
  public static final int duration = 2131296830;
  public static final int dynamicBaseStyleTag = 2131296831;
  public static final int dynamicCode = 2131296832;
  public static final int dynamic_account = 2131296833;
  public static final int dynamic_account_login_ll_root = 2131296834;
  public static final int dynamic_checkbox = 2131296835;
  public static final int dynamic_verify = 2131296836;
  public static final int easeIn = 2131296837;
  public static final int easeInOut = 2131296838;
  public static final int easeOut = 2131296839;
  /**
   * ed_cost, ed_gross_profit_input and ed_input_name become 2131296840 to 2131296842. edit resumes
   * the literals at 2131296843.
   */
  public static final int ed_cost;
  public static final int ed_gross_profit_input;
  public static final int ed_input_name;
  public static final int edit = 2131296843;
  public static final int edit_divider_line = 2131296844;
  public static final int edit_query = 2131296845;
  public static final int edit_text = 2131296846;
  public static final int edit_text_view = 2131296847;
  public static final int edit_vertical_guide_line = 2131296848;
  public static final int editor_plugin = 2131296849;
  public static final int edt = 2131296850;
  /**
   * effective_time is set to 2131296851, after edt (2131296850).
   */
  public static final int effective_time;
  public static final int eh_layout = 2131296852;
  public static final int eh_title_bar = 2131296853;
  /**
   * el_dish_category is a blank final given 2131296854.
   */
  public static final int el_dish_category;
  public static final int elder_account_login = 2131296855;
  public static final int elder_china_mobile = 2131296856;
  public static final int elder_dynamic_account = 2131296857;

    /**
     * The deeper indentation from here on does not start a new type: these fields still belong to
     * ViewIds8 and continue its number sequence from elder_dynamic_account (2131296857).
     */
    public static final int elder_dynamic_verify = 2131296858;
    public static final int email = 2131296859;
    public static final int emotion_plugin = 2131296860;
    /**
     * empty_text is 2131296862, two above emotion_plugin (2131296860).
     */
    public static final int empty_text = 2131296862;
    /**
     * empty_view (2131296863) and empty_view_tip (2131296866) are blank finals. Their literal
     * neighbours are empty_view_content (2131296864), empty_view_iv (2131296865) and
     * empty_view_title (2131296867).
     */
    public static final int empty_view;
    public static final int empty_view_content = 2131296864;
    public static final int empty_view_iv = 2131296865;
    public static final int empty_view_tip;
    public static final int empty_view_title = 2131296867;
    public static final int enable_service_text = 2131296868;
    public static final int end = 2131296869;
    public static final int end_padder = 2131296870;
    public static final int enterAlways = 2131296871;
    public static final int enterAlwaysCollapsed = 2131296872;
    public static final int enterprise_crad_type_cl = 2131296873;
    public static final int enterprise_crad_type_tv = 2131296874;
    public static final int enterprise_layout = 2131296875;
    public static final int enterprise_name = 2131296876;
    public static final int enterprise_num_edit = 2131296877;
    public static final int enterprise_person_name = 2131296878;
    public static final int enterprise_type = 2131296879;
    public static final int entrance_container = 2131296880;
    public static final int entrance_relative_layout = 2131296881;
    public static final int entrance_relative_layout1 = 2131296882;
    public static final int ep_input_mobile = 2131296883;
    public static final int ep_input_smscode = 2131296884;
    public static final int ep_name_edit = 2131296885;
    /**
     * err_view is assigned 2131296886, before the literal error (2131296887).
     */
    public static final int err_view;
    public static final int error = 2131296887;
    public static final int errorCode = 2131296888;
    public static final int error_img = 2131296889;
    public static final int error_info = 2131296890;
    public static final int error_message = 2131296891;
    public static final int et_account = 2131296892;
    public static final int et_banquet_classification_level = 2131296893;
    /**
     * et_contact is 2131296895, two above et_banquet_classification_level (2131296893).
     */
    public static final int et_contact = 2131296895;
    /**
     * et_dish_category_level and et_dish_select_type become 2131296896 and 2131296897. The literal
     * et_dish_unit_type is 2131296898.
     */
    public static final int et_dish_category_level;
    public static final int et_dish_select_type;
    public static final int et_dish_unit_type = 2131296898;
    public static final int et_email = 2131296899;
    /**
     * et_email_address is a blank final set to 2131296900. et_email, a different field, is the
     * literal 2131296899.
     */
    public static final int et_email_address;
    /**
     * et_goods_limit is 2131296907, seven above et_email_address (2131296900).
     */
    public static final int et_goods_limit = 2131296907;
    public static final int et_old_email = 2131296908;
    public static final int et_old_sms_code = 2131296909;
    public static final int et_order_limit = 2131296910;
    /**
     * et_quick_reply_msg gets 2131296915. The literal et_shopname is 2131296916.
     */
    public static final int et_quick_reply_msg;
    public static final int et_shopname = 2131296916;
    public static final int et_sms_code = 2131296917;
    public static final int exitUntilCollapsed = 2131296918;
    public static final int expand_activities_button = 2131296919;
    public static final int expanded_menu = 2131296920;
    public static final int exposureCorrection = 2131296921;
    public static final int extra_panel_layout = 2131296922;
    public static final int extra_plugin = 2131296923;
    public static final int failTip = 2131296924;
    public static final int fake_status_bar_view = 2131296925;
    /**
     * fill (2131296926) is not FILL (2131296258). The two differ only in case.
     */
    public static final int fill = 2131296926;
    public static final int fill_horizontal = 2131296927;
    public static final int fill_vertical = 2131296928;
    public static final int filled = 2131296929;
    public static final int filter_list = 2131296930;
    public static final int find_account_card_type = 2131296931;
    public static final int find_account_card_type_line = 2131296932;
    public static final int find_account_enterprise_num = 2131296933;
    public static final int find_account_person_id_card = 2131296934;
    public static final int find_account_person_name = 2131296935;
    public static final int find_account_tips_content = 2131296936;
    public static final int find_account_tips_title = 2131296937;
    public static final int find_account_title = 2131296938;
    public static final int firstFrameCost = 2131296939;
    public static final int first_des_tv = 2131296940;
    public static final int first_image_title = 2131296941;
    public static final int first_tips = 2131296942;
    public static final int five = 2131296943;
    public static final int fixed = 2131296944;
    public static final int fl_bottom_remind = 2131296945;
    public static final int fl_congtainer_content_view = 2131296946;
    public static final int fl_container = 2131296947;
    public static final int fl_container_icon = 2131296948;
    public static final int fl_inner = 2131296949;
    /**
     * fl_save is set to 2131296950, between fl_inner (2131296949) and flash_light (2131296951).
     */
    public static final int fl_save;
    public static final int flash_light = 2131296951;
    public static final int flex_end = 2131296952;
    public static final int flex_start = 2131296953;
    public static final int flip = 2131296954;
    public static final int focus = 2131296955;
    public static final int focusWithMarker = 2131296956;
    public static final int forever = 2131296957;
    public static final int forget_act_and_pwd = 2131296958;
    public static final int forgot_old_password = 2131296959;
    /**
     * forward is 2131296961, after forgot_old_password (2131296959).
     */
    public static final int forward = 2131296961;
    public static final int four = 2131296962;
    public static final int fps_view = 2131296963;
    /**
     * fragment_container becomes 2131296964. The literal fragment_container_identify is
     * 2131296965.
     */
    public static final int fragment_container;
    public static final int fragment_container_identify = 2131296965;
    /**
     * free_type_layout and free_type_layout_divider are blank finals given 2131296966 and
     * 2131296967.
     */
    public static final int free_type_layout;
    public static final int free_type_layout_divider;
    public static final int front = 2131296968;
    public static final int frozenInfo = 2131296969;
    public static final int fsp_ignore_id = 2131296970;
    public static final int fullSize = 2131296971;
    public static final int full_screen = 2131296972;
    /**
     * fv_pager, fvp_banner_pager and fvp_top_banner_pager become 2131296973 to 2131296975.
     * fv_pager comes first because the underscore sorts below p.
     */
    public static final int fv_pager;
    public static final int fvp_banner_pager;
    public static final int fvp_top_banner_pager;
    public static final int ga_item = 2131296976;
    public static final int gaode = 2131296977;
    public static final int getCode = 2131296978;
    public static final int get_code_container = 2131296979;
    public static final int ghost_view = 2131296980;
    public static final int global_watermark = 2131296981;
    public static final int gogo_51ping = 2131296982;
    public static final int gogo_dianping = 2131296983;
    public static final int gogo_mock = 2131296984;
    public static final int gogo_ppe = 2131296985;
    public static final int gone = 2131296986;
    /**
     * gray_color is 2131296989, three above gone (2131296986). black_color, far above, is
     * 2131296423.
     */
    public static final int gray_color = 2131296989;
    public static final int grid_recycler_view = 2131296990;
    public static final int gridview = 2131296991;
    public static final int group_divider = 2131296992;
    public static final int group_name = 2131296993;
    public static final int group_price = 2131296994;
    public static final int groups = 2131296996;
    public static final int guide1 = 2131296997;
    /**
     * guide_gif is 2131297002. guide_img, a blank final, becomes 2131297004, and guide_line is
     * 2131297007.
     */
    public static final int guide_gif = 2131297002;
    public static final int guide_img;
    public static final int guide_line = 2131297007;
    public static final int h5_container = 2131297011;
    public static final int hand_idcard_image = 2131297012;
    /**
     * header and header_container are set to 2131297013 and 2131297014.
     */
    public static final int header;
    public static final int header_container;
    public static final int hint_tv = 2131297015;
    public static final int hms_message_text = 2131297016;
    public static final int hms_progress_bar = 2131297017;
    public static final int hms_progress_text = 2131297018;
    public static final int home = 2131297019;
    public static final int homeAsUp = 2131297020;
    public static final int honorRequest = 2131297021;
    public static final int horizontal = 2131297022;
    public static final int horn_config = 2131297023;
    public static final int hotel_address = 2131297025;
    public static final int hotel_area = 2131297026;
    public static final int hotel_desc = 2131297027;
    public static final int hotel_land_market = 2131297028;
    public static final int hotel_level = 2131297029;
    public static final int hotel_score = 2131297030;
    public static final int hotel_score_layout = 2131297031;
    /**
     * hq_item_content and hq_item_text become 2131297032 and 2131297033.
     */
    public static final int hq_item_content;
    public static final int hq_item_text;
    public static final int http_enabled = 2131297034;
    public static final int http_type = 2131297035;
    public static final int huihui_item = 2131297036;
    /**
     * ibClose is a blank final set to 2131297037. The literal icon follows at 2131297038.
     */
    public static final int ibClose;
    public static final int icon = 2131297038;
    public static final int icon_bottom_left = 2131297039;
    public static final int icon_bottom_right = 2131297040;
    public static final int icon_group = 2131297041;
    public static final int icon_line_1 = 2131297042;
    public static final int icon_line_2 = 2131297043;
    public static final int icon_state = 2131297044;
    public static final int icon_top_left = 2131297045;
    public static final int icon_top_right = 2131297046;
    /**
     * icon_view gets 2131297047 from the static block.
     */
    public static final int icon_view;
    public static final int icon_waiting = 2131297048;
    public static final int id_image_load_image_tag = 2131297049;
    public static final int id_spacing_extra = 2131297050;
    public static final int idcard_back_image = 2131297051;
    public static final int idcard_front_image = 2131297052;
    public static final int identify_first_button = 2131297053;
    public static final int identify_real_name = 2131297054;
    public static final int identify_second_button = 2131297055;
    public static final int identify_verify_image = 2131297056;
    public static final int identify_verify_name = 2131297057;
    public static final int identify_verify_register_time = 2131297058;
    public static final int identify_verify_register_time_tag = 2131297059;
    public static final int ifRoom = 2131297060;
    public static final int ignore = 2131297061;
    public static final int ignoreRequest = 2131297062;
    /**
     * image (2131297063) and image_delete (2131297065) are blank finals. The literal image_count
     * (2131297064) falls between them.
     */
    public static final int image;
    public static final int image_count = 2131297064;
    public static final int image_delete;
    public static final int image_load = 2131297066;
    public static final int image_progress = 2131297067;
    public static final int image_selected = 2131297068;
    public static final int image_title = 2131297069;
    public static final int image_type_list = 2131297070;
    public static final int image_upload_text = 2131297071;
    public static final int image_view = 2131297072;
    /**
     * image_viewer_bg (2131297073), image_viewer_viewpager (2131297075) and image_viewpager
     * (2131297076) are blank finals. The literal image_viewer_indicator takes 2131297074.
     */
    public static final int image_viewer_bg;
    public static final int image_viewer_indicator = 2131297074;
    public static final int image_viewer_viewpager;
    public static final int image_viewpager;
    public static final int imageview = 2131297077;
    public static final int img_back = 2131297078;
    public static final int img_clear = 2131297079;
    /**
     * img_icon and img_indicator become 2131297083 and 2131297084. The literal img_menu is
     * 2131297085.
     */
    public static final int img_icon;
    public static final int img_indicator;
    public static final int img_menu = 2131297085;
    public static final int img_multi_item = 2131297086;
    /**
     * img_notice and img_snapshot are set to 2131297087 and 2131297088.
     */
    public static final int img_notice;
    public static final int img_snapshot;
    public static final int img_zoom_in = 2131297089;
    public static final int img_zoom_out = 2131297090;
    public static final int include = 2131297091;
    /**
     * index_name and indicator are blank finals given 2131297092 and 2131297093.
     */
    public static final int index_name;
    public static final int indicator;
    public static final int indicator_image = 2131297094;
    public static final int indicator_title = 2131297095;
    public static final int indicator_top_icon = 2131297096;
    public static final int indistinct_error_message = 2131297097;
    public static final int indoor_control_view = 2131297098;
    public static final int info = 2131297099;
    public static final int info_img = 2131297100;
    public static final int info_rv = 2131297101;
    public static final int info_text = 2131297102;
    public static final int infowindow_description = 2131297103;
    public static final int infowindow_title = 2131297104;
    public static final int input = 2131297106;
    public static final int input_bar_container = 2131297107;
    public static final int input_bar_forbidden_tv = 2131297108;
    public static final int input_clear = 2131297109;
    public static final int input_dynamic_code = 2131297110;
    public static final int input_edit_text = 2131297111;
    public static final int input_error_hint = 2131297112;
    public static final int input_eye = 2131297113;
    public static final int input_parent = 2131297114;
    public static final int inside_right_warning = 2131297115;
    /**
     * instructionImg becomes 2131297116.
     */
    public static final int instructionImg;
    public static final int inter_code_layout = 2131297117;
    public static final int inter_code_tv = 2131297118;
    public static final int international_code_arrow = 2131297119;
    public static final int international_code_container = 2131297120;
    public static final int international_code_tv = 2131297121;
    public static final int invisible = 2131297122;
    public static final int is_flatList_item_viewgroup = 2131297123;
    public static final int issues_info = 2131297124;
    public static final int italic = 2131297125;
    /**
     * item1 and item2 (2131297126, 2131297127) sort before itemArrow (2131297128) because digits
     * are below capitals. The camel-case item names run up to itemView at 2131297136, before
     * item_cb at 2131297137.
     */
    public static final int item1 = 2131297126;
    public static final int item2 = 2131297127;
    public static final int itemArrow = 2131297128;
    public static final int itemCheckBox = 2131297129;
    public static final int itemCount = 2131297130;
    public static final int itemInput = 2131297131;
    public static final int itemRight1stPic = 2131297132;
    public static final int itemRight2ndPic = 2131297133;
    public static final int itemSubTitle = 2131297134;
    public static final int itemTitle = 2131297135;
    public static final int itemView = 2131297136;
    public static final int item_cb = 2131297137;
    public static final int item_container = 2131297138;
    public static final int item_name = 2131297139;
    public static final int item_parent = 2131297140;
    /**
     * item_text is assigned 2131297141.
     */
    public static final int item_text;
    public static final int item_title = 2131297142;
    public static final int item_touch_helper_previous_elevation = 2131297143;
    /**
     * ivVoiceUpdateClose is a blank final set to 2131297146. It and the literal ivVoiceUpdateStar
     * (2131297147) sort before every iv_ name because capital V is lower than the underscore.
     */
    public static final int ivVoiceUpdateClose;
    public static final int ivVoiceUpdateStar = 2131297147;
    public static final int ivVoiceUpdateTip = 2131297148;
    public static final int iv_actionBar_back = 2131297150;
    /**
     * iv_add_button and iv_add_view become 2131297152 and 2131297153.
     */
    public static final int iv_add_button;
    public static final int iv_add_view;
    public static final int iv_address_icon = 2131297154;
    public static final int iv_album_view = 2131297155;
    /**
     * iv_arrow is set to 2131297156. The literals iv_back (2131297157) and iv_background
     * (2131297159) follow.
     */
    public static final int iv_arrow;
    public static final int iv_back = 2131297157;
    public static final int iv_background = 2131297159;
    /**
     * iv_banner_item, iv_business_card_ai_icon and iv_business_card_item_icon become 2131297160 to
     * 2131297162.
     */
    public static final int iv_banner_item;
    public static final int iv_business_card_ai_icon;
    public static final int iv_business_card_item_icon;
    /**
     * iv_close, iv_compare_question, iv_content and iv_delete are blank finals given 2131297165 to
     * 2131297168.
     */
    public static final int iv_close;
    public static final int iv_compare_question;
    public static final int iv_content;
    public static final int iv_delete;
    public static final int iv_device_icon = 2131297169;
    /**
     * iv_empty (2131297170) and iv_fullscreen (2131297172) are set in the static block. The
     * literal iv_flashlight takes 2131297171 between them.
     */
    public static final int iv_empty;
    public static final int iv_flashlight = 2131297171;
    public static final int iv_fullscreen;
    public static final int iv_guide = 2131297173;
    /**
     * iv_hb_down, iv_hb_up, iv_icon and iv_image become 2131297174 to 2131297177.
     */
    public static final int iv_hb_down;
    public static final int iv_hb_up;
    public static final int iv_icon;
    public static final int iv_image;
    public static final int iv_image_container = 2131297178;
    public static final int iv_img = 2131297179;
    public static final int iv_item_check = 2131297180;
    public static final int iv_item_gif = 2131297181;
    public static final int iv_item_image = 2131297182;
    public static final int iv_item_imageCover = 2131297183;
    public static final int iv_item_video = 2131297184;
    /**
     * iv_key is assigned 2131297185.
     */
    public static final int iv_key;
    public static final int iv_left_top_corner = 2131297186;
    public static final int iv_location = 2131297188;
    public static final int iv_main_imageFolders_icon = 2131297189;
    /**
     * iv_new_tag gets 2131297190 from the static block.
     */
    public static final int iv_new_tag;
    public static final int iv_num_delete = 2131297191;
    public static final int iv_pager = 2131297192;
    public static final int iv_photo = 2131297193;
    public static final int iv_pre_image = 2131297194;
    public static final int iv_pre_play = 2131297195;
    /**
     * iv_question, iv_rank and iv_remind_item become 2131297196 to 2131297198.
     */
    public static final int iv_question;
    public static final int iv_rank;
    public static final int iv_remind_item;
    public static final int iv_right_arrow = 2131297199;
    public static final int iv_search_icon = 2131297200;
    /**
     * iv_select is set to 2131297201 and iv_tag to 2131297204. iv_tb_down and iv_tb_up follow at
     * 2131297206 and 2131297207.
     */
    public static final int iv_select;
    public static final int iv_select_btn_label = 2131297202;
    public static final int iv_tag;
    public static final int iv_tag_checked_ic = 2131297205;
    public static final int iv_tb_down;
    public static final int iv_tb_up;
    public static final int iv_time_icon = 2131297208;
    public static final int iv_titans_title_content = 2131297209;
    public static final int iv_titleshadow = 2131297210;
    /**
     * iv_top_bg becomes 2131297211.
     */
    public static final int iv_top_bg;
    public static final int iv_trigger = 2131297212;
    public static final int jumpToEnd = 2131297213;
    public static final int jumpToStart = 2131297214;
    public static final int keep_password_tv = 2131297215;
    public static final int keyboard_top_view_ok_txt = 2131297216;
    /**
     * know is a blank final set to 2131297217.
     */
    public static final int know;
    public static final int label = 2131297218;
    public static final int labeled = 2131297219;
    public static final int land_market_name = 2131297220;
    public static final int largeLabel = 2131297221;
    public static final int largetext = 2131297222;
    public static final int lay_navigator = 2131297223;
    public static final int lay_title_bar = 2131297224;
    public static final int lay_web_parent = 2131297225;
    public static final int layout = 2131297226;
    /**
     * The layout_ names alternate between styles. layout_billing_recommend to layout_data_card are
     * blank (2131297227 to 2131297231), layout_form is the literal 2131297232, layout_loading to
     * layout_menu_all are blank (2131297233 to 2131297236), layout_other_login_type is the literal
     * 2131297237, layout_report to layout_time_filter are blank (2131297238 to 2131297242), and
     * layout_url_list is the literal 2131297243.
     */
    public static final int layout_billing_recommend;
    public static final int layout_billing_update;
    public static final int layout_confirm;
    public static final int layout_custom;
    public static final int layout_data_card;
    public static final int layout_form = 2131297232;
    public static final int layout_loading;
    public static final int layout_manual_input;
    public static final int layout_menu;
    public static final int layout_menu_all;
    public static final int layout_other_login_type = 2131297237;
    public static final int layout_report;
    public static final int layout_report_all;
    public static final int layout_start;
    public static final int layout_store;
    public static final int layout_time_filter;
    public static final int layout_url_list = 2131297243;
    public static final int layout_webview = 2131297244;
    public static final int left = 2131297245;
    public static final int left_add_view_layout = 2131297246;
    public static final int left_btn = 2131297247;
    public static final int left_line = 2131297248;
    public static final int left_recycler_view = 2131297249;
    public static final int left_tab = 2131297251;
    public static final int legal_person_name = 2131297252;
    public static final int length = 2131297253;
    public static final int license_image = 2131297254;
    public static final int license_num = 2131297255;
    public static final int limit_delta = 2131297256;
    public static final int limit_divide = 2131297257;
    public static final int limit_min = 2131297258;
    /**
     * limit_min_divide (2131297259) and line (2131297260) are blank. line1 and line3 are literals
     * 2131297261 and 2131297262, and line_fat becomes 2131297263.
     */
    public static final int limit_min_divide;
    public static final int line;
    public static final int line1 = 2131297261;
    public static final int line3 = 2131297262;
    public static final int line_fat;
    public static final int line_left = 2131297264;
    public static final int line_right = 2131297265;
    /**
     * line_space is set to 2131297266.
     */
    public static final int line_space;
    public static final int linear = 2131297267;
    public static final int linearLayout = 2131297268;
    public static final int linearlayout_button_vertical = 2131297269;
    public static final int linkage_layout = 2131297270;
    /**
     * list is blank and becomes 2131297271. listMode (2131297272) and list_env (2131297274) are
     * literals.
     */
    public static final int list;
    public static final int listMode = 2131297272;
    public static final int list_env = 2131297274;
    public static final int list_item = 2131297277;
    /**
     * list_view gets 2131297280.
     */
    public static final int list_view;
    /**
     * llSpeechLineContainer and llVoiceUpdateGestureGuideContainer become 2131297281 and
     * 2131297282. They sort before ll_add_spec (2131297283) because capitals are below the
     * underscore.
     */
    public static final int llSpeechLineContainer;
    public static final int llVoiceUpdateGestureGuideContainer;
    public static final int ll_add_spec = 2131297283;
    /**
     * ll_ai_interpretation and ll_all_attribution are set to 2131297284 and 2131297285.
     */
    public static final int ll_ai_interpretation;
    public static final int ll_all_attribution;
    public static final int ll_apply_time = 2131297286;
    public static final int ll_bottom_container = 2131297287;
    public static final int ll_box = 2131297288;
    public static final int ll_campaign_time;
    public static final int ll_checkBox;
    public static final int ll_checkout_time = 2131297291;
    public static final int ll_circle_indicator;
    public static final int ll_city = 2131297293;
    public static final int ll_clear = 2131297294;
    public static final int ll_compare_container;
    public static final int ll_container = 2131297296;
    public static final int ll_content;
    public static final int ll_des = 2131297298;
    public static final int ll_desc = 2131297299;
    public static final int ll_device_content = 2131297300;
    public static final int ll_device_top = 2131297301;
    /**
     * ll_dish_box, ll_dish_category_parent and ll_empty become 2131297302 to 2131297304.
     */
    public static final int ll_dish_box;
    public static final int ll_dish_category_parent;
    public static final int ll_empty;
    public static final int ll_header = 2131297305;
    public static final int ll_item_videoInfo = 2131297306;
    public static final int ll_main_imageFolders = 2131297307;
    /**
     * The three ll_ng_dish_icon_preview_ containers are blank finals set to 2131297308 to
     * 2131297310.
     */
    public static final int ll_ng_dish_icon_preview_bottom_container;
    public static final int ll_ng_dish_icon_preview_edit_container;
    public static final int ll_ng_dish_icon_preview_edit_sub_container;
    public static final int ll_note;
    public static final int ll_open_table_time = 2131297312;
    public static final int ll_operate;
    public static final int ll_order_time = 2131297314;
    public static final int ll_pickers = 2131297315;
    public static final int ll_protocols;
    public static final int ll_r_apply_time = 2131297317;
    public static final int ll_reply_list_manager = 2131297319;
    public static final int ll_ring_compare_container;
    public static final int ll_rule_detail;
    public static final int ll_save = 2131297322;
    public static final int ll_second_resale_appeal;
    public static final int ll_second_resale_root = 2131297324;
    public static final int ll_supply_bottom_actions = 2131297325;
    public static final int ll_switch = 2131297326;
    public static final int ll_tab1 = 2131297327;
    public static final int ll_tab2 = 2131297328;
    public static final int ll_toast_layout = 2131297329;
    public static final int load_image_flag = 2131297330;
    public static final int load_text = 2131297331;
    public static final int loading = 2131297332;
    public static final int loading_content = 2131297333;
    public static final int loading_item_count = 2131297334;
    public static final int loading_item_progress = 2131297335;
    public static final int loading_message = 2131297336;
    public static final int loading_point = 2131297337;
    public static final int locate_item = 2131297338;
    public static final int location_iv = 2131297339;
    public static final int log_tv = 2131297340;
    public static final int logan_date_tv = 2131297341;
    public static final int logan_status_tv = 2131297342;
    public static final int login = 2131297343;
    public static final int login_button = 2131297344;
    public static final int login_button_area = 2131297345;
    public static final int login_et = 2131297347;
    /**
     * login_hq_name is assigned 2131297348.
     */
    public static final int login_hq_name;
    public static final int login_loading_page = 2131297349;
    public static final int login_question = 2131297350;
    public static final int login_view_pager = 2131297351;
    public static final int logoImageView = 2131297352;
    public static final int logo_iv = 2131297353;
    public static final int logo_view = 2131297354;
    public static final int lottie_layer_name = 2131297355;
    /**
     * lt_second_resale_know, lt_second_resale_main_body and lt_second_resale_title become
     * 2131297356 to 2131297358.
     */
    public static final int lt_second_resale_know;
    public static final int lt_second_resale_main_body;
    public static final int lt_second_resale_title;
    public static final int lv_account_wrapper = 2131297359;
    public static final int lv_category_source = 2131297360;
    public static final int lv_contact_wrapper = 2131297361;
    public static final int lv_content = 2131297362;
    public static final int lv_shop_wrapper = 2131297364;
    public static final int ly_back_view = 2131297365;
    /**
     * The 64 names starting with a lower-case m and a capital letter, mAccountAndPassLoginBtn1
     * through mWebView, hold the contiguous literals 2131297366 to 2131297429.
     */
    public static final int mAccountAndPassLoginBtn1 = 2131297366;
    public static final int mAccountEdit = 2131297367;
    public static final int mAccountText = 2131297368;
    public static final int mActionBtn = 2131297369;
    public static final int mActionTextView = 2131297370;
    public static final int mAuthAccountText = 2131297371;
    public static final int mAuthCodeView = 2131297372;
    public static final int mAuthPhoneText = 2131297373;
    public static final int mAvatarImg = 2131297374;
    public static final int mBack = 2131297375;
    public static final int mBackBtn = 2131297376;
    public static final int mCancelBtn = 2131297377;
    public static final int mCodeImg = 2131297378;
    public static final int mCodeProgress = 2131297379;
    public static final int mCodeText = 2131297380;
    public static final int mConfirmBtn = 2131297381;
    public static final int mContent = 2131297382;
    public static final int mCopyBtn = 2131297383;
    public static final int mCountryNameText = 2131297384;
    public static final int mDelBtn = 2131297385;
    public static final int mDeviceNameText = 2131297386;
    public static final int mDoneBtn = 2131297387;
    public static final int mDoneImg = 2131297388;
    public static final int mEdit = 2131297389;
    public static final int mEmptyImg = 2131297390;
    public static final int mEmptyLayout = 2131297391;
    public static final int mErrorLayout = 2131297392;
    public static final int mErrorText = 2131297393;
    /**
     * mFeedBackBtn (2131297394) and mFeedbackBtn (2131297395) are different ids. The capital B
     * sorts first, so it gets the lower number.
     */
    public static final int mFeedBackBtn = 2131297394;
    public static final int mFeedbackBtn = 2131297395;
    public static final int mFlipper = 2131297396;
    public static final int mForgetBtn = 2131297397;
    public static final int mGetCodeBtn = 2131297398;
    public static final int mImageView = 2131297399;
    public static final int mInfoText = 2131297400;
    public static final int mInputLayout = 2131297401;
    public static final int mItem = 2131297402;
    public static final int mLetterView = 2131297403;
    public static final int mLogin = 2131297404;
    public static final int mLoginBtns = 2131297405;
    public static final int mLoginTitle = 2131297406;
    public static final int mMore = 2131297407;
    public static final int mMoreBtn = 2131297408;
    public static final int mMsgText = 2131297409;
    public static final int mNewPassAgainEdit = 2131297410;
    public static final int mNewPassEdit = 2131297411;
    public static final int mPasswordEdit = 2131297412;
    public static final int mPhoneEdit = 2131297413;
    public static final int mPhoneText = 2131297414;
    public static final int mRecyclerView = 2131297415;
    public static final int mRefreshLayout = 2131297416;
    public static final int mReloadBtn = 2131297417;
    public static final int mRootLayout = 2131297418;
    public static final int mRootView = 2131297419;
    public static final int mSelectedLetter = 2131297420;
    public static final int mSmsLoginBtn = 2131297421;
    public static final int mSwitchAuthBtn = 2131297422;
    public static final int mText = 2131297423;
    public static final int mTimerText = 2131297424;
    public static final int mTitleText = 2131297425;
    public static final int mToolbar = 2131297426;
    public static final int mUnableAuthBtn = 2131297427;
    public static final int mUserNameEdit = 2131297428;
    public static final int mWebView = 2131297429;
    public static final int main_image_info = 2131297431;
    public static final int main_message = 2131297432;
    /**
     * main_root becomes 2131297433 in the static block.
     */
    public static final int main_root;
    public static final int manager = 2131297434;
    public static final int manager_account = 2131297435;
    public static final int manualOnly = 2131297436;
    public static final int map_zoom = 2131297437;
    public static final int map_zoom_container = 2131297438;

    // View resource id constants.
    public static final int mapi_item = 2131297439;
    /**
     * market_price is 2131297441, two above mapi_item (2131297439).
     */
    public static final int market_price = 2131297441;
    public static final int mask = 2131297442;
    public static final int mask_phone_num_text = 2131297443;
    public static final int masked = 2131297444;
    public static final int match_parent = 2131297445;
    public static final int mbar_anim_view = 2131297446;
    public static final int mbar_flashlight = 2131297447;
    public static final int mbar_icon_back = 2131297448;
    public static final int mbar_tip = 2131297449;
    public static final int media_actions = 2131297450;
    public static final int meituan_item = 2131297451;
    public static final int meituan_life_helper = 2131297452;
    public static final int membercard_item = 2131297453;
    public static final int memo = 2131297454;
    public static final int memory_letter = 2131297455;
    public static final int memory_number = 2131297456;
    public static final int menu = 2131297457;
    public static final int menu_item_content = 2131297458;
    /**
     * menu_item_name and menu_recycler_view are set to 2131297459 and 2131297461. The literal
     * menu_list is 2131297460.
     */
    public static final int menu_item_name;
    public static final int menu_list = 2131297460;
    public static final int menu_recycler_view;
    public static final int message = 2131297462;
    /**
     * message_desc becomes 2131297463 and message_title 2131297469.
     */
    public static final int message_desc;
    public static final int message_dialog_bottom_container = 2131297464;
    public static final int message_dialog_left_view = 2131297465;
    public static final int message_dialog_message = 2131297466;
    public static final int message_dialog_right_view = 2131297467;
    public static final int message_dialog_title = 2131297468;
    public static final int message_title;
    public static final int meta = 2131297470;
    public static final int middle = 2131297471;
    public static final int middle_divider = 2131297472;
    public static final int mil_container = 2131297473;
    public static final int mini = 2131297474;
    public static final int mlens_qr_tip = 2131297475;
    public static final int mmp_about_back = 2131297476;
    public static final int mmp_about_desc = 2131297477;
    public static final int mmp_about_icon = 2131297478;
    public static final int mmp_about_more_data = 2131297479;
    public static final int mmp_about_name = 2131297480;
    public static final int mmp_about_phone = 2131297481;
    public static final int mmp_about_phone_num = 2131297482;
    public static final int mmp_about_setting = 2131297483;
    public static final int mmp_cancel = 2131297484;
    public static final int mmp_icon = 2131297485;
    public static final int mmp_loading = 2131297486;
    public static final int mmp_loading_bg = 2131297487;
    public static final int mmp_mum_dot1 = 2131297488;
    public static final int mmp_mum_dot2 = 2131297489;
    public static final int mmp_ok = 2131297490;
    public static final int mmp_page_container = 2131297491;
    public static final int mmp_picker1 = 2131297492;
    public static final int mmp_picker2 = 2131297493;
    public static final int mmp_picker3 = 2131297494;
    public static final int mmp_setting_back = 2131297495;
    public static final int mmp_share = 2131297496;
    public static final int mmp_title = 2131297497;
    public static final int mmp_title_container = 2131297498;
    public static final int mobile_area_code = 2131297499;
    public static final int mobile_container = 2131297500;
    public static final int mobile_edittext = 2131297501;
    public static final int mobile_et = 2131297502;
    public static final int mobile_insert_tag = 2131297503;
    public static final int mobile_login_btn = 2131297504;
    public static final int mobile_not_in_use_btn = 2131297505;
    public static final int model = 2131297506;
    public static final int modify_btn = 2131297507;
    public static final int more = 2131297508;
    public static final int more_button = 2131297509;
    public static final int more_button_inner = 2131297510;
    public static final int motion_base = 2131297511;
    public static final int movie_item = 2131297512;
    public static final int mrn_dev_kit_tag_id = 2131297513;
    public static final int mrn_dev_kit_tag_layout_change_listener = 2131297514;
    public static final int mrn_retry = 2131297515;
    public static final int msi_ll_pickers = 2131297516;
    public static final int msi_picker_cancel = 2131297517;
    public static final int msi_picker_ok = 2131297518;
    public static final int mt = 2131297519;
    public static final int mteditext_relative_container = 2131297520;
    public static final int mtedittext_inside_left_textview = 2131297521;
    public static final int mtedittext_inside_right_button = 2131297522;
    public static final int mtedittext_inside_right_textview = 2131297523;
    public static final int mtedittext_main_content = 2131297524;
    public static final int mtedittext_outside_right_textview = 2131297525;
    public static final int mtedittext_right_container = 2131297526;
    public static final int mtedittext_right_view = 2131297527;
    public static final int mtedittext_title = 2131297528;
    public static final int mtpicasso_view_target = 2131297529;
    public static final int mtrl_child_content_container = 2131297530;
    public static final int mtrl_internal_children_alpha_tag = 2131297531;
    public static final int mtwebview_same_layer_provider = 2131297532;
    public static final int multiline = 2131297533;
    public static final int multiline_all_hint = 2131297534;
    public static final int multiline_comment = 2131297535;
    public static final int multiline_hint = 2131297536;
    public static final int multiline_hint_border = 2131297537;
    public static final int multipart = 2131297538;
    public static final int multiple_recommend_big_image = 2131297539;
    public static final int multiple_recommend_delete_btn = 2131297540;
    public static final int multiple_recommend_image = 2131297541;
    public static final int multiple_recommend_last_login = 2131297542;
    public static final int multiple_recommend_login = 2131297543;
    public static final int multiple_recommend_login_btn = 2131297544;
    public static final int multiple_recommend_person_msg = 2131297545;
    public static final int multiple_recommend_phone_num = 2131297546;
    public static final int multiple_recommend_small_image = 2131297547;
    public static final int multiple_recommend_title = 2131297548;
    public static final int multiple_recommend_username = 2131297549;
    public static final int multiply = 2131297550;
    /**
     * mvq is the one field in this stretch that copies R.id instead of holding a literal, so this
     * file does not state its number.
     */
    public static final int mvq = R.id.mvq;
    /**
     * name is a blank final given 2131297552. name_type becomes 2131297555.
     */
    public static final int name;
    public static final int name_layout = 2131297553;
    public static final int name_textview = 2131297554;
    public static final int name_type;
    public static final int nation_login_icon = 2131297556;
    public static final int nation_login_layout = 2131297557;
    public static final int native_component_turbo_event_id = 2131297558;
    public static final int native_component_turbo_node_tag = 2131297559;
    public static final int native_component_turbo_reset_event_id = 2131297560;
    public static final int nav_controller_view_tag = 2131297561;
    public static final int navigation_bar = 2131297562;
    public static final int navigation_header_container = 2131297563;
    public static final int negative_button = 2131297564;
    public static final int nestedScrollview_button = 2131297565;
    public static final int nestedscrollview = 2131297566;
    public static final int never = 2131297567;
    public static final int new_name_complete_button = 2131297568;
    public static final int new_password_ict = 2131297569;
    public static final int new_password_layout = 2131297570;
    public static final int new_pwd = 2131297571;
    public static final int new_pwd_ll = 2131297572;
    /**
     * next is set to 2131297573. The literal next_btn is 2131297574.
     */
    public static final int next;
    public static final int next_btn = 2131297574;
    /**
     * Six ng_account_book_ blank finals take 2131297576 to 2131297581. The literal
     * information_header_cardview is 2131297582, then rule_sort and start are blank again at
     * 2131297583 and 2131297584.
     */
    public static final int ng_account_book_child_position;
    public static final int ng_account_book_error_view;
    public static final int ng_account_book_group_position;
    public static final int ng_account_book_home_empty_text;
    public static final int ng_account_book_home_list;
    public static final int ng_account_book_home_tab;
    public static final int ng_account_book_information_header_cardview = 2131297582;
    public static final int ng_account_book_rule_sort;
    public static final int ng_account_book_start;
    public static final int ng_account_category;
    public static final int ng_account_tab_layout;
    /**
     * ng_add is blank (2131297589), ng_add_btn is the literal 2131297590, ng_add_business_operator
     * is the literal 2131297591 and ng_add_category is blank (2131297592). The two styles
     * interleave one field at a time.
     */
    public static final int ng_add;
    public static final int ng_add_btn = 2131297590;
    public static final int ng_add_business_operator = 2131297591;
    public static final int ng_add_category;
    public static final int ng_add_dish = 2131297593;
    public static final int ng_add_img;
    public static final int ng_add_method;
    public static final int ng_add_month = 2131297596;
    public static final int ng_add_next_rule = 2131297597;
    public static final int ng_add_note = 2131297598;
    public static final int ng_add_picture = 2131297599;
    public static final int ng_add_rule = 2131297600;
    public static final int ng_add_sub_count;
    public static final int ng_additional_price = 2131297602;
    public static final int ng_all_details;
    public static final int ng_all_question;
    public static final int ng_arrow;
    public static final int ng_arrow_indicator;
    public static final int ng_assistant_close;
    public static final int ng_assistant_container;
    public static final int ng_assistant_question;
    public static final int ng_auto_calculate;
    public static final int ng_auto_calculate_question;
    public static final int ng_back;
    public static final int ng_back_tag_icon;
    public static final int ng_balance;
    public static final int ng_balance_price;
    public static final int ng_balance_price_diff;
    public static final int ng_balance_price_pre;
    public static final int ng_balance_price_suffix;
    public static final int ng_banner_layout = 2131297619;
    public static final int ng_banner_notice_btn;
    public static final int ng_banner_notice_content;
    public static final int ng_banner_notice_title;
    public static final int ng_banquet_cost_price;
    public static final int ng_banquet_count_ll;
    public static final int ng_banquet_name = 2131297625;
    public static final int ng_banquet_percent;
    public static final int ng_banquet_percent_ll;
    public static final int ng_barcode;
    public static final int ng_bargain_goods_list;
    public static final int ng_base_category;
    public static final int ng_base_department = 2131297631;
    /**
     * ng_base_dialog_cacnel is the literal 2131297632, used under this spelling.
     * ng_base_dialog_confirm, set in the static block, is 2131297633.
     */
    public static final int ng_base_dialog_cacnel = 2131297632;
    public static final int ng_base_dialog_confirm;
    public static final int ng_base_dialog_message;
    public static final int ng_base_dialog_title;
    public static final int ng_base_fragment_content;
    public static final int ng_base_message_dialog_btn;
    public static final int ng_base_message_dialog_message = 2131297638;
    public static final int ng_base_message_dialog_title = 2131297639;
    public static final int ng_base_state_view = 2131297640;
    public static final int ng_base_tax_rate_item = 2131297641;
    public static final int ng_base_titlebar_fragment_bar;
    public static final int ng_base_titlebar_fragment_content = 2131297643;
    public static final int ng_base_titlebar_fragment_left;
    public static final int ng_base_titlebar_fragment_right = 2131297645;
    public static final int ng_base_titlebar_fragment_title;
    public static final int ng_belong_ll = 2131297647;
    public static final int ng_belong_text;
    public static final int ng_bg;
    public static final int ng_book_keeping_income_amout;
    public static final int ng_borrow_money_layout;
    public static final int ng_boss_dialog_end_time;
    public static final int ng_boss_dialog_start_time;
    /**
     * The eighteen ng_boss_qrcode_ fields are contiguous literals from 2131297655 (auto_focus) to
     * 2131297672 (viewfinder_view).
     */
    public static final int ng_boss_qrcode_auto_focus = 2131297655;
    public static final int ng_boss_qrcode_choose_from_album = 2131297656;
    public static final int ng_boss_qrcode_decode = 2131297657;
    public static final int ng_boss_qrcode_decode_failed = 2131297658;
    public static final int ng_boss_qrcode_decode_succeeded = 2131297659;
    public static final int ng_boss_qrcode_launch_product_query = 2131297660;
    public static final int ng_boss_qrcode_light_state_icon = 2131297661;
    public static final int ng_boss_qrcode_light_state_text = 2131297662;
    public static final int ng_boss_qrcode_open_or_close_light = 2131297663;
    public static final int ng_boss_qrcode_page_container = 2131297664;
    public static final int ng_boss_qrcode_quit = 2131297665;
    public static final int ng_boss_qrcode_restart_preview = 2131297666;
    public static final int ng_boss_qrcode_return_scan_result = 2131297667;
    public static final int ng_boss_qrcode_titlebar_container = 2131297668;
    public static final int ng_boss_qrcode_tv_left_title = 2131297669;
    public static final int ng_boss_qrcode_tv_right_title = 2131297670;
    public static final int ng_boss_qrcode_tv_title = 2131297671;
    public static final int ng_boss_qrcode_viewfinder_view = 2131297672;
    public static final int ng_boss_state = 2131297673;
    /**
     * The four ng_boss_wheel_ fields are blank finals set to 2131297674 to 2131297677.
     */
    public static final int ng_boss_wheel_date_switch;
    public static final int ng_boss_wheel_duration_end_time;
    public static final int ng_boss_wheel_duration_start_time;
    public static final int ng_boss_wheel_long_effect;
    public static final int ng_bottom_button;
    public static final int ng_bottom_container;
    public static final int ng_bottom_ll;
    public static final int ng_box_dish_search;
    public static final int ng_box_img = 2131297682;
    public static final int ng_box_picture_search = 2131297683;
    public static final int ng_box_sale_alone = 2131297684;
    /**
     * ng_box_sale_by_Order (2131297685) contains a capital O. It still sorts after
     * ng_box_sale_alone (2131297684) because b is above a.
     */
    public static final int ng_box_sale_by_Order = 2131297685;
    public static final int ng_box_select = 2131297686;
    public static final int ng_browser_button;
    public static final int ng_bsl_dish_browse_method = 2131297688;
    public static final int ng_bsl_dish_browse_side = 2131297689;
    public static final int ng_bsl_dish_browse_statistic_tag = 2131297690;
    public static final int ng_bsl_dish_browse_tag = 2131297691;
    public static final int ng_btn_cacnel;
    public static final int ng_btn_confirm;
    public static final int ng_btn_delete = 2131297694;
    public static final int ng_btn_dialog_cacnel;
    public static final int ng_btn_dialog_confirm;
    public static final int ng_btn_dish_add_box;
    public static final int ng_btn_dish_add_spec;
    public static final int ng_btn_dish_add_statistic_tag;
    public static final int ng_btn_dish_add_tag;
    public static final int ng_btn_dish_add_unit;
    public static final int ng_btn_dish_combo_group_add = 2131297702;
    public static final int ng_btn_dish_combo_group_manager_confirm = 2131297703;
    public static final int ng_btn_dish_menu_state_notice_button;
    public static final int ng_btn_dish_print_ok = 2131297705;
    public static final int ng_btn_dish_save_statistic_tag;
    public static final int ng_btn_dish_screen_confirm;
    public static final int ng_btn_dish_screen_reset;
    public static final int ng_btn_dish_sort;
    public static final int ng_btn_img_error;
    public static final int ng_btn_ok;
    public static final int ng_btn_picture_save = 2131297712;
    public static final int ng_btn_promotion_detail_action = 2131297713;
    public static final int ng_btn_save = 2131297714;
    public static final int ng_btn_save_and_and = 2131297715;
    public static final int ng_btn_shopinfo_save;
    public static final int ng_btn_submit;
    public static final int ng_btn_table_area_edit_save = 2131297718;
    public static final int ng_busy_tip;
    public static final int ng_button1;
    public static final int ng_button2;
    public static final int ng_buttonCenter;
    public static final int ng_can_select_num = 2131297723;
    public static final int ng_can_temp_correct = 2131297724;
    public static final int ng_cancel;
    public static final int ng_cancel_tv;
    public static final int ng_card_loan_first;
    public static final int ng_category;
    public static final int ng_category_a;
    public static final int ng_category_b;
    public static final int ng_category_discount_add;
    public static final int ng_category_discount_dialog_cacnel;
    public static final int ng_category_discount_dialog_confirm;
    public static final int ng_category_discount_dialog_edit;
    public static final int ng_category_discount_dialog_message;
    public static final int ng_category_discount_dialog_title;
    public static final int ng_category_discount_edit_listview;
    public static final int ng_category_discount_edit_rate;
    public static final int ng_category_discount_edit_title;
    public static final int ng_category_discount_operate_all = 2131297740;
    public static final int ng_category_discount_title;
    public static final int ng_category_discount_top_name;
    public static final int ng_category_indicator;
    public static final int ng_category_name;
    public static final int ng_category_rank;
    public static final int ng_category_relate;
    public static final int ng_category_selected_title;
    public static final int ng_category_setting;
    public static final int ng_category_tip;
    public static final int ng_cb_dish_menu_item_check_status;
    public static final int ng_cb_promotion_menu_select;
    public static final int ng_cb_select_validity_item_advanced_checked;
    public static final int ng_cb_select_validity_item_expedience_checked;
    public static final int ng_change;
    public static final int ng_change_price = 2131297755;
    public static final int ng_change_price_tv = 2131297756;
    public static final int ng_check_status = 2131297757;
    public static final int ng_checkbox;
    public static final int ng_choose_category;
    public static final int ng_choose_print_config = 2131297760;
    public static final int ng_choose_role_fragment_container;
    public static final int ng_choose_role_item_bg;
    public static final int ng_choose_role_item_text;
    public static final int ng_choose_role_item_title;
    public static final int ng_choose_role_select;
    public static final int ng_choose_store_item_view = 2131297766;
    public static final int ng_cl_expend_layout;
    public static final int ng_clear_img = 2131297769;
    public static final int ng_close;
    public static final int ng_collect_debt_money_layout;
    /**
     * The ng_combo_ names alternate styles. ng_combo_box 2131297773 is a literal, _divider
     * 2131297774 is blank, _setting 2131297775 is a literal, _setting_divider 2131297776 is blank,
     * ng_combo_group 2131297777 is a literal, and header 2131297778 is blank.
     */
    public static final int ng_combo_box = 2131297773;
    public static final int ng_combo_box_divider;
    public static final int ng_combo_box_setting = 2131297775;
    public static final int ng_combo_box_setting_divider;
    public static final int ng_combo_group = 2131297777;
    public static final int ng_combo_header;
    /**
     * ng_combo_number (2131297779) and ng_combo_switch (2131297782) are literals. Their _divider
     * partners, 2131297780 and 2131297783, come from the static block, as does ng_combo_scroll at
     * 2131297781.
     */
    public static final int ng_combo_number = 2131297779;
    public static final int ng_combo_number_divider;
    public static final int ng_combo_scroll;
    public static final int ng_combo_switch = 2131297782;
    public static final int ng_combo_switch_divider;
    public static final int ng_combo_version;
    public static final int ng_comment;
    public static final int ng_common_empty = 2131297786;
    public static final int ng_confirm;
    public static final int ng_confirm_save;
    public static final int ng_confirm_tv;
    public static final int ng_content;
    public static final int ng_cost_price;
    public static final int ng_cost_price_tv;
    public static final int ng_count = 2131297794;
    public static final int ng_current_dish;
    public static final int ng_current_percent;
    public static final int ng_current_setting;
    public static final int ng_data_card;
    public static final int ng_date;
    public static final int ng_default;
    public static final int ng_delete;
    public static final int ng_department = 2131297802;
    public static final int ng_department_custom = 2131297803;
    public static final int ng_department_custom_divider = 2131297804;
    public static final int ng_department_select_view;
    public static final int ng_department_tax_rate_layout = 2131297806;
    public static final int ng_desc = 2131297807;
    public static final int ng_description;
    public static final int ng_deslayout;
    public static final int ng_dialog_cancel;
    public static final int ng_dialog_confirm;
    public static final int ng_dialog_horizontal_line;
    public static final int ng_dialog_message;
    public static final int ng_dialog_tip;
    public static final int ng_dialog_title;
    public static final int ng_dicount_save_button;
    public static final int ng_discount_switch = 2131297817;
    public static final int ng_dish_add;
    public static final int ng_dish_association;
    public static final int ng_dish_attribute_labels;
    public static final int ng_dish_banquet_classification_add = 2131297821;
    public static final int ng_dish_banquet_classification_manage_empty;
    public static final int ng_dish_banquet_classification_name = 2131297823;
    public static final int ng_dish_banquet_classification_status = 2131297824;
    public static final int ng_dish_banquet_menu_add;
    public static final int ng_dish_banquet_menu_add_container;
    public static final int ng_dish_banquet_menu_add_dish;
    public static final int ng_dish_banquet_menu_arrow;
    public static final int ng_dish_banquet_menu_belong = 2131297829;
    public static final int ng_dish_banquet_menu_belong_container;
    public static final int ng_dish_banquet_menu_category = 2131297831;
    public static final int ng_dish_banquet_menu_code = 2131297832;
    public static final int ng_dish_banquet_menu_code_container;
    public static final int ng_dish_banquet_menu_des;
    public static final int ng_dish_banquet_menu_description = 2131297835;
    public static final int ng_dish_banquet_menu_enable = 2131297836;
    public static final int ng_dish_banquet_menu_hq = 2131297837;
    public static final int ng_dish_banquet_menu_manage_empty;
    public static final int ng_dish_banquet_menu_manage_list;
    public static final int ng_dish_banquet_menu_name = 2131297840;
    public static final int ng_dish_banquet_menu_price = 2131297841;
    public static final int ng_dish_banquet_menu_sale_state = 2131297842;
    public static final int ng_dish_banquet_menu_sort;
    public static final int ng_dish_banquet_menu_sort_dish;
    public static final int ng_dish_banquet_menu_state_tag = 2131297845;
    public static final int ng_dish_banquet_menu_title = 2131297846;
    public static final int ng_dish_banquet_menu_title_container;
    public static final int ng_dish_banquet_second_classification_name = 2131297848;
    public static final int ng_dish_barcode = 2131297849;
    public static final int ng_dish_belong_type_labels;
    public static final int ng_dish_box_sale_select = 2131297851;
    public static final int ng_dish_box_select_view;
    public static final int ng_dish_category = 2131297853;
    public static final int ng_dish_category_item;
    public static final int ng_dish_category_item_child_name;
    public static final int ng_dish_category_item_child_tag;
    public static final int ng_dish_category_item_img;
    public static final int ng_dish_category_item_name;
    public static final int ng_dish_category_item_sort;
    public static final int ng_dish_category_item_tag;
    public static final int ng_dish_combo_association;
    public static final int ng_dish_combo_browse_fixed_group;
    public static final int ng_dish_combo_browse_optional_group;
    public static final int ng_dish_combo_can_multi_select = 2131297864;
    public static final int ng_dish_combo_edit_operation;
    public static final int ng_dish_combo_fix_group_title;
    public static final int ng_dish_combo_fixed_group_dish_title;
    public static final int ng_dish_combo_group_delete = 2131297868;
    public static final int ng_dish_combo_group_error_hint;
    public static final int ng_dish_combo_group_manager_add;
    public static final int ng_dish_combo_group_proportion = 2131297871;
    public static final int ng_dish_combo_group_sort;
    public static final int ng_dish_combo_manager_operation;
    public static final int ng_dish_combo_more_info;
    public static final int ng_dish_combo_optional_group_dish_title;
    public static final int ng_dish_combo_optional_group_title;
    public static final int ng_dish_combo_optional_set_operation;
    public static final int ng_dish_combo_price_type = 2131297878;
    public static final int ng_dish_combo_sku_sort;
    public static final int ng_dish_content;
    public static final int ng_dish_count;
    public static final int ng_dish_delete;
    public static final int ng_dish_dialog_confirm;
    public static final int ng_dish_dialog_message1;
    public static final int ng_dish_dialog_message2;
    public static final int ng_dish_dialog_message3;
    public static final int ng_dish_dialog_title;
    public static final int ng_dish_divider_first;
    public static final int ng_dish_divider_two;
    public static final int ng_dish_field_prompt = 2131297890;
    public static final int ng_dish_head;
    public static final int ng_dish_header_container;
    public static final int ng_dish_image = 2131297893;
    public static final int ng_dish_list;
    public static final int ng_dish_list_layout;
    public static final int ng_dish_lunch_box;
    public static final int ng_dish_lunch_title = 2131297897;
    public static final int ng_dish_menu_batch_recycler_view;
    public static final int ng_dish_menu_item_img_mask = 2131297899;
    public static final int ng_dish_menu_selected_title;
    public static final int ng_dish_menu_view;
    public static final int ng_dish_method = 2131297902;
    public static final int ng_dish_more_info;
    public static final int ng_dish_name;
    public static final int ng_dish_optional_group_proportion = 2131297905;
    public static final int ng_dish_photo_introduction_button;
    public static final int ng_dish_photo_recognize_result_continue;
    public static final int ng_dish_photo_recognize_result_description;
    public static final int ng_dish_photo_recognize_result_garbage;
    public static final int ng_dish_photo_recognize_result_name;
    public static final int ng_dish_photo_recognize_result_price;
    public static final int ng_dish_photo_recognize_result_save;
    public static final int ng_dish_price = 2131297913;
    public static final int ng_dish_price_view;
    public static final int ng_dish_print_select_view;
    public static final int ng_dish_recycler_view;
    public static final int ng_dish_related_item = 2131297917;
    public static final int ng_dish_related_rcv;
    public static final int ng_dish_sale_status_labels;
    /**
     * The declarations jump here from ng_dish_scale_scope (2131297920) to ng_tv_ names near
     * 2131298889. The names in between are declared after zoom and filled in by the static block.
     * Declaration order does not have to match numeric order.
     */
    public static final int ng_dish_scale_scope = 2131297920;

    /**
     * ng_tv_dish_combo_type_tips becomes 2131298889. The blank lines between fields from here on
     * change nothing.
     */
    public static final int ng_tv_dish_combo_type_tips;

    public static final int ng_tv_dish_empty_text;

    /**
     * ng_tv_dish_hide is 2131298891, between ng_tv_dish_empty_text (2131298890) and
     * ng_tv_dish_img_record_title (2131298892), both of which are set in the static block.
     */
    public static final int ng_tv_dish_hide = 2131298891;

    public static final int ng_tv_dish_img_record_title;

    public static final int ng_tv_dish_impot_take_out_title;

    /**
     * ng_tv_dish_main_item_content is the literal 2131298894. Its tips and title siblings become
     * 2131298895 and 2131298896.
     */
    public static final int ng_tv_dish_main_item_content = 2131298894;

    public static final int ng_tv_dish_main_item_tips;

    public static final int ng_tv_dish_main_item_title;

    /**
     * ng_tv_dish_main_manage_title through ng_tv_dish_menu_item_title are literals from 2131298897
     * to 2131298900.
     */
    public static final int ng_tv_dish_main_manage_title = 2131298897;

    public static final int ng_tv_dish_main_record_title = 2131298898;

    /**
     * ng_tv_dish_menu_item_prince is used under this spelling and holds 2131298899.
     */
    public static final int ng_tv_dish_menu_item_prince = 2131298899;

    public static final int ng_tv_dish_menu_item_title = 2131298900;

    /**
     * ng_tv_dish_menu_state_text through ng_tv_dish_selected_num are blank finals set to
     * 2131298901 to 2131298912.
     */
    public static final int ng_tv_dish_menu_state_text;

    public static final int ng_tv_dish_normal_type;

    public static final int ng_tv_dish_normal_type_tips;

    public static final int ng_tv_dish_price;

    public static final int ng_tv_dish_print_note;

    public static final int ng_tv_dish_record_add_title;

    public static final int ng_tv_dish_record_recommond;

    public static final int ng_tv_dish_sale_status;

    public static final int ng_tv_dish_screen;

    public static final int ng_tv_dish_search_cancel;

    public static final int ng_tv_dish_search_empty_text;

    public static final int ng_tv_dish_selected_num;

    /**
     * ng_tv_dish_show and ng_tv_dish_tag are literals 2131298913 and 2131298914. ng_tv_dish_type
     * resumes the static assignments at 2131298915.
     */
    public static final int ng_tv_dish_show = 2131298913;

    public static final int ng_tv_dish_tag = 2131298914;

    public static final int ng_tv_dish_type;

    public static final int ng_tv_dish_voice_record_title;

    public static final int ng_tv_dish_weight_type;

    public static final int ng_tv_dish_weight_type_tips;

    public static final int ng_tv_empty_text;

    /**
     * ng_tv_empty_title is 2131298920 and ng_tv_error is 2131298922. ng_tv_empty_text, set in the
     * static block, is 2131298919.
     */
    public static final int ng_tv_empty_title = 2131298920;

    public static final int ng_tv_error = 2131298922;

    public static final int ng_tv_expend_num;

    public static final int ng_tv_expend_title;

    /**
     * ng_tv_file_name and ng_tv_file_size are literals 2131298925 and 2131298926.
     */
    public static final int ng_tv_file_name = 2131298925;

    public static final int ng_tv_file_size = 2131298926;

    public static final int ng_tv_food_information_item_subtitle;

    public static final int ng_tv_food_information_item_title;

    public static final int ng_tv_food_information_tip_title;

    /**
     * The three ng_tv_full_reduce_ fields are literals 2131298930 to 2131298932.
     */
    public static final int ng_tv_full_reduce_exclude_dish = 2131298930;

    public static final int ng_tv_full_reduce_threshold = 2131298931;

    public static final int ng_tv_full_reduce_value = 2131298932;

    /**
     * The four ng_tv_goods_buy_addition_ fields are blank finals set to 2131298933 to 2131298936.
     */
    public static final int ng_tv_goods_buy_addition_extra_bellow_tip;

    public static final int ng_tv_goods_buy_addition_show_content;

    public static final int ng_tv_goods_buy_addition_show_rule;

    public static final int ng_tv_goods_buy_addition_show_title;

    public static final int ng_tv_goods_discount_add;

    /**
     * ng_tv_goods_discount_dish_discount_price through ng_tv_goods_discount_title are literals
     * 2131298938 to 2131298942. ng_tv_goods_discount_add, set in the static block, sits just below
     * at 2131298937.
     */
    public static final int ng_tv_goods_discount_dish_discount_price = 2131298938;

    public static final int ng_tv_goods_discount_dish_name = 2131298939;

    public static final int ng_tv_goods_discount_dish_price = 2131298940;

    public static final int ng_tv_goods_discount_dish_title = 2131298941;

    public static final int ng_tv_goods_discount_title = 2131298942;

    /**
     * ng_tv_goods_price is the literal 2131298943. Its _title variant becomes 2131298944.
     */
    public static final int ng_tv_goods_price = 2131298943;

    public static final int ng_tv_goods_price_title;

    public static final int ng_tv_goods_special_add;

    /**
     * ng_tv_goods_special_dish_name, num_title and price are literals 2131298946 to 2131298948.
     * ng_tv_goods_special_add (2131298945) and price_title (2131298949) come from the static
     * block.
     */
    public static final int ng_tv_goods_special_dish_name = 2131298946;

    public static final int ng_tv_goods_special_num_title = 2131298947;

    public static final int ng_tv_goods_special_price = 2131298948;

    public static final int ng_tv_goods_special_price_title;

    public static final int ng_tv_group_add_title;

    public static final int ng_tv_group_name;

    public static final int ng_tv_group_operation;

    public static final int ng_tv_home_cat_layout_more;

    public static final int ng_tv_img_error;

    public static final int ng_tv_img_search;

    public static final int ng_tv_income_num;

    public static final int ng_tv_max_size;

    public static final int ng_tv_menu_select;

    public static final int ng_tv_msg;

    /**
     * ng_tv_name and ng_tv_network_error_title are literals 2131298960 and 2131298961.
     * ng_tv_ng_tv_collect_debt_money_num becomes 2131298962.
     */
    public static final int ng_tv_name = 2131298960;

    public static final int ng_tv_network_error_title = 2131298961;

    public static final int ng_tv_ng_tv_collect_debt_money_num;

    public static final int ng_tv_note;

    /**
     * ng_tv_picture_cancle (spelled so) and ng_tv_picture_search_result are literals 2131298965
     * and 2131298966.
     */
    public static final int ng_tv_picture_cancle = 2131298965;

    public static final int ng_tv_picture_search_result = 2131298966;

    public static final int ng_tv_pre_income;

    /**
     * ng_tv_progress is the literal 2131298968, between ng_tv_pre_income (2131298967) and
     * ng_tv_promotion_add_tip (2131298969).
     */
    public static final int ng_tv_progress = 2131298968;

    public static final int ng_tv_promotion_add_tip;

    public static final int ng_tv_promotion_add_title;

    /**
     * ng_tv_promotion_buy_addition_normal_price and _title are literals 2131298971 and 2131298972.
     */
    public static final int ng_tv_promotion_buy_addition_normal_price = 2131298971;

    public static final int ng_tv_promotion_buy_addition_normal_title = 2131298972;

    /**
     * From ng_tv_promotion_dish_selected_num to ng_tv_promotion_menu_tip, the fields are blank
     * finals set to 2131298973 to 2131298988.
     */
    public static final int ng_tv_promotion_dish_selected_num;

    public static final int ng_tv_promotion_manage_effected_type;

    public static final int ng_tv_promotion_manage_filter_time;

    public static final int ng_tv_promotion_manage_filter_type;

    public static final int ng_tv_promotion_manage_indicator_status_all_title;

    public static final int ng_tv_promotion_manage_indicator_status_in_progress_title;

    public static final int ng_tv_promotion_manage_indicator_status_not_started_title;

    public static final int ng_tv_promotion_manage_indicator_status_over_title;

    public static final int ng_tv_promotion_manage_item_event_name;

    public static final int ng_tv_promotion_manage_item_event_status;

    public static final int ng_tv_promotion_manage_item_event_tag;

    public static final int ng_tv_promotion_manage_item_event_time;

    public static final int ng_tv_promotion_manage_item_role_tag;

    public static final int ng_tv_promotion_manage_item_vip_tag;

    public static final int ng_tv_promotion_menu_name;

    public static final int ng_tv_promotion_menu_tip;

    /**
     * ng_tv_promotion_operation_creator and _date are literals 2131298989 and 2131298990. _header
     * is blank (2131298991) and _title is the literal 2131298992.
     */
    public static final int ng_tv_promotion_operation_creator = 2131298989;

    public static final int ng_tv_promotion_operation_date = 2131298990;

    public static final int ng_tv_promotion_operation_header;

    public static final int ng_tv_promotion_operation_title = 2131298992;

    public static final int ng_tv_promotion_refresh_empty_text;

    /**
     * ng_tv_promotion_selected_dish_name is the literal 2131298994. ng_tv_promotion_selected_title
     * becomes 2131298995.
     */
    public static final int ng_tv_promotion_selected_dish_name = 2131298994;

    public static final int ng_tv_promotion_selected_title;

    public static final int ng_tv_promotion_time_title;

    /**
     * ng_tv_sales_status_tag is the literal 2131298997, between ng_tv_promotion_time_title
     * (2131298996) and ng_tv_select_all (2131298998).
     */
    public static final int ng_tv_sales_status_tag = 2131298997;

    public static final int ng_tv_select_all;

    public static final int ng_tv_select_validity_item_advanced_desc;

    public static final int ng_tv_select_validity_item_advanced_title;

    public static final int ng_tv_select_validity_item_expedience_desc;

    public static final int ng_tv_select_validity_item_expedience_title;

    public static final int ng_tv_select_validity_mode_dialog_cancel;

    public static final int ng_tv_select_validity_mode_dialog_title;

    public static final int ng_tv_selected_count;

    /**
     * The six ng_tv_settlement_time_ first, interval and second/third fields and the two tips
     * fields are blank finals set to 2131299006 to 2131299013.
     */
    public static final int ng_tv_settlement_time_first;

    public static final int ng_tv_settlement_time_interval_first;

    public static final int ng_tv_settlement_time_interval_second;

    public static final int ng_tv_settlement_time_interval_third;

    public static final int ng_tv_settlement_time_second;

    public static final int ng_tv_settlement_time_third;

    public static final int ng_tv_settlement_time_tips_content;

    public static final int ng_tv_settlement_time_tips_title;

    /**
     * ng_tv_share_dialog_cancel is 2131299014. The shop_and_group fields run 2131299015 to
     * 2131299020, with only header_title (2131299016) left to the static block.
     */
    public static final int ng_tv_share_dialog_cancel = 2131299014;

    public static final int ng_tv_shop_and_group_content = 2131299015;

    public static final int ng_tv_shop_and_group_header_title;

    public static final int ng_tv_shop_and_group_info_tips = 2131299017;

    public static final int ng_tv_shop_and_group_title = 2131299018;

    public static final int ng_tv_shop_and_group_type = 2131299019;

    public static final int ng_tv_shop_and_group_unit = 2131299020;

    public static final int ng_tv_table_area_name;

    /**
     * ng_tv_tag, ng_tv_tag_description, ng_tv_tag_title and ng_tv_tip are literals 2131299022 to
     * 2131299025.
     */
    public static final int ng_tv_tag = 2131299022;

    public static final int ng_tv_tag_description = 2131299023;

    public static final int ng_tv_tag_title = 2131299024;

    public static final int ng_tv_tip = 2131299025;

    public static final int ng_tv_tip_message_one;

    public static final int ng_tv_tip_message_two;

    public static final int ng_tv_tip_title;

    public static final int ng_tv_unbind_wechat_cancel;

    public static final int ng_tv_unbind_wechat_confirm;

    /**
     * ng_type, ng_type_in, ng_type_out and ng_type_time become 2131299033 to 2131299036.
     */
    public static final int ng_type;

    public static final int ng_type_in;

    public static final int ng_type_out;

    public static final int ng_type_time;

    /**
     * ng_unavailable_date_list is the literal 2131299037.
     */
    public static final int ng_unavailable_date_list = 2131299037;

    public static final int ng_up;

    public static final int ng_update_dish_sell;

    public static final int ng_value_first_description;

    public static final int ng_value_second_description;

    /**
     * ng_version_tag is the literal 2131299042.
     */
    public static final int ng_version_tag = 2131299042;

    public static final int ng_view_dish_update_bottom_divide;

    /**
     * ng_view_first (2131299044), ng_view_second (2131299054) and ng_view_third (2131299056) are
     * literals. The ten view fields between them are set in the static block.
     */
    public static final int ng_view_first = 2131299044;

    public static final int ng_view_food_information_tab_tip;

    public static final int ng_view_list;

    public static final int ng_view_pager;

    public static final int ng_view_promotion_detail_operation_divider;

    public static final int ng_view_promotion_detail_operation_white_divider;

    public static final int ng_view_promotion_manage_indicator_status_all_label;

    public static final int ng_view_promotion_manage_indicator_status_in_progress_label;

    public static final int ng_view_promotion_manage_indicator_status_not_started_label;

    public static final int ng_view_promotion_manage_indicator_status_over_label;

    public static final int ng_view_second = 2131299054;

    public static final int ng_view_shop_and_group_info_header_devider = 2131299055;

    public static final int ng_view_third = 2131299056;

    public static final int ng_vip_price;

    public static final int ng_vp_promotion_manage_main;

    /**
     * ng_week and ng_weight_unit are literals 2131299059 and 2131299060. ng_weight_version and
     * ng_wheel_picker become 2131299061 and 2131299062, and ng_wifi is the literal 2131299063.
     */
    public static final int ng_week = 2131299059;

    public static final int ng_weight_unit = 2131299060;

    public static final int ng_weight_version;

    public static final int ng_wheel_picker;

    public static final int ng_wifi = 2131299063;

    /**
     * The three ng_wm_ lists are blank finals set to 2131299064 to 2131299066.
     */
    public static final int ng_wm_all_list_rv;

    public static final int ng_wm_all_list_unread;

    public static final int ng_wm_not_reply_list_rv;

    public static final int nick_name = 2131299067;

    public static final int nickname_container = 2131299068;

    public static final int nickname_et = 2131299069;

    public static final int no_permission_view = 2131299070;

    public static final int none = 2131299071;

    public static final int normal = 2131299072;

    /**
     * normal_tip gets 2131299073 from the static block.
     */
    public static final int normal_tip;

    public static final int notOpenView = 2131299074;

    public static final int notification_background = 2131299075;

    public static final int notification_icon = 2131299076;

    public static final int notification_main_column = 2131299077;

    public static final int notification_main_column_container = 2131299078;

    public static final int nowrap = 2131299079;

    public static final int np_back = 2131299080;

    public static final int np_show_album = 2131299081;

    public static final int np_title = 2131299082;

    public static final int ns_scroll = 2131299083;

    public static final int num = 2131299084;

    /**
     * num_0 through num_9 hold 2131299085 to 2131299094. num_a, num_bg and num_i follow at
     * 2131299095 to 2131299097 because digits sort below letters.
     */
    public static final int num_0 = 2131299085;

    public static final int num_1 = 2131299086;

    public static final int num_2 = 2131299087;

    public static final int num_3 = 2131299088;

    public static final int num_4 = 2131299089;

    public static final int num_5 = 2131299090;

    public static final int num_6 = 2131299091;

    public static final int num_7 = 2131299092;

    public static final int num_8 = 2131299093;

    public static final int num_9 = 2131299094;

    public static final int num_a = 2131299095;

    public static final int num_bg = 2131299096;

    public static final int num_i = 2131299097;

    public static final int number = 2131299098;

    public static final int oauth_page_progressbar = 2131299099;

    public static final int object_name = 2131299100;

    public static final int oerson_name_ll = 2131299101;

    public static final int off = 2131299102;

    public static final int oldPhoneEt = 2131299103;

    public static final int oldSmsCodeEt = 2131299104;

    public static final int on = 2131299105;

    public static final int onAttachStateChangeListener = 2131299106;

    public static final int onDateChanged = 2131299107;

    /**
     * one is the literal 2131299108, three is 2131299798, four is 2131296962 and five is
     * 2131296943. two, in contrast, copies R.id.two, so its number is not written in this file.
     */
    public static final int one = 2131299108;

    public static final int openView = 2131299109;

    public static final int open_voice = 2131299110;

    public static final int operatorName = 2131299111;

    public static final int operator_login_dialog_agreement_tips = 2131299112;

    public static final int operator_login_dialog_bar = 2131299113;

    public static final int operator_login_dialog_checkbox = 2131299114;

    public static final int operator_login_dialog_checkbox_agreement_parent = 2131299115;

    public static final int operator_login_dialog_checkbox_area = 2131299116;

    public static final int operator_login_dialog_close = 2131299117;

    public static final int operator_login_dialog_operator_login = 2131299118;

    public static final int operator_login_dialog_other_login = 2131299119;

    public static final int operator_login_dialog_phone_number = 2131299120;

    public static final int operator_login_dialog_phone_number_content = 2131299121;

    public static final int operator_login_dialog_portrait = 2131299122;

    public static final int operator_login_dialog_privacy_agreement = 2131299123;

    public static final int option_view_pager = 2131299124;

    /**
     * order is a blank final set to 2131299125.
     */
    public static final int order;

    public static final int order_content = 2131299126;

    public static final int origin_account = 2131299127;

    public static final int origin_account_name = 2131299128;

    public static final int origin_pwd = 2131299129;

    public static final int other_bind_phone_type = 2131299130;

    public static final int other_dialog = 2131299131;

    public static final int other_item_text = 2131299132;

    public static final int other_login_icon = 2131299133;

    public static final int outer_china_mobile = 2131299134;

    public static final int outer_dynamic_account = 2131299135;

    public static final int outline = 2131299137;

    public static final int outside_right_warning = 2131299138;

    public static final int oval = 2131299139;

    public static final int packed = 2131299140;

    public static final int page_not_found_img = 2131299141;

    public static final int page_not_found_msg = 2131299142;

    public static final int page_not_found_view = 2131299143;

    public static final int papssport_mobile_scrollview = 2131299144;

    public static final int parallax = 2131299145;

    public static final int parent = 2131299146;

    public static final int parentPanel = 2131299147;

    public static final int parentRelative = 2131299148;

    public static final int parent_layout = 2131299149;

    public static final int parent_matrix = 2131299150;

    public static final int part = 2131299151;

    /**
     * The passport_ names are contiguous literals, from passport_account_center_tips (2131299152)
     * to passport_warning_title (2131299216).
     */
    public static final int passport_account_center_tips = 2131299152;

    public static final int passport_account_checkbox = 2131299153;

    public static final int passport_account_privacy_tips = 2131299154;

    public static final int passport_account_tips = 2131299155;

    public static final int passport_account_tips_container = 2131299156;

    public static final int passport_am_window = 2131299157;

    public static final int passport_bind_operator_center_tips = 2131299158;

    public static final int passport_bind_operator_checkbox = 2131299159;

    public static final int passport_bind_operator_tip_term_agree = 2131299160;

    public static final int passport_bind_operator_tips_container = 2131299161;

    public static final int passport_bind_phone_chinamobile_service = 2131299162;

    public static final int passport_bind_phone_subtitle_real = 2131299163;

    public static final int passport_bind_privacy_tips = 2131299164;

    public static final int passport_center_tips = 2131299165;

    public static final int passport_chinamobile_service = 2131299166;

    public static final int passport_close_tv = 2131299167;

    public static final int passport_code_tips = 2131299168;

    public static final int passport_container = 2131299169;

    public static final int passport_country_code = 2131299170;

    public static final int passport_error_tips = 2131299171;

    public static final int passport_index_account_tip_term_agree = 2131299172;

    public static final int passport_index_inputmobile = 2131299173;

    public static final int passport_index_other = 2131299174;

    public static final int passport_index_other_login_service = 2131299175;

    public static final int passport_index_tip_term_agree = 2131299176;

    public static final int passport_index_title = 2131299177;

    public static final int passport_login_other = 2131299178;

    public static final int passport_mobile_delete = 2131299179;

    public static final int passport_mobile_index = 2131299180;

    public static final int passport_mobile_next = 2131299181;

    public static final int passport_mobile_operator_checkbox = 2131299182;

    public static final int passport_mobile_operator_tip_container = 2131299183;

    public static final int passport_mobile_operator_tip_term_agree = 2131299184;

    public static final int passport_mobile_operator_tip_view = 2131299185;

    public static final int passport_mobile_phone = 2131299186;

    public static final int passport_mobile_privacy_tips = 2131299187;

    public static final int passport_mobile_register_tips = 2131299188;

    public static final int passport_mobile_resale_subtitle = 2131299189;

    public static final int passport_mobile_tips = 2131299190;

    public static final int passport_more_other = 2131299191;

    public static final int passport_more_other_bg = 2131299192;

    public static final int passport_more_other_cancel = 2131299193;

    public static final int passport_more_other_layout = 2131299194;

    public static final int passport_multiple_recommend_item = 2131299195;

    public static final int passport_multiple_recommend_layout = 2131299196;

    public static final int passport_operator_center_tips = 2131299197;

    public static final int passport_operator_tips_container = 2131299198;

    public static final int passport_other_container = 2131299199;

    public static final int passport_privacy_agreement_agree = 2131299200;

    public static final int passport_privacy_agreement_bg = 2131299201;

    public static final int passport_privacy_agreement_click = 2131299202;

    public static final int passport_privacy_agreement_message = 2131299203;

    public static final int passport_privacy_agreement_reject = 2131299204;

    public static final int passport_privacy_agreement_reject_click = 2131299205;

    public static final int passport_privacy_agreement_title = 2131299206;

    public static final int passport_progress_text = 2131299207;

    public static final int passport_recommend_layout = 2131299208;

    public static final int passport_recommend_recyclerView = 2131299209;

    public static final int passport_tips_container = 2131299210;

    public static final int passport_warning_agree = 2131299211;

    public static final int passport_warning_bg = 2131299212;

    public static final int passport_warning_cancel = 2131299213;

    public static final int passport_warning_image = 2131299214;

    public static final int passport_warning_message = 2131299215;

    public static final int passport_warning_title = 2131299216;

    public static final int password = 2131299217;

    public static final int password_container = 2131299218;

    public static final int password_et = 2131299219;

    public static final int password_eye = 2131299220;

    public static final int password_input_area = 2131299221;

    public static final int password_line = 2131299222;

    public static final int password_title_tv = 2131299223;

    public static final int path = 2131299224;

    public static final int pathRelative = 2131299225;

    public static final int pay = 2131299226;

    public static final int pay_item = 2131299227;

    public static final int pb_load = 2131299228;

    public static final int pb_progress = 2131299229;

    public static final int per_price = 2131299230;

    /**
     * percent gets 2131299231 from the static block. The literal percent_count is 2131299232.
     */
    public static final int percent;

    public static final int percent_count = 2131299232;

    public static final int permission_desc_tv = 2131299233;

    public static final int permissionner_item_body = 2131299234;

    public static final int permissionner_item_icon = 2131299235;

    public static final int permissionner_item_title = 2131299236;

    public static final int person_id_card_edit = 2131299237;

    public static final int person_last_name_tv = 2131299238;

    public static final int person_name = 2131299239;

    public static final int person_name_edit = 2131299240;

    public static final int person_name_et = 2131299241;

    public static final int person_name_tip = 2131299242;

    public static final int person_phone_edit = 2131299243;

    public static final int person_surname_tv = 2131299244;

    public static final int personal_layout = 2131299245;

    public static final int personal_type = 2131299246;

    public static final int pfet_input_account = 2131299247;

    public static final int pfet_input_password = 2131299248;

    public static final int phone = 2131299249;

    public static final int phoneEt = 2131299250;

    public static final int phone_layout = 2131299251;

    public static final int phone_line = 2131299252;

    public static final int phone_number = 2131299253;

    public static final int phone_number_container = 2131299254;

    public static final int phone_number_ict = 2131299255;

    public static final int phone_number_ll = 2131299256;

    public static final int photo_bottom_bar = 2131299257;

    public static final int photo_list = 2131299258;

    public static final int photo_list_container = 2131299259;

    public static final int photo_number = 2131299260;

    public static final int pick_main_container = 2131299261;

    public static final int picture_grid;

    public static final int pie_chart;

    public static final int pin = 2131299264;

    public static final int placeholder_view;

    public static final int playerId = 2131299266;

    public static final int playerState = 2131299267;

    public static final int playerType = 2131299268;

    public static final int playerView;

    public static final int player_layout = 2131299270;

    public static final int plugin_corner_mark = 2131299271;

    public static final int plugin_icon_container = 2131299272;

    public static final int plugin_name = 2131299273;

    public static final int plus = 2131299274;

    public static final int poi_address = 2131299275;

    public static final int poi_address_layout = 2131299276;

    public static final int poi_category = 2131299277;

    public static final int poi_land_market = 2131299278;

    public static final int poi_name;

    public static final int poi_tel = 2131299280;

    public static final int pop_window = 2131299281;

    public static final int position = 2131299282;

    public static final int positive_button = 2131299283;

    public static final int postLayout = 2131299284;

    public static final int poster_panel_content = 2131299285;

    public static final int poster_panel_desc = 2131299286;

    public static final int poster_panel_title = 2131299287;

    public static final int posuiMsgDialogBtnLeft = 2131299288;

    public static final int posuiMsgDialogTvContent = 2131299289;

    public static final int posuiMsgDialogTvTitle = 2131299290;

    public static final int posui_dialog_cancel = 2131299291;

    public static final int posui_et_input = 2131299292;

    public static final int posui_iv_input_back = 2131299293;

    public static final int posui_iv_input_close = 2131299294;

    public static final int posui_normal_keyboard = 2131299295;

    public static final int posui_progress = 2131299296;

    public static final int posui_progress_text = 2131299297;

    public static final int posui_title = 2131299298;

    public static final int posui_tv_input_title = 2131299299;

    public static final int pre_btn = 2131299300;

    public static final int prefix_txt = 2131299301;

    public static final int press_to_talk = 2131299302;

    public static final int pretty_cancel = 2131299303;

    public static final int pretty_forget_account_password = 2131299304;

    public static final int pretty_forget_password = 2131299305;

    public static final int preview_back = 2131299306;

    public static final int preview_bottom_container = 2131299307;

    public static final int preview_cancel_btn = 2131299308;

    public static final int preview_count = 2131299309;

    public static final int preview_menu = 2131299310;

    public static final int preview_pager = 2131299311;

    public static final int preview_parent_view = 2131299312;

    public static final int preview_select = 2131299313;

    public static final int preview_send_btn = 2131299314;

    public static final int preview_text = 2131299315;

    public static final int preview_title = 2131299316;

    public static final int preview_view = 2131299317;

    /**
     * price becomes 2131299318. price_change and price_divide, also blank, become 2131299320 and
     * 2131299321.
     */
    public static final int price;

    public static final int price_category = 2131299319;

    public static final int price_change;

    public static final int price_divide;

    public static final int price_ev = 2131299322;

    /**
     * print_divide is assigned 2131299323.
     */
    public static final int print_divide;

    public static final int privacy_agreement_message = 2131299324;

    public static final int privacy_view = 2131299325;

    public static final int progress = 2131299326;

    public static final int progress_bar = 2131299327;

    public static final int progress_bar_record_video = 2131299328;

    public static final int progress_chry_loading = 2131299329;

    public static final int progress_chry_loading_logo = 2131299330;

    public static final int progress_circular = 2131299331;

    public static final int progress_container = 2131299332;

    public static final int progress_horizontal = 2131299333;

    public static final int promotion_detail_text = 2131299334;

    public static final int promotion_festival = 2131299335;

    /**
     * protocol is set to 2131299336. The next literal,
     * proxy_authorization_certificate_describe_ll, is 2131299339.
     */
    public static final int protocol;

    public static final int proxy_authorization_certificate_describe_ll = 2131299339;

    public static final int proxy_authorization_certificate_image = 2131299340;

    public static final int proxy_authorization_certificate_title_tv = 2131299341;

    public static final int proxy_business_license_describe_tv = 2131299342;

    public static final int proxy_business_license_image = 2131299343;

    public static final int proxy_business_license_title_tv = 2131299344;

    public static final int proxy_describe_tv = 2131299345;

    public static final int proxy_information_auth_code = 2131299346;

    public static final int proxy_information_card = 2131299347;

    public static final int proxy_information_name = 2131299348;

    public static final int proxy_information_phone = 2131299349;

    /**
     * From here the modifiers read public final static. Their order has no effect, so these fields
     * behave exactly like the public static final ones above.
     */
    public final static int proxy_information_title_tv = 2131299350;

    public final static int proxy_legal_information = 2131299351;

    public final static int proxy_legal_person_crad = 2131299352;

    public final static int proxy_legal_person_name = 2131299353;

    public final static int proxy_title_tv = 2131299354;

    public final static int psouiMsgDialogBtnRight = 2131299355;

    /**
     * publish_type is a blank final set to 2131299356, between psouiMsgDialogBtnRight (2131299355)
     * and pullDownFromTop (2131299357).
     */
    public final static int publish_type;

    public final static int pullDownFromTop = 2131299357;

    public final static int pullFromEnd = 2131299358;

    public final static int pullFromStart = 2131299359;

    public final static int pullUpFromBottom = 2131299360;

    public final static int pull_to_refresh_frame_image = 2131299361;

    public final static int pull_to_refresh_image = 2131299362;

    public final static int pull_to_refresh_progress = 2131299363;

    public final static int pull_to_refresh_sub_text = 2131299364;

    public final static int pull_to_refresh_text = 2131299365;

    public final static int push_big_bigtext_defaultView = 2131299366;

    public final static int push_big_bigview_defaultView = 2131299367;

    public final static int push_big_defaultView = 2131299368;

    public final static int push_big_notification = 2131299369;

    public final static int push_big_notification_content = 2131299370;

    public final static int push_big_notification_date = 2131299371;

    public final static int push_big_notification_icon = 2131299372;

    public final static int push_big_notification_icon2 = 2131299373;

    public final static int push_big_notification_title = 2131299374;

    public final static int push_big_pic_default_Content = 2131299375;

    public final static int push_big_text_notification_area = 2131299376;

    public final static int push_pure_bigview_banner = 2131299377;

    public final static int push_pure_bigview_expanded = 2131299378;

    public final static int push_pure_close = 2131299379;

    public final static int qr_scan_view = 2131299380;

    public final static int qrcode_switch = 2131299381;

    public final static int radio = 2131299382;

    /**
     * radio_group becomes 2131299383 and sorts before radiogroup1 (2131299384) because the
     * underscore is lower than g.
     */
    public final static int radio_group;

    public final static int radiogroup1 = 2131299384;

    /**
     * ratio_group, rb_custom, rb_day and rb_month are set to 2131299386 to 2131299389. The literal
     * rb_pick_multi is 2131299390.
     */
    public final static int ratio_group;

    public final static int rb_custom;

    public final static int rb_day;

    public final static int rb_month;

    public final static int rb_pick_multi = 2131299390;

    public final static int rb_pick_single = 2131299391;

    public final static int rb_take_photo = 2131299392;

    /**
     * rb_week becomes 2131299393, after the literal rb_take_photo (2131299392).
     */
    public final static int rb_week;

    /**
     * reClipIcon is assigned 2131299394.
     */
    public final static int reClipIcon;

    public final static int react_lx_id = 2131299395;

    public final static int react_test_id = 2131299396;

    /**
     * real_time is set to 2131299397.
     */
    public final static int real_time;

    public final static int recommend_login = 2131299398;

    public final static int rect = 2131299399;

    public final static int rectangle = 2131299400;

    public final static int rectangles = 2131299401;

    /**
     * recycleView (2131299402), recycle_view (2131299405), recyclerView (2131299407) and
     * recycler_view (2131299409) are four distinct ids whose names differ only in case, an
     * underscore or an r. recycler (2131299406) is the only literal among them.
     */
    public final static int recycleView;

    public final static int recycle_business_type;

    public final static int recycle_business_type_view;

    public final static int recycle_view;

    public final static int recycler = 2131299406;

    public final static int recyclerView;

    public final static int recycler_legend;

    public final static int recycler_view;

    public final static int redEye = 2131299410;

    public final static int reduce = 2131299411;

    public final static int refresh = 2131299412;

    public final static int refreshing_image = 2131299413;

    public final static int refuse_tv = 2131299414;

    public final static int register_btn = 2131299416;

    public final static int register_ui_btn = 2131299417;

    public final static int register_ui_tips = 2131299418;

    public final static int register_ui_title = 2131299419;

    public final static int register_warning_tv = 2131299420;

    public final static int reloadView = 2131299421;

    public final static int remark_one = 2131299422;

    public final static int remark_two = 2131299423;

    public final static int remember_pw = 2131299424;

    public final static int remember_pw_layout = 2131299425;

    /**
     * replaceIcon gets 2131299426.
     */
    public final static int replaceIcon;

    public final static int replay = 2131299427;

    public final static int replayImg = 2131299428;

    public final static int replayTxt = 2131299429;

    /**
     * report_content_container, report_recycler_view and report_tab_list become 2131299430 to
     * 2131299432.
     */
    public final static int report_content_container;

    public final static int report_recycler_view;

    public final static int report_tab_list;

    public final static int request_type = 2131299433;

    public final static int reset_feed_back_btn = 2131299434;

    public final static int response_text = 2131299435;

    public final static int restart = 2131299436;

    public final static int restart_or_pause = 2131299437;

    public final static int retry = 2131299438;

    public final static int reverse = 2131299439;

    public final static int reverseSawtooth = 2131299440;

    public final static int right = 2131299441;

    public final static int right_add_view_layout = 2131299442;

    public final static int right_btn = 2131299443;

    public final static int right_icon = 2131299444;

    public final static int right_image_icon = 2131299445;

    public final static int right_layout = 2131299446;

    public final static int right_line = 2131299447;

    public final static int right_recycler_view = 2131299448;

    public final static int right_side = 2131299449;

    public final static int right_tab = 2131299450;

    public final static int rl_actionBar = 2131299451;

    public final static int rl_main_bottom = 2131299455;

    public final static int rl_title = 2131299456;

    public final static int rl_video_record = 2131299457;

    public final static int rms_datetime_picker_chinese = 2131299458;

    public final static int rms_datetime_picker_close = 2131299459;

    public final static int rms_datetime_picker_confirm = 2131299460;

    public final static int rms_datetime_picker_datetime_range_view = 2131299461;

    public final static int rms_datetime_picker_datetime_view = 2131299462;

    public final static int rms_datetime_picker_normal = 2131299463;

    public final static int rms_datetime_picker_title = 2131299464;

    public final static int rms_datetime_range_picker_close = 2131299465;

    public final static int rms_datetime_range_picker_confirm = 2131299466;

    public final static int rms_datetime_range_picker_define = 2131299467;

    public final static int rms_datetime_range_picker_define_end = 2131299468;

    public final static int rms_datetime_range_picker_define_start = 2131299469;

    public final static int rms_datetime_range_picker_quick_select = 2131299470;

    public final static int rms_datetime_range_picker_quick_select_container = 2131299471;

    public final static int rms_datetime_range_picker_tips = 2131299472;

    public final static int rms_datetime_range_picker_title = 2131299473;

    public final static int rms_loading_bar = 2131299474;

    public final static int rms_loading_des = 2131299475;

    public final static int rms_loading_ll = 2131299476;

    public final static int rms_view_day = 2131299477;

    public final static int rms_view_hour = 2131299478;

    public final static int rms_view_minute = 2131299479;

    public final static int rms_view_month = 2131299480;

    public final static int rms_view_year = 2131299481;

    public final static int roleText = 2131299482;

    /**
     * role_custom_layout and role_name are blank finals set to 2131299483 and 2131299484.
     */
    public final static int role_custom_layout;

    public final static int role_name;

    public final static int root = 2131299485;

    public final static int rootView = 2131299486;

    public final static int root_container = 2131299487;

    public final static int root_layout = 2131299488;

    public final static int root_view = 2131299489;

    public final static int root_view_xm_sdk_title_bar_left = 2131299490;

    public final static int root_view_xm_sdk_title_bar_right = 2131299491;

    public final static int rotate = 2131299492;

    public final static int router = 2131299493;

    public final static int row = 2131299494;

    public final static int row_reverse = 2131299495;

    public final static int rule_cell = 2131299496;

    /**
     * rule_count, rule_description and rule_title become 2131299497 to 2131299499. The literal
     * rule_type_header is 2131299500, and rule_way is 2131299501.
     */
    public final static int rule_count;

    public final static int rule_description;

    public final static int rule_title;

    public final static int rule_type_header = 2131299500;

    public final static int rule_way;

    public final static int rv_city = 2131299502;

    public final static int rv_func_channel = 2131299504;

    public final static int rv_list = 2131299505;

    public final static int rv_main_imageFolders = 2131299506;

    public final static int rv_main_images = 2131299507;

    public final static int rv_photos = 2131299508;

    /**
     * rv_promotion_detail (2131299509), rv_quick_reply_list (2131299511) and rv_report
     * (2131299512) come from the static block. The literal rv_province (2131299510) sits among
     * them.
     */
    public final static int rv_promotion_detail;

    public final static int rv_province = 2131299510;

    public final static int rv_quick_reply_list;

    public final static int rv_report;

    public final static int rv_rule = 2131299513;

    public final static int rv_third_channel = 2131299514;

    /**
     * sale_state is assigned 2131299515.
     */
    public final static int sale_state;

    public final static int sale_time_divide = 2131299516;

    public final static int sales_promotion_container = 2131299517;

    /**
     * save, save_add, save_button and save_edit are set to 2131299518 to 2131299521. The literal
     * save_image_matrix follows at 2131299522.
     */
    public final static int save;

    public final static int save_add;

    public final static int save_button;

    public final static int save_edit;

    public final static int save_image_matrix = 2131299522;

    public final static int save_non_transition_alpha = 2131299523;

    public final static int save_scale_type = 2131299524;

    public final static int sawtooth = 2131299525;

    /**
     * scale_16_9 (2131299526) precedes scale_1_1 (2131299527) because the digit 6 sorts below the
     * underscore. scale_4_3 is 2131299528.
     */
    public final static int scale_16_9;

    public final static int scale_1_1;

    public final static int scale_4_3;

    public final static int scale_control_view = 2131299529;

    /**
     * scale_original becomes 2131299530, after the literal scale_control_view (2131299529).
     */
    public final static int scale_original;

    public final static int scanCodeView = 2131299531;

    public final static int scan_action_bar = 2131299532;

    /**
     * scan_image is set to 2131299533.
     */
    public final static int scan_image;

    public final static int scan_qr_warning = 2131299534;

    public final static int score_bar = 2131299535;

    public final static int score_layout = 2131299536;

    public final static int score_text = 2131299537;

    public final static int screen = 2131299538;

    public final static int scroll = 2131299539;

    public final static int scrollIndicatorDown = 2131299540;

    public final static int scrollIndicatorUp = 2131299541;

    public final static int scrollView = 2131299542;

    public final static int scroll_layout = 2131299543;

    /**
     * scroll_view gets 2131299544, between scroll_layout (2131299543) and scrollable (2131299545).
     */
    public final static int scroll_view;

    public final static int scrollable = 2131299545;

    public final static int scrollview = 2131299546;

    /**
     * sdkVersion is 2131299548, two above scrollview (2131299546).
     */
    public final static int sdkVersion = 2131299548;

    public final static int sdk_sdk_btn_forward_by_one = 2131299549;

    public final static int search_badge = 2131299550;

    public final static int search_bar = 2131299551;

    public final static int search_button = 2131299552;

    public final static int search_close_btn = 2131299553;

    public final static int search_edit = 2131299554;

    public final static int search_edit_frame = 2131299555;

    public final static int search_go_btn = 2131299556;

    public final static int search_icon = 2131299557;

    public final static int search_input = 2131299558;

    public final static int search_mag_icon = 2131299559;

    public final static int search_plate = 2131299561;

    public final static int search_src_text = 2131299562;

    public final static int search_title = 2131299563;

    public final static int search_voice_btn = 2131299564;

    public final static int sec_des_tv = 2131299565;

    public final static int second_tips = 2131299566;

    public final static int seek = 2131299567;

    public final static int seekCost = 2131299568;

    /**
     * select_count is a blank final set to 2131299569.
     */
    public final static int select_count;

    public final static int select_dialog_listview = 2131299570;

    public final static int select_icon = 2131299571;

    public final static int select_image = 2131299572;

    public final static int select_iv = 2131299573;

    public final static int select_layout = 2131299574;

    public final static int selected = 2131299575;

    public final static int send_btn = 2131299576;

    public final static int send_code_and_time_btn = 2131299577;

    public final static int send_plugin = 2131299578;

    public final static int send_verify_code_btn = 2131299579;

    public final static int service_expire_card = 2131299580;

    public final static int service_no_managed_poi = 2131299581;

    /**
     * service_status_description and service_status_sub_description become 2131299582 and
     * 2131299583.
     */
    public final static int service_status_description;

    public final static int service_status_sub_description;

    /**
     * sfl_dish_category_refresh and shadow are set to 2131299585 and 2131299586.
     */
    public final static int sfl_dish_category_refresh;

    public final static int shadow;

    public final static int share_bg = 2131299587;

    public final static int share_cancel = 2131299588;

    public final static int share_image = 2131299589;

    public final static int share_image_container = 2131299590;

    public final static int share_item_root = 2131299591;

    public final static int share_layout = 2131299592;

    public final static int share_name = 2131299593;

    public final static int share_panel_close = 2131299594;

    public final static int share_poster_desc = 2131299595;

    public final static int share_poster_image = 2131299596;

    public final static int share_poster_qr_code = 2131299597;

    public final static int share_poster_qr_layout = 2131299598;

    public final static int share_poster_qr_logo = 2131299599;

    public final static int share_poster_qr_text = 2131299600;

    public final static int share_poster_title = 2131299601;

    public final static int share_recycle = 2131299602;

    public final static int share_root = 2131299603;

    public final static int share_shareBubbleTextView = 2131299604;

    public final static int share_title = 2131299605;

    public final static int share_unify_channel_view = 2131299606;

    public final static int share_unify_line = 2131299607;

    public final static int share_unify_title_layout = 2131299608;

    public final static int shelf_life_days = 2131299609;

    public final static int shortcut = 2131299610;

    public final static int showCustom = 2131299611;

    public final static int showHome = 2131299612;

    public final static int showTitle = 2131299613;

    public final static int show_tips = 2131299614;

    public final static int side_bar = 2131299615;

    public final static int side_bar2 = 2131299616;

    /**
     * side_list gets 2131299617.
     */
    public final static int side_list;

    public final static int sidebar = 2131299618;

    public final static int signup = 2131299619;

    public final static int sin = 2131299620;

    public final static int single_no_switch = 2131299621;

    public final static int single_switch = 2131299622;

    public final static int size_layout = 2131299623;

    public final static int skeleton_view = 2131299624;

    /**
     * skip is assigned 2131299625. The literal skipBtn is 2131299626.
     */
    public final static int skip;

    public final static int skipBtn = 2131299626;

    public final static int sl_interval_option = 2131299627;

    /**
     * slide_modal_layout is set to 2131299628.
     */
    public final static int slide_modal_layout;

    public final static int slv_discount_rate = 2131299629;

    public final static int slv_rule = 2131299630;

    public final static int slv_rule_type = 2131299631;

    public final static int small = 2131299632;

    public final static int smallLabel = 2131299633;

    /**
     * smart_table and smart_table_fragment become 2131299634 and 2131299635.
     */
    public final static int smart_table;

    public final static int smart_table_fragment;

    public final static int smiley_icon = 2131299636;

    public final static int smiley_name = 2131299637;

    public final static int smsCodeEt = 2131299638;

    public final static int smsCodeTtv = 2131299639;

    public final static int sms_code = 2131299640;

    public final static int sms_code_ict = 2131299641;

    public final static int snackbar_action = 2131299642;

    public final static int snackbar_text = 2131299643;

    public final static int snap = 2131299644;

    public final static int snippet = 2131299646;

    public final static int space = 2131299647;

    public final static int space_around = 2131299648;

    public final static int space_between = 2131299649;

    public final static int space_evenly = 2131299650;

    /**
     * space_poi is a blank final given 2131299651.
     */
    public final static int space_poi;

    public final static int spacer = 2131299652;

    /**
     * spec_head_divide (2131299653), spec_number (2131299655), spec_rv (2131299656) and
     * spec_scroll (2131299657) are set in the static block. spec_name_line is the literal
     * 2131299654.
     */
    public final static int spec_head_divide;

    public final static int spec_name_line = 2131299654;

    public final static int spec_number;

    public final static int spec_rv;

    public final static int spec_scroll;

    public final static int speech_recognize_panel = 2131299658;

    public final static int spinner = 2131299659;

    public final static int spinner2 = 2131299660;

    public final static int spinner_rv = 2131299661;

    public final static int spline = 2131299662;

    public final static int split_action_bar = 2131299663;

    public final static int split_line_v = 2131299664;

    public final static int split_view = 2131299665;

    public final static int spread = 2131299666;

    public final static int spread_inside = 2131299667;

    public final static int square = 2131299668;

    public final static int src_atop = 2131299669;

    public final static int src_in = 2131299670;

    public final static int src_over = 2131299671;

    public final static int srl_classics_arrow = 2131299672;

    public final static int srl_classics_center = 2131299673;

    public final static int srl_classics_progress = 2131299674;

    public final static int srl_classics_title = 2131299675;

    public final static int srl_classics_update = 2131299676;

    public final static int srl_item = 2131299677;

    public final static int srl_tag = 2131299678;

    public final static int standard = 2131299679;

    public final static int start = 2131299680;

    public final static int startHorizontal = 2131299681;

    public final static int startVertical = 2131299682;

    public final static int state_tips = 2131299683;

    public final static int staticLayout = 2131299684;

    public final static int staticPostLayout = 2131299685;

    /**
     * status becomes 2131299686.
     */
    public final static int status;

    public final static int status_bar_latest_event_content = 2131299687;

    public final static int status_root = 2131299688;

    public final static int stepOne = 2131299689;

    public final static int stepThree = 2131299690;

    public final static int stepTwo = 2131299691;

    public final static int step_header = 2131299692;

    public final static int step_image = 2131299693;

    public final static int step_number = 2131299694;

    public final static int step_one = 2131299695;

    public final static int step_text = 2131299696;

    public final static int step_three = 2131299697;

    public final static int step_two = 2131299698;

    public final static int step_view = 2131299699;

    public final static int stop = 2131299700;

    /**
     * The seven store_ fields, store_app_bar through store_title, are blank finals given
     * 2131299701 to 2131299707 in declaration order.
     */
    public final static int store_app_bar;

    public final static int store_arrow;

    public final static int store_logo;

    public final static int store_name;

    public final static int store_poi_title;

    public final static int store_tag;

    public final static int store_title;

    public final static int streamType = 2131299708;

    public final static int stretch = 2131299709;

    public final static int strong = 2131299710;

    public final static int stub_toolbar = 2131299711;

    /**
     * sub_message is 2131299715, four above stub_toolbar (2131299711).
     */
    public final static int sub_message = 2131299715;

    public final static int sub_title = 2131299716;

    public final static int submenuarrow = 2131299717;

    public final static int submit_area = 2131299718;

    public final static int subtitle = 2131299719;

    public final static int supplyChainLayout = 2131299720;

    /**
     * supplyChainRecyclerView is set to 2131299721.
     */
    public final static int supplyChainRecyclerView;

    public final static int surface_view = 2131299722;

    /**
     * sw_debug and sw_direct_pull are 2131299724 and 2131299725. sw_global_autoshow jumps to
     * 2131299729.
     */
    public final static int sw_debug = 2131299724;

    public final static int sw_direct_pull = 2131299725;

    public final static int sw_global_autoshow = 2131299729;

    public final static int sw_global_downgrade = 2131299730;

    public final static int sw_global_eh = 2131299731;

    public final static int sw_horn_debug = 2131299732;

    public final static int sw_risk = 2131299736;

    public final static int sw_risk_remote = 2131299737;

    public final static int switchButton = 2131299739;

    public final static int switch_def_sku = 2131299740;

    public final static int switcher = 2131299741;

    public final static int tabLayout = 2131299742;

    public final static int tabMode = 2131299743;

    /**
     * tab_icon and tab_layout become 2131299746 and 2131299747, and tab_text and tab_title become
     * 2131299750 and 2131299751.
     */
    public final static int tab_icon;

    public final static int tab_layout;

    public final static int tab_text;

    public final static int tab_title;

    /**
     * table_area_name, table_conflict_tip, table_name and table_no are set to 2131299752 to
     * 2131299755.
     */
    public final static int table_area_name;

    public final static int table_conflict_tip;

    public final static int table_name;

    public final static int table_no;

    public final static int table_view = 2131299756;

    public final static int tablemanager = 2131299757;

    /**
     * tables_list gets 2131299758.
     */
    public final static int tables_list;

    public final static int tag_container = 2131299759;

    /**
     * tag_split is assigned 2131299760.
     */
    public final static int tag_split;

    public final static int tag_transition_group = 2131299761;

    public final static int tag_unhandled_key_event_manager = 2131299762;

    public final static int tag_unhandled_key_listeners = 2131299763;

    public final static int take_photo = 2131299764;

    public final static int takeaway_item = 2131299765;

    /**
     * tax_rate_divide becomes 2131299766.
     */
    public final static int tax_rate_divide;

    public final static int tencent = 2131299767;

    public final static int tenpay_progress_txt = 2131299768;

    public final static int text = 2131299769;

    public final static int text2 = 2131299770;

    public final static int textEmailAddress = 2131299771;

    public final static int textPassword = 2131299772;

    public final static int textSpacerNoButtons = 2131299773;

    public final static int textSpacerNoTitle = 2131299774;

    public final static int textStart = 2131299775;

    public final static int textView = 2131299776;

    public final static int textWatcher = 2131299777;

    public final static int text_back = 2131299778;

    public final static int text_close = 2131299779;

    public final static int text_container = 2131299780;

    public final static int text_dialog = 2131299781;

    public final static int text_dialog2 = 2131299782;

    public final static int text_empty = 2131299783;

    public final static int text_input_password_toggle = 2131299784;

    public final static int text_msg = 2131299785;

    public final static int textinput_counter = 2131299786;

    public final static int textinput_error = 2131299787;

    public final static int textinput_helper_text = 2131299788;

    public final static int texture_view = 2131299789;

    public final static int third_app_dl_progress_text = 2131299790;

    public final static int third_app_dl_progressbar = 2131299791;

    public final static int third_app_warn_text = 2131299792;

    public final static int third_party_content = 2131299793;

    public final static int third_party_icon = 2131299794;

    public final static int third_party_layout = 2131299795;

    public final static int third_party_title = 2131299796;

    public final static int third_platform_layout = 2131299797;

    public final static int three = 2131299798;

    public final static int thumbnail_container = 2131299799;

    /**
     * The thirteen time_ blank finals, time through time_line_layout, are set to 2131299800 to
     * 2131299812 in declaration order.
     */
    public final static int time;

    public final static int time_filter;

    public final static int time_filter_customize;

    public final static int time_filter_customize_choose_ll;

    public final static int time_filter_customize_ll;

    public final static int time_filter_day;

    public final static int time_filter_day_ll;

    public final static int time_filter_moon;

    public final static int time_filter_moon_ll;

    public final static int time_filter_week;

    public final static int time_filter_week_ll;

    public final static int time_line;

    public final static int time_line_layout;

    public final static int time_tv = 2131299813;

    public final static int tips = 2131299814;

    public final static int tips_icons_layout = 2131299815;

    public final static int titans_badge_content = 2131299816;

    public final static int titans_debug_bar = 2131299817;

    public final static int titans_dynamic_style_tag = 2131299818;

    public final static int titans_error_layout = 2131299819;

    public final static int titans_loading_view_container = 2131299820;

    public final static int titans_loading_view_container_fullscreen = 2131299821;

    public final static int titans_main_layout = 2131299822;

    public final static int titans_preview_loading = 2131299823;

    public final static int titans_preview_pic_download = 2131299824;

    public final static int titans_preview_video_close = 2131299825;

    public final static int titans_preview_video_float_p_p = 2131299826;

    public final static int titans_preview_video_float_sound = 2131299827;

    public final static int titans_shadow_view = 2131299828;

    public final static int titans_titlebar_container = 2131299829;

    public final static int titans_video_layout = 2131299830;

    public final static int titans_webview_container = 2131299831;

    /**
     * title is a blank final given 2131299832.
     */
    public final static int title;

    public final static int titleDividerNoCustom = 2131299833;

    /**
     * title_bar becomes 2131299834.
     */
    public final static int title_bar;

    public final static int title_bar_left_view = 2131299835;

    public final static int title_bar_left_view_container = 2131299836;

    public final static int title_bar_middle_view = 2131299837;

    public final static int title_bar_right_view = 2131299838;

    public final static int title_bar_right_view_container = 2131299839;

    public final static int title_container = 2131299840;

    /**
     * title_content and title_img are set to 2131299841 and 2131299842.
     */
    public final static int title_content;

    public final static int title_img;

    public final static int title_item_tv = 2131299843;

    public final static int title_layout = 2131299844;

    public final static int title_skeleton = 2131299845;

    public final static int title_space = 2131299846;

    /**
     * title_star gets 2131299847.
     */
    public final static int title_star;

    public final static int title_template = 2131299848;

    public final static int title_text = 2131299849;

    public final static int title_ti = 2131299850;

    /**
     * title_tip_ll is assigned 2131299851.
     */
    public final static int title_tip_ll;

    public final static int title_view = 2131299852;

    public final static int title_view_small = 2131299853;

    public final static int toast_container = 2131299854;

    public final static int toast_image = 2131299855;

    public final static int toast_loading = 2131299856;

    public final static int toast_long_text = 2131299857;

    public final static int toast_text = 2131299858;

    public final static int toggle = 2131299859;

    public final static int toolbar = 2131299860;

    public final static int toolbar_divider_line = 2131299861;

    public final static int toolbar_layout_parent = 2131299862;

    public final static int toolbar_left = 2131299863;

    public final static int toolbar_left_icon = 2131299864;

    public final static int toolbar_right = 2131299865;

    public final static int toolbar_right_icon = 2131299866;

    public final static int toolbar_right_icon_fg = 2131299867;

    public final static int toolbar_text_title = 2131299868;

    public final static int toolbar_title = 2131299869;

    public final static int top = 2131299870;

    public final static int topPanel = 2131299871;

    public final static int topStub = 2131299872;

    public final static int top_layout = 2131299873;

    /**
     * top_shadow becomes 2131299874. The literal top_update_tips is 2131299876.
     */
    public final static int top_shadow;

    public final static int top_update_tips = 2131299876;

    public final static int topbar = 2131299877;

    public final static int torch = 2131299878;

    /**
     * total_info is set to 2131299879.
     */
    public final static int total_info;

    public final static int touch_outside = 2131299880;

    /**
     * tpr_container gets 2131299881.
     */
    public final static int tpr_container;

    public final static int traceView = 2131299882;

    /**
     * transition_current_scene is 2131299885, three above traceView (2131299882).
     */
    public final static int transition_current_scene = 2131299885;

    public final static int transition_layout_save = 2131299886;

    public final static int transition_position = 2131299887;

    public final static int transition_scene_layoutid_cache = 2131299888;

    public final static int transition_transform = 2131299889;

    public final static int triangle = 2131299890;

    public final static int tuan_item = 2131299891;

    public final static int tunnel_config = 2131299892;

    public final static int tunnel_debug = 2131299893;

    public final static int tunnel_debug_frame = 2131299894;

    public final static int tunnel_enabled = 2131299895;

    public final static int tunnel_log = 2131299896;

    public final static int tv = 2131299897;

    /**
     * tvSpeechTipContent and tvSpeechTipTitle become 2131299899 and 2131299900.
     */
    public final static int tvSpeechTipContent;

    public final static int tvSpeechTipTitle;

    public final static int tvTitle = 2131299901;

    public final static int tvVoiceUpdateSample1 = 2131299902;

    public final static int tvVoiceUpdateSample2 = 2131299903;

    /**
     * tvVoiceUpdateSample3 (2131299904) is the last literal initializer in declaration order. Its
     * sibling tvVoiceUpdateTitle takes R.id instead.
     */
    public final static int tvVoiceUpdateSample3 = 2131299904;

    // View resource identifiers, from tvVoiceUpdateTitle through zoom.
    // Constants declared here without a value are assigned elsewhere in the class.
    public static final int tvVoiceUpdateTitle = R.id.tvVoiceUpdateTitle;
    public static final int tv_account = R.id.tv_account;
    public static final int tv_actionBar_commit = R.id.tv_actionBar_commit;
    /**
     * In this region a blank final still gets a literal from the static block, not R.id.
     * tv_add_dish, for example, becomes 2131299911.
     */
    public static final int tv_add_dish;
    public static final int tv_add_manual_fee;
    public static final int tv_add_quick_msg;
    public static final int tv_addition;
    public static final int tv_address_text = R.id.tv_address_text;
    /**
     * tv_all_menu, tv_all_report and tv_amount are set to 2131299917 to 2131299919.
     */
    public static final int tv_all_menu;
    public static final int tv_all_report;
    public static final int tv_amount;
    public static final int tv_attribute = R.id.tv_attribute;
    public static final int tv_audited_status;
    public static final int tv_billing_recommend_tip;
    public static final int tv_bind_count;
    public static final int tv_board = R.id.tv_board;
    public static final int tv_book_expense_list;
    public static final int tv_book_expense_list_title;
    public static final int tv_book_expense_name;
    public static final int tv_bottom_text = R.id.tv_bottom_text;
    public static final int tv_btn_left = R.id.tv_btn_left;
    public static final int tv_btn_right = R.id.tv_btn_right;
    public static final int tv_business_analysis;
    public static final int tv_business_analysis_layout;
    public static final int tv_business_time;
    public static final int tv_business_type_title = R.id.tv_business_type_title;
    public static final int tv_campaign_status = R.id.tv_campaign_status;
    public static final int tv_cancel;
    public static final int tv_category_source;
    public static final int tv_center;
    public static final int tv_choose = R.id.tv_choose;
    public static final int tv_choose_custom = R.id.tv_choose_custom;
    public static final int tv_city_and_count;
    public static final int tv_classify;
    public static final int tv_classify_name;
    public static final int tv_clear = R.id.tv_clear;
    public static final int tv_close;
    public static final int tv_code = R.id.tv_code;
    public static final int tv_compare_mode;
    public static final int tv_compare_result;
    public static final int tv_compare_text;
    public static final int tv_confirm;
    public static final int tv_contact = R.id.tv_contact;
    public static final int tv_content;
    public static final int tv_content_description = R.id.tv_content_description;
    public static final int tv_count = R.id.tv_count;
    public static final int tv_counter;
    public static final int tv_crop_picture_btn_crop;
    public static final int tv_current_device = R.id.tv_current_device;
    public static final int tv_custom;
    public static final int tv_custom_bottom;
    public static final int tv_date;
    public static final int tv_deal;
    public static final int tv_des;
    public static final int tv_desc;
    public static final int tv_description;
    public static final int tv_detail;
    public static final int tv_device_date = R.id.tv_device_date;
    public static final int tv_device_name = R.id.tv_device_name;
    public static final int tv_device_type = R.id.tv_device_type;
    public static final int tv_discount = R.id.tv_discount;
    public static final int tv_dish;
    public static final int tv_dish_box;
    public static final int tv_do_not_show = R.id.tv_do_not_show;
    public static final int tv_end;
    public static final int tv_env = R.id.tv_env;
    public static final int tv_env_author = R.id.tv_env_author;
    public static final int tv_env_title = R.id.tv_env_title;
    public static final int tv_expiration_status;
    public static final int tv_explain = R.id.tv_explain;
    public static final int tv_freeze_account_notice;
    public static final int tv_guide = R.id.tv_guide;
    public static final int tv_hb_compare_text;
    public static final int tv_hint_contact = R.id.tv_hint_contact;
    public static final int tv_hint_login = R.id.tv_hint_login;
    public static final int tv_hint_shopname = R.id.tv_hint_shopname;
    public static final int tv_info = R.id.tv_info;
    public static final int tv_item_check_order = R.id.tv_item_check_order;
    public static final int tv_item_folderName = R.id.tv_item_folderName;
    public static final int tv_item_imageSize = R.id.tv_item_imageSize;
    public static final int tv_item_videoDuration = R.id.tv_item_videoDuration;
    public static final int tv_jump;
    public static final int tv_key;
    public static final int tv_left;
    public static final int tv_link = R.id.tv_link;
    public static final int tv_load_dialog = R.id.tv_load_dialog;
    public static final int tv_loading;
    public static final int tv_location = R.id.tv_location;
    public static final int tv_login_time = R.id.tv_login_time;
    public static final int tv_login_type = R.id.tv_login_type;
    public static final int tv_main_imageFolders = R.id.tv_main_imageFolders;
    public static final int tv_main_preview = R.id.tv_main_preview;
    public static final int tv_manager_quick_msg;
    public static final int tv_mandatory;
    public static final int tv_manual_input_tip;
    public static final int tv_manual_list_title;
    public static final int tv_max_length = R.id.tv_max_length;
    public static final int tv_message;
    public static final int tv_mobile = R.id.tv_mobile;
    public static final int tv_mobile_verfiy_code = R.id.tv_mobile_verfiy_code;
    public static final int tv_more;
    public static final int tv_more_layout;
    public static final int tv_msg;
    public static final int tv_name;
    public static final int tv_name_and_count = R.id.tv_name_and_count;
    public static final int tv_new_pwd = R.id.tv_new_pwd;
    public static final int tv_new_text;
    public static final int tv_next;
    public static final int tv_ng_dish_icon_preview_bottom_choose;
    public static final int tv_ng_dish_icon_preview_bottom_repick;
    public static final int tv_note;
    public static final int tv_num;
    /**
     * tv_num_0 through tv_num_9 and tv_num_00 are copies of R.id. tv_num (no suffix) is a blank
     * final set to 2131300041.
     */
    public static final int tv_num_0 = R.id.tv_num_0;
    public static final int tv_num_00 = R.id.tv_num_00;
    public static final int tv_num_1 = R.id.tv_num_1;
    public static final int tv_num_2 = R.id.tv_num_2;
    public static final int tv_num_3 = R.id.tv_num_3;
    public static final int tv_num_4 = R.id.tv_num_4;
    public static final int tv_num_5 = R.id.tv_num_5;
    public static final int tv_num_6 = R.id.tv_num_6;
    public static final int tv_num_7 = R.id.tv_num_7;
    public static final int tv_num_8 = R.id.tv_num_8;
    public static final int tv_num_9 = R.id.tv_num_9;
    public static final int tv_num_clear = R.id.tv_num_clear;
    public static final int tv_num_confirm = R.id.tv_num_confirm;
    public static final int tv_num_dot = R.id.tv_num_dot;
    public static final int tv_number = R.id.tv_number;
    public static final int tv_offline_btn = R.id.tv_offline_btn;
    public static final int tv_ok = R.id.tv_ok;
    public static final int tv_old_key = R.id.tv_old_key;
    public static final int tv_old_pwd = R.id.tv_old_pwd;
    public static final int tv_online_desc = R.id.tv_online_desc;
    public static final int tv_online_size = R.id.tv_online_size;
    public static final int tv_order_goods;
    public static final int tv_order_num;
    public static final int tv_order_status;
    public static final int tv_order_user;
    public static final int tv_percent;
    public static final int tv_period;
    public static final int tv_poi;
    public static final int tv_pre_custom_action = R.id.tv_pre_custom_action;
    public static final int tv_previous;
    public static final int tv_privacy_check_text = R.id.tv_privacy_check_text;
    public static final int tv_privacy_error_msg = R.id.tv_privacy_error_msg;
    public static final int tv_proportion;
    public static final int tv_protocol_bubble_tip = R.id.tv_protocol_bubble_tip;
    public static final int tv_pwd = R.id.tv_pwd;
    public static final int tv_pwd_tips = R.id.tv_pwd_tips;
    public static final int tv_rank;
    public static final int tv_recommend;
    public static final int tv_remark = R.id.tv_remark;
    public static final int tv_remind;
    public static final int tv_repick = R.id.tv_repick;
    public static final int tv_reply_content;
    public static final int tv_right;
    public static final int tv_ring_compare_result;
    public static final int tv_ring_compare_text;
    public static final int tv_router = R.id.tv_router;
    public static final int tv_scan;
    public static final int tv_search_text = R.id.tv_search_text;
    public static final int tv_select_all;
    public static final int tv_select_btn_custom_btn = R.id.tv_select_btn_custom_btn;
    public static final int tv_select_btn_detail_title = R.id.tv_select_btn_detail_title;
    public static final int tv_select_btn_dot = R.id.tv_select_btn_dot;
    public static final int tv_select_btn_layout = R.id.tv_select_btn_layout;
    public static final int tv_select_btn_sub_title = R.id.tv_select_btn_sub_title;
    public static final int tv_select_btn_title = R.id.tv_select_btn_title;
    public static final int tv_select_btn_title_layout = R.id.tv_select_btn_title_layout;
    public static final int tv_shopname = R.id.tv_shopname;
    public static final int tv_start;
    public static final int tv_subTitle;
    public static final int tv_sub_title = R.id.tv_sub_title;
    public static final int tv_suggest_margin_rate;
    public static final int tv_suggestion;
    public static final int tv_tab1_text = R.id.tv_tab1_text;
    public static final int tv_tab2_text = R.id.tv_tab2_text;
    public static final int tv_tab_label;
    public static final int tv_table_batch_add;
    public static final int tv_table_batch_change;
    public static final int tv_table_batch_delete;
    public static final int tv_table_batch_edit_img;
    public static final int tv_tag;
    public static final int tv_tag_text = R.id.tv_tag_text;
    public static final int tv_tb_compare_text;
    public static final int tv_threshold = R.id.tv_threshold;
    public static final int tv_time = R.id.tv_time;
    public static final int tv_tip = R.id.tv_tip;
    public static final int tv_tips = R.id.tv_tips;
    public static final int tv_titans_title_content = R.id.tv_titans_title_content;
    public static final int tv_title;
    public static final int tv_total_count;
    public static final int tv_type;
    public static final int tv_upgrade;
    public static final int tv_urgent_level;
    public static final int tv_url = R.id.tv_url;
    public static final int tv_url_list_item_key = R.id.tv_url_list_item_key;
    public static final int tv_url_list_item_url = R.id.tv_url_list_item_url;
    public static final int tv_user_name = R.id.tv_user_name;
    public static final int tv_user_protocol = R.id.tv_user_protocol;
    public static final int tv_value;
    public static final int tv_verfiy_code = R.id.tv_verfiy_code;
    public static final int tv_voice_login = R.id.tv_voice_login;
    public static final int tv_wheel_item = R.id.tv_wheel_item;
    /**
     * two copies R.id.two, while one, three, four and five hold literals, as noted at one.
     */
    public static final int two = R.id.two;
    /**
     * txt_result and type are blank finals given 2131300150 and 2131300151.
     */
    public static final int txt_result;
    public static final int type;
    public static final int type_radio_group = R.id.type_radio_group;
    public static final int type_tag = R.id.type_tag;
    public static final int uncheck = R.id.uncheck;
    public static final int unchecked_img = R.id.unchecked_img;
    public static final int underline = R.id.underline;
    public static final int uniform = R.id.uniform;
    public static final int unlabeled = R.id.unlabeled;
    public static final int unspecific = R.id.unspecific;
    public static final int up = R.id.up;
    public static final int update_content = R.id.update_content;
    public static final int update_content_transition = R.id.update_content_transition;
    public static final int update_failed = R.id.update_failed;
    public static final int update_logo = R.id.update_logo;
    public static final int update_tips = R.id.update_tips;
    public static final int update_title = R.id.update_title;
    public static final int url = R.id.url;
    public static final int url_content;
    public static final int useLogo = R.id.useLogo;
    public static final int use_desc_tv = R.id.use_desc_tv;
    public static final int user_account = R.id.user_account;
    public static final int user_password_login = R.id.user_password_login;
    public static final int user_password_login_question = R.id.user_password_login_question;
    public static final int user_phone_text = R.id.user_phone_text;
    public static final int user_register_button_submit = R.id.user_register_button_submit;
    public static final int user_register_captcha = R.id.user_register_captcha;
    public static final int user_register_login = R.id.user_register_login;
    public static final int user_register_phone = R.id.user_register_phone;
    public static final int user_sms_login = R.id.user_sms_login;
    public static final int username_container = R.id.username_container;
    public static final int username_line = R.id.username_line;
    public static final int username_title_tv = R.id.username_title_tv;
    public static final int utn_enabled = R.id.utn_enabled;
    public static final int v2_edit_tag_dialog_ensure_bt = R.id.v2_edit_tag_dialog_ensure_bt;
    public static final int v2_edit_tag_dialog_et = R.id.v2_edit_tag_dialog_et;
    /**
     * vDec is copied from R.id. The similarly named aDec holds the literal 2131296277.
     */
    public static final int vDec = R.id.vDec;
    public static final int v_dark_mask = R.id.v_dark_mask;
    public static final int v_item_check_clickarea = R.id.v_item_check_clickarea;
    public static final int v_mask = R.id.v_mask;
    public static final int v_selected = R.id.v_selected;
    public static final int v_tab1_underline = R.id.v_tab1_underline;
    public static final int v_tab2_underline = R.id.v_tab2_underline;
    /**
     * value is a blank final set to 2131300193.
     */
    public static final int value;
    public static final int verification_account_figure_left = R.id.verification_account_figure_left;
    public static final int verification_account_figure_right = R.id.verification_account_figure_right;
    public static final int verification_account_license = R.id.verification_account_license;
    public static final int verification_account_subhead = R.id.verification_account_subhead;
    public static final int verification_account_title = R.id.verification_account_title;
    public static final int verification_account_way = R.id.verification_account_way;
    public static final int verification_edit_text_root = R.id.verification_edit_text_root;
    public static final int verification_mode_tv = R.id.verification_mode_tv;
    public static final int verify_layout = R.id.verify_layout;
    public static final int version_layout = R.id.version_layout;
    public static final int version_textview = R.id.version_textview;
    public static final int vertical = R.id.vertical;
    public static final int video = R.id.video;
    public static final int videoProgressBar = R.id.videoProgressBar;
    public static final int videolib_img_download_bg = R.id.videolib_img_download_bg;
    public static final int videolib_img_play_screenshot = R.id.videolib_img_play_screenshot;
    public static final int videolib_progress_play = R.id.videolib_progress_play;
    public static final int videolib_progress_play_download = R.id.videolib_progress_play_download;
    public static final int videolib_rl_play_video = R.id.videolib_rl_play_video;
    public static final int videolib_surface_record = R.id.videolib_surface_record;
    public static final int videolib_tv_play_choose = R.id.videolib_tv_play_choose;
    public static final int videolib_tv_play_disclaimer = R.id.videolib_tv_play_disclaimer;
    public static final int videolib_tv_play_return = R.id.videolib_tv_play_return;
    public static final int videolib_tv_play_touch = R.id.videolib_tv_play_touch;
    public static final int videolib_tv_record_remind = R.id.videolib_tv_record_remind;
    public static final int videolib_tv_video_record_return = R.id.videolib_tv_video_record_return;
    public static final int videolib_videoview_play_video = R.id.videolib_videoview_play_video;
    public static final int view = R.id.view;
    public static final int viewPager = R.id.viewPager;
    public static final int view_arrow_bottom = R.id.view_arrow_bottom;
    public static final int view_arrow_left = R.id.view_arrow_left;
    public static final int view_arrow_right = R.id.view_arrow_right;
    public static final int view_arrow_top = R.id.view_arrow_top;
    public static final int view_content = R.id.view_content;
    public static final int view_divider = R.id.view_divider;
    public static final int view_env_item_root = R.id.view_env_item_root;
    public static final int view_flipper = R.id.view_flipper;
    public static final int view_group_close = R.id.view_group_close;
    public static final int view_line = R.id.view_line;
    public static final int view_offset_helper = R.id.view_offset_helper;
    /**
     * view_pager becomes 2131300234, ng_view_pager is 2131299047 and viewPager copies R.id, so the
     * three are separate ids.
     */
    public static final int view_pager;
    public static final int view_tag_instance_handle = R.id.view_tag_instance_handle;
    public static final int view_tag_native_id = R.id.view_tag_native_id;
    public static final int view_url = R.id.view_url;
    public static final int view_url_sk_network_input = R.id.view_url_sk_network_input;
    public static final int viewfinder_view = R.id.viewfinder_view;
    public static final int viewgroup_drawed = R.id.viewgroup_drawed;
    /**
     * vipPrice_divide gets 2131300241 in the static block.
     */
    public static final int vipPrice_divide;
    /**
     * vipPrice_ev and vip_price_ev, next, are distinct ids copied from two different R.id fields.
     */
    public static final int vipPrice_ev = R.id.vipPrice_ev;
    public static final int vip_price_ev = R.id.vip_price_ev;
    public static final int visible = R.id.visible;
    /**
     * vlvSpeechLine is set to 2131300245.
     */
    public static final int vlvSpeechLine;
    public static final int voice_plugin = R.id.voice_plugin;
    /**
     * vp_banner_pager becomes 2131300247.
     */
    public static final int vp_banner_pager;
    public static final int vp_hint = R.id.vp_hint;
    public static final int vp_indicate = R.id.vp_indicate;
    public static final int vp_main_preImage = R.id.vp_main_preImage;
    public static final int vp_photos = R.id.vp_photos;
    public static final int vv_pre_video = R.id.vv_pre_video;
    public static final int watermark_bg = R.id.watermark_bg;
    public static final int watermark_container = R.id.watermark_container;
    public static final int watermark_desc = R.id.watermark_desc;
    public static final int watermark_icon = R.id.watermark_icon;
    public static final int weak = R.id.weak;
    public static final int weak_action_bar = R.id.weak_action_bar;
    public static final int weak_pw_hint = R.id.weak_pw_hint;
    public static final int weak_root = R.id.weak_root;
    public static final int web_layout = R.id.web_layout;
    public static final int web_navi_bar = R.id.web_navi_bar;
    public static final int web_title_bar = R.id.web_title_bar;
    public static final int web_view = R.id.web_view;
    public static final int web_webview = R.id.web_webview;
    public static final int webview = R.id.webview;
    public static final int webview_container = R.id.webview_container;
    /**
     * The six welcome_ fields are blank finals given 2131300268 to 2131300273 in declaration
     * order.
     */
    public static final int welcome_book_container_1;
    public static final int welcome_book_container_2;
    public static final int welcome_book_title;
    public static final int welcome_title_1;
    public static final int welcome_title_2;
    public static final int welcome_title_3;
    /**
     * wheel copies R.id.wheel. wheel_picker, next, is a blank final set to 2131300275, and
     * ng_wheel_picker is 2131299062.
     */
    public static final int wheel = R.id.wheel;
    public static final int wheel_picker;
    public static final int widget_loading_bar = R.id.widget_loading_bar;
    public static final int widget_loading_container = R.id.widget_loading_container;
    public static final int widget_loading_des = R.id.widget_loading_des;
    public static final int widget_spinner_arrow = R.id.widget_spinner_arrow;
    public static final int widget_spinner_selected_text = R.id.widget_spinner_selected_text;
    public static final int widget_title_ivIcon = R.id.widget_title_ivIcon;
    public static final int widget_title_tvleft = R.id.widget_title_tvleft;
    public static final int widget_titlebar_hold_middlespace = R.id.widget_titlebar_hold_middlespace;
    public static final int withText = R.id.withText;
    public static final int wns_enabled = R.id.wns_enabled;
    public static final int wrap = R.id.wrap;
    public static final int wrap_content = R.id.wrap_content;
    public static final int wrap_reverse = R.id.wrap_reverse;
    public static final int wx_info_layout = R.id.wx_info_layout;
    public static final int wx_login_icon = R.id.wx_login_icon;
    public static final int wx_login_layout = R.id.wx_login_layout;
    /**
     * Every xm_sdk_ field from here to xm_sdk_visibility_tag copies its R.id namesake and has no
     * number of its own in this file.
     */
    public static final int xm_sdk_banner = R.id.xm_sdk_banner;
    public static final int xm_sdk_btn_at = R.id.xm_sdk_btn_at;
    public static final int xm_sdk_btn_del = R.id.xm_sdk_btn_del;
    public static final int xm_sdk_btn_del_mask = R.id.xm_sdk_btn_del_mask;
    public static final int xm_sdk_btn_forward_container = R.id.xm_sdk_btn_forward_container;
    public static final int xm_sdk_btn_unread_bottom = R.id.xm_sdk_btn_unread_bottom;
    public static final int xm_sdk_button = R.id.xm_sdk_button;
    public static final int xm_sdk_chat_gif_view = R.id.xm_sdk_chat_gif_view;
    public static final int xm_sdk_chat_img_adaptive_view = R.id.xm_sdk_chat_img_adaptive_view;
    public static final int xm_sdk_chat_img_view = R.id.xm_sdk_chat_img_view;
    public static final int xm_sdk_chat_message_fail_tip_text = R.id.xm_sdk_chat_message_fail_tip_text;
    public static final int xm_sdk_chat_msg_bottom_side_container = R.id.xm_sdk_chat_msg_bottom_side_container;
    public static final int xm_sdk_chat_msg_inner_side_container = R.id.xm_sdk_chat_msg_inner_side_container;
    public static final int xm_sdk_chat_msg_status = R.id.xm_sdk_chat_msg_status;
    public static final int xm_sdk_chat_msg_time = R.id.xm_sdk_chat_msg_time;
    public static final int xm_sdk_chat_msg_top_side_container = R.id.xm_sdk_chat_msg_top_side_container;
    public static final int xm_sdk_edit = R.id.xm_sdk_edit;
    public static final int xm_sdk_emotion_panel_top_divider = R.id.xm_sdk_emotion_panel_top_divider;
    public static final int xm_sdk_gif_icon = R.id.xm_sdk_gif_icon;
    public static final int xm_sdk_image_name = R.id.xm_sdk_image_name;
    public static final int xm_sdk_image_status = R.id.xm_sdk_image_status;
    public static final int xm_sdk_image_view = R.id.xm_sdk_image_view;
    public static final int xm_sdk_img_chat_msg_portrait = R.id.xm_sdk_img_chat_msg_portrait;
    public static final int xm_sdk_img_chat_msg_send_failed = R.id.xm_sdk_img_chat_msg_send_failed;
    public static final int xm_sdk_img_chat_msg_voice = R.id.xm_sdk_img_chat_msg_voice;
    public static final int xm_sdk_img_chat_single_link_container = R.id.xm_sdk_img_chat_single_link_container;
    public static final int xm_sdk_img_chat_single_link_detail = R.id.xm_sdk_img_chat_single_link_detail;
    public static final int xm_sdk_img_chat_single_link_pic = R.id.xm_sdk_img_chat_single_link_pic;
    public static final int xm_sdk_indicator = R.id.xm_sdk_indicator;
    public static final int xm_sdk_item_list = R.id.xm_sdk_item_list;
    public static final int xm_sdk_iv_chat_emotion = R.id.xm_sdk_iv_chat_emotion;
    public static final int xm_sdk_iv_chat_file_pic = R.id.xm_sdk_iv_chat_file_pic;
    public static final int xm_sdk_iv_chat_voice_unread = R.id.xm_sdk_iv_chat_voice_unread;
    public static final int xm_sdk_msg_check_box = R.id.xm_sdk_msg_check_box;
    public static final int xm_sdk_msg_layout_tag = R.id.xm_sdk_msg_layout_tag;
    public static final int xm_sdk_msg_list = R.id.xm_sdk_msg_list;
    public static final int xm_sdk_msg_list_footer_panel = R.id.xm_sdk_msg_list_footer_panel;
    public static final int xm_sdk_msg_list_top_divider = R.id.xm_sdk_msg_list_top_divider;
    public static final int xm_sdk_msg_list_wrapper = R.id.xm_sdk_msg_list_wrapper;
    public static final int xm_sdk_msg_nick_name = R.id.xm_sdk_msg_nick_name;
    public static final int xm_sdk_msg_progress = R.id.xm_sdk_msg_progress;
    public static final int xm_sdk_msg_side_view = R.id.xm_sdk_msg_side_view;
    public static final int xm_sdk_msg_wrapper = R.id.xm_sdk_msg_wrapper;
    public static final int xm_sdk_msg_wrapper_stub = R.id.xm_sdk_msg_wrapper_stub;
    public static final int xm_sdk_other_msg_kind = R.id.xm_sdk_other_msg_kind;
    public static final int xm_sdk_page_view = R.id.xm_sdk_page_view;
    public static final int xm_sdk_placeholder = R.id.xm_sdk_placeholder;
    public static final int xm_sdk_progress_chat_msg_sending = R.id.xm_sdk_progress_chat_msg_sending;
    public static final int xm_sdk_recording_cancel_btn = R.id.xm_sdk_recording_cancel_btn;
    public static final int xm_sdk_recording_cancel_btn_circle = R.id.xm_sdk_recording_cancel_btn_circle;
    public static final int xm_sdk_recording_cancel_btn_x = R.id.xm_sdk_recording_cancel_btn_x;
    public static final int xm_sdk_recording_cancel_tip = R.id.xm_sdk_recording_cancel_tip;
    public static final int xm_sdk_recording_press_btn = R.id.xm_sdk_recording_press_btn;
    public static final int xm_sdk_recording_press_btn_icon = R.id.xm_sdk_recording_press_btn_icon;
    public static final int xm_sdk_recording_send_tip = R.id.xm_sdk_recording_send_tip;
    public static final int xm_sdk_recording_wave_text = R.id.xm_sdk_recording_wave_text;
    public static final int xm_sdk_rl_chatmsg_content = R.id.xm_sdk_rl_chatmsg_content;
    public static final int xm_sdk_rl_chatmsg_content_stub = R.id.xm_sdk_rl_chatmsg_content_stub;
    public static final int xm_sdk_send_panel = R.id.xm_sdk_send_panel;
    public static final int xm_sdk_send_panel_bottom_divider = R.id.xm_sdk_send_panel_bottom_divider;
    public static final int xm_sdk_send_panel_input_forbidden = R.id.xm_sdk_send_panel_input_forbidden;
    public static final int xm_sdk_send_panel_input_normal = R.id.xm_sdk_send_panel_input_normal;
    public static final int xm_sdk_send_panel_plugin_icon = R.id.xm_sdk_send_panel_plugin_icon;
    public static final int xm_sdk_send_panel_top_divider = R.id.xm_sdk_send_panel_top_divider;
    public static final int xm_sdk_session = R.id.xm_sdk_session;
    public static final int xm_sdk_session_ll = R.id.xm_sdk_session_ll;
    public static final int xm_sdk_status_bar_util_translucent_view = R.id.xm_sdk_status_bar_util_translucent_view;
    public static final int xm_sdk_status_text = R.id.xm_sdk_status_text;
    public static final int xm_sdk_tab_img = R.id.xm_sdk_tab_img;
    public static final int xm_sdk_title_bar = R.id.xm_sdk_title_bar;
    public static final int xm_sdk_tv_chat_emotion_default = R.id.xm_sdk_tv_chat_emotion_default;
    public static final int xm_sdk_tv_chat_file_name = R.id.xm_sdk_tv_chat_file_name;
    public static final int xm_sdk_tv_chat_file_size = R.id.xm_sdk_tv_chat_file_size;
    public static final int xm_sdk_tv_chat_long_text_describe = R.id.xm_sdk_tv_chat_long_text_describe;
    public static final int xm_sdk_tv_chat_long_text_link = R.id.xm_sdk_tv_chat_long_text_link;
    public static final int xm_sdk_tv_chat_long_text_more = R.id.xm_sdk_tv_chat_long_text_more;
    public static final int xm_sdk_tv_chat_msg_time = R.id.xm_sdk_tv_chat_msg_time;
    public static final int xm_sdk_tv_chat_single_link_title = R.id.xm_sdk_tv_chat_single_link_title;
    public static final int xm_sdk_tv_chat_txt_msg = R.id.xm_sdk_tv_chat_txt_msg;
    public static final int xm_sdk_tv_chat_voice_dur = R.id.xm_sdk_tv_chat_voice_dur;
    public static final int xm_sdk_video_msg_iv_icon = R.id.xm_sdk_video_msg_iv_icon;
    public static final int xm_sdk_video_msg_iv_screenshot = R.id.xm_sdk_video_msg_iv_screenshot;
    public static final int xm_sdk_video_msg_progress = R.id.xm_sdk_video_msg_progress;
    public static final int xm_sdk_video_msg_tv_dur = R.id.xm_sdk_video_msg_tv_dur;
    public static final int xm_sdk_view_pager = R.id.xm_sdk_view_pager;
    public static final int xm_sdk_view_tab = R.id.xm_sdk_view_tab;
    public static final int xm_sdk_visibility_tag = R.id.xm_sdk_visibility_tag;
    /**
     * yellow_color copies R.id, while black_color (2131296423) and gray_color (2131296989) hold
     * literals.
     */
    public static final int yellow_color = R.id.yellow_color;
    /**
     * The yoda_ fields through zoom each copy the same-named R.id field.
     */
    public static final int yoda_activity_rootView = R.id.yoda_activity_rootView;
    public static final int yoda_auth_activity_rootView = R.id.yoda_auth_activity_rootView;
    public static final int yoda_auth_guide_content = R.id.yoda_auth_guide_content;
    public static final int yoda_auth_guide_img = R.id.yoda_auth_guide_img;
    public static final int yoda_auth_guide_title = R.id.yoda_auth_guide_title;
    public static final int yoda_btn_change_verify = R.id.yoda_btn_change_verify;
    public static final int yoda_change_verify = R.id.yoda_change_verify;
    public static final int yoda_cl_textView0 = R.id.yoda_cl_textView0;
    public static final int yoda_cl_textView1 = R.id.yoda_cl_textView1;
    public static final int yoda_error_choose_other_type = R.id.yoda_error_choose_other_type;
    public static final int yoda_error_img = R.id.yoda_error_img;
    public static final int yoda_error_textView0 = R.id.yoda_error_textView0;
    public static final int yoda_error_textView1 = R.id.yoda_error_textView1;
    public static final int yoda_facedetection_choose_other_type = R.id.yoda_facedetection_choose_other_type;
    public static final int yoda_facedetection_guide_content = R.id.yoda_facedetection_guide_content;
    public static final int yoda_facedetection_guide_img = R.id.yoda_facedetection_guide_img;
    public static final int yoda_facedetection_guide_title = R.id.yoda_facedetection_guide_title;
    public static final int yoda_fragment_toolbar = R.id.yoda_fragment_toolbar;
    public static final int yoda_fragment_toolbar_icon = R.id.yoda_fragment_toolbar_icon;
    public static final int yoda_fragment_toolbar_title = R.id.yoda_fragment_toolbar_title;
    public static final int yoda_help = R.id.yoda_help;
    public static final int yoda_list_item_type_name = R.id.yoda_list_item_type_name;
    public static final int yoda_list_recyclerView = R.id.yoda_list_recyclerView;
    public static final int yoda_mark_view = R.id.yoda_mark_view;
    public static final int yoda_pop_window_change_verify = R.id.yoda_pop_window_change_verify;
    public static final int yoda_pop_window_change_verify_title = R.id.yoda_pop_window_change_verify_title;
    public static final int yoda_pop_window_help = R.id.yoda_pop_window_help;
    public static final int yoda_real_name = R.id.yoda_real_name;
    public static final int yoda_real_name_layout = R.id.yoda_real_name_layout;
    public static final int yoda_real_num = R.id.yoda_real_num;
    public static final int yoda_statusBar_toolbar = R.id.yoda_statusBar_toolbar;
    public static final int yoda_toolbar_title = R.id.yoda_toolbar_title;
    public static final int yoda_voice_choose_other_type = R.id.yoda_voice_choose_other_type;
    public static final int yoda_webview_container = R.id.yoda_webview_container;
    public static final int zoom = R.id.zoom;


    /**
     * Blank finals that the static block below assigns. IdRes2 declares the same names; their
     * values here are the ones the static block gives.
     */
    public static final int ng_dish_scale_scope_view;
    /**
     * The static block assigns this run's numbers in order, from ng_dish_screen at 2131297922 up
     * to ng_dish_sell_out_rule_title8 at 2131297949.
     */
    public static final int ng_dish_screen;
    public static final int ng_dish_screen_title;
    public static final int ng_dish_selected_num;
    public static final int ng_dish_sell_out_import_fragment_next;
    public static final int ng_dish_sell_out_import_rule;
    public static final int ng_dish_sell_out_import_success_button;
    public static final int ng_dish_sell_out_import_success_icon;
    public static final int ng_dish_sell_out_import_success_num;
    public static final int ng_dish_sell_out_rule_content1;
    public static final int ng_dish_sell_out_rule_content2;
    public static final int ng_dish_sell_out_rule_content3;
    public static final int ng_dish_sell_out_rule_content4;
    public static final int ng_dish_sell_out_rule_content5;
    public static final int ng_dish_sell_out_rule_content6;
    public static final int ng_dish_sell_out_rule_content7;
    public static final int ng_dish_sell_out_rule_content8;
    public static final int ng_dish_sell_out_rule_desc;
    public static final int ng_dish_sell_out_rule_title1;
    public static final int ng_dish_sell_out_rule_title2;
    public static final int ng_dish_sell_out_rule_title3;
    public static final int ng_dish_sell_out_rule_title4;
    public static final int ng_dish_sell_out_rule_title5;
    public static final int ng_dish_sell_out_rule_title6;
    public static final int ng_dish_sell_out_rule_title7;
    public static final int ng_dish_sell_out_rule_title8;
    /**
     * ng_dish_spec_select_view through ng_dish_tag_select_view are set to 2131297952 to
     * 2131297956.
     */
    public static final int ng_dish_spec_select_view;
    public static final int ng_dish_state_tag;
    public static final int ng_dish_statistic_tag_select_view;
    public static final int ng_dish_tag;
    public static final int ng_dish_tag_select_view;
    /**
     * The ng_dish_time_interval_ names are not contiguous. dish_item_delete is 2131297958,
     * excludePeriod_add 2131297961 and forceEffectivePeriods_add 2131297963.
     */
    public static final int ng_dish_time_interval_dish_item_delete;
    public static final int ng_dish_time_interval_dish_item_text;
    public static final int ng_dish_time_interval_excludePeriod_add;
    public static final int ng_dish_time_interval_forceEffectivePeriods_add;
    public static final int ng_dish_time_interval_hq;
    public static final int ng_dish_time_interval_lists;
    public static final int ng_dish_time_interval_manage_dish;
    public static final int ng_dish_time_interval_manage_dish_title;
    public static final int ng_dish_time_interval_menu_add_time;
    public static final int ng_dish_time_interval_menu_belong_container;
    public static final int ng_dish_time_interval_menu_code_container;
    public static final int ng_dish_time_interval_menu_create_ensure;
    public static final int ng_dish_time_interval_menu_item_description;
    public static final int ng_dish_time_interval_multi_price;
    public static final int ng_dish_time_interval_scrollview;
    public static final int ng_dish_time_interval_time_edit;
    public static final int ng_dish_time_interval_times;
    public static final int ng_dish_time_item_arrow;
    public static final int ng_dish_time_iterval_list_add;
    public static final int ng_dish_time_iterval_save;
    public static final int ng_dish_time_title;
    public static final int ng_dish_title;
    public static final int ng_dish_title_rl;
    public static final int ng_dish_type_labels;
    public static final int ng_dish_unit;
    public static final int ng_dish_unit_select_view;
    public static final int ng_dish_weight_tag;
    /**
     * ng_divider and ng_divider_line become 2131297999 and 2131298000, the point where this run's
     * numbers cross 2131298000.
     */
    public static final int ng_divider;
    public static final int ng_divider_line;
    public static final int ng_double_layer_child_name;
    public static final int ng_double_layer_list;
    public static final int ng_double_layer_parent_name;
    public static final int ng_double_layer_sortview;
    public static final int ng_edit;
    public static final int ng_empty;
    public static final int ng_empty_view;
    public static final int ng_endpoint_container;
    public static final int ng_err_img;
    public static final int ng_err_text;
    public static final int ng_err_title;
    public static final int ng_error_content;
    public static final int ng_error_desc;
    public static final int ng_error_info;
    public static final int ng_error_question;
    public static final int ng_et_change_account_name;
    public static final int ng_et_content;
    public static final int ng_et_dish_max_price;
    public static final int ng_et_dish_min_price;
    public static final int ng_et_table_area_name;
    public static final int ng_extra_add;
    public static final int ng_extra_lable;
    public static final int ng_fl_content;
    public static final int ng_fl_food_information_container;
    public static final int ng_fl_web;
    public static final int ng_floating_button_large;
    public static final int ng_floating_button_small;
    public static final int ng_full_reduce_dish_delete;
    public static final int ng_func_button;
    public static final int ng_garbage;
    public static final int ng_goods_buy_addition_common_view;
    public static final int ng_goods_discount_common_view;
    public static final int ng_goods_discount_divide;
    public static final int ng_goods_discount_rule_divider_fat;
    public static final int ng_goods_special_delete;
    public static final int ng_group_add_space;
    public static final int ng_group_name;
    public static final int ng_header_desc;
    public static final int ng_header_description;
    /**
     * The ng_home_ blank finals run from ng_home_amount (2131298067) to ng_home_title_time
     * (2131298097), skipping some numbers along the way.
     */
    public static final int ng_home_amount;
    public static final int ng_home_arrow;
    public static final int ng_home_bottom_btn;
    public static final int ng_home_business_all;
    public static final int ng_home_business_canteen;
    public static final int ng_home_business_pick_up;
    public static final int ng_home_business_ratio_group;
    public static final int ng_home_business_takeout;
    public static final int ng_home_business_today;
    public static final int ng_home_business_type_ratio_group;
    public static final int ng_home_business_yesterday;
    public static final int ng_home_card_bottom_old_ll;
    public static final int ng_home_divide_line;
    public static final int ng_home_message_icon;
    public static final int ng_home_message_time;
    public static final int ng_home_message_title;
    public static final int ng_home_mrn_container_item;
    public static final int ng_home_next_time;
    public static final int ng_home_red_tip;
    public static final int ng_home_saas_notice_icon;
    public static final int ng_home_saas_notice_title;
    public static final int ng_home_single_smart_amount;
    public static final int ng_home_single_smart_next_time;
    public static final int ng_home_single_smart_rmb;
    public static final int ng_home_single_smart_title;
    public static final int ng_home_title;
    public static final int ng_home_title_line;
    public static final int ng_home_title_time;
    public static final int ng_how_to_add_dish;
    public static final int ng_how_to_create_combo_dish;
    public static final int ng_how_to_create_dish;
    public static final int ng_hq_expand;
    public static final int ng_hq_goto_poi;
    public static final int ng_hq_goto_poi_container;
    public static final int ng_hq_item_no;
    public static final int ng_hq_item_org_code;
    public static final int ng_hq_select_icon;
    public static final int ng_ic_msg;
    public static final int ng_icon;
    public static final int ng_icon_img;
    public static final int ng_icon_remark;
    public static final int ng_im_content;
    /**
     * The ng_im_home_ blank finals take numbers between 2131298113 and 2131298131. The pop_ online
     * and offline fields occupy 2131298116 to 2131298121.
     */
    public static final int ng_im_home_close;
    public static final int ng_im_home_pop_divider;
    public static final int ng_im_home_pop_offline_cb;
    public static final int ng_im_home_pop_offline_layout;
    public static final int ng_im_home_pop_offline_tv;
    public static final int ng_im_home_pop_online_cb;
    public static final int ng_im_home_pop_online_layout;
    public static final int ng_im_home_pop_online_tv;
    public static final int ng_im_home_setting;
    public static final int ng_im_home_state_iv;
    public static final int ng_im_home_state_layout;
    public static final int ng_im_home_state_tv;
    public static final int ng_im_home_tab_layout;
    public static final int ng_im_home_title;
    public static final int ng_im_home_view_pager;
    public static final int ng_im_item_avatar;
    public static final int ng_im_time;
    public static final int ng_im_title;
    public static final int ng_image;
    public static final int ng_image_preview;
    public static final int ng_img;
    public static final int ng_img_close;
    public static final int ng_img_content;
    public static final int ng_img_error;
    public static final int ng_img_fg;
    public static final int ng_img_qr;
    public static final int ng_in;
    public static final int ng_in_dot;
    public static final int ng_in_money;
    public static final int ng_in_out;
    public static final int ng_item;
    public static final int ng_item_expansion;
    public static final int ng_item_img;
    public static final int ng_item_view;
    public static final int ng_items;
    /**
     * The ng_iv_ blank finals run from ng_iv_browse_line_img (2131298153) to ng_iv_up
     * (2131298221).
     */
    public static final int ng_iv_browse_line_img;
    public static final int ng_iv_clear;
    public static final int ng_iv_close;
    public static final int ng_iv_combo_price_tip;
    public static final int ng_iv_dish_combo_group_error_hint;
    public static final int ng_iv_dish_combo_type;
    public static final int ng_iv_dish_img_record;
    public static final int ng_iv_dish_import_take_out;
    public static final int ng_iv_dish_main_item_link;
    public static final int ng_iv_dish_menu_item_link;
    public static final int ng_iv_dish_menu_state_mage;
    public static final int ng_iv_dish_normal_type;
    public static final int ng_iv_dish_search_empty_image;
    public static final int ng_iv_dish_voice_record;
    public static final int ng_iv_dish_weight_type;
    public static final int ng_iv_down;
    public static final int ng_iv_empty_image;
    public static final int ng_iv_feed_delete_img;
    public static final int ng_iv_feedback_img;
    public static final int ng_iv_feedback_img_upload;
    public static final int ng_iv_food_information_item_icon;
    public static final int ng_iv_full_reduce_delete;
    public static final int ng_iv_goods_discount_dish_delete;
    public static final int ng_iv_group_close;
    public static final int ng_iv_img;
    public static final int ng_iv_img_error;
    public static final int ng_iv_left_drawable;
    public static final int ng_iv_load_more;
    public static final int ng_iv_out_mark;
    public static final int ng_iv_picture;
    public static final int ng_iv_pre_question_mark;
    public static final int ng_iv_promotion_buy_addition_normal_operate_icon;
    public static final int ng_iv_promotion_delete;
    public static final int ng_iv_promotion_dish_selected_close;
    public static final int ng_iv_promotion_down;
    public static final int ng_iv_promotion_edit;
    public static final int ng_iv_promotion_manage_effected_type;
    public static final int ng_iv_promotion_manage_filter_time;
    public static final int ng_iv_promotion_manage_filter_type;
    public static final int ng_iv_promotion_refresh_empty_image;
    public static final int ng_iv_promotion_selected_dish_delete;
    public static final int ng_iv_promotion_up;
    public static final int ng_iv_promotion_vip;
    public static final int ng_iv_promotion_vip_close;
    public static final int ng_iv_question_mark;
    public static final int ng_iv_scan_icon;
    public static final int ng_iv_tag_link;
    public static final int ng_iv_up;
    public static final int ng_kefu;
    public static final int ng_kefu_close;
    public static final int ng_kefu_icon_close;
    public static final int ng_kefu_question;
    public static final int ng_kefu_question_container;
    /**
     * The three ng_key_mrn_container_associated_ fields become 2131298228 to 2131298230.
     */
    public static final int ng_key_mrn_container_associated_lifecycle_owner;
    public static final int ng_key_mrn_container_associated_merchant_no;
    public static final int ng_key_mrn_container_associated_uri;
    public static final int ng_knb_container;
    public static final int ng_label;
    public static final int ng_label_question;
    public static final int ng_lable;
    public static final int ng_layout_config;
    public static final int ng_layout_empty;
    public static final int ng_layout_end;
    public static final int ng_layout_msg;
    public static final int ng_layout_network_error;
    public static final int ng_layout_scan;
    public static final int ng_layout_smart_search;
    public static final int ng_lend_money_layout;
    public static final int ng_lend_money_num;
    public static final int ng_lend_money_title;
    public static final int ng_line;
    public static final int ng_line_arrow;
    public static final int ng_line_arrow_time;
    public static final int ng_line_business_operator;
    public static final int ng_line_desc;
    public static final int ng_line_img;
    public static final int ng_line_month;
    public static final int ng_line_remark;
    public static final int ng_line_text;
    public static final int ng_linearlayout;
    public static final int ng_link_count;
    public static final int ng_link_dish;
    public static final int ng_link_title_name;
    public static final int ng_link_title_sale_price;
    public static final int ng_link_title_vip_price;
    public static final int ng_link_tv;
    public static final int ng_linked_table;
    public static final int ng_list;
    /**
     * The ng_ll_ blank finals span 2131298281 (add_fixed_group) to 2131298357
     * (target_dish_uneffective_tip).
     */
    public static final int ng_ll_add_fixed_group;
    public static final int ng_ll_add_optional_group;
    public static final int ng_ll_background;
    public static final int ng_ll_banquet_classification_edit;
    public static final int ng_ll_bottom_bar;
    public static final int ng_ll_combo_price_tip;
    public static final int ng_ll_dish_add;
    public static final int ng_ll_dish_batch;
    public static final int ng_ll_dish_browse_single_spec;
    public static final int ng_ll_dish_category_manager;
    public static final int ng_ll_dish_combo_add_operation;
    public static final int ng_ll_dish_combo_edit_operation;
    public static final int ng_ll_dish_combo_group_name;
    public static final int ng_ll_dish_combo_operation;
    public static final int ng_ll_dish_combo_optional;
    public static final int ng_ll_dish_main_manage;
    public static final int ng_ll_dish_main_record;
    public static final int ng_ll_dish_menu;
    public static final int ng_ll_dish_menu_bottom_tabs;
    public static final int ng_ll_dish_menu_state_view;
    public static final int ng_ll_dish_name;
    public static final int ng_ll_dish_operation;
    public static final int ng_ll_dish_price;
    public static final int ng_ll_dish_print_note;
    public static final int ng_ll_dish_record_recommond;
    public static final int ng_ll_dish_screen_operation;
    public static final int ng_ll_dish_screen_title;
    public static final int ng_ll_dish_search_empty_view;
    public static final int ng_ll_dish_view;
    public static final int ng_ll_extra_dish_uneffective_tip;
    public static final int ng_ll_file_info;
    public static final int ng_ll_full_reduce;
    public static final int ng_ll_goods_discount_dish_uneffective_tip;
    public static final int ng_ll_img_error;
    public static final int ng_ll_img_search;
    public static final int ng_ll_menu_title;
    public static final int ng_ll_note_tip;
    public static final int ng_ll_promotion_edit_common_view;
    public static final int ng_ll_promotion_manage_effected_type;
    public static final int ng_ll_promotion_manage_filter_time;
    public static final int ng_ll_promotion_manage_filter_type;
    public static final int ng_ll_promotion_manage_indicator_status_all;
    public static final int ng_ll_promotion_manage_indicator_status_in_progress;
    public static final int ng_ll_promotion_manage_indicator_status_not_started;
    public static final int ng_ll_promotion_manage_indicator_status_over;
    public static final int ng_ll_promotion_refresh_empty_view;
    public static final int ng_ll_promotion_save;
    public static final int ng_ll_promotion_time_save;
    public static final int ng_ll_select_all;
    public static final int ng_ll_shop_and_group_content;
    public static final int ng_ll_table_area_operation;
    public static final int ng_ll_target_dish_uneffective_tip;
    public static final int ng_loan_borrow_money_divide;
    public static final int ng_loan_second_line_divide;
    public static final int ng_loan_tip;
    public static final int ng_loan_tip_close;
    public static final int ng_logo_preview_container;
    public static final int ng_lunch_name;
    public static final int ng_lv_dish_combo_fixed_group_status;
    public static final int ng_lv_dish_combo_optional_group_status;
    public static final int ng_lv_dish_menu_item_tag;
    public static final int ng_lv_remark;
    public static final int ng_main_fragment_introduction;
    public static final int ng_menu_item_description;
    public static final int ng_menu_tag;
    public static final int ng_menu_time_interval_hq;
    public static final int ng_menu_time_title;
    public static final int ng_menu_type;
    public static final int ng_menu_type_edit;
    public static final int ng_message;
    public static final int ng_meter_container;
    public static final int ng_meter_edit;
    public static final int ng_meter_edit_button;
    public static final int ng_meter_price;
    public static final int ng_method_category_belong;
    public static final int ng_method_default;
    public static final int ng_method_delete;
    public static final int ng_method_list;
    public static final int ng_method_name;
    public static final int ng_method_price;
    public static final int ng_method_select;
    public static final int ng_method_switch;
    public static final int ng_methods_rcv;
    public static final int ng_money;
    public static final int ng_more;
    public static final int ng_multi_dish_item;
    public static final int ng_name;
    public static final int ng_name_layout;
    public static final int ng_nav_layout_smart_search;
    public static final int ng_nep_gross_profit;
    public static final int ng_nep_percent;
    public static final int ng_nep_suggest;
    public static final int ng_new_tag;
    public static final int ng_next;
    public static final int ng_next_button;
    public static final int ng_ng_second_text;
    public static final int ng_no_relate_layout;
    public static final int ng_no_relate_tip;
    public static final int ng_no_table;
    public static final int ng_note;
    public static final int ng_notice_split;
    public static final int ng_notice_text;
    public static final int ng_notification_mrn;
    public static final int ng_notification_unread_num;
    public static final int ng_number;
    public static final int ng_optional_group_price;
    public static final int ng_optional_group_title;
    public static final int ng_origin_price;
    public static final int ng_other_price;
    public static final int ng_other_price_rcv;
    public static final int ng_out;
    public static final int ng_out_dot;
    public static final int ng_out_money;
    public static final int ng_outside;
    public static final int ng_paymethod_sort;
    public static final int ng_percent_tv;
    public static final int ng_picture_list;
    public static final int ng_picture_selected;
    public static final int ng_poi_name;
    public static final int ng_present_number;
    public static final int ng_price;
    public static final int ng_price_container;
    public static final int ng_price_sync_list;
    public static final int ng_promotion_add_button;
    public static final int ng_promotion_category_first_item_garbage;
    public static final int ng_promotion_category_first_rate;
    public static final int ng_promotion_category_first_set_rate;
    public static final int ng_promotion_category_icon;
    public static final int ng_promotion_category_second_garbage;
    public static final int ng_promotion_category_second_item_percentage;
    public static final int ng_promotion_channel_select_view;
    public static final int ng_promotion_edit_common_view;
    public static final int ng_promotion_first_item_name;
    public static final int ng_promotion_first_item_rate;
    public static final int ng_promotion_manage_indicator;
    public static final int ng_promotion_manage_type_indicator;
    public static final int ng_promotion_outside;
    public static final int ng_promotion_rule;
    public static final int ng_promotion_second_item_name;
    public static final int ng_promotion_second_item_rate;
    public static final int ng_promotion_selected_outside;
    public static final int ng_promotion_table_select_view;
    public static final int ng_publish_sku_rcv;
    public static final int ng_purchase_number;
    public static final int ng_question;
    public static final int ng_question_iv;
    public static final int ng_rc_img;
    /**
     * ng_rcv, ng_recycler_view, ng_recycler_view_in and ng_recycler_view_out are four distinct
     * ids, 2131298497 to 2131298500.
     */
    public static final int ng_rcv;
    public static final int ng_recycler_view;
    public static final int ng_recycler_view_in;
    public static final int ng_recycler_view_out;
    public static final int ng_reduce_pref;
    public static final int ng_refresh_btn;
    public static final int ng_refresh_img;
    public static final int ng_remark_association;
    public static final int ng_repay_debt_money_layout;
    public static final int ng_repay_debt_money_num;
    public static final int ng_repay_debt_money_title;
    public static final int ng_report;
    public static final int ng_report_first_item;
    public static final int ng_report_item_first_image;
    public static final int ng_report_item_ll;
    public static final int ng_report_item_second_image;
    public static final int ng_report_recyclerview_item_name;
    public static final int ng_rg_dish_combo_optional_setting;
    public static final int ng_right_arrow;
    public static final int ng_rl_add_dish;
    public static final int ng_rl_btn;
    public static final int ng_rl_dish_association;
    public static final int ng_rl_dish_combo_optional_set_title;
    public static final int ng_rl_dish_combo_title;
    public static final int ng_rl_dish_combo_type;
    public static final int ng_rl_dish_img_record;
    public static final int ng_rl_dish_import_take_out;
    public static final int ng_rl_dish_menu_item_content;
    public static final int ng_rl_dish_menu_item_operation;
    public static final int ng_rl_dish_normal_type;
    public static final int ng_rl_dish_search;
    public static final int ng_rl_dish_voice_record;
    public static final int ng_rl_dish_weight_type;
    public static final int ng_rl_feedback_img_upload;
    public static final int ng_rl_food_information_tab_container;
    public static final int ng_rl_goods_discount_dish_item;
    public static final int ng_rl_goods_discount_dish_list;
    public static final int ng_rl_goods_discount_title;
    public static final int ng_rl_group_add;
    public static final int ng_rl_group_empty_view;
    public static final int ng_rl_img_loading;
    public static final int ng_rl_picture_search;
    public static final int ng_rl_promotion_selected_dish_list;
    public static final int ng_rl_promotion_time_list;
    public static final int ng_rl_shop_and_group_container;
    public static final int ng_rl_table_area_list;
    public static final int ng_rmb;
    public static final int ng_root_fragment_content;
    public static final int ng_root_title_bar;
    public static final int ng_rule_delete;
    public static final int ng_rule_position;
    public static final int ng_rule_recycler;
    /**
     * ng_rv and the ng_rv_ names take 2131298571 to 2131298593.
     */
    public static final int ng_rv;
    public static final int ng_rv_dish_banquest_classification_list;
    public static final int ng_rv_dish_browse_spec_list;
    public static final int ng_rv_dish_combo_fixed_group_list;
    public static final int ng_rv_dish_combo_group_line;
    public static final int ng_rv_dish_combo_group_list;
    public static final int ng_rv_dish_combo_optional_group_list;
    public static final int ng_rv_dish_search_list;
    public static final int ng_rv_dish_sort_list;
    public static final int ng_rv_download_files;
    public static final int ng_rv_edit_files;
    public static final int ng_rv_food_information_tab_indicator;
    public static final int ng_rv_goods_buy_addition_extra_list;
    public static final int ng_rv_goods_buy_addition_target_list;
    public static final int ng_rv_goods_discount_rule_list;
    public static final int ng_rv_goods_special_rule_list;
    public static final int ng_rv_menu_list;
    public static final int ng_rv_promotion;
    public static final int ng_rv_promotion_refresh;
    public static final int ng_rv_selected_list;
    public static final int ng_rv_shopinfo_container;
    public static final int ng_sale_price;
    public static final int ng_sale_price_unit;
    public static final int ng_save;
    public static final int ng_save_add_continue;
    public static final int ng_save_add_continue_button;
    public static final int ng_save_button;
    public static final int ng_save_ll;
    public static final int ng_scan_icon;
    public static final int ng_scroll;
    public static final int ng_search;
    public static final int ng_search_empty_text;
    public static final int ng_second;
    public static final int ng_second_text_content;
    public static final int ng_second_text_question;
    public static final int ng_seg_line;
    public static final int ng_seg_view;
    public static final int ng_select;
    public static final int ng_select_all;
    public static final int ng_select_scale_view;
    public static final int ng_select_total;
    public static final int ng_select_view;
    public static final int ng_selected_close;
    public static final int ng_selected_delete;
    public static final int ng_selected_name;
    public static final int ng_selected_num;
    public static final int ng_selected_title;
    public static final int ng_service_float_container;
    public static final int ng_setting;
    public static final int ng_sfl_promotion_refresh;
    public static final int ng_sfl_refresh;
    public static final int ng_share_tag_icon;
    public static final int ng_single_box_divider;
    public static final int ng_single_chat_avatar;
    public static final int ng_single_header;
    public static final int ng_single_line_question;
    public static final int ng_single_number_divider;
    public static final int ng_single_switch_divider;
    public static final int ng_smart;
    public static final int ng_smart_close;
    public static final int ng_smart_question;
    public static final int ng_smart_question_container;
    public static final int ng_smart_search_button;
    public static final int ng_smart_search_textView;
    public static final int ng_smart_support_container;
    public static final int ng_smart_support_voice_update_view;
    public static final int ng_sort;
    public static final int ng_source_tag;
    public static final int ng_space;
    public static final int ng_spec_setting_rl;
    public static final int ng_state_notice_button;
    public static final int ng_state_notice_image;
    public static final int ng_state_notice_text;
    public static final int ng_status_bar;
    public static final int ng_stick_header_container;
    public static final int ng_sub_imgs;
    public static final int ng_sub_imgs_desc;
    public static final int ng_sub_item;
    public static final int ng_sub_item_add_text;
    public static final int ng_sub_item_dialog_list;
    public static final int ng_sub_item_dialog_title;
    public static final int ng_sub_item_dialog_x;
    public static final int ng_sub_item_icon;
    public static final int ng_sub_item_text;
    public static final int ng_sub_pics;
    public static final int ng_sub_title;
    public static final int ng_survey_item_close;
    public static final int ng_survey_item_image;
    public static final int ng_switch_container;
    public static final int ng_switch_dialog_cancel;
    public static final int ng_switch_dialog_confirm;
    public static final int ng_switch_dialog_message;
    public static final int ng_switch_dialog_title;
    public static final int ng_sync;
    public static final int ng_tab;
    public static final int ng_tab_container;
    public static final int ng_tab_in;
    public static final int ng_tab_layout;
    public static final int ng_tab_out;
    /**
     * The ng_table_ blank finals run from ng_table_area_add (2131298763) to ng_table_tables
     * (2131298794).
     */
    public static final int ng_table_area_add;
    public static final int ng_table_area_layout;
    public static final int ng_table_area_name;
    public static final int ng_table_area_rank;
    public static final int ng_table_area_select;
    public static final int ng_table_arrow;
    public static final int ng_table_bottom_button;
    public static final int ng_table_bottom_tabs;
    public static final int ng_table_category;
    public static final int ng_table_check_status;
    public static final int ng_table_confirm_delete;
    public static final int ng_table_content;
    public static final int ng_table_exclude_num_select;
    public static final int ng_table_home_sort;
    public static final int ng_table_item_name;
    public static final int ng_table_mnemonic_code;
    public static final int ng_table_name_prefix_input;
    public static final int ng_table_people_num_input;
    public static final int ng_table_people_num_input_max;
    public static final int ng_table_people_num_input_min;
    public static final int ng_table_recyclerView;
    public static final int ng_table_seq_end_input;
    public static final int ng_table_seq_start_input;
    public static final int ng_table_tab_add_table;
    public static final int ng_table_tab_area_manager;
    public static final int ng_table_tab_batch;
    public static final int ng_table_table_name;
    public static final int ng_table_table_name_length_limit;
    public static final int ng_table_table_people_num;
    public static final int ng_table_tables;
    public static final int ng_tag;
    public static final int ng_tag2;
    public static final int ng_tag_key_data;
    public static final int ng_tag_key_position;
    public static final int ng_target_add;
    public static final int ng_target_lable;
    public static final int ng_tax_rate_divider;
    public static final int ng_text;
    public static final int ng_three_left_avatar;
    public static final int ng_three_right_avatar;
    public static final int ng_three_top_avatar;
    public static final int ng_time_interval_menu_create_rcv;
    public static final int ng_time_interval_settings_content;
    public static final int ng_time_menu_recycler_view;
    public static final int ng_time_multi_price_rcv;
    public static final int ng_time_publish_rcv;
    public static final int ng_tip_tv;
    public static final int ng_title;
    public static final int ng_title0;
    public static final int ng_title_question_icon;
    public static final int ng_title_tv;
    public static final int ng_title_view;
    public static final int ng_title_view_title;
    public static final int ng_titlebar_left;
    public static final int ng_titlebar_right;
    public static final int ng_titlebar_title;
    public static final int ng_top_tips;
    public static final int ng_tv_borrow_money_num;
    public static final int ng_tv_borrow_money_title;
    public static final int ng_tv_browse_line_content;
    public static final int ng_tv_browse_line_title;
    public static final int ng_tv_collect_debt_money;
    public static final int ng_tv_combo_price_tip;
    public static final int ng_tv_dialog_caution;
    public static final int ng_tv_dialog_message;
    public static final int ng_tv_dialog_title;
    public static final int ng_tv_dish_attribute;
    public static final int ng_tv_dish_belong_type;
    public static final int ng_tv_dish_category_operation;
    public static final int ng_tv_dish_clear;
    public static final int ng_tv_dish_combo_error_hint;
    public static final int ng_tv_dish_combo_group;
    public static final int ng_tv_dish_combo_group_edit;
    public static final int ng_tv_dish_combo_mnmonic_title;
    public static final int ng_tv_dish_combo_optional_group_num;
    public static final int ng_tv_dish_combo_optional_group_price;
    public static final int ng_tv_dish_combo_optional_group_required_num;
    public static final int ng_tv_dish_combo_optional_set_default;
    public static final int ng_tv_dish_combo_optional_set_required;
    public static final int ng_tv_dish_combo_set_tips_title;
    /**
     * ng_tv_dish_combo_type, the last blank final declared, becomes 2131298888, one below
     * ng_tv_dish_combo_type_tips (2131298889).
     */
    public static final int ng_tv_dish_combo_type;

    static {
        // The static block runs once, when ViewIds8 is initialized. Before that, these fields read
        // 0. The compiler requires each blank final to be assigned exactly once here. Every
        // statement stores an independent literal, so the order of statements does not change any
        // result.
        abl_bar = 2131296278;
        adImageView = 2131296328;
        adScrollView = 2131296329;
        align_guideline = 2131296346;
        area_name = 2131296364;
        arrow = 2131296365;
        back = 2131296381;
        back_icon = 2131296382;
        badge = 2131296384;
        banner_item = 2131296386;
        banquet_cost_price = 2131296389;
        banquet_percent = 2131296390;
        banquet_price = 2131296391;
        barcode_divide = 2131296392;
        base_category_img = 2131296394;
        base_category_title = 2131296395;
        belongs = 2131296406;
        belongs_type = 2131296407;
        belongs_type_container = 2131296408;
        bg_checkbox = 2131296410;
        bottomLogoContainer = 2131296431;
        bottom_divider = 2131296433;
        bottom_layout = 2131296434;
        bottom_layout_view = 2131296435;
        bottom_one_btn = 2131296437;
        bottom_tabs = 2131296440;
        bottom_two_btn = 2131296441;
        box_select_divide = 2131296447;
        btRecord = 2131296456;
        btn = 2131296459;
        btn_add = 2131296461;
        btn_add_continue_save = 2131296462;
        btn_close = 2131296471;
        btn_confirm = 2131296475;
        btn_constom = 2131296476;
        btn_create = 2131296477;
        btn_custom = 2131296478;
        btn_cut = 2131296479;
        btn_detail = 2131296481;
        btn_finish = 2131296487;
        btn_full_screen = 2131296490;
        btn_group_ll = 2131296491;
        btn_i_know = 2131296492;
        btn_mrn = 2131296497;
        btn_ok = 2131296500;
        btn_play = 2131296512;
        btn_save = 2131296519;
        btn_sort = 2131296523;
        btn_test = 2131296526;
        btn_today = 2131296527;
        btn_yesterday = 2131296533;
        button = 2131296541;
        button_container = 2131296547;
        cancel = 2131296562;
        cardTab = 2131296570;
        card_error = 2131296572;
        card_loading = 2131296574;
        card_network_error = 2131296575;
        category = 2131296576;
        category_a_img = 2131296577;
        category_a_title = 2131296578;
        category_b_img = 2131296579;
        category_b_title = 2131296580;
        category_divide = 2131296581;
        category_picture = 2131296582;
        category_title = 2131296583;
        category_type = 2131296584;
        category_type_divider = 2131296585;
        cb_remind = 2131296591;
        center_container = 2131296594;
        chat_unread_num = 2131296608;
        check_img = 2131296613;
        checkbox = 2131296614;
        classification_type = 2131296627;
        close = 2131296635;
        code = 2131296640;
        combo_barcode_divide = 2131296645;
        combo_member_divide = 2131296646;
        combo_min_divide = 2131296647;
        combo_sale_status_divide = 2131296648;
        comment_detail_list = 2131296650;
        comment_edit_text = 2131296651;
        comment_group_list = 2131296652;
        comment_type = 2131296653;
        confirm = 2131296663;
        confirm_protocol = 2131296668;
        container = 2131296671;
        content = 2131296678;
        content_container = 2131296681;
        coordinator = 2131296687;
        count = 2131296691;
        countdownSkipButton = 2131296693;
        create_combo_divide_line = 2131296695;
        create_dish_divide_line = 2131296696;
        create_layout = 2131296697;
        cv = 2131296712;
        data_container = 2131296714;
        data_tip = 2131296715;
        delete = 2131296727;
        deleteIcon = 2131296728;
        desc_container = 2131296734;
        description = 2131296736;
        dish_category_alias_name = 2131296760;
        dish_category_alias_name_divider = 2131296761;
        dish_category_checked_image = 2131296762;
        dish_category_checked_image_root = 2131296763;
        dish_category_level = 2131296764;
        dish_category_mnemonic = 2131296765;
        dish_category_mnemonic_divider = 2131296766;
        dish_category_name = 2131296767;
        dish_category_parent = 2131296768;
        dish_category_parent_divider = 2131296769;
        dish_category_parent_line = 2131296770;
        dish_category_unchecked_image = 2131296771;
        dish_category_unchecked_image_root = 2131296772;
        dish_combo_category_divide = 2131296773;
        dish_combo_name_divide = 2131296774;
        dish_combo_price_divide = 2131296775;
        dish_department_custom = 2131296776;
        dish_department_custom_root = 2131296777;
        dish_department_inherit = 2131296778;
        dish_icon_preview = 2131296779;
        dish_list = 2131296780;
        dish_name_divide = 2131296784;
        dish_num = 2131296785;
        dish_tax_rate_custom = 2131296791;
        dish_tax_rate_custom_root = 2131296792;
        dish_tax_rate_inherit = 2131296793;
        dish_title_container = 2131296794;
        displayName = 2131296796;
        divider = 2131296798;
        divider_bottom = 2131296799;
        divider_end = 2131296800;
        divider_start = 2131296801;
        draggable_bar = 2131296824;
        draggable_panel = 2131296825;
        ed_cost = 2131296840;
        ed_gross_profit_input = 2131296841;
        ed_input_name = 2131296842;
        effective_time = 2131296851;
        el_dish_category = 2131296854;
        empty_view = 2131296863;
        empty_view_tip = 2131296866;
        err_view = 2131296886;
        et_dish_category_level = 2131296896;
        et_dish_select_type = 2131296897;
        et_email_address = 2131296900;
        et_quick_reply_msg = 2131296915;
        fl_save = 2131296950;
        fragment_container = 2131296964;
        free_type_layout = 2131296966;
        free_type_layout_divider = 2131296967;
        fv_pager = 2131296973;
        fvp_banner_pager = 2131296974;
        fvp_top_banner_pager = 2131296975;
        guide_img = 2131297004;
        header = 2131297013;
        header_container = 2131297014;
        hq_item_content = 2131297032;
        hq_item_text = 2131297033;
        ibClose = 2131297037;
        icon_view = 2131297047;
        image = 2131297063;
        image_delete = 2131297065;
        image_viewer_bg = 2131297073;
        image_viewer_viewpager = 2131297075;
        image_viewpager = 2131297076;
        img_icon = 2131297083;
        img_indicator = 2131297084;
        img_notice = 2131297087;
        img_snapshot = 2131297088;
        index_name = 2131297092;
        indicator = 2131297093;
        instructionImg = 2131297116;
        item_text = 2131297141;
        ivVoiceUpdateClose = 2131297146;
        iv_add_button = 2131297152;
        iv_add_view = 2131297153;
        iv_arrow = 2131297156;
        iv_banner_item = 2131297160;
        iv_business_card_ai_icon = 2131297161;
        iv_business_card_item_icon = 2131297162;
        iv_close = 2131297165;
        iv_compare_question = 2131297166;
        iv_content = 2131297167;
        iv_delete = 2131297168;
        iv_empty = 2131297170;
        iv_fullscreen = 2131297172;
        iv_hb_down = 2131297174;
        iv_hb_up = 2131297175;
        iv_icon = 2131297176;
        iv_image = 2131297177;
        iv_key = 2131297185;
        iv_new_tag = 2131297190;
        iv_question = 2131297196;
        iv_rank = 2131297197;
        iv_remind_item = 2131297198;
        iv_select = 2131297201;
        iv_tag = 2131297204;
        iv_tb_down = 2131297206;
        iv_tb_up = 2131297207;
        iv_top_bg = 2131297211;
        know = 2131297217;
        layout_billing_recommend = 2131297227;
        layout_billing_update = 2131297228;
        layout_confirm = 2131297229;
        layout_custom = 2131297230;
        layout_data_card = 2131297231;
        layout_loading = 2131297233;
        layout_manual_input = 2131297234;
        layout_menu = 2131297235;
        layout_menu_all = 2131297236;
        layout_report = 2131297238;
        layout_report_all = 2131297239;
        layout_start = 2131297240;
        layout_store = 2131297241;
        layout_time_filter = 2131297242;
        limit_min_divide = 2131297259;
        line = 2131297260;
        line_fat = 2131297263;
        line_space = 2131297266;
        list = 2131297271;
        list_view = 2131297280;
        llSpeechLineContainer = 2131297281;
        llVoiceUpdateGestureGuideContainer = 2131297282;
        ll_ai_interpretation = 2131297284;
        ll_all_attribution = 2131297285;
        ll_campaign_time = 2131297289;
        ll_checkBox = 2131297290;
        ll_circle_indicator = 2131297292;
        ll_compare_container = 2131297295;
        ll_content = 2131297297;
        ll_dish_box = 2131297302;
        ll_dish_category_parent = 2131297303;
        ll_empty = 2131297304;
        ll_ng_dish_icon_preview_bottom_container = 2131297308;
        ll_ng_dish_icon_preview_edit_container = 2131297309;
        ll_ng_dish_icon_preview_edit_sub_container = 2131297310;
        ll_note = 2131297311;
        ll_operate = 2131297313;
        ll_protocols = 2131297316;
        ll_ring_compare_container = 2131297320;
        ll_rule_detail = 2131297321;
        ll_second_resale_appeal = 2131297323;
        login_hq_name = 2131297348;
        lt_second_resale_know = 2131297356;
        lt_second_resale_main_body = 2131297357;
        lt_second_resale_title = 2131297358;
        main_root = 2131297433;
        menu_item_name = 2131297459;
        menu_recycler_view = 2131297461;
        message_desc = 2131297463;
        message_title = 2131297469;
        name = 2131297552;
        name_type = 2131297555;
        next = 2131297573;
        ng_account_book_child_position = 2131297576;
        ng_account_book_error_view = 2131297577;
        ng_account_book_group_position = 2131297578;
        ng_account_book_home_empty_text = 2131297579;
        ng_account_book_home_list = 2131297580;
        ng_account_book_home_tab = 2131297581;
        ng_account_book_rule_sort = 2131297583;
        ng_account_book_start = 2131297584;
        ng_account_category = 2131297585;
        ng_account_tab_layout = 2131297588;
        ng_add = 2131297589;
        ng_add_category = 2131297592;
        ng_add_img = 2131297594;
        ng_add_method = 2131297595;
        ng_add_sub_count = 2131297601;
        ng_all_details = 2131297603;
        ng_all_question = 2131297604;
        ng_arrow = 2131297605;
        ng_arrow_indicator = 2131297606;
        ng_assistant_close = 2131297607;
        ng_assistant_container = 2131297608;
        ng_assistant_question = 2131297609;
        ng_auto_calculate = 2131297610;
        ng_auto_calculate_question = 2131297611;
        ng_back = 2131297612;
        ng_back_tag_icon = 2131297613;
        ng_balance = 2131297614;
        ng_balance_price = 2131297615;
        ng_balance_price_diff = 2131297616;
        ng_balance_price_pre = 2131297617;
        ng_balance_price_suffix = 2131297618;
        ng_banner_notice_btn = 2131297620;
        ng_banner_notice_content = 2131297621;
        ng_banner_notice_title = 2131297622;
        ng_banquet_cost_price = 2131297623;
        ng_banquet_count_ll = 2131297624;
        ng_banquet_percent = 2131297626;
        ng_banquet_percent_ll = 2131297627;
        ng_barcode = 2131297628;
        ng_bargain_goods_list = 2131297629;
        ng_base_category = 2131297630;
        ng_base_dialog_confirm = 2131297633;
        ng_base_dialog_message = 2131297634;
        ng_base_dialog_title = 2131297635;
        ng_base_fragment_content = 2131297636;
        ng_base_message_dialog_btn = 2131297637;
        ng_base_titlebar_fragment_bar = 2131297642;
        ng_base_titlebar_fragment_left = 2131297644;
        ng_base_titlebar_fragment_title = 2131297646;
        ng_belong_text = 2131297648;
        ng_bg = 2131297649;
        ng_book_keeping_income_amout = 2131297651;
        ng_borrow_money_layout = 2131297652;
        ng_boss_dialog_end_time = 2131297653;
        ng_boss_dialog_start_time = 2131297654;
        ng_boss_wheel_date_switch = 2131297674;
        ng_boss_wheel_duration_end_time = 2131297675;
        ng_boss_wheel_duration_start_time = 2131297676;
        ng_boss_wheel_long_effect = 2131297677;
        ng_bottom_button = 2131297678;
        ng_bottom_container = 2131297679;
        ng_bottom_ll = 2131297680;
        ng_box_dish_search = 2131297681;
        ng_browser_button = 2131297687;
        ng_btn_cacnel = 2131297692;
        ng_btn_confirm = 2131297693;
        ng_btn_dialog_cacnel = 2131297695;
        ng_btn_dialog_confirm = 2131297696;
        ng_btn_dish_add_box = 2131297697;
        ng_btn_dish_add_spec = 2131297698;
        ng_btn_dish_add_statistic_tag = 2131297699;
        ng_btn_dish_add_tag = 2131297700;
        ng_btn_dish_add_unit = 2131297701;
        ng_btn_dish_menu_state_notice_button = 2131297704;
        ng_btn_dish_save_statistic_tag = 2131297706;
        ng_btn_dish_screen_confirm = 2131297707;
        ng_btn_dish_screen_reset = 2131297708;
        ng_btn_dish_sort = 2131297709;
        ng_btn_img_error = 2131297710;
        ng_btn_ok = 2131297711;
        ng_btn_shopinfo_save = 2131297716;
        ng_btn_submit = 2131297717;
        ng_busy_tip = 2131297719;
        ng_button1 = 2131297720;
        ng_button2 = 2131297721;
        ng_buttonCenter = 2131297722;
        ng_cancel = 2131297725;
        ng_cancel_tv = 2131297726;
        ng_card_loan_first = 2131297727;
        ng_category = 2131297728;
        ng_category_a = 2131297729;
        ng_category_b = 2131297730;
        ng_category_discount_add = 2131297731;
        ng_category_discount_dialog_cacnel = 2131297732;
        ng_category_discount_dialog_confirm = 2131297733;
        ng_category_discount_dialog_edit = 2131297734;
        ng_category_discount_dialog_message = 2131297735;
        ng_category_discount_dialog_title = 2131297736;
        ng_category_discount_edit_listview = 2131297737;
        ng_category_discount_edit_rate = 2131297738;
        ng_category_discount_edit_title = 2131297739;
        ng_category_discount_title = 2131297741;
        ng_category_discount_top_name = 2131297742;
        ng_category_indicator = 2131297743;
        ng_category_name = 2131297744;
        ng_category_rank = 2131297745;
        ng_category_relate = 2131297746;
        ng_category_selected_title = 2131297747;
        ng_category_setting = 2131297748;
        ng_category_tip = 2131297749;
        ng_cb_dish_menu_item_check_status = 2131297750;
        ng_cb_promotion_menu_select = 2131297751;
        ng_cb_select_validity_item_advanced_checked = 2131297752;
        ng_cb_select_validity_item_expedience_checked = 2131297753;
        ng_change = 2131297754;
        ng_checkbox = 2131297758;
        ng_choose_category = 2131297759;
        ng_choose_role_fragment_container = 2131297761;
        ng_choose_role_item_bg = 2131297762;
        ng_choose_role_item_text = 2131297763;
        ng_choose_role_item_title = 2131297764;
        ng_choose_role_select = 2131297765;
        ng_cl_expend_layout = 2131297767;
        ng_close = 2131297771;
        ng_collect_debt_money_layout = 2131297772;
        ng_combo_box_divider = 2131297774;
        ng_combo_box_setting_divider = 2131297776;
        ng_combo_header = 2131297778;
        ng_combo_number_divider = 2131297780;
        ng_combo_scroll = 2131297781;
        ng_combo_switch_divider = 2131297783;
        ng_combo_version = 2131297784;
        ng_comment = 2131297785;
        ng_confirm = 2131297787;
        ng_confirm_save = 2131297788;
        ng_confirm_tv = 2131297789;
        ng_content = 2131297790;
        ng_cost_price = 2131297792;
        ng_cost_price_tv = 2131297793;
        ng_current_dish = 2131297795;
        ng_current_percent = 2131297796;
        ng_current_setting = 2131297797;
        ng_data_card = 2131297798;
        ng_date = 2131297799;
        ng_default = 2131297800;
        ng_delete = 2131297801;
        ng_department_select_view = 2131297805;
        ng_description = 2131297808;
        ng_deslayout = 2131297809;
        ng_dialog_cancel = 2131297810;
        ng_dialog_confirm = 2131297811;
        ng_dialog_horizontal_line = 2131297812;
        ng_dialog_message = 2131297813;
        ng_dialog_tip = 2131297814;
        ng_dialog_title = 2131297815;
        ng_dicount_save_button = 2131297816;
        ng_dish_add = 2131297818;
        ng_dish_association = 2131297819;
        ng_dish_attribute_labels = 2131297820;
        ng_dish_banquet_classification_manage_empty = 2131297822;
        ng_dish_banquet_menu_add = 2131297825;
        ng_dish_banquet_menu_add_container = 2131297826;
        ng_dish_banquet_menu_add_dish = 2131297827;
        ng_dish_banquet_menu_arrow = 2131297828;
        ng_dish_banquet_menu_belong_container = 2131297830;
        ng_dish_banquet_menu_code_container = 2131297833;
        ng_dish_banquet_menu_des = 2131297834;
        ng_dish_banquet_menu_manage_empty = 2131297838;
        ng_dish_banquet_menu_manage_list = 2131297839;
        ng_dish_banquet_menu_sort = 2131297843;
        ng_dish_banquet_menu_sort_dish = 2131297844;
        ng_dish_banquet_menu_title_container = 2131297847;
        ng_dish_belong_type_labels = 2131297850;
        ng_dish_box_select_view = 2131297852;
        ng_dish_category_item = 2131297854;
        ng_dish_category_item_child_name = 2131297855;
        ng_dish_category_item_child_tag = 2131297856;
        ng_dish_category_item_img = 2131297857;
        ng_dish_category_item_name = 2131297858;
        ng_dish_category_item_sort = 2131297859;
        ng_dish_category_item_tag = 2131297860;
        ng_dish_combo_association = 2131297861;
        ng_dish_combo_browse_fixed_group = 2131297862;
        ng_dish_combo_browse_optional_group = 2131297863;
        ng_dish_combo_edit_operation = 2131297865;
        ng_dish_combo_fix_group_title = 2131297866;
        ng_dish_combo_fixed_group_dish_title = 2131297867;
        ng_dish_combo_group_error_hint = 2131297869;
        ng_dish_combo_group_manager_add = 2131297870;
        ng_dish_combo_group_sort = 2131297872;
        ng_dish_combo_manager_operation = 2131297873;
        ng_dish_combo_more_info = 2131297874;
        ng_dish_combo_optional_group_dish_title = 2131297875;
        ng_dish_combo_optional_group_title = 2131297876;
        ng_dish_combo_optional_set_operation = 2131297877;
        ng_dish_combo_sku_sort = 2131297879;
        ng_dish_content = 2131297880;
        ng_dish_count = 2131297881;
        ng_dish_delete = 2131297882;
        ng_dish_dialog_confirm = 2131297883;
        ng_dish_dialog_message1 = 2131297884;
        ng_dish_dialog_message2 = 2131297885;
        ng_dish_dialog_message3 = 2131297886;
        ng_dish_dialog_title = 2131297887;
        ng_dish_divider_first = 2131297888;
        ng_dish_divider_two = 2131297889;
        ng_dish_head = 2131297891;
        ng_dish_header_container = 2131297892;
        ng_dish_list = 2131297894;
        ng_dish_list_layout = 2131297895;
        ng_dish_lunch_box = 2131297896;
        ng_dish_menu_batch_recycler_view = 2131297898;
        ng_dish_menu_selected_title = 2131297900;
        ng_dish_menu_view = 2131297901;
        ng_dish_more_info = 2131297903;
        ng_dish_name = 2131297904;
        ng_dish_photo_introduction_button = 2131297906;
        ng_dish_photo_recognize_result_continue = 2131297907;
        ng_dish_photo_recognize_result_description = 2131297908;
        ng_dish_photo_recognize_result_garbage = 2131297909;
        ng_dish_photo_recognize_result_name = 2131297910;
        ng_dish_photo_recognize_result_price = 2131297911;
        ng_dish_photo_recognize_result_save = 2131297912;
        ng_dish_price_view = 2131297914;
        ng_dish_print_select_view = 2131297915;
        ng_dish_recycler_view = 2131297916;
        ng_dish_related_rcv = 2131297918;
        ng_dish_sale_status_labels = 2131297919;
        // ng_dish_scale_scope_view gets 2131297921, one above the literal ng_dish_scale_scope
        // (2131297920) declared far earlier.
        ng_dish_scale_scope_view = 2131297921;
        ng_dish_screen = 2131297922;
        ng_dish_screen_title = 2131297923;
        ng_dish_selected_num = 2131297924;
        // ng_dish_sell_out_import_fragment_next is 2131297926. The next assignment,
        // ng_dish_sell_out_import_rule, is 2131297929.
        ng_dish_sell_out_import_fragment_next = 2131297926;
        ng_dish_sell_out_import_rule = 2131297929;
        ng_dish_sell_out_import_success_button = 2131297930;
        ng_dish_sell_out_import_success_icon = 2131297931;
        ng_dish_sell_out_import_success_num = 2131297932;
        ng_dish_sell_out_rule_content1 = 2131297933;
        ng_dish_sell_out_rule_content2 = 2131297934;
        ng_dish_sell_out_rule_content3 = 2131297935;
        ng_dish_sell_out_rule_content4 = 2131297936;
        ng_dish_sell_out_rule_content5 = 2131297937;
        ng_dish_sell_out_rule_content6 = 2131297938;
        ng_dish_sell_out_rule_content7 = 2131297939;
        ng_dish_sell_out_rule_content8 = 2131297940;
        ng_dish_sell_out_rule_desc = 2131297941;
        ng_dish_sell_out_rule_title1 = 2131297942;
        ng_dish_sell_out_rule_title2 = 2131297943;
        ng_dish_sell_out_rule_title3 = 2131297944;
        ng_dish_sell_out_rule_title4 = 2131297945;
        ng_dish_sell_out_rule_title5 = 2131297946;
        ng_dish_sell_out_rule_title6 = 2131297947;
        ng_dish_sell_out_rule_title7 = 2131297948;
        ng_dish_sell_out_rule_title8 = 2131297949;
        ng_dish_spec_select_view = 2131297952;
        ng_dish_state_tag = 2131297953;
        ng_dish_statistic_tag_select_view = 2131297954;
        ng_dish_tag = 2131297955;
        ng_dish_tag_select_view = 2131297956;
        ng_dish_time_interval_dish_item_delete = 2131297958;
        ng_dish_time_interval_dish_item_text = 2131297959;
        ng_dish_time_interval_excludePeriod_add = 2131297961;
        ng_dish_time_interval_forceEffectivePeriods_add = 2131297963;
        ng_dish_time_interval_hq = 2131297964;
        ng_dish_time_interval_lists = 2131297965;
        ng_dish_time_interval_manage_dish = 2131297966;
        ng_dish_time_interval_manage_dish_title = 2131297967;
        ng_dish_time_interval_menu_add_time = 2131297968;
        ng_dish_time_interval_menu_belong_container = 2131297970;
        ng_dish_time_interval_menu_code_container = 2131297972;
        ng_dish_time_interval_menu_create_ensure = 2131297973;
        ng_dish_time_interval_menu_item_description = 2131297977;
        ng_dish_time_interval_multi_price = 2131297980;
        ng_dish_time_interval_scrollview = 2131297982;
        ng_dish_time_interval_time_edit = 2131297984;
        ng_dish_time_interval_times = 2131297987;
        ng_dish_time_item_arrow = 2131297988;
        ng_dish_time_iterval_list_add = 2131297989;
        ng_dish_time_iterval_save = 2131297990;
        ng_dish_time_title = 2131297991;
        ng_dish_title = 2131297992;
        ng_dish_title_rl = 2131297993;
        ng_dish_type_labels = 2131297995;
        ng_dish_unit = 2131297996;
        ng_dish_unit_select_view = 2131297997;
        ng_dish_weight_tag = 2131297998;
        ng_divider = 2131297999;
        ng_divider_line = 2131298000;
        ng_double_layer_child_name = 2131298001;
        ng_double_layer_list = 2131298002;
        ng_double_layer_parent_name = 2131298003;
        ng_double_layer_sortview = 2131298004;
        ng_edit = 2131298005;
        ng_empty = 2131298007;
        ng_empty_view = 2131298008;
        ng_endpoint_container = 2131298009;
        ng_err_img = 2131298010;
        ng_err_text = 2131298011;
        ng_err_title = 2131298012;
        ng_error_content = 2131298013;
        ng_error_desc = 2131298014;
        ng_error_info = 2131298015;
        ng_error_question = 2131298016;
        ng_et_change_account_name = 2131298018;
        ng_et_content = 2131298019;
        ng_et_dish_max_price = 2131298024;
        ng_et_dish_min_price = 2131298025;
        ng_et_table_area_name = 2131298030;
        ng_extra_add = 2131298033;
        ng_extra_lable = 2131298034;
        ng_fl_content = 2131298036;
        ng_fl_food_information_container = 2131298037;
        ng_fl_web = 2131298038;
        ng_floating_button_large = 2131298039;
        ng_floating_button_small = 2131298040;
        ng_full_reduce_dish_delete = 2131298046;
        ng_func_button = 2131298049;
        ng_garbage = 2131298050;
        ng_goods_buy_addition_common_view = 2131298052;
        ng_goods_discount_common_view = 2131298053;
        ng_goods_discount_divide = 2131298054;
        ng_goods_discount_rule_divider_fat = 2131298057;
        ng_goods_special_delete = 2131298059;
        ng_group_add_space = 2131298061;
        ng_group_name = 2131298062;
        ng_header_desc = 2131298063;
        ng_header_description = 2131298064;
        ng_home_amount = 2131298067;
        ng_home_arrow = 2131298068;
        ng_home_bottom_btn = 2131298070;
        ng_home_business_all = 2131298071;
        ng_home_business_canteen = 2131298072;
        ng_home_business_pick_up = 2131298073;
        ng_home_business_ratio_group = 2131298074;
        ng_home_business_takeout = 2131298075;
        ng_home_business_today = 2131298076;
        ng_home_business_type_ratio_group = 2131298077;
        ng_home_business_yesterday = 2131298078;
        ng_home_card_bottom_old_ll = 2131298079;
        ng_home_divide_line = 2131298081;
        ng_home_message_icon = 2131298082;
        ng_home_message_time = 2131298083;
        ng_home_message_title = 2131298084;
        ng_home_mrn_container_item = 2131298085;
        ng_home_next_time = 2131298086;
        ng_home_red_tip = 2131298087;
        ng_home_saas_notice_icon = 2131298088;
        ng_home_saas_notice_title = 2131298089;
        ng_home_single_smart_amount = 2131298090;
        ng_home_single_smart_next_time = 2131298092;
        ng_home_single_smart_rmb = 2131298093;
        ng_home_single_smart_title = 2131298094;
        ng_home_title = 2131298095;
        ng_home_title_line = 2131298096;
        ng_home_title_time = 2131298097;
        ng_how_to_add_dish = 2131298098;
        ng_how_to_create_combo_dish = 2131298099;
        ng_how_to_create_dish = 2131298100;
        ng_hq_expand = 2131298101;
        ng_hq_goto_poi = 2131298102;
        ng_hq_goto_poi_container = 2131298103;
        ng_hq_item_no = 2131298104;
        ng_hq_item_org_code = 2131298105;
        ng_hq_select_icon = 2131298106;
        ng_ic_msg = 2131298107;
        ng_icon = 2131298108;
        ng_icon_img = 2131298109;
        ng_icon_remark = 2131298110;
        ng_im_content = 2131298111;
        ng_im_home_close = 2131298113;
        ng_im_home_pop_divider = 2131298115;
        ng_im_home_pop_offline_cb = 2131298116;
        ng_im_home_pop_offline_layout = 2131298117;
        ng_im_home_pop_offline_tv = 2131298118;
        ng_im_home_pop_online_cb = 2131298119;
        ng_im_home_pop_online_layout = 2131298120;
        ng_im_home_pop_online_tv = 2131298121;
        ng_im_home_setting = 2131298123;
        ng_im_home_state_iv = 2131298124;
        ng_im_home_state_layout = 2131298125;
        ng_im_home_state_tv = 2131298126;
        ng_im_home_tab_layout = 2131298127;
        ng_im_home_title = 2131298128;
        ng_im_home_view_pager = 2131298131;
        ng_im_item_avatar = 2131298132;
        ng_im_time = 2131298133;
        ng_im_title = 2131298134;
        ng_image = 2131298135;
        ng_image_preview = 2131298136;
        ng_img = 2131298137;
        ng_img_close = 2131298138;
        ng_img_content = 2131298139;
        ng_img_error = 2131298140;
        ng_img_fg = 2131298141;
        ng_img_qr = 2131298142;
        ng_in = 2131298143;
        ng_in_dot = 2131298144;
        ng_in_money = 2131298145;
        ng_in_out = 2131298146;
        ng_item = 2131298148;
        ng_item_expansion = 2131298149;
        ng_item_img = 2131298150;
        ng_item_view = 2131298151;
        ng_items = 2131298152;
        ng_iv_browse_line_img = 2131298153;
        ng_iv_clear = 2131298154;
        ng_iv_close = 2131298155;
        ng_iv_combo_price_tip = 2131298156;
        ng_iv_dish_combo_group_error_hint = 2131298158;
        ng_iv_dish_combo_type = 2131298161;
        ng_iv_dish_img_record = 2131298162;
        ng_iv_dish_import_take_out = 2131298163;
        ng_iv_dish_main_item_link = 2131298164;
        ng_iv_dish_menu_item_link = 2131298168;
        ng_iv_dish_menu_state_mage = 2131298169;
        ng_iv_dish_normal_type = 2131298170;
        ng_iv_dish_search_empty_image = 2131298171;
        ng_iv_dish_voice_record = 2131298172;
        ng_iv_dish_weight_type = 2131298173;
        ng_iv_down = 2131298174;
        ng_iv_empty_image = 2131298177;
        ng_iv_feed_delete_img = 2131298180;
        ng_iv_feedback_img = 2131298181;
        ng_iv_feedback_img_upload = 2131298182;
        ng_iv_food_information_item_icon = 2131298183;
        ng_iv_full_reduce_delete = 2131298184;
        ng_iv_goods_discount_dish_delete = 2131298185;
        ng_iv_group_close = 2131298186;
        ng_iv_img = 2131298187;
        ng_iv_img_error = 2131298188;
        ng_iv_left_drawable = 2131298189;
        ng_iv_load_more = 2131298191;
        ng_iv_out_mark = 2131298193;
        ng_iv_picture = 2131298194;
        ng_iv_pre_question_mark = 2131298195;
        ng_iv_promotion_buy_addition_normal_operate_icon = 2131298196;
        ng_iv_promotion_delete = 2131298197;
        ng_iv_promotion_dish_selected_close = 2131298198;
        ng_iv_promotion_down = 2131298199;
        ng_iv_promotion_edit = 2131298200;
        ng_iv_promotion_manage_effected_type = 2131298201;
        ng_iv_promotion_manage_filter_time = 2131298202;
        ng_iv_promotion_manage_filter_type = 2131298203;
        ng_iv_promotion_refresh_empty_image = 2131298204;
        ng_iv_promotion_selected_dish_delete = 2131298205;
        ng_iv_promotion_up = 2131298206;
        ng_iv_promotion_vip = 2131298207;
        ng_iv_promotion_vip_close = 2131298208;
        ng_iv_question_mark = 2131298209;
        ng_iv_scan_icon = 2131298210;
        ng_iv_tag_link = 2131298217;
        ng_iv_up = 2131298221;
        ng_kefu = 2131298223;
        ng_kefu_close = 2131298224;
        ng_kefu_icon_close = 2131298225;
        ng_kefu_question = 2131298226;
        ng_kefu_question_container = 2131298227;
        ng_key_mrn_container_associated_lifecycle_owner = 2131298228;
        ng_key_mrn_container_associated_merchant_no = 2131298229;
        ng_key_mrn_container_associated_uri = 2131298230;
        ng_knb_container = 2131298232;
        ng_label = 2131298233;
        ng_label_question = 2131298234;
        ng_lable = 2131298235;
        ng_layout_config = 2131298238;
        ng_layout_empty = 2131298239;
        ng_layout_end = 2131298240;
        ng_layout_msg = 2131298241;
        ng_layout_network_error = 2131298242;
        ng_layout_scan = 2131298243;
        ng_layout_smart_search = 2131298245;
        ng_lend_money_layout = 2131298247;
        ng_lend_money_num = 2131298248;
        ng_lend_money_title = 2131298249;
        ng_line = 2131298250;
        ng_line_arrow = 2131298251;
        ng_line_arrow_time = 2131298252;
        ng_line_business_operator = 2131298253;
        ng_line_desc = 2131298254;
        ng_line_img = 2131298258;
        ng_line_month = 2131298259;
        ng_line_remark = 2131298261;
        ng_line_text = 2131298262;
        ng_linearlayout = 2131298268;
        ng_link_count = 2131298269;
        ng_link_dish = 2131298270;
        ng_link_title_name = 2131298274;
        ng_link_title_sale_price = 2131298275;
        ng_link_title_vip_price = 2131298276;
        ng_link_tv = 2131298277;
        ng_linked_table = 2131298278;
        ng_list = 2131298279;
        ng_ll_add_fixed_group = 2131298281;
        ng_ll_add_optional_group = 2131298282;
        ng_ll_background = 2131298283;
        ng_ll_banquet_classification_edit = 2131298284;
        ng_ll_bottom_bar = 2131298285;
        ng_ll_combo_price_tip = 2131298286;
        ng_ll_dish_add = 2131298288;
        ng_ll_dish_batch = 2131298289;
        ng_ll_dish_browse_single_spec = 2131298292;
        ng_ll_dish_category_manager = 2131298293;
        ng_ll_dish_combo_add_operation = 2131298294;
        ng_ll_dish_combo_edit_operation = 2131298297;
        ng_ll_dish_combo_group_name = 2131298299;
        ng_ll_dish_combo_operation = 2131298300;
        ng_ll_dish_combo_optional = 2131298301;
        ng_ll_dish_main_manage = 2131298304;
        ng_ll_dish_main_record = 2131298306;
        ng_ll_dish_menu = 2131298307;
        ng_ll_dish_menu_bottom_tabs = 2131298308;
        ng_ll_dish_menu_state_view = 2131298309;
        ng_ll_dish_name = 2131298310;
        ng_ll_dish_operation = 2131298311;
        ng_ll_dish_price = 2131298312;
        ng_ll_dish_print_note = 2131298313;
        ng_ll_dish_record_recommond = 2131298314;
        ng_ll_dish_screen_operation = 2131298315;
        ng_ll_dish_screen_title = 2131298316;
        ng_ll_dish_search_empty_view = 2131298317;
        ng_ll_dish_view = 2131298319;
        ng_ll_extra_dish_uneffective_tip = 2131298323;
        ng_ll_file_info = 2131298324;
        ng_ll_full_reduce = 2131298326;
        ng_ll_goods_discount_dish_uneffective_tip = 2131298327;
        ng_ll_img_error = 2131298328;
        ng_ll_img_search = 2131298329;
        ng_ll_menu_title = 2131298332;
        ng_ll_note_tip = 2131298334;
        ng_ll_promotion_edit_common_view = 2131298340;
        ng_ll_promotion_manage_effected_type = 2131298341;
        ng_ll_promotion_manage_filter_time = 2131298342;
        ng_ll_promotion_manage_filter_type = 2131298343;
        ng_ll_promotion_manage_indicator_status_all = 2131298344;
        ng_ll_promotion_manage_indicator_status_in_progress = 2131298345;
        ng_ll_promotion_manage_indicator_status_not_started = 2131298346;
        ng_ll_promotion_manage_indicator_status_over = 2131298347;
        ng_ll_promotion_refresh_empty_view = 2131298350;
        ng_ll_promotion_save = 2131298351;
        ng_ll_promotion_time_save = 2131298352;
        ng_ll_select_all = 2131298353;
        ng_ll_shop_and_group_content = 2131298355;
        ng_ll_table_area_operation = 2131298356;
        ng_ll_target_dish_uneffective_tip = 2131298357;
        ng_loan_borrow_money_divide = 2131298361;
        ng_loan_second_line_divide = 2131298362;
        ng_loan_tip = 2131298363;
        ng_loan_tip_close = 2131298364;
        ng_logo_preview_container = 2131298366;
        ng_lunch_name = 2131298367;
        ng_lv_dish_combo_fixed_group_status = 2131298371;
        ng_lv_dish_combo_optional_group_status = 2131298372;
        ng_lv_dish_menu_item_tag = 2131298373;
        ng_lv_remark = 2131298375;
        ng_main_fragment_introduction = 2131298376;
        ng_menu_item_description = 2131298379;
        ng_menu_tag = 2131298380;
        ng_menu_time_interval_hq = 2131298381;
        ng_menu_time_title = 2131298382;
        ng_menu_type = 2131298384;
        ng_menu_type_edit = 2131298385;
        ng_message = 2131298386;
        ng_meter_container = 2131298387;
        ng_meter_edit = 2131298388;
        ng_meter_edit_button = 2131298389;
        ng_meter_price = 2131298390;
        ng_method_category_belong = 2131298391;
        ng_method_default = 2131298392;
        ng_method_delete = 2131298393;
        ng_method_list = 2131298394;
        ng_method_name = 2131298396;
        ng_method_price = 2131298397;
        ng_method_select = 2131298398;
        ng_method_switch = 2131298399;
        ng_methods_rcv = 2131298400;
        ng_money = 2131298402;
        ng_more = 2131298403;
        ng_multi_dish_item = 2131298404;
        ng_name = 2131298407;
        ng_name_layout = 2131298409;
        ng_nav_layout_smart_search = 2131298410;
        ng_nep_gross_profit = 2131298411;
        ng_nep_percent = 2131298412;
        ng_nep_suggest = 2131298413;
        ng_new_tag = 2131298414;
        ng_next = 2131298415;
        ng_next_button = 2131298416;
        ng_ng_second_text = 2131298417;
        ng_no_relate_layout = 2131298419;
        ng_no_relate_tip = 2131298420;
        ng_no_table = 2131298421;
        ng_note = 2131298423;
        ng_notice_split = 2131298424;
        ng_notice_text = 2131298425;
        ng_notification_mrn = 2131298426;
        ng_notification_unread_num = 2131298427;
        ng_number = 2131298432;
        ng_optional_group_price = 2131298435;
        ng_optional_group_title = 2131298436;
        ng_origin_price = 2131298437;
        ng_other_price = 2131298438;
        ng_other_price_rcv = 2131298441;
        ng_out = 2131298442;
        ng_out_dot = 2131298443;
        ng_out_money = 2131298444;
        ng_outside = 2131298445;
        ng_paymethod_sort = 2131298447;
        ng_percent_tv = 2131298449;
        ng_picture_list = 2131298452;
        ng_picture_selected = 2131298453;
        ng_poi_name = 2131298455;
        ng_present_number = 2131298457;
        ng_price = 2131298459;
        ng_price_container = 2131298460;
        ng_price_sync_list = 2131298462;
        ng_promotion_add_button = 2131298465;
        ng_promotion_category_first_item_garbage = 2131298469;
        ng_promotion_category_first_rate = 2131298470;
        ng_promotion_category_first_set_rate = 2131298471;
        ng_promotion_category_icon = 2131298472;
        ng_promotion_category_second_garbage = 2131298473;
        ng_promotion_category_second_item_percentage = 2131298474;
        ng_promotion_channel_select_view = 2131298475;
        ng_promotion_edit_common_view = 2131298477;
        ng_promotion_first_item_name = 2131298478;
        ng_promotion_first_item_rate = 2131298479;
        ng_promotion_manage_indicator = 2131298480;
        ng_promotion_manage_type_indicator = 2131298481;
        ng_promotion_outside = 2131298482;
        ng_promotion_rule = 2131298483;
        ng_promotion_second_item_name = 2131298484;
        ng_promotion_second_item_rate = 2131298485;
        ng_promotion_selected_outside = 2131298486;
        ng_promotion_table_select_view = 2131298487;
        ng_publish_sku_rcv = 2131298489;
        ng_purchase_number = 2131298490;
        ng_question = 2131298492;
        ng_question_iv = 2131298493;
        ng_rc_img = 2131298496;
        ng_rcv = 2131298497;
        ng_recycler_view = 2131298498;
        ng_recycler_view_in = 2131298499;
        ng_recycler_view_out = 2131298500;
        ng_reduce_pref = 2131298502;
        ng_refresh_btn = 2131298504;
        ng_refresh_img = 2131298505;
        ng_remark_association = 2131298507;
        ng_repay_debt_money_layout = 2131298508;
        ng_repay_debt_money_num = 2131298509;
        ng_repay_debt_money_title = 2131298510;
        ng_report = 2131298511;
        ng_report_first_item = 2131298512;
        ng_report_item_first_image = 2131298513;
        ng_report_item_ll = 2131298515;
        ng_report_item_second_image = 2131298516;
        ng_report_recyclerview_item_name = 2131298518;
        ng_rg_dish_combo_optional_setting = 2131298520;
        ng_right_arrow = 2131298521;
        ng_rl_add_dish = 2131298522;
        ng_rl_btn = 2131298523;
        ng_rl_dish_association = 2131298526;
        ng_rl_dish_combo_optional_set_title = 2131298530;
        ng_rl_dish_combo_title = 2131298531;
        ng_rl_dish_combo_type = 2131298532;
        ng_rl_dish_img_record = 2131298533;
        ng_rl_dish_import_take_out = 2131298534;
        ng_rl_dish_menu_item_content = 2131298536;
        ng_rl_dish_menu_item_operation = 2131298537;
        ng_rl_dish_normal_type = 2131298538;
        ng_rl_dish_search = 2131298539;
        ng_rl_dish_voice_record = 2131298540;
        ng_rl_dish_weight_type = 2131298541;
        ng_rl_feedback_img_upload = 2131298543;
        ng_rl_food_information_tab_container = 2131298545;
        ng_rl_goods_discount_dish_item = 2131298546;
        ng_rl_goods_discount_dish_list = 2131298547;
        ng_rl_goods_discount_title = 2131298548;
        ng_rl_group_add = 2131298549;
        ng_rl_group_empty_view = 2131298551;
        ng_rl_img_loading = 2131298553;
        ng_rl_picture_search = 2131298555;
        ng_rl_promotion_selected_dish_list = 2131298558;
        ng_rl_promotion_time_list = 2131298559;
        ng_rl_shop_and_group_container = 2131298560;
        ng_rl_table_area_list = 2131298561;
        ng_rmb = 2131298564;
        ng_root_fragment_content = 2131298565;
        ng_root_title_bar = 2131298566;
        ng_rule_delete = 2131298567;
        ng_rule_position = 2131298569;
        ng_rule_recycler = 2131298570;
        ng_rv = 2131298571;
        ng_rv_dish_banquest_classification_list = 2131298572;
        ng_rv_dish_browse_spec_list = 2131298573;
        ng_rv_dish_combo_fixed_group_list = 2131298574;
        ng_rv_dish_combo_group_line = 2131298575;
        ng_rv_dish_combo_group_list = 2131298576;
        ng_rv_dish_combo_optional_group_list = 2131298577;
        ng_rv_dish_search_list = 2131298579;
        ng_rv_dish_sort_list = 2131298580;
        ng_rv_download_files = 2131298581;
        ng_rv_edit_files = 2131298582;
        ng_rv_food_information_tab_indicator = 2131298583;
        ng_rv_goods_buy_addition_extra_list = 2131298584;
        ng_rv_goods_buy_addition_target_list = 2131298585;
        ng_rv_goods_discount_rule_list = 2131298586;
        ng_rv_goods_special_rule_list = 2131298587;
        ng_rv_menu_list = 2131298589;
        ng_rv_promotion = 2131298590;
        ng_rv_promotion_refresh = 2131298591;
        ng_rv_selected_list = 2131298592;
        ng_rv_shopinfo_container = 2131298593;
        ng_sale_price = 2131298597;
        ng_sale_price_unit = 2131298599;
        ng_save = 2131298603;
        ng_save_add_continue = 2131298604;
        ng_save_add_continue_button = 2131298605;
        ng_save_button = 2131298606;
        ng_save_ll = 2131298607;
        ng_scan_icon = 2131298608;
        ng_scroll = 2131298609;
        ng_search = 2131298610;
        ng_search_empty_text = 2131298611;
        ng_second = 2131298615;
        ng_second_text_content = 2131298616;
        ng_second_text_question = 2131298617;
        ng_seg_line = 2131298618;
        ng_seg_view = 2131298619;
        ng_select = 2131298620;
        ng_select_all = 2131298621;
        ng_select_scale_view = 2131298624;
        ng_select_total = 2131298625;
        ng_select_view = 2131298626;
        ng_selected_close = 2131298627;
        ng_selected_delete = 2131298628;
        ng_selected_name = 2131298629;
        ng_selected_num = 2131298630;
        ng_selected_title = 2131298631;
        ng_service_float_container = 2131298632;
        ng_setting = 2131298633;
        ng_sfl_promotion_refresh = 2131298635;
        ng_sfl_refresh = 2131298636;
        ng_share_tag_icon = 2131298638;
        ng_single_box_divider = 2131298646;
        ng_single_chat_avatar = 2131298647;
        ng_single_header = 2131298648;
        ng_single_line_question = 2131298650;
        ng_single_number_divider = 2131298654;
        ng_single_switch_divider = 2131298657;
        // ng_smart is 2131298701, while the assignment just before sets ng_single_switch_divider
        // to 2131298657. Numbers in between are not assigned in this block.
        ng_smart = 2131298701;
        ng_smart_close = 2131298702;
        ng_smart_question = 2131298703;
        ng_smart_question_container = 2131298704;
        ng_smart_search_button = 2131298705;
        ng_smart_search_textView = 2131298706;
        ng_smart_support_container = 2131298707;
        ng_smart_support_voice_update_view = 2131298708;
        ng_sort = 2131298709;
        ng_source_tag = 2131298713;
        ng_space = 2131298714;
        ng_spec_setting_rl = 2131298715;
        ng_state_notice_button = 2131298721;
        ng_state_notice_image = 2131298722;
        ng_state_notice_text = 2131298723;
        ng_status_bar = 2131298727;
        ng_stick_header_container = 2131298728;
        ng_sub_imgs = 2131298730;
        ng_sub_imgs_desc = 2131298731;
        ng_sub_item = 2131298732;
        ng_sub_item_add_text = 2131298733;
        ng_sub_item_dialog_list = 2131298734;
        ng_sub_item_dialog_title = 2131298735;
        ng_sub_item_dialog_x = 2131298736;
        ng_sub_item_icon = 2131298737;
        ng_sub_item_text = 2131298738;
        ng_sub_pics = 2131298741;
        ng_sub_title = 2131298742;
        ng_survey_item_close = 2131298745;
        ng_survey_item_image = 2131298746;
        ng_switch_container = 2131298748;
        ng_switch_dialog_cancel = 2131298749;
        ng_switch_dialog_confirm = 2131298750;
        ng_switch_dialog_message = 2131298751;
        ng_switch_dialog_title = 2131298752;
        ng_sync = 2131298757;
        ng_tab = 2131298758;
        ng_tab_container = 2131298759;
        ng_tab_in = 2131298760;
        ng_tab_layout = 2131298761;
        ng_tab_out = 2131298762;
        ng_table_area_add = 2131298763;
        ng_table_area_layout = 2131298764;
        ng_table_area_name = 2131298765;
        ng_table_area_rank = 2131298766;
        ng_table_area_select = 2131298767;
        ng_table_arrow = 2131298768;
        ng_table_bottom_button = 2131298769;
        ng_table_bottom_tabs = 2131298770;
        ng_table_category = 2131298771;
        ng_table_check_status = 2131298772;
        ng_table_confirm_delete = 2131298773;
        ng_table_content = 2131298774;
        ng_table_exclude_num_select = 2131298775;
        ng_table_home_sort = 2131298776;
        ng_table_item_name = 2131298777;
        ng_table_mnemonic_code = 2131298779;
        ng_table_name_prefix_input = 2131298780;
        ng_table_people_num_input = 2131298781;
        ng_table_people_num_input_max = 2131298782;
        ng_table_people_num_input_min = 2131298783;
        ng_table_recyclerView = 2131298784;
        ng_table_seq_end_input = 2131298785;
        ng_table_seq_start_input = 2131298786;
        ng_table_tab_add_table = 2131298787;
        ng_table_tab_area_manager = 2131298788;
        ng_table_tab_batch = 2131298789;
        ng_table_table_name = 2131298790;
        ng_table_table_name_length_limit = 2131298791;
        ng_table_table_people_num = 2131298792;
        ng_table_tables = 2131298794;
        ng_tag = 2131298796;
        ng_tag2 = 2131298797;
        ng_tag_key_data = 2131298798;
        ng_tag_key_position = 2131298799;
        ng_target_add = 2131298800;
        ng_target_lable = 2131298801;
        ng_tax_rate_divider = 2131298807;
        ng_text = 2131298808;
        ng_three_left_avatar = 2131298810;
        ng_three_right_avatar = 2131298811;
        ng_three_top_avatar = 2131298812;
        ng_time_interval_menu_create_rcv = 2131298815;
        ng_time_interval_settings_content = 2131298818;
        ng_time_menu_recycler_view = 2131298820;
        ng_time_multi_price_rcv = 2131298821;
        ng_time_publish_rcv = 2131298822;
        ng_tip_tv = 2131298824;
        ng_title = 2131298826;
        ng_title0 = 2131298827;
        ng_title_question_icon = 2131298829;
        ng_title_tv = 2131298830;
        ng_title_view = 2131298831;
        ng_title_view_title = 2131298832;
        ng_titlebar_left = 2131298833;
        ng_titlebar_right = 2131298834;
        ng_titlebar_title = 2131298835;
        ng_top_tips = 2131298836;
        ng_tv_borrow_money_num = 2131298839;
        ng_tv_borrow_money_title = 2131298840;
        ng_tv_browse_line_content = 2131298841;
        ng_tv_browse_line_title = 2131298843;
        ng_tv_collect_debt_money = 2131298845;
        ng_tv_combo_price_tip = 2131298846;
        ng_tv_dialog_caution = 2131298848;
        ng_tv_dialog_message = 2131298849;
        ng_tv_dialog_title = 2131298850;
        ng_tv_dish_attribute = 2131298852;
        ng_tv_dish_belong_type = 2131298854;
        ng_tv_dish_category_operation = 2131298856;
        ng_tv_dish_clear = 2131298857;
        ng_tv_dish_combo_error_hint = 2131298858;
        ng_tv_dish_combo_group = 2131298865;
        ng_tv_dish_combo_group_edit = 2131298868;
        ng_tv_dish_combo_mnmonic_title = 2131298876;
        ng_tv_dish_combo_optional_group_num = 2131298879;
        ng_tv_dish_combo_optional_group_price = 2131298880;
        ng_tv_dish_combo_optional_group_required_num = 2131298881;
        ng_tv_dish_combo_optional_set_default = 2131298884;
        ng_tv_dish_combo_optional_set_required = 2131298885;
        ng_tv_dish_combo_set_tips_title = 2131298886;
        ng_tv_dish_combo_type = 2131298888;
        ng_tv_dish_combo_type_tips = 2131298889;
        ng_tv_dish_empty_text = 2131298890;
        ng_tv_dish_img_record_title = 2131298892;
        ng_tv_dish_impot_take_out_title = 2131298893;
        ng_tv_dish_main_item_tips = 2131298895;
        ng_tv_dish_main_item_title = 2131298896;
        ng_tv_dish_menu_state_text = 2131298901;
        ng_tv_dish_normal_type = 2131298902;
        ng_tv_dish_normal_type_tips = 2131298903;
        ng_tv_dish_price = 2131298904;
        ng_tv_dish_print_note = 2131298905;
        ng_tv_dish_record_add_title = 2131298906;
        ng_tv_dish_record_recommond = 2131298907;
        ng_tv_dish_sale_status = 2131298908;
        ng_tv_dish_screen = 2131298909;
        ng_tv_dish_search_cancel = 2131298910;
        ng_tv_dish_search_empty_text = 2131298911;
        ng_tv_dish_selected_num = 2131298912;
        ng_tv_dish_type = 2131298915;
        ng_tv_dish_voice_record_title = 2131298916;
        ng_tv_dish_weight_type = 2131298917;
        ng_tv_dish_weight_type_tips = 2131298918;
        ng_tv_empty_text = 2131298919;
        ng_tv_expend_num = 2131298923;
        ng_tv_expend_title = 2131298924;
        ng_tv_food_information_item_subtitle = 2131298927;
        ng_tv_food_information_item_title = 2131298928;
        ng_tv_food_information_tip_title = 2131298929;
        ng_tv_goods_buy_addition_extra_bellow_tip = 2131298933;
        ng_tv_goods_buy_addition_show_content = 2131298934;
        ng_tv_goods_buy_addition_show_rule = 2131298935;
        ng_tv_goods_buy_addition_show_title = 2131298936;
        ng_tv_goods_discount_add = 2131298937;
        ng_tv_goods_price_title = 2131298944;
        ng_tv_goods_special_add = 2131298945;
        ng_tv_goods_special_price_title = 2131298949;
        ng_tv_group_add_title = 2131298950;
        ng_tv_group_name = 2131298951;
        ng_tv_group_operation = 2131298952;
        ng_tv_home_cat_layout_more = 2131298953;
        ng_tv_img_error = 2131298954;
        ng_tv_img_search = 2131298955;
        ng_tv_income_num = 2131298956;
        ng_tv_max_size = 2131298957;
        ng_tv_menu_select = 2131298958;
        ng_tv_msg = 2131298959;
        ng_tv_ng_tv_collect_debt_money_num = 2131298962;
        ng_tv_note = 2131298964;
        ng_tv_pre_income = 2131298967;
        ng_tv_promotion_add_tip = 2131298969;
        ng_tv_promotion_add_title = 2131298970;
        ng_tv_promotion_dish_selected_num = 2131298973;
        ng_tv_promotion_manage_effected_type = 2131298974;
        ng_tv_promotion_manage_filter_time = 2131298975;
        ng_tv_promotion_manage_filter_type = 2131298976;
        ng_tv_promotion_manage_indicator_status_all_title = 2131298977;
        ng_tv_promotion_manage_indicator_status_in_progress_title = 2131298978;
        ng_tv_promotion_manage_indicator_status_not_started_title = 2131298979;
        ng_tv_promotion_manage_indicator_status_over_title = 2131298980;
        ng_tv_promotion_manage_item_event_name = 2131298981;
        ng_tv_promotion_manage_item_event_status = 2131298982;
        ng_tv_promotion_manage_item_event_tag = 2131298983;
        ng_tv_promotion_manage_item_event_time = 2131298984;
        ng_tv_promotion_manage_item_role_tag = 2131298985;
        ng_tv_promotion_manage_item_vip_tag = 2131298986;
        ng_tv_promotion_menu_name = 2131298987;
        ng_tv_promotion_menu_tip = 2131298988;
        ng_tv_promotion_operation_header = 2131298991;
        ng_tv_promotion_refresh_empty_text = 2131298993;
        ng_tv_promotion_selected_title = 2131298995;
        ng_tv_promotion_time_title = 2131298996;
        ng_tv_select_all = 2131298998;
        ng_tv_select_validity_item_advanced_desc = 2131298999;
        ng_tv_select_validity_item_advanced_title = 2131299000;
        ng_tv_select_validity_item_expedience_desc = 2131299001;
        ng_tv_select_validity_item_expedience_title = 2131299002;
        ng_tv_select_validity_mode_dialog_cancel = 2131299003;
        ng_tv_select_validity_mode_dialog_title = 2131299004;
        ng_tv_selected_count = 2131299005;
        ng_tv_settlement_time_first = 2131299006;
        ng_tv_settlement_time_interval_first = 2131299007;
        ng_tv_settlement_time_interval_second = 2131299008;
        ng_tv_settlement_time_interval_third = 2131299009;
        ng_tv_settlement_time_second = 2131299010;
        ng_tv_settlement_time_third = 2131299011;
        ng_tv_settlement_time_tips_content = 2131299012;
        ng_tv_settlement_time_tips_title = 2131299013;
        ng_tv_shop_and_group_header_title = 2131299016;
        ng_tv_table_area_name = 2131299021;
        ng_tv_tip_message_one = 2131299026;
        ng_tv_tip_message_two = 2131299027;
        ng_tv_tip_title = 2131299028;
        ng_tv_unbind_wechat_cancel = 2131299031;
        ng_tv_unbind_wechat_confirm = 2131299032;
        ng_type = 2131299033;
        ng_type_in = 2131299034;
        ng_type_out = 2131299035;
        ng_type_time = 2131299036;
        ng_up = 2131299038;
        ng_update_dish_sell = 2131299039;
        ng_value_first_description = 2131299040;
        ng_value_second_description = 2131299041;
        ng_view_dish_update_bottom_divide = 2131299043;
        ng_view_food_information_tab_tip = 2131299045;
        ng_view_list = 2131299046;
        ng_view_pager = 2131299047;
        ng_view_promotion_detail_operation_divider = 2131299048;
        ng_view_promotion_detail_operation_white_divider = 2131299049;
        ng_view_promotion_manage_indicator_status_all_label = 2131299050;
        ng_view_promotion_manage_indicator_status_in_progress_label = 2131299051;
        ng_view_promotion_manage_indicator_status_not_started_label = 2131299052;
        ng_view_promotion_manage_indicator_status_over_label = 2131299053;
        ng_vip_price = 2131299057;
        ng_vp_promotion_manage_main = 2131299058;
        ng_weight_version = 2131299061;
        ng_wheel_picker = 2131299062;
        ng_wm_all_list_rv = 2131299064;
        ng_wm_all_list_unread = 2131299065;
        ng_wm_not_reply_list_rv = 2131299066;
        normal_tip = 2131299073;
        order = 2131299125;
        percent = 2131299231;
        picture_grid = 2131299262;
        pie_chart = 2131299263;
        placeholder_view = 2131299265;
        playerView = 2131299269;
        poi_name = 2131299279;
        price = 2131299318;
        price_change = 2131299320;
        price_divide = 2131299321;
        print_divide = 2131299323;
        protocol = 2131299336;
        publish_type = 2131299356;
        radio_group = 2131299383;
        ratio_group = 2131299386;
        rb_custom = 2131299387;
        rb_day = 2131299388;
        rb_month = 2131299389;
        rb_week = 2131299393;
        reClipIcon = 2131299394;
        real_time = 2131299397;
        recycleView = 2131299402;
        recycle_business_type = 2131299403;
        recycle_business_type_view = 2131299404;
        recycle_view = 2131299405;
        recyclerView = 2131299407;
        recycler_legend = 2131299408;
        recycler_view = 2131299409;
        replaceIcon = 2131299426;
        report_content_container = 2131299430;
        report_recycler_view = 2131299431;
        report_tab_list = 2131299432;
        role_custom_layout = 2131299483;
        role_name = 2131299484;
        rule_count = 2131299497;
        rule_description = 2131299498;
        rule_title = 2131299499;
        rule_way = 2131299501;
        rv_promotion_detail = 2131299509;
        rv_quick_reply_list = 2131299511;
        rv_report = 2131299512;
        sale_state = 2131299515;
        save = 2131299518;
        save_add = 2131299519;
        save_button = 2131299520;
        save_edit = 2131299521;
        scale_16_9 = 2131299526;
        scale_1_1 = 2131299527;
        scale_4_3 = 2131299528;
        scale_original = 2131299530;
        scan_image = 2131299533;
        scroll_view = 2131299544;
        select_count = 2131299569;
        service_status_description = 2131299582;
        service_status_sub_description = 2131299583;
        sfl_dish_category_refresh = 2131299585;
        shadow = 2131299586;
        side_list = 2131299617;
        skip = 2131299625;
        slide_modal_layout = 2131299628;
        smart_table = 2131299634;
        smart_table_fragment = 2131299635;
        space_poi = 2131299651;
        spec_head_divide = 2131299653;
        spec_number = 2131299655;
        spec_rv = 2131299656;
        spec_scroll = 2131299657;
        status = 2131299686;
        store_app_bar = 2131299701;
        store_arrow = 2131299702;
        store_logo = 2131299703;
        store_name = 2131299704;
        store_poi_title = 2131299705;
        store_tag = 2131299706;
        store_title = 2131299707;
        supplyChainRecyclerView = 2131299721;
        tab_icon = 2131299746;
        tab_layout = 2131299747;
        tab_text = 2131299750;
        tab_title = 2131299751;
        table_area_name = 2131299752;
        table_conflict_tip = 2131299753;
        table_name = 2131299754;
        table_no = 2131299755;
        tables_list = 2131299758;
        tag_split = 2131299760;
        tax_rate_divide = 2131299766;
        time = 2131299800;
        time_filter = 2131299801;
        time_filter_customize = 2131299802;
        time_filter_customize_choose_ll = 2131299803;
        time_filter_customize_ll = 2131299804;
        time_filter_day = 2131299805;
        time_filter_day_ll = 2131299806;
        time_filter_moon = 2131299807;
        time_filter_moon_ll = 2131299808;
        time_filter_week = 2131299809;
        time_filter_week_ll = 2131299810;
        time_line = 2131299811;
        time_line_layout = 2131299812;
        title = 2131299832;
        title_bar = 2131299834;
        title_content = 2131299841;
        title_img = 2131299842;
        title_star = 2131299847;
        title_tip_ll = 2131299851;
        top_shadow = 2131299874;
        total_info = 2131299879;
        tpr_container = 2131299881;
        tvSpeechTipContent = 2131299899;
        tvSpeechTipTitle = 2131299900;
        // tv_add_dish is 2131299911, although no literal field sits close to it. The surrounding
        // tv_ names copy R.id.
        tv_add_dish = 2131299911;
        tv_add_manual_fee = 2131299912;
        tv_add_quick_msg = 2131299913;
        tv_addition = 2131299914;
        tv_all_menu = 2131299917;
        tv_all_report = 2131299918;
        tv_amount = 2131299919;
        tv_audited_status = 2131299921;
        tv_billing_recommend_tip = 2131299922;
        tv_bind_count = 2131299923;
        tv_book_expense_list = 2131299925;
        tv_book_expense_list_title = 2131299926;
        tv_book_expense_name = 2131299927;
        tv_business_analysis = 2131299931;
        tv_business_analysis_layout = 2131299932;
        tv_business_time = 2131299933;
        tv_cancel = 2131299936;
        tv_category_source = 2131299937;
        tv_center = 2131299938;
        tv_city_and_count = 2131299942;
        tv_classify = 2131299943;
        tv_classify_name = 2131299944;
        tv_close = 2131299946;
        tv_compare_mode = 2131299948;
        tv_compare_result = 2131299949;
        tv_compare_text = 2131299950;
        tv_confirm = 2131299952;
        tv_content = 2131299954;
        tv_counter = 2131299957;
        tv_crop_picture_btn_crop = 2131299958;
        tv_custom = 2131299960;
        tv_custom_bottom = 2131299961;
        tv_date = 2131299962;
        tv_deal = 2131299963;
        tv_des = 2131299964;
        tv_desc = 2131299965;
        tv_description = 2131299966;
        tv_detail = 2131299967;
        tv_dish = 2131299972;
        tv_dish_box = 2131299973;
        tv_end = 2131299975;
        tv_expiration_status = 2131299982;
        tv_freeze_account_notice = 2131299989;
        tv_hb_compare_text = 2131299991;
        tv_jump = 2131300006;
        tv_key = 2131300007;
        tv_left = 2131300008;
        tv_loading = 2131300011;
        tv_manager_quick_msg = 2131300017;
        tv_mandatory = 2131300018;
        tv_manual_input_tip = 2131300019;
        tv_manual_list_title = 2131300020;
        tv_message = 2131300022;
        tv_more = 2131300027;
        tv_more_layout = 2131300028;
        tv_msg = 2131300029;
        tv_name = 2131300030;
        tv_new_text = 2131300036;
        tv_next = 2131300037;
        tv_ng_dish_icon_preview_bottom_choose = 2131300038;
        tv_ng_dish_icon_preview_bottom_repick = 2131300039;
        tv_note = 2131300040;
        tv_num = 2131300041;
        tv_order_goods = 2131300063;
        tv_order_num = 2131300064;
        tv_order_status = 2131300065;
        tv_order_user = 2131300066;
        tv_percent = 2131300069;
        tv_period = 2131300070;
        tv_poi = 2131300072;
        tv_previous = 2131300074;
        tv_proportion = 2131300077;
        tv_rank = 2131300082;
        tv_recommend = 2131300083;
        tv_remind = 2131300087;
        tv_reply_content = 2131300089;
        tv_right = 2131300092;
        tv_ring_compare_result = 2131300093;
        tv_ring_compare_text = 2131300094;
        tv_scan = 2131300096;
        tv_select_all = 2131300098;
        tv_start = 2131300112;
        tv_subTitle = 2131300114;
        tv_suggest_margin_rate = 2131300116;
        tv_suggestion = 2131300117;
        tv_tab_label = 2131300120;
        tv_table_batch_add = 2131300121;
        tv_table_batch_change = 2131300122;
        tv_table_batch_delete = 2131300123;
        tv_table_batch_edit_img = 2131300124;
        tv_tag = 2131300125;
        tv_tb_compare_text = 2131300127;
        tv_title = 2131300134;
        tv_total_count = 2131300135;
        tv_type = 2131300136;
        tv_upgrade = 2131300137;
        tv_urgent_level = 2131300138;
        tv_value = 2131300145;
        txt_result = 2131300150;
        type = 2131300151;
        url_content = 2131300168;
        value = 2131300193;
        view_pager = 2131300234;
        vipPrice_divide = 2131300241;
        vlvSpeechLine = 2131300245;
        vp_banner_pager = 2131300247;
        welcome_book_container_1 = 2131300268;
        welcome_book_container_2 = 2131300269;
        welcome_book_title = 2131300270;
        welcome_title_1 = 2131300271;
        welcome_title_2 = 2131300272;
        welcome_title_3 = 2131300273;
        // wheel_picker is the final assignment and the highest number written in this file,
        // 2131300275.
        wheel_picker = 2131300275;
    }
}
