/*
 * Holds one int id constant per view or widget name. Most take a literal value that rises as the
 * names go on in ASCII order. One stretch copies its values from R.id, and a set of blank finals
 * gets its values in the static initializer at the end of the class. Fields with literal
 * initializers are compile-time constants, so javac copies their values into any class that reads
 * them; the blank finals are read at run time, after this class is initialized. Nothing in the
 * class reads its own fields, and the static block is its only executable code.
 */
package unnamed;

import com.sankuai.ngboss.R;

/*
 * Resource identifier constants for views and widgets, from ALT through
 * dish_category_alias_name. Constants declared here without a value are
 * assigned elsewhere in the class.
 */
public final class ContainerIds {

    /**
     * First literal in the class: 0x7f090000 equals 2131296256. Later decimal values count up from
     * this same base, so the hex and decimal stretches form one numeric series.
     */
    public static final int ALT = 0x7f090000;

    /**
     * Through aDec the values go up by exactly one per field (ALT 0x7f090000, CTRL 0x7f090001, and
     * so on up to 0x7f090015). Adding a name in this stretch without renumbering would clash with
     * its neighbour.
     */
    public static final int CTRL = 0x7f090001;

    public static final int FILL = 0x7f090002;

    public static final int FUNCTION = 0x7f090003;

    /**
     * The order is plain ASCII, not case-insensitive: "FixedBehind" comes after "FUNCTION" because
     * 'U' (85) is lower than 'i' (105). Values follow that order, 0x7f090003 then 0x7f090004.
     */
    public static final int FixedBehind = 0x7f090004;

    public static final int FixedFront = 0x7f090005;

    public static final int META = 0x7f090006;

    public static final int MULTI = 0x7f090007;

    /**
     * Same ASCII rule as above: "MULTI" (0x7f090007) sorts before "MatchLayout" (0x7f090008)
     * because 'U' is lower than 'a'.
     */
    public static final int MatchLayout = 0x7f090008;

    public static final int NONE = 0x7f090009;

    public static final int NO_DEBUG = 0x7f09000a;

    public static final int SHIFT = 0x7f09000b;

    public static final int SHOW_ALL = 0x7f09000c;

    public static final int SHOW_PATH = 0x7f09000d;

    public static final int SHOW_PROGRESS = 0x7f09000e;

    public static final int SINGLE = 0x7f09000f;

    public static final int SINGLE_IRREVOCABLY = 0x7f090010;

    public static final int STROKE = 0x7f090011;

    public static final int SYM = 0x7f090012;

    /**
     * Scale and Translate are the last names that start with an uppercase letter. Every
     * uppercase-initial name sorts ahead of every lowercase one, because 'Z' (90) is lower than
     * 'a' (97).
     */
    public static final int Scale = 0x7f090013;

    public static final int Translate = 0x7f090014;

    /**
     * aDec, at 0x7f090015, starts the lowercase names. It is a separate constant from vDec near
     * the end of the class, which holds the literal 2131300186.
     */
    public static final int aDec = 0x7f090015;

    /**
     * From here on the lowercase names keep the one-step pattern until the first skipped value
     * further down, so a value can be checked by counting from 0x7f090015.
     */
    public static final int abl_bar = 0x7f090016;

    public static final int about = 0x7f090017;

    public static final int ac = 0x7f090018;

    public static final int accelerate = 0x7f090019;

    public static final int accessibility_actions = 0x7f09001a;

    public static final int accessibility_hint = 0x7f09001b;

    public static final int accessibility_label = 0x7f09001c;

    public static final int accessibility_role = 0x7f09001d;

    public static final int accessibility_state = 0x7f09001e;

    public static final int accessibility_value = 0x7f09001f;

    public static final int account_card_reading_widget = 0x7f090020;

    public static final int account_ict = 0x7f090021;

    public static final int account_line = 0x7f090022;

    public static final int account_list = 0x7f090023;

    public static final int account_list_layout = 0x7f090024;

    public static final int account_login = 0x7f090025;

    public static final int account_login_btn = 0x7f090026;

    public static final int account_name = 0x7f090027;

    public static final int account_name_tips = 0x7f090028;

    public static final int account_phone = 0x7f090029;

    public static final int account_select = 0x7f09002a;

    public static final int account_staffcard_login_fragment_progressbar = 0x7f09002b;

    public static final int account_staffcard_login_fragment_textview = 0x7f09002c;

    public static final int account_title = 0x7f09002d;

    public static final int account_tv = 0x7f09002e;

    /**
     * action, action0, actionDone and actionNext take 0x7f09002f through 0x7f090032 in ASCII
     * order: '0' (48) comes before 'D' (68), and 'D' before 'N' (78).
     */
    public static final int action = 0x7f09002f;

    public static final int action0 = 0x7f090030;

    public static final int actionDone = 0x7f090031;

    public static final int actionNext = 0x7f090032;

    /**
     * action_bar (0x7f090033) comes after actionNext, because '_' (95) sorts above every uppercase
     * letter and digit but below the lowercase letters.
     */
    public static final int action_bar = 0x7f090033;

    public static final int action_bar_activity_content = 0x7f090034;

    public static final int action_bar_container = 0x7f090035;

    public static final int action_bar_root = 0x7f090036;

    public static final int action_bar_spinner = 0x7f090037;

    public static final int action_bar_subtitle = 0x7f090038;

    public static final int action_bar_title = 0x7f090039;

    public static final int action_container = 0x7f09003a;

    public static final int action_context_bar = 0x7f09003b;

    public static final int action_divider = 0x7f09003c;

    public static final int action_image = 0x7f09003d;

    public static final int action_menu_divider = 0x7f09003e;

    public static final int action_menu_presenter = 0x7f09003f;

    public static final int action_mode_bar = 0x7f090040;

    public static final int action_mode_bar_stub = 0x7f090041;

    public static final int action_mode_close_button = 0x7f090042;

    public static final int action_text = 0x7f090043;

    /**
     * actions gets 0x7f090044, right after action_text at 0x7f090043, because 's' (115) sorts
     * above '_' (95). The action_ group therefore finishes before the plain plural name.
     */
    public static final int actions = 0x7f090044;

    /**
     * activity_chooser_view_content holds 0x7f090045. The next field below jumps by two.
     */
    public static final int activity_chooser_view_content = 0x7f090045;

    /**
     * activity_root is 0x7f090047. No literal in the class uses 0x7f090046, so from here the
     * values can no longer be found by counting from the start.
     */
    public static final int activity_root = 0x7f090047;

    /**
     * adImageView (0x7f090048) comes after activity_root because "ac" sorts below "ad". Case
     * inside a name only matters where two names share a prefix.
     */
    public static final int adImageView = 0x7f090048;

    public static final int adScrollView = 0x7f090049;

    public static final int add = 0x7f09004a;

    public static final int add_image = 0x7f09004b;

    public static final int add_image_layout = 0x7f09004c;

    public static final int additional_information_text = 0x7f09004d;

    public static final int address_name = 0x7f09004e;

    public static final int adjust = 0x7f09004f;

    public static final int agree_tv = 0x7f090050;

    public static final int agreement_rb = 0x7f090051;

    public static final int agreement_tv = 0x7f090052;

    public static final int agreement_wrap = 0x7f090053;

    /**
     * agreenment_container takes 0x7f090054. The name is used as it stands, and code that reads
     * this field must spell it the same way.
     */
    public static final int agreenment_container = 0x7f090054;

    public static final int album = 0x7f090055;

    public static final int album_view = 0x7f090056;

    /**
     * alertTitle (0x7f090057) follows album_view (0x7f090056): names are ordered by their
     * characters, and 'b' is lower than 'e'.
     */
    public static final int alertTitle = 0x7f090057;

    public static final int alignBounds = 0x7f090058;

    public static final int alignMargins = 0x7f090059;

    public static final int align_guideline = 0x7f09005a;

    public static final int aligned = 0x7f09005b;

    public static final int all = 0x7f09005c;

    /**
     * all_Item (0x7f09005d) is a different identifier from any all_item spelling, since Java names
     * are case-sensitive; all_guard_layout follows at 0x7f09005e.
     */
    public static final int all_Item = 0x7f09005d;

    public static final int all_guard_layout = 0x7f09005e;

    public static final int all_model_warning = 0x7f09005f;

    public static final int all_pic_btn = 0x7f090060;

    public static final int allsize_textview = 0x7f090061;

    public static final int always = 0x7f090062;

    public static final int anim_icon = 0x7f090063;

    public static final int animateToEnd = 0x7f090064;

    public static final int animateToStart = 0x7f090065;

    public static final int api_item = 0x7f090066;

    public static final int appVersion = 0x7f090067;

    public static final int apply_image = 0x7f090068;

    public static final int apply_image_line = 0x7f090069;

    public static final int apply_paper_image_title = 0x7f09006a;

    public static final int appsize_textview = 0x7f09006b;

    public static final int area_name = 0x7f09006c;

    public static final int arrow = 0x7f09006d;

    public static final int asConfigured = 0x7f09006e;

    public static final int asr_anchor_container = 0x7f09006f;

    public static final int async = 0x7f090070;

    public static final int auth_code_edit = 0x7f090071;

    public static final int auth_fail = 0x7f090072;

    public static final int auth_type_icon = 0x7f090073;

    public static final int auth_type_name = 0x7f090074;

    /**
     * authorization_down_load and authorization_example take 0x7f090075 and 0x7f090076. Inserting
     * a name between them would need a value that is already taken.
     */
    public static final int authorization_down_load = 0x7f090075;

    public static final int authorization_example = 0x7f090076;

    public static final int auto = 0x7f090077;

    public static final int autoComplete = 0x7f090078;

    public static final int autoCompleteToEnd = 0x7f090079;

    public static final int autoCompleteToStart = 0x7f09007a;

    public static final int avatar_image = 0x7f09007b;

    public static final int avatar_title = 0x7f09007c;

    /**
     * back at 0x7f09007d begins the names starting with 'b'. The one-step run carries on from
     * 0x7f09007c with no break at the change of first letter.
     */
    public static final int back = 0x7f09007d;

    public static final int back_icon = 0x7f09007e;

    public static final int backward = 0x7f09007f;

    public static final int badge = 0x7f090080;

    public static final int baidu = 0x7f090081;

    public static final int banner_item = 0x7f090082;

    public static final int banquet_classification_level = 0x7f090083;

    public static final int banquet_classification_parent = 0x7f090084;

    public static final int banquet_cost_price = 0x7f090085;

    public static final int banquet_percent = 0x7f090086;

    public static final int banquet_price = 0x7f090087;

    public static final int barcode_divide = 0x7f090088;

    public static final int barrier = 0x7f090089;

    public static final int base_category_img = 0x7f09008a;

    public static final int base_category_title = 0x7f09008b;

    public static final int base_state_des = 0x7f09008c;

    public static final int base_state_icon = 0x7f09008d;

    public static final int baseline = 0x7f09008e;

    public static final int basic = 0x7f09008f;

    public static final int basic_clear = 0x7f090090;

    public static final int basic_title = 0x7f090091;

    public static final int battery_time = 0x7f090092;

    /**
     * beauty_item holds 0x7f090093. The next field skips a value.
     */
    public static final int beauty_item = 0x7f090093;

    /**
     * beginning is 0x7f090095. No literal here uses 0x7f090094, so counting from the class start
     * is off by one more from this point.
     */
    public static final int beginning = 0x7f090095;

    public static final int belongs = 0x7f090096;

    public static final int belongs_type = 0x7f090097;

    public static final int belongs_type_container = 0x7f090098;

    public static final int bg_camera = 0x7f090099;

    public static final int bg_checkbox = 0x7f09009a;

    public static final int big = 0x7f09009b;

    public static final int bindBut = 0x7f09009c;

    /**
     * The bind_phone_ fields take 0x7f09009d through 0x7f0900a3 in one unbroken run, ordered by
     * the character after the shared prefix.
     */
    public static final int bind_phone_china_mobile = 0x7f09009d;

    public static final int bind_phone_dynamic = 0x7f09009e;

    public static final int bind_phone_dynamic_verify = 0x7f09009f;

    public static final int bind_phone_get_dynamic_btn = 0x7f0900a0;

    public static final int bind_phone_input = 0x7f0900a1;

    public static final int bind_phone_operator_btn = 0x7f0900a2;

    public static final int bind_phone_title = 0x7f0900a3;

    public static final int biz_code_layout = 0x7f0900a4;

    public static final int biz_list_item_country_tv = 0x7f0900a5;

    public static final int biz_list_item_selected_iv = 0x7f0900a6;

    public static final int black_color = 0x7f0900a7;

    public static final int block_filter = 0x7f0900a8;

    public static final int blocking = 0x7f0900a9;

    public static final int bold = 0x7f0900aa;

    public static final int booking_item = 0x7f0900ab;

    public static final int boss_content = 0x7f0900ac;

    public static final int both = 0x7f0900ad;

    public static final int bottom = 0x7f0900ae;

    public static final int bottomLogoContainer = 0x7f0900af;

    public static final int bottom_container = 0x7f0900b0;

    public static final int bottom_divider = 0x7f0900b1;

    public static final int bottom_layout = 0x7f0900b2;

    public static final int bottom_layout_view = 0x7f0900b3;

    public static final int bottom_margin = 0x7f0900b4;

    public static final int bottom_one_btn = 0x7f0900b5;

    /**
     * bottom_operation holds 0x7f0900b6.
     */
    public static final int bottom_operation = 0x7f0900b6;

    /**
     * bottom_tabs jumps to 0x7f0900b8; no literal in the class uses 0x7f0900b7.
     */
    public static final int bottom_tabs = 0x7f0900b8;

    public static final int bottom_two_btn = 0x7f0900b9;

    public static final int bounce = 0x7f0900ba;

    public static final int box_category = 0x7f0900bb;

    public static final int box_count = 0x7f0900bc;

    public static final int box_name = 0x7f0900bd;

    public static final int box_name_line = 0x7f0900be;

    /**
     * box_select_divide holds 0x7f0900bf. The next literal is five values higher.
     */
    public static final int box_select_divide = 0x7f0900bf;

    /**
     * bs_title is 0x7f0900c5. The values 0x7f0900c0 through 0x7f0900c4 appear in no literal here,
     * so names that sort between box_ and bs_ have no value in this class.
     */
    public static final int bs_title = 0x7f0900c5;

    /**
     * btRecord skips two values, to 0x7f0900c8 after 0x7f0900c5. Uppercase 'R' sorts below 'n', so
     * it comes ahead of the btn names.
     */
    public static final int btRecord = 0x7f0900c8;

    /**
     * btn is 0x7f0900cb, three above btRecord. The btn_ fields then rise one by one until the next
     * gap.
     */
    public static final int btn = 0x7f0900cb;

    public static final int btnClose = 0x7f0900cc;

    public static final int btn_add = 0x7f0900cd;

    public static final int btn_add_continue_save = 0x7f0900ce;

    public static final int btn_album = 0x7f0900cf;

    public static final int btn_auth_verify = 0x7f0900d0;

    public static final int btn_back = 0x7f0900d1;

    public static final int btn_background = 0x7f0900d2;

    public static final int btn_bind = 0x7f0900d3;

    public static final int btn_cancel = 0x7f0900d4;

    public static final int btn_choose_custom = 0x7f0900d5;

    public static final int btn_choose_img = 0x7f0900d6;

    /**
     * btn_close holds 0x7f0900d7.
     */
    public static final int btn_close = 0x7f0900d7;

    /**
     * btn_close_verify takes 0x7f0900d9; no literal uses 0x7f0900d8.
     */
    public static final int btn_close_verify = 0x7f0900d9;

    public static final int btn_complete = 0x7f0900da;

    public static final int btn_confirm = 0x7f0900db;

    public static final int btn_constom = 0x7f0900dc;

    public static final int btn_create = 0x7f0900dd;

    public static final int btn_custom = 0x7f0900de;

    public static final int btn_cut = 0x7f0900df;

    public static final int btn_delete = 0x7f0900e0;

    public static final int btn_detail = 0x7f0900e1;

    /**
     * btn_download, at 0x7f0900e2, is the last literal before the blank finals. The blank finals
     * take the next three values, and the literal after them resumes at 0x7f0900e6.
     */
    public static final int btn_download = 0x7f0900e2;

    /**
     * Blank final: the static block assigns 2131296483, which is 2131296256 + 227, or 0x7f0900e3.
     * That is the value right after btn_download. Because the field is not a compile-time
     * constant, it cannot serve as a switch case label, and classes that read it get the value at
     * run time rather than having it copied in when they are compiled.
     */
    public static final int btn_enterprise_get_code;

    /**
     * Blank final, set to 2131296484 (0x7f0900e4) in the static block. It keeps the one-step
     * sequence with its neighbours above and below.
     */
    public static final int btn_enterprise_password_login;

    /**
     * Blank final, set to 2131296485 (0x7f0900e5) in the static block, the last value before
     * btn_enterprise_to_personal.
     */
    public static final int btn_enterprise_sms_login;

    /**
     * btn_enterprise_to_personal resumes the literals at 0x7f0900e6, directly after the three
     * values the static block hands out.
     */
    public static final int btn_enterprise_to_personal = 0x7f0900e6;

    public static final int btn_finish = 0x7f0900e7;

    /**
     * btn_flash_light holds 0x7f0900e8.
     */
    public static final int btn_flash_light = 0x7f0900e8;

    /**
     * btn_full_screen takes 0x7f0900ea; no literal or static assignment here uses 0x7f0900e9.
     */
    public static final int btn_full_screen = 0x7f0900ea;

    public static final int btn_group_ll = 0x7f0900eb;

    public static final int btn_i_know = 0x7f0900ec;

    public static final int btn_login = 0x7f0900ed;

    public static final int btn_modify = 0x7f0900ee;

    public static final int btn_modify_setting = 0x7f0900ef;

    public static final int btn_more = 0x7f0900f0;

    public static final int btn_mrn = 0x7f0900f1;

    /**
     * btn_negative holds 0x7f0900f2.
     */
    public static final int btn_negative = 0x7f0900f2;

    /**
     * btn_ok is 0x7f0900f4; 0x7f0900f3 is used by no field in the class.
     */
    public static final int btn_ok = 0x7f0900f4;

    public static final int btn_open_camera = 0x7f0900f5;

    /**
     * btn_open_logan holds 0x7f0900f6.
     */
    public static final int btn_open_logan = 0x7f0900f6;

    /**
     * btn_open_url jumps to 0x7f0900f8, skipping 0x7f0900f7. The blank finals that follow fill the
     * three values after it.
     */
    public static final int btn_open_url = 0x7f0900f8;

    /**
     * Blank final: the static block assigns 2131296505, which is 2131296256 + 249, or 0x7f0900f9,
     * right after btn_open_url.
     */
    public static final int btn_personal_get_code;

    /**
     * Blank final, set to 2131296506 (0x7f0900fa) in the static block.
     */
    public static final int btn_personal_password_login;

    /**
     * Blank final, set to 2131296507 (0x7f0900fb) in the static block. The literal on the next
     * field continues at 0x7f0900fc.
     */
    public static final int btn_personal_sms_login;

    /**
     * btn_personal_to_enterprise takes 0x7f0900fc. With the three blank finals above it, the
     * personal btn_ names cover 0x7f0900f9 through 0x7f0900fd with no gap.
     */
    public static final int btn_personal_to_enterprise = 0x7f0900fc;

    public static final int btn_personal_wechat_login = 0x7f0900fd;

    public static final int btn_phone_inactive = 0x7f0900fe;

    public static final int btn_phone_inactive_first = 0x7f0900ff;

    public static final int btn_play = 0x7f090100;

    public static final int btn_positive = 0x7f090101;

    public static final int btn_preview = 0x7f090102;

    public static final int btn_reset = 0x7f090103;

    public static final int btn_right_image_button = 0x7f090104;

    public static final int btn_right_image_button2 = 0x7f090105;

    public static final int btn_right_text_button = 0x7f090106;

    public static final int btn_save = 0x7f090107;

    public static final int btn_send = 0x7f090108;

    public static final int btn_send_email = 0x7f090109;

    public static final int btn_single_full = 0x7f09010a;

    public static final int btn_sort = 0x7f09010b;

    public static final int btn_start_verify = 0x7f09010c;

    public static final int btn_take_picture = 0x7f09010d;

    public static final int btn_test = 0x7f09010e;

    public static final int btn_today = 0x7f09010f;

    /**
     * btn_turn_camera holds 0x7f090110.
     */
    public static final int btn_turn_camera = 0x7f090110;

    /**
     * btn_user_protocol is 0x7f090112; 0x7f090111 is not used by any field here.
     */
    public static final int btn_user_protocol = 0x7f090112;

    public static final int btn_video_record = 0x7f090113;

    public static final int btn_voice_print = 0x7f090114;

    public static final int btn_yesterday = 0x7f090115;

    public static final int bu_name_tv = 0x7f090116;

    public static final int bucket_cover = 0x7f090117;

    public static final int bucket_name = 0x7f090118;

    public static final int businessLayout = 0x7f090119;

    public static final int businessLayoutNew = 0x7f09011a;

    public static final int businessRecyclerView = 0x7f09011b;

    public static final int business_data_footer = 0x7f09011c;

    public static final int button = 0x7f09011d;

    public static final int buttonPanel = 0x7f09011e;

    /**
     * button_01 and button_02 take 0x7f09011f and 0x7f090120. The zero-padded digits sort ahead of
     * letters such as 'c' in button_cancel.
     */
    public static final int button_01 = 0x7f09011f;

    public static final int button_02 = 0x7f090120;

    public static final int button_cancel = 0x7f090121;

    public static final int button_confirm = 0x7f090122;

    public static final int button_container = 0x7f090123;

    /**
     * button_divider holds 0x7f090124.
     */
    public static final int button_divider = 0x7f090124;

    /**
     * button_ll jumps to 0x7f090126, skipping 0x7f090125.
     */
    public static final int button_ll = 0x7f090126;

    public static final int button_lr = 0x7f090127;

    public static final int button_negative = 0x7f090128;

    public static final int button_neutral = 0x7f090129;

    public static final int button_positive = 0x7f09012a;

    public static final int button_rl = 0x7f09012b;

    public static final int button_rr = 0x7f09012c;

    /**
     * cacheInfo holds 0x7f09012d.
     */
    public static final int cacheInfo = 0x7f09012d;

    /**
     * call_service is 0x7f09012f; no field holds 0x7f09012e.
     */
    public static final int call_service = 0x7f09012f;

    public static final int camera = 0x7f090130;

    public static final int cameraView = 0x7f090131;

    public static final int cancel = 0x7f090132;

    public static final int cancel_action = 0x7f090133;

    public static final int cancel_bg = 0x7f090134;

    public static final int cancel_btn = 0x7f090135;

    public static final int cancel_imageview = 0x7f090136;

    public static final int capsule = 0x7f090137;

    public static final int capsule_divider = 0x7f090138;

    public static final int capture = 0x7f090139;

    public static final int cardTab = 0x7f09013a;

    public static final int card_empty = 0x7f09013b;

    public static final int card_error = 0x7f09013c;

    public static final int card_error_layout = 0x7f09013d;

    public static final int card_loading = 0x7f09013e;

    public static final int card_network_error = 0x7f09013f;

    public static final int category = 0x7f090140;

    public static final int category_a_img = 0x7f090141;

    public static final int category_a_title = 0x7f090142;

    public static final int category_b_img = 0x7f090143;

    public static final int category_b_title = 0x7f090144;

    public static final int category_divide = 0x7f090145;

    public static final int category_picture = 0x7f090146;

    public static final int category_title = 0x7f090147;

    public static final int category_type = 0x7f090148;

    public static final int category_type_divider = 0x7f090149;

    public static final int cb = 0x7f09014a;

    /**
     * cb_do_not_show holds 0x7f09014b.
     */
    public static final int cb_do_not_show = 0x7f09014b;

    /**
     * cb_privacy_check skips two values, to 0x7f09014e; 0x7f09014c and 0x7f09014d belong to no
     * field here.
     */
    public static final int cb_privacy_check = 0x7f09014e;

    public static final int cb_remind = 0x7f09014f;

    public static final int cb_save = 0x7f090150;

    public static final int center = 0x7f090151;

    public static final int center_container = 0x7f090152;

    public static final int center_horizontal = 0x7f090153;

    public static final int center_layout = 0x7f090154;

    public static final int center_part = 0x7f090155;

    public static final int center_start = 0x7f090156;

    public static final int center_vertical = 0x7f090157;

    public static final int chain = 0x7f090158;

    public static final int chains = 0x7f090159;

    public static final int change_number = 0x7f09015a;

    public static final int change_phone_num = 0x7f09015b;

    public static final int change_position = 0x7f09015c;

    public static final int change_position_current = 0x7f09015d;

    public static final int change_position_progress = 0x7f09015e;

    public static final int change_price_line = 0x7f09015f;

    public static final int chat_unread_num = 0x7f090160;

    public static final int check = 0x7f090161;

    public static final int check_box_0 = 0x7f090162;

    public static final int check_box_1 = 0x7f090163;

    public static final int check_box_2 = 0x7f090164;

    public static final int check_img = 0x7f090165;

    /**
     * checkbox holds 0x7f090166. The four blank finals below take the values right after it.
     */
    public static final int checkbox = 0x7f090166;

    /**
     * Blank final: the static block assigns 2131296615, which is 2131296256 + 359, or 0x7f090167,
     * directly after checkbox.
     */
    public static final int checkbox_enterprise_protocol;

    /**
     * Blank final, set to 2131296616 (0x7f090168) in the static block.
     */
    public static final int checkbox_enterprise_sms_protocol;

    /**
     * Blank final, set to 2131296617 (0x7f090169) in the static block.
     */
    public static final int checkbox_personal_protocol;

    /**
     * Blank final, set to 2131296618 (0x7f09016a) in the static block. checkbox_wrapper below
     * resumes the literals at 0x7f09016b.
     */
    public static final int checkbox_personal_sms_protocol;

    /**
     * checkbox_wrapper's 0x7f09016b follows on from the four static-block values. The checkbox
     * names therefore run from 0x7f090166 to 0x7f09016b without a break.
     */
    public static final int checkbox_wrapper = 0x7f09016b;

    public static final int checked_img = 0x7f09016c;

    public static final int china_mobile = 0x7f09016d;

    /**
     * chronometer holds 0x7f09016e.
     */
    public static final int chronometer = 0x7f09016e;

    /**
     * circle_text is 0x7f090170, skipping 0x7f09016f.
     */
    public static final int circle_text = 0x7f090170;

    public static final int cl_device_title = 0x7f090171;

    public static final int cl_title_header = 0x7f090172;

    public static final int classification_type = 0x7f090173;

    public static final int clear = 0x7f090174;

    public static final int clear_code = 0x7f090175;

    public static final int clear_mapi_cache = 0x7f090176;

    public static final int clear_title = 0x7f090177;

    public static final int clip_horizontal = 0x7f090178;

    public static final int clip_layout = 0x7f090179;

    public static final int clip_vertical = 0x7f09017a;

    public static final int close = 0x7f09017b;

    public static final int close_btn = 0x7f09017c;

    public static final int close_button = 0x7f09017d;

    public static final int close_button_inner = 0x7f09017e;

    public static final int close_button_layout = 0x7f09017f;

    public static final int code = 0x7f090180;

    public static final int codeEt = 0x7f090181;

    public static final int collapseActionView = 0x7f090182;

    public static final int column = 0x7f090183;

    public static final int column_reverse = 0x7f090184;

    public static final int combo_barcode_divide = 0x7f090185;

    public static final int combo_member_divide = 0x7f090186;

    public static final int combo_min_divide = 0x7f090187;

    public static final int combo_sale_status_divide = 0x7f090188;

    public static final int comment = 0x7f090189;

    public static final int comment_detail_list = 0x7f09018a;

    public static final int comment_edit_text = 0x7f09018b;

    public static final int comment_group_list = 0x7f09018c;

    public static final int comment_type = 0x7f09018d;

    public static final int commit_btn = 0x7f09018e;

    public static final int common = 0x7f09018f;

    public static final int compass_view = 0x7f090190;

    public static final int complete_button = 0x7f090191;

    public static final int complete_text = 0x7f090192;

    public static final int completed = 0x7f090193;

    public static final int config_header = 0x7f090194;

    public static final int config_item = 0x7f090195;

    public static final int config_list = 0x7f090196;

    public static final int confirm = 0x7f090197;

    public static final int confirm_btn = 0x7f090198;

    public static final int confirm_password_et = 0x7f090199;

    public static final int confirm_password_ict = 0x7f09019a;

    public static final int confirm_password_layout = 0x7f09019b;

    public static final int confirm_protocol = 0x7f09019c;

    public static final int confirm_pwd = 0x7f09019d;

    /**
     * constraint holds 0x7f09019e. The blank final after it takes the next value.
     */
    public static final int constraint = 0x7f09019e;

    /**
     * Blank final: the static block assigns 2131296671, which is 2131296256 + 415, or 0x7f09019f,
     * between constraint and container_bg (0x7f0901a0). Code that needs it as a constant
     * expression, such as a case label, cannot use it.
     */
    public static final int container;

    /**
     * container_bg, at 0x7f0901a0, continues directly from the value the static block gives
     * container.
     */
    public static final int container_bg = 0x7f0901a0;

    public static final int container_button = 0x7f0901a1;

    public static final int container_icon = 0x7f0901a2;

    public static final int container_main_message = 0x7f0901a3;

    public static final int container_sub_message = 0x7f0901a4;

    public static final int container_tv_content = 0x7f0901a5;

    public static final int content = 0x7f0901a6;

    /**
     * contentPanel holds 0x7f0901a7.
     */
    public static final int contentPanel = 0x7f0901a7;

    /**
     * content_container is 0x7f0901a9; 0x7f0901a8 is used by no field here.
     */
    public static final int content_container = 0x7f0901a9;

    /**
     * content_layout is 0x7f0901ab, skipping 0x7f0901aa as well, so two values in this stretch
     * stay unassigned.
     */
    public static final int content_layout = 0x7f0901ab;

    public static final int content_ll = 0x7f0901ac;

    public static final int content_skeleton = 0x7f0901ad;

    public static final int content_textview = 0x7f0901ae;

    public static final int coordinator = 0x7f0901af;

    public static final int cos = 0x7f0901b0;

    /**
     * costPrice_ev (0x7f0901b1) and cost_price_ev (0x7f0901b2) are different fields with different
     * values. Using one for the other names a different id.
     */
    public static final int costPrice_ev = 0x7f0901b1;

    public static final int cost_price_ev = 0x7f0901b2;

    public static final int count = 0x7f0901b3;

    public static final int count_down = 0x7f0901b4;

    public static final int countdownSkipButton = 0x7f0901b5;

    public static final int cpuMem = 0x7f0901b6;

    public static final int create_combo_divide_line = 0x7f0901b7;

    public static final int create_dish_divide_line = 0x7f0901b8;

    public static final int create_layout = 0x7f0901b9;

    public static final int custom = 0x7f0901ba;

    public static final int customContainer = 0x7f0901bb;

    public static final int customNavigationBar = 0x7f0901bc;

    public static final int customPanel = 0x7f0901bd;

    public static final int custom_config = 0x7f0901be;

    public static final int custom_item = 0x7f0901bf;

    public static final int custom_keyboard_view = 0x7f0901c0;

    public static final int custom_recyclerView = 0x7f0901c1;

    public static final int custom_select_iv = 0x7f0901c2;

    public static final int customer_name = 0x7f0901c3;

    public static final int customer_title_tv = 0x7f0901c4;

    public static final int customer_type_enterprise = 0x7f0901c5;

    public static final int customer_type_personage = 0x7f0901c6;

    public static final int customer_type_title = 0x7f0901c7;

    public static final int cv = 0x7f0901c8;

    public static final int dataBinding = 0x7f0901c9;

    public static final int data_container = 0x7f0901ca;

    public static final int data_tip = 0x7f0901cb;

    public static final int debug_domain = 0x7f0901cc;

    public static final int debug_force_network_error = 0x7f0901cd;

    public static final int debug_logan_test = 0x7f0901ce;

    public static final int debug_network_delay = 0x7f0901cf;

    public static final int debug_network_error = 0x7f0901d0;

    public static final int debug_sv_log = 0x7f0901d1;

    public static final int debug_tv_log = 0x7f0901d2;

    public static final int decelerate = 0x7f0901d3;

    public static final int decelerateAndComplete = 0x7f0901d4;

    public static final int decor_content_parent = 0x7f0901d5;

    public static final int default_activity_button = 0x7f0901d6;

    public static final int delete = 0x7f0901d7;

    public static final int deleteIcon = 0x7f0901d8;

    public static final int delete_icon = 0x7f0901d9;

    public static final int delete_image_btn = 0x7f0901da;

    public static final int delete_specs = 0x7f0901db;

    /**
     * deltaRelative holds 0x7f0901dc.
     */
    public static final int deltaRelative = 0x7f0901dc;

    /**
     * desc_container is 0x7f0901de; no field holds 0x7f0901dd.
     */
    public static final int desc_container = 0x7f0901de;

    public static final int describe_tv = 0x7f0901df;

    public static final int description = 0x7f0901e0;

    public static final int design_bottom_sheet = 0x7f0901e1;

    public static final int design_menu_item_action_area = 0x7f0901e2;

    public static final int design_menu_item_action_area_stub = 0x7f0901e3;

    public static final int design_menu_item_text = 0x7f0901e4;

    public static final int design_navigation_view = 0x7f0901e5;

    public static final int detail_memo = 0x7f0901e6;

    public static final int dev_fps_kit_tag_id = 0x7f0901e7;

    public static final int dev_kit_tag_id = 0x7f0901e8;

    public static final int dev_type_list = 0x7f0901e9;

    public static final int device = 0x7f0901ea;

    public static final int device_log_tips = 0x7f0901eb;

    public static final int device_manage_tips = 0x7f0901ec;

    public static final int device_management_info = 0x7f0901ed;

    public static final int device_recyclerview = 0x7f0901ee;

    public static final int device_swipe_refresh = 0x7f0901ef;

    public static final int dialog_root = 0x7f0901f0;

    public static final int dimensions = 0x7f0901f1;

    public static final int direct = 0x7f0901f2;

    /**
     * disableHome holds 0x7f0901f3.
     */
    public static final int disableHome = 0x7f0901f3;

    /**
     * disabled is 0x7f0901f6. The two values 0x7f0901f4 and 0x7f0901f5 appear nowhere in the
     * class.
     */
    public static final int disabled = 0x7f0901f6;

    public static final int dish_box_setting = 0x7f0901f7;

    /**
     * dish_category_alias_name is the last hex literal, 0x7f0901f8. In decimal that is 2131296256
     * + 504 = 2131296760.
     */
    public static final int dish_category_alias_name = 0x7f0901f8;

    /**
     * From here the literals are written in decimal, but the series goes on unbroken: 2131296761
     * is 0x7f0901f9, one above dish_category_alias_name. The notation has no effect on the value
     * or on whether the field is a constant.
     */
    public static final int dish_category_alias_name_divider = 2131296761;
    public static final int dish_category_checked_image = 2131296762;
    public static final int dish_category_checked_image_root = 2131296763;
    public static final int dish_category_level = 2131296764;
    public static final int dish_category_mnemonic = 2131296765;
    public static final int dish_category_mnemonic_divider = 2131296766;
    public static final int dish_category_name = 2131296767;
    public static final int dish_category_parent = 2131296768;
    public static final int dish_category_parent_divider = 2131296769;
    public static final int dish_category_parent_line = 2131296770;
    public static final int dish_category_unchecked_image = 2131296771;
    public static final int dish_category_unchecked_image_root = 2131296772;
    public static final int dish_combo_category_divide = 2131296773;
    public static final int dish_combo_name_divide = 2131296774;
    public static final int dish_combo_price_divide = 2131296775;
    public static final int dish_department_custom = 2131296776;
    public static final int dish_department_custom_root = 2131296777;
    public static final int dish_department_inherit = 2131296778;
    public static final int dish_icon_preview = 2131296779;
    /**
     * dish_list is 2131296780, which is 0x7f09020c. Converting like this lets any decimal value be
     * compared with the hex ones above.
     */
    public static final int dish_list = 2131296780;
    public static final int dish_lowest_price = 2131296781;
    public static final int dish_lowest_price_divider = 2131296782;
    public static final int dish_more_layout = 2131296783;
    public static final int dish_name_divide = 2131296784;
    public static final int dish_num = 2131296785;
    public static final int dish_rule_header = 2131296786;
    public static final int dish_sale_status = 2131296787;
    public static final int dish_sale_time = 2131296788;
    public static final int dish_standard_conversion = 2131296789;
    public static final int dish_standard_line = 2131296790;
    public static final int dish_tax_rate_custom = 2131296791;
    public static final int dish_tax_rate_custom_root = 2131296792;
    public static final int dish_tax_rate_inherit = 2131296793;
    public static final int dish_title_container = 2131296794;
    public static final int dish_unit_type = 2131296795;
    /**
     * displayName (2131296796) comes after the dish_ names because 'p' is higher than 'h' at the
     * fourth character.
     */
    public static final int displayName = 2131296796;
    public static final int div_v = 2131296797;
    public static final int divider = 2131296798;
    public static final int divider_bottom = 2131296799;
    public static final int divider_end = 2131296800;
    public static final int divider_start = 2131296801;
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
    public static final int dragDown = 2131296818;
    public static final int dragEnd = 2131296819;
    public static final int dragLeft = 2131296820;
    public static final int dragRight = 2131296821;
    public static final int dragStart = 2131296822;
    public static final int dragUp = 2131296823;
    public static final int draggable_bar = 2131296824;
    public static final int draggable_panel = 2131296825;
    /**
     * drop_down_list_view holds 2131296826. The three blank finals below take 2131296827 through
     * 2131296829.
     */
    public static final int drop_down_list_view = 2131296826;
    /**
     * Blank final, set to 2131296827 in the static block, one above drop_down_list_view.
     */
    public static final int dropdown_enterprise_account_history;
    /**
     * Blank final, set to 2131296828 in the static block.
     */
    public static final int dropdown_personal_account_history;
    /**
     * Blank final, set to 2131296829 in the static block. duration below resumes the literals at
     * 2131296830.
     */
    public static final int dropdown_personal_country_code;
    /**
     * duration's 2131296830 follows the three static-block values without a gap.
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
    public static final int ed_cost = 2131296840;
    public static final int ed_gross_profit_input = 2131296841;
    public static final int ed_input_name = 2131296842;
    public static final int edit = 2131296843;
    public static final int edit_divider_line = 2131296844;
    public static final int edit_query = 2131296845;
    public static final int edit_text = 2131296846;
    public static final int edit_text_view = 2131296847;
    public static final int edit_vertical_guide_line = 2131296848;
    public static final int editor_plugin = 2131296849;
    public static final int edt = 2131296850;
    public static final int effective_time = 2131296851;
    public static final int eh_layout = 2131296852;
    public static final int eh_title_bar = 2131296853;
    public static final int el_dish_category = 2131296854;
    public static final int elder_account_login = 2131296855;
    public static final int elder_china_mobile = 2131296856;
    public static final int elder_dynamic_account = 2131296857;
    public static final int elder_dynamic_verify = 2131296858;
    public static final int email = 2131296859;
    /**
     * emotion_plugin holds 2131296860.
     */
    public static final int emotion_plugin = 2131296860;
    /**
     * empty_text is 2131296862; no field in the class uses 2131296861.
     */
    public static final int empty_text = 2131296862;
    public static final int empty_view = 2131296863;
    public static final int empty_view_content = 2131296864;
    public static final int empty_view_iv = 2131296865;
    public static final int empty_view_tip = 2131296866;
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
    public static final int err_view = 2131296886;
    public static final int error = 2131296887;
    public static final int errorCode = 2131296888;
    public static final int error_img = 2131296889;
    public static final int error_info = 2131296890;
    public static final int error_message = 2131296891;
    /**
     * et_account holds 2131296892.
     */
    public static final int et_account = 2131296892;
    /**
     * et_banquet_classification_level is 2131296893.
     */
    public static final int et_banquet_classification_level = 2131296893;
    /**
     * et_contact jumps to 2131296895; 2131296894 is not used here.
     */
    public static final int et_contact = 2131296895;
    public static final int et_dish_category_level = 2131296896;
    public static final int et_dish_select_type = 2131296897;
    public static final int et_dish_unit_type = 2131296898;
    public static final int et_email = 2131296899;
    /**
     * et_email_address holds 2131296900. The six blank finals below take 2131296901 through
     * 2131296906.
     */
    public static final int et_email_address = 2131296900;
    /**
     * Blank final, set to 2131296901 in the static block, right after et_email_address.
     */
    public static final int et_enterprise_account;
    /**
     * Blank final, set to 2131296902 in the static block.
     */
    public static final int et_enterprise_merchant;
    /**
     * Blank final, set to 2131296903 in the static block.
     */
    public static final int et_enterprise_password;
    /**
     * Blank final, set to 2131296904 in the static block.
     */
    public static final int et_enterprise_phone;
    /**
     * Blank final, set to 2131296905 in the static block.
     */
    public static final int et_enterprise_sms_code;
    /**
     * Blank final, set to 2131296906 in the static block. et_goods_limit below resumes the
     * literals at 2131296907.
     */
    public static final int et_enterprise_sms_merchant;
    /**
     * et_goods_limit at 2131296907 follows on from the six enterprise values, so the et_ names
     * stay contiguous across the blank finals.
     */
    public static final int et_goods_limit = 2131296907;
    public static final int et_old_email = 2131296908;
    public static final int et_old_sms_code = 2131296909;
    /**
     * et_order_limit holds 2131296910. The four blank finals below take 2131296911 through
     * 2131296914.
     */
    public static final int et_order_limit = 2131296910;
    /**
     * Blank final, set to 2131296911 in the static block.
     */
    public static final int et_personal_account;
    /**
     * Blank final, set to 2131296912 in the static block.
     */
    public static final int et_personal_password;
    /**
     * Blank final, set to 2131296913 in the static block.
     */
    public static final int et_personal_phone;
    /**
     * Blank final, set to 2131296914 in the static block. et_quick_reply_msg resumes the literals
     * at 2131296915.
     */
    public static final int et_personal_sms_code;
    public static final int et_quick_reply_msg = 2131296915;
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
    public static final int fl_save = 2131296950;
    public static final int flash_light = 2131296951;
    public static final int flex_end = 2131296952;
    public static final int flex_start = 2131296953;
    public static final int flip = 2131296954;
    public static final int focus = 2131296955;
    public static final int focusWithMarker = 2131296956;
    public static final int forever = 2131296957;
    public static final int forget_act_and_pwd = 2131296958;
    /**
     * forgot_old_password holds 2131296959.
     */
    public static final int forgot_old_password = 2131296959;
    /**
     * Blank final, set to 2131296960 in the static block, between forgot_old_password (2131296959)
     * and forward (2131296961).
     */
    public static final int forgot_password_view;
    public static final int forward = 2131296961;
    public static final int four = 2131296962;
    public static final int fps_view = 2131296963;
    public static final int fragment_container = 2131296964;
    public static final int fragment_container_identify = 2131296965;
    public static final int free_type_layout = 2131296966;
    public static final int free_type_layout_divider = 2131296967;
    public static final int front = 2131296968;
    public static final int frozenInfo = 2131296969;
    public static final int fsp_ignore_id = 2131296970;
    public static final int fullSize = 2131296971;
    public static final int full_screen = 2131296972;
    public static final int fv_pager = 2131296973;
    public static final int fvp_banner_pager = 2131296974;
    public static final int fvp_top_banner_pager = 2131296975;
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
    /**
     * gone holds 2131296986.
     */
    public static final int gone = 2131296986;
    /**
     * gray_color is 2131296989, skipping 2131296987 and 2131296988.
     */
    public static final int gray_color = 2131296989;
    public static final int grid_recycler_view = 2131296990;
    public static final int gridview = 2131296991;
    public static final int group_divider = 2131296992;
    public static final int group_name = 2131296993;
    /**
     * group_price holds 2131296994.
     */
    public static final int group_price = 2131296994;
    /**
     * groups is 2131296996; 2131296995 is not used here.
     */
    public static final int groups = 2131296996;
    /**
     * guide1 is 2131296997. The guide_ names below then jump by several values at a time:
     * 2131297002, 2131297004 and 2131297007.
     */
    public static final int guide1 = 2131296997;
    /**
     * guide_gif is 2131297002, five above guide1, so no field here holds 2131296998 through
     * 2131297001.
     */
    public static final int guide_gif = 2131297002;
    public static final int guide_img = 2131297004;
    public static final int guide_line = 2131297007;
    /**
     * h5_container is 2131297011, four above guide_line. The digit '5' sorts ahead of 'e' in
     * header.
     */
    public static final int h5_container = 2131297011;
    public static final int hand_idcard_image = 2131297012;
    public static final int header = 2131297013;
    public static final int header_container = 2131297014;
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
    public static final int hq_item_content = 2131297032;
    public static final int hq_item_text = 2131297033;
    public static final int http_enabled = 2131297034;
    public static final int http_type = 2131297035;
    public static final int huihui_item = 2131297036;
    public static final int ibClose = 2131297037;
    public static final int icon = 2131297038;
    public static final int icon_bottom_left = 2131297039;
    public static final int icon_bottom_right = 2131297040;
    public static final int icon_group = 2131297041;
    public static final int icon_line_1 = 2131297042;
    public static final int icon_line_2 = 2131297043;
    public static final int icon_state = 2131297044;
    public static final int icon_top_left = 2131297045;
    public static final int icon_top_right = 2131297046;
    public static final int icon_view = 2131297047;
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
    public static final int image = 2131297063;
    public static final int image_count = 2131297064;
    public static final int image_delete = 2131297065;
    public static final int image_load = 2131297066;
    public static final int image_progress = 2131297067;
    public static final int image_selected = 2131297068;
    public static final int image_title = 2131297069;
    public static final int image_type_list = 2131297070;
    public static final int image_upload_text = 2131297071;
    public static final int image_view = 2131297072;
    public static final int image_viewer_bg = 2131297073;
    public static final int image_viewer_indicator = 2131297074;
    public static final int image_viewer_viewpager = 2131297075;
    public static final int image_viewpager = 2131297076;
    public static final int imageview = 2131297077;
    public static final int img_back = 2131297078;
    /**
     * img_clear holds 2131297079.
     */
    public static final int img_clear = 2131297079;
    /**
     * img_icon is 2131297083. No field in the class holds 2131297080 through 2131297082.
     */
    public static final int img_icon = 2131297083;
    public static final int img_indicator = 2131297084;
    public static final int img_menu = 2131297085;
    public static final int img_multi_item = 2131297086;
    public static final int img_notice = 2131297087;
    public static final int img_snapshot = 2131297088;
    public static final int img_zoom_in = 2131297089;
    public static final int img_zoom_out = 2131297090;
    public static final int include = 2131297091;
    public static final int index_name = 2131297092;
    public static final int indicator = 2131297093;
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
    public static final int instructionImg = 2131297116;
    public static final int inter_code_layout = 2131297117;
    public static final int inter_code_tv = 2131297118;
    public static final int international_code_arrow = 2131297119;
    public static final int international_code_container = 2131297120;
    public static final int international_code_tv = 2131297121;
    public static final int invisible = 2131297122;
    public static final int is_flatList_item_viewgroup = 2131297123;
    public static final int issues_info = 2131297124;
    public static final int italic = 2131297125;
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
    public static final int item_text = 2131297141;
    public static final int item_title = 2131297142;
    /**
     * item_touch_helper_previous_elevation holds 2131297143.
     */
    public static final int item_touch_helper_previous_elevation = 2131297143;
    /**
     * ivVoiceUpdateClose is 2131297146. It sorts ahead of the iv_ names because 'V' (86) is lower
     * than '_' (95); 2131297144 and 2131297145 are unused here.
     */
    public static final int ivVoiceUpdateClose = 2131297146;
    public static final int ivVoiceUpdateStar = 2131297147;
    public static final int ivVoiceUpdateTip = 2131297148;
    /**
     * iv_account_avatar, at 2131297149, starts the iv_ names just after the three ivVoiceUpdate
     * fields.
     */
    public static final int iv_account_avatar = 2131297149;
    public static final int iv_actionBar_back = 2131297150;
    public static final int iv_add_button = 2131297152;
    public static final int iv_add_view = 2131297153;
    public static final int iv_address_icon = 2131297154;
    public static final int iv_album_view = 2131297155;
    public static final int iv_arrow = 2131297156;
    public static final int iv_back = 2131297157;
    public static final int iv_background = 2131297159;
    public static final int iv_banner_item = 2131297160;
    public static final int iv_business_card_ai_icon = 2131297161;
    /**
     * iv_business_card_item_icon holds 2131297162.
     */
    public static final int iv_business_card_item_icon = 2131297162;
    /**
     * iv_close is 2131297165, skipping 2131297163 and 2131297164.
     */
    public static final int iv_close = 2131297165;
    public static final int iv_compare_question = 2131297166;
    public static final int iv_content = 2131297167;
    public static final int iv_delete = 2131297168;
    public static final int iv_device_icon = 2131297169;
    public static final int iv_empty = 2131297170;
    public static final int iv_flashlight = 2131297171;
    public static final int iv_fullscreen = 2131297172;
    public static final int iv_guide = 2131297173;
    public static final int iv_hb_down = 2131297174;
    public static final int iv_hb_up = 2131297175;
    public static final int iv_icon = 2131297176;
    public static final int iv_image = 2131297177;
    public static final int iv_image_container = 2131297178;
    public static final int iv_img = 2131297179;
    public static final int iv_item_check = 2131297180;
    public static final int iv_item_gif = 2131297181;
    public static final int iv_item_image = 2131297182;
    public static final int iv_item_imageCover = 2131297183;
    public static final int iv_item_video = 2131297184;
    public static final int iv_key = 2131297185;
    public static final int iv_left_top_corner = 2131297186;
    public static final int iv_location = 2131297188;
    public static final int iv_main_imageFolders_icon = 2131297189;
    public static final int iv_new_tag = 2131297190;
    public static final int iv_num_delete = 2131297191;
    public static final int iv_pager = 2131297192;
    public static final int iv_photo = 2131297193;
    public static final int iv_pre_image = 2131297194;
    public static final int iv_pre_play = 2131297195;
    public static final int iv_question = 2131297196;
    public static final int iv_rank = 2131297197;
    public static final int iv_remind_item = 2131297198;
    public static final int iv_right_arrow = 2131297199;
    public static final int iv_search_icon = 2131297200;
    public static final int iv_select = 2131297201;
    public static final int iv_select_btn_label = 2131297202;
    public static final int iv_set_pwd_tip = 2131297203;
    public static final int iv_tag = 2131297204;
    public static final int iv_tag_checked_ic = 2131297205;
    public static final int iv_tb_down = 2131297206;
    public static final int iv_tb_up = 2131297207;
    public static final int iv_time_icon = 2131297208;
    public static final int iv_titans_title_content = 2131297209;
    public static final int iv_titleshadow = 2131297210;
    public static final int iv_top_bg = 2131297211;
    public static final int iv_trigger = 2131297212;
    public static final int jumpToEnd = 2131297213;
    public static final int jumpToStart = 2131297214;
    public static final int keep_password_tv = 2131297215;
    public static final int keyboard_top_view_ok_txt = 2131297216;
    public static final int know = 2131297217;
    public static final int label = 2131297218;
    public static final int labeled = 2131297219;
    public static final int land_market_name = 2131297220;
    public static final int largeLabel = 2131297221;
    public static final int largetext = 2131297222;
    public static final int lay_navigator = 2131297223;
    public static final int lay_title_bar = 2131297224;
    public static final int lay_web_parent = 2131297225;
    public static final int layout = 2131297226;
    public static final int layout_billing_recommend = 2131297227;
    public static final int layout_billing_update = 2131297228;
    public static final int layout_confirm = 2131297229;
    public static final int layout_custom = 2131297230;
    public static final int layout_data_card = 2131297231;
    public static final int layout_form = 2131297232;
    public static final int layout_loading = 2131297233;
    public static final int layout_manual_input = 2131297234;
    public static final int layout_menu = 2131297235;
    public static final int layout_menu_all = 2131297236;
    public static final int layout_other_login_type = 2131297237;
    public static final int layout_report = 2131297238;
    public static final int layout_report_all = 2131297239;
    public static final int layout_start = 2131297240;
    public static final int layout_store = 2131297241;
    public static final int layout_time_filter = 2131297242;
    public static final int layout_url_list = 2131297243;
    public static final int layout_webview = 2131297244;
    public static final int left = 2131297245;
    public static final int left_add_view_layout = 2131297246;
    public static final int left_btn = 2131297247;
    public static final int left_line = 2131297248;
    /**
     * left_recycler_view holds 2131297249.
     */
    public static final int left_recycler_view = 2131297249;

    /**
     * left_tab is 2131297251; 2131297250 is held by no field in the class.
     */
    public static final int left_tab = 2131297251;
    public static final int legal_person_name = 2131297252;
    public static final int length = 2131297253;
    public static final int license_image = 2131297254;
    public static final int license_num = 2131297255;
    public static final int limit_delta = 2131297256;
    public static final int limit_divide = 2131297257;
    public static final int limit_min = 2131297258;
    public static final int limit_min_divide = 2131297259;
    public static final int line = 2131297260;
    public static final int line1 = 2131297261;
    public static final int line3 = 2131297262;
    public static final int line_fat = 2131297263;
    public static final int line_left = 2131297264;
    public static final int line_right = 2131297265;
    public static final int line_space = 2131297266;
    public static final int linear = 2131297267;
    public static final int linearLayout = 2131297268;
    public static final int linearlayout_button_vertical = 2131297269;
    public static final int linkage_layout = 2131297270;
    public static final int list = 2131297271;
    public static final int listMode = 2131297272;
    public static final int list_env = 2131297274;
    public static final int list_item = 2131297277;
    public static final int list_view = 2131297280;
    public static final int llSpeechLineContainer = 2131297281;
    public static final int llVoiceUpdateGestureGuideContainer = 2131297282;
    public static final int ll_add_spec = 2131297283;
    public static final int ll_ai_interpretation = 2131297284;
    public static final int ll_all_attribution = 2131297285;
    public static final int ll_apply_time = 2131297286;
    public static final int ll_bottom_container = 2131297287;
    public static final int ll_box = 2131297288;
    public static final int ll_campaign_time = 2131297289;
    public static final int ll_checkBox = 2131297290;
    public static final int ll_checkout_time = 2131297291;
    public static final int ll_circle_indicator = 2131297292;
    public static final int ll_city = 2131297293;
    public static final int ll_clear = 2131297294;
    public static final int ll_compare_container = 2131297295;
    public static final int ll_container = 2131297296;
    public static final int ll_content = 2131297297;
    public static final int ll_des = 2131297298;
    public static final int ll_desc = 2131297299;
    public static final int ll_device_content = 2131297300;
    public static final int ll_device_top = 2131297301;
    public static final int ll_dish_box = 2131297302;
    public static final int ll_dish_category_parent = 2131297303;
    public static final int ll_empty = 2131297304;
    public static final int ll_header = 2131297305;
    public static final int ll_item_videoInfo = 2131297306;
    public static final int ll_main_imageFolders = 2131297307;
    public static final int ll_ng_dish_icon_preview_bottom_container = 2131297308;
    public static final int ll_ng_dish_icon_preview_edit_container = 2131297309;
    public static final int ll_ng_dish_icon_preview_edit_sub_container = 2131297310;
    public static final int ll_note = 2131297311;
    public static final int ll_open_table_time = 2131297312;
    public static final int ll_operate = 2131297313;
    public static final int ll_order_time = 2131297314;
    public static final int ll_pickers = 2131297315;
    public static final int ll_protocols = 2131297316;
    public static final int ll_r_apply_time = 2131297317;
    public static final int ll_reply_list_manager = 2131297319;
    public static final int ll_ring_compare_container = 2131297320;
    public static final int ll_rule_detail = 2131297321;
    public static final int ll_save = 2131297322;
    public static final int ll_second_resale_appeal = 2131297323;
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
    /**
     * login_button_area holds 2131297345. The blank final below takes 2131297346.
     */
    public static final int login_button_area = 2131297345;
    /**
     * Blank final, set to 2131297346 in the static block, between login_button_area and login_et
     * (2131297347).
     */
    public static final int login_container;
    public static final int login_et = 2131297347;
    public static final int login_hq_name = 2131297348;
    public static final int login_loading_page = 2131297349;
    public static final int login_question = 2131297350;
    public static final int login_view_pager = 2131297351;
    public static final int logoImageView = 2131297352;
    public static final int logo_iv = 2131297353;
    public static final int logo_view = 2131297354;
    public static final int lottie_layer_name = 2131297355;
    public static final int lt_second_resale_know = 2131297356;
    public static final int lt_second_resale_main_body = 2131297357;
    public static final int lt_second_resale_title = 2131297358;
    public static final int lv_account_wrapper = 2131297359;
    public static final int lv_category_source = 2131297360;
    public static final int lv_contact_wrapper = 2131297361;
    public static final int lv_content = 2131297362;
    public static final int lv_shop_wrapper = 2131297364;
    public static final int ly_back_view = 2131297365;
    /**
     * The fields starting with 'm' followed by an uppercase letter come before main_ and manager,
     * because uppercase letters sort lower than lowercase ones.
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
    /**
     * mWebView holds 2131297429.
     */
    public static final int mWebView = 2131297429;
    /**
     * main_image_info is 2131297431; 2131297430 is not used here.
     */
    public static final int main_image_info = 2131297431;
    public static final int main_message = 2131297432;
    public static final int main_root = 2131297433;
    public static final int manager = 2131297434;
    public static final int manager_account = 2131297435;
    public static final int manualOnly = 2131297436;
    public static final int map_zoom = 2131297437;
    public static final int map_zoom_container = 2131297438;
    public static final int mapi_item = 2131297439;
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
    public static final int menu_item_name = 2131297459;
    public static final int menu_list = 2131297460;
    public static final int menu_recycler_view = 2131297461;
    public static final int message = 2131297462;
    public static final int message_desc = 2131297463;
    public static final int message_dialog_bottom_container = 2131297464;
    public static final int message_dialog_left_view = 2131297465;
    public static final int message_dialog_message = 2131297466;
    public static final int message_dialog_right_view = 2131297467;
    public static final int message_dialog_title = 2131297468;
    public static final int message_title = 2131297469;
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
    /**
     * mobile_area_code holds 2131297499.
     */
    public static final int mobile_area_code = 2131297499;
    /**
     * Blank final, set to 2131297500 in the static block, between mobile_area_code and
     * mobile_edittext (2131297501).
     */
    public static final int mobile_container;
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
    /**
     * multiply holds 2131297550.
     */
    public static final int multiply = 2131297550;
    /**
     * name is 2131297552; 2131297551 is used by no field here.
     */
    public static final int name = 2131297552;
    public static final int name_layout = 2131297553;
    public static final int name_textview = 2131297554;
    public static final int name_type = 2131297555;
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
    public static final int next = 2131297573;
    public static final int next_btn = 2131297574;
    /**
     * ng_account, at 2131297575, starts the long run of ng_ names, which carries on to
     * ng_wm_not_reply_list_rv at 2131299066.
     */
    public static final int ng_account = 2131297575;
    public static final int ng_account_book_child_position = 2131297576;
    public static final int ng_account_book_error_view = 2131297577;
    public static final int ng_account_book_group_position = 2131297578;
    public static final int ng_account_book_home_empty_text = 2131297579;
    public static final int ng_account_book_home_list = 2131297580;
    public static final int ng_account_book_home_tab = 2131297581;
    public static final int ng_account_book_information_header_cardview = 2131297582;
    public static final int ng_account_book_rule_sort = 2131297583;
    public static final int ng_account_book_start = 2131297584;
    public static final int ng_account_category = 2131297585;
    public static final int ng_account_container = 2131297586;
    public static final int ng_account_list = 2131297587;
    public static final int ng_account_tab_layout = 2131297588;
    public static final int ng_add = 2131297589;
    public static final int ng_add_btn = 2131297590;
    public static final int ng_add_business_operator = 2131297591;
    public static final int ng_add_category = 2131297592;
    public static final int ng_add_dish = 2131297593;
    public static final int ng_add_img = 2131297594;
    public static final int ng_add_method = 2131297595;
    public static final int ng_add_month = 2131297596;
    public static final int ng_add_next_rule = 2131297597;
    public static final int ng_add_note = 2131297598;
    public static final int ng_add_picture = 2131297599;
    public static final int ng_add_rule = 2131297600;
    public static final int ng_add_sub_count = 2131297601;
    public static final int ng_additional_price = 2131297602;
    public static final int ng_all_details = 2131297603;
    public static final int ng_all_question = 2131297604;
    public static final int ng_arrow = 2131297605;
    public static final int ng_arrow_indicator = 2131297606;
    public static final int ng_assistant_close = 2131297607;
    public static final int ng_assistant_container = 2131297608;
    public static final int ng_assistant_question = 2131297609;
    public static final int ng_auto_calculate = 2131297610;
    public static final int ng_auto_calculate_question = 2131297611;
    public static final int ng_back = 2131297612;
    public static final int ng_back_tag_icon = 2131297613;
    public static final int ng_balance = 2131297614;
    public static final int ng_balance_price = 2131297615;
    public static final int ng_balance_price_diff = 2131297616;
    public static final int ng_balance_price_pre = 2131297617;
    public static final int ng_balance_price_suffix = 2131297618;
    public static final int ng_banner_layout = 2131297619;
    public static final int ng_banner_notice_btn = 2131297620;
    public static final int ng_banner_notice_content = 2131297621;
    public static final int ng_banner_notice_title = 2131297622;
    public static final int ng_banquet_cost_price = 2131297623;
    public static final int ng_banquet_count_ll = 2131297624;
    public static final int ng_banquet_name = 2131297625;
    public static final int ng_banquet_percent = 2131297626;
    public static final int ng_banquet_percent_ll = 2131297627;
    public static final int ng_barcode = 2131297628;
    public static final int ng_bargain_goods_list = 2131297629;
    public static final int ng_base_category = 2131297630;
    public static final int ng_base_department = 2131297631;
    public static final int ng_base_dialog_cacnel = 2131297632;
    public static final int ng_base_dialog_confirm = 2131297633;
    public static final int ng_base_dialog_message = 2131297634;
    public static final int ng_base_dialog_title = 2131297635;
    public static final int ng_base_fragment_content = 2131297636;
    public static final int ng_base_message_dialog_btn = 2131297637;
    public static final int ng_base_message_dialog_message = 2131297638;
    public static final int ng_base_message_dialog_title = 2131297639;
    public static final int ng_base_state_view = 2131297640;
    public static final int ng_base_tax_rate_item = 2131297641;
    public static final int ng_base_titlebar_fragment_bar = 2131297642;
    public static final int ng_base_titlebar_fragment_content = 2131297643;
    public static final int ng_base_titlebar_fragment_left = 2131297644;
    public static final int ng_base_titlebar_fragment_right = 2131297645;
    public static final int ng_base_titlebar_fragment_title = 2131297646;
    public static final int ng_belong_ll = 2131297647;
    public static final int ng_belong_text = 2131297648;
    /**
     * ng_bg holds 2131297649. The blank final below takes 2131297650.
     */
    public static final int ng_bg = 2131297649;
    /**
     * Blank final, set to 2131297650 in the static block, between ng_bg and
     * ng_book_keeping_income_amout (2131297651).
     */
    public static final int ng_bind_container;
    public static final int ng_book_keeping_income_amout = 2131297651;
    public static final int ng_borrow_money_layout = 2131297652;
    public static final int ng_boss_dialog_end_time = 2131297653;
    public static final int ng_boss_dialog_start_time = 2131297654;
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
    public static final int ng_boss_wheel_date_switch = 2131297674;
    public static final int ng_boss_wheel_duration_end_time = 2131297675;
    public static final int ng_boss_wheel_duration_start_time = 2131297676;
    public static final int ng_boss_wheel_long_effect = 2131297677;
    public static final int ng_bottom_button = 2131297678;
    public static final int ng_bottom_container = 2131297679;
    public static final int ng_bottom_ll = 2131297680;
    public static final int ng_box_dish_search = 2131297681;
    public static final int ng_box_img = 2131297682;
    public static final int ng_box_picture_search = 2131297683;
    public static final int ng_box_sale_alone = 2131297684;

    /**
     * ng_box_sale_by_Order (2131297685) follows ng_box_sale_alone (2131297684) because 'b' is
     * higher than 'a'. The uppercase 'O' later in the name does not affect their order.
     */
    public static final int ng_box_sale_by_Order = 2131297685;
    public static final int ng_box_select = 2131297686;
    public static final int ng_browser_button = 2131297687;
    public static final int ng_bsl_dish_browse_method = 2131297688;
    public static final int ng_bsl_dish_browse_side = 2131297689;
    public static final int ng_bsl_dish_browse_statistic_tag = 2131297690;
    public static final int ng_bsl_dish_browse_tag = 2131297691;
    public static final int ng_btn_cacnel = 2131297692;
    public static final int ng_btn_confirm = 2131297693;
    public static final int ng_btn_delete = 2131297694;
    public static final int ng_btn_dialog_cacnel = 2131297695;
    public static final int ng_btn_dialog_confirm = 2131297696;
    public static final int ng_btn_dish_add_box = 2131297697;
    public static final int ng_btn_dish_add_spec = 2131297698;
    public static final int ng_btn_dish_add_statistic_tag = 2131297699;
    public static final int ng_btn_dish_add_tag = 2131297700;
    public static final int ng_btn_dish_add_unit = 2131297701;
    public static final int ng_btn_dish_combo_group_add = 2131297702;
    public static final int ng_btn_dish_combo_group_manager_confirm = 2131297703;
    public static final int ng_btn_dish_menu_state_notice_button = 2131297704;
    public static final int ng_btn_dish_print_ok = 2131297705;
    public static final int ng_btn_dish_save_statistic_tag = 2131297706;
    public static final int ng_btn_dish_screen_confirm = 2131297707;
    public static final int ng_btn_dish_screen_reset = 2131297708;
    public static final int ng_btn_dish_sort = 2131297709;
    public static final int ng_btn_img_error = 2131297710;
    public static final int ng_btn_ok = 2131297711;
    public static final int ng_btn_picture_save = 2131297712;
    public static final int ng_btn_promotion_detail_action = 2131297713;
    public static final int ng_btn_save = 2131297714;
    public static final int ng_btn_save_and_and = 2131297715;
    public static final int ng_btn_shopinfo_save = 2131297716;
    public static final int ng_btn_submit = 2131297717;
    public static final int ng_btn_table_area_edit_save = 2131297718;
    public static final int ng_busy_tip = 2131297719;
    public static final int ng_button1 = 2131297720;
    public static final int ng_button2 = 2131297721;
    public static final int ng_buttonCenter = 2131297722;
    public static final int ng_can_select_num = 2131297723;
    public static final int ng_can_temp_correct = 2131297724;
    public static final int ng_cancel = 2131297725;
    public static final int ng_cancel_tv = 2131297726;
    public static final int ng_card_loan_first = 2131297727;
    public static final int ng_category = 2131297728;
    public static final int ng_category_a = 2131297729;
    public static final int ng_category_b = 2131297730;
    public static final int ng_category_discount_add = 2131297731;
    public static final int ng_category_discount_dialog_cacnel = 2131297732;
    public static final int ng_category_discount_dialog_confirm = 2131297733;
    public static final int ng_category_discount_dialog_edit = 2131297734;
    public static final int ng_category_discount_dialog_message = 2131297735;
    public static final int ng_category_discount_dialog_title = 2131297736;
    public static final int ng_category_discount_edit_listview = 2131297737;
    public static final int ng_category_discount_edit_rate = 2131297738;
    public static final int ng_category_discount_edit_title = 2131297739;
    public static final int ng_category_discount_operate_all = 2131297740;
    public static final int ng_category_discount_title = 2131297741;
    public static final int ng_category_discount_top_name = 2131297742;
    public static final int ng_category_indicator = 2131297743;
    public static final int ng_category_name = 2131297744;
    public static final int ng_category_rank = 2131297745;
    public static final int ng_category_relate = 2131297746;
    public static final int ng_category_selected_title = 2131297747;
    public static final int ng_category_setting = 2131297748;
    public static final int ng_category_tip = 2131297749;
    public static final int ng_cb_dish_menu_item_check_status = 2131297750;
    public static final int ng_cb_promotion_menu_select = 2131297751;
    public static final int ng_cb_select_validity_item_advanced_checked = 2131297752;
    public static final int ng_cb_select_validity_item_expedience_checked = 2131297753;
    public static final int ng_change = 2131297754;
    public static final int ng_change_price = 2131297755;
    public static final int ng_change_price_tv = 2131297756;
    public static final int ng_check_status = 2131297757;
    public static final int ng_checkbox = 2131297758;
    public static final int ng_choose_category = 2131297759;
    public static final int ng_choose_print_config = 2131297760;
    public static final int ng_choose_role_fragment_container = 2131297761;
    public static final int ng_choose_role_item_bg = 2131297762;
    public static final int ng_choose_role_item_text = 2131297763;
    public static final int ng_choose_role_item_title = 2131297764;
    public static final int ng_choose_role_select = 2131297765;
    public static final int ng_choose_store_item_view = 2131297766;
    /**
     * ng_cl_expend_layout holds 2131297767.
     */
    public static final int ng_cl_expend_layout = 2131297767;
    /**
     * Blank final, set to 2131297768 in the static block, between ng_cl_expend_layout and
     * ng_clear_img (2131297769).
     */
    public static final int ng_clear_container;
    public static final int ng_clear_img = 2131297769;
    /**
     * Blank final, set to 2131297770 in the static block, between ng_clear_img (2131297769) and
     * ng_close (2131297771).
     */
    public static final int ng_clear_iv;
    public static final int ng_close = 2131297771;
    public static final int ng_collect_debt_money_layout = 2131297772;
    public static final int ng_combo_box = 2131297773;
    public static final int ng_combo_box_divider = 2131297774;
    public static final int ng_combo_box_setting = 2131297775;
    public static final int ng_combo_box_setting_divider = 2131297776;
    public static final int ng_combo_group = 2131297777;
    public static final int ng_combo_header = 2131297778;
    public static final int ng_combo_number = 2131297779;
    public static final int ng_combo_number_divider = 2131297780;
    public static final int ng_combo_scroll = 2131297781;
    public static final int ng_combo_switch = 2131297782;
    public static final int ng_combo_switch_divider = 2131297783;
    public static final int ng_combo_version = 2131297784;
    public static final int ng_comment = 2131297785;
    public static final int ng_common_empty = 2131297786;
    public static final int ng_confirm = 2131297787;
    public static final int ng_confirm_save = 2131297788;
    public static final int ng_confirm_tv = 2131297789;
    public static final int ng_content = 2131297790;
    /**
     * Blank final, set to 2131297791 in the static block, between ng_content (2131297790) and
     * ng_cost_price (2131297792).
     */
    public static final int ng_content_et;
    public static final int ng_cost_price = 2131297792;
    public static final int ng_cost_price_tv = 2131297793;
    public static final int ng_count = 2131297794;
    public static final int ng_current_dish = 2131297795;
    public static final int ng_current_percent = 2131297796;
    public static final int ng_current_setting = 2131297797;
    public static final int ng_data_card = 2131297798;
    public static final int ng_date = 2131297799;
    public static final int ng_default = 2131297800;
    public static final int ng_delete = 2131297801;
    public static final int ng_department = 2131297802;
    public static final int ng_department_custom = 2131297803;
    public static final int ng_department_custom_divider = 2131297804;
    public static final int ng_department_select_view = 2131297805;
    public static final int ng_department_tax_rate_layout = 2131297806;
    public static final int ng_desc = 2131297807;
    public static final int ng_description = 2131297808;
    public static final int ng_deslayout = 2131297809;
    public static final int ng_dialog_cancel = 2131297810;
    public static final int ng_dialog_confirm = 2131297811;
    public static final int ng_dialog_horizontal_line = 2131297812;
    public static final int ng_dialog_message = 2131297813;
    public static final int ng_dialog_tip = 2131297814;
    public static final int ng_dialog_title = 2131297815;
    public static final int ng_dicount_save_button = 2131297816;
    public static final int ng_discount_switch = 2131297817;
    public static final int ng_dish_add = 2131297818;
    public static final int ng_dish_association = 2131297819;
    public static final int ng_dish_attribute_labels = 2131297820;
    public static final int ng_dish_banquet_classification_add = 2131297821;
    public static final int ng_dish_banquet_classification_manage_empty = 2131297822;
    public static final int ng_dish_banquet_classification_name = 2131297823;
    public static final int ng_dish_banquet_classification_status = 2131297824;
    public static final int ng_dish_banquet_menu_add = 2131297825;
    public static final int ng_dish_banquet_menu_add_container = 2131297826;
    public static final int ng_dish_banquet_menu_add_dish = 2131297827;
    public static final int ng_dish_banquet_menu_arrow = 2131297828;
    public static final int ng_dish_banquet_menu_belong = 2131297829;
    public static final int ng_dish_banquet_menu_belong_container = 2131297830;
    public static final int ng_dish_banquet_menu_category = 2131297831;
    public static final int ng_dish_banquet_menu_code = 2131297832;
    public static final int ng_dish_banquet_menu_code_container = 2131297833;
    public static final int ng_dish_banquet_menu_des = 2131297834;
    public static final int ng_dish_banquet_menu_description = 2131297835;
    public static final int ng_dish_banquet_menu_enable = 2131297836;
    public static final int ng_dish_banquet_menu_hq = 2131297837;
    public static final int ng_dish_banquet_menu_manage_empty = 2131297838;
    public static final int ng_dish_banquet_menu_manage_list = 2131297839;
    public static final int ng_dish_banquet_menu_name = 2131297840;
    public static final int ng_dish_banquet_menu_price = 2131297841;
    public static final int ng_dish_banquet_menu_sale_state = 2131297842;
    public static final int ng_dish_banquet_menu_sort = 2131297843;
    public static final int ng_dish_banquet_menu_sort_dish = 2131297844;
    public static final int ng_dish_banquet_menu_state_tag = 2131297845;
    public static final int ng_dish_banquet_menu_title = 2131297846;
    public static final int ng_dish_banquet_menu_title_container = 2131297847;
    public static final int ng_dish_banquet_second_classification_name = 2131297848;
    public static final int ng_dish_barcode = 2131297849;
    public static final int ng_dish_belong_type_labels = 2131297850;
    public static final int ng_dish_box_sale_select = 2131297851;
    public static final int ng_dish_box_select_view = 2131297852;
    public static final int ng_dish_category = 2131297853;
    public static final int ng_dish_category_item = 2131297854;
    public static final int ng_dish_category_item_child_name = 2131297855;
    public static final int ng_dish_category_item_child_tag = 2131297856;
    public static final int ng_dish_category_item_img = 2131297857;
    public static final int ng_dish_category_item_name = 2131297858;
    public static final int ng_dish_category_item_sort = 2131297859;
    public static final int ng_dish_category_item_tag = 2131297860;
    public static final int ng_dish_combo_association = 2131297861;
    public static final int ng_dish_combo_browse_fixed_group = 2131297862;
    public static final int ng_dish_combo_browse_optional_group = 2131297863;
    public static final int ng_dish_combo_can_multi_select = 2131297864;
    public static final int ng_dish_combo_edit_operation = 2131297865;
    public static final int ng_dish_combo_fix_group_title = 2131297866;
    public static final int ng_dish_combo_fixed_group_dish_title = 2131297867;
    public static final int ng_dish_combo_group_delete = 2131297868;
    public static final int ng_dish_combo_group_error_hint = 2131297869;
    public static final int ng_dish_combo_group_manager_add = 2131297870;
    public static final int ng_dish_combo_group_proportion = 2131297871;
    public static final int ng_dish_combo_group_sort = 2131297872;
    public static final int ng_dish_combo_manager_operation = 2131297873;
    public static final int ng_dish_combo_more_info = 2131297874;
    public static final int ng_dish_combo_optional_group_dish_title = 2131297875;
    public static final int ng_dish_combo_optional_group_title = 2131297876;
    public static final int ng_dish_combo_optional_set_operation = 2131297877;
    public static final int ng_dish_combo_price_type = 2131297878;
    public static final int ng_dish_combo_sku_sort = 2131297879;
    public static final int ng_dish_content = 2131297880;
    public static final int ng_dish_count = 2131297881;
    public static final int ng_dish_delete = 2131297882;
    public static final int ng_dish_dialog_confirm = 2131297883;
    public static final int ng_dish_dialog_message1 = 2131297884;
    public static final int ng_dish_dialog_message2 = 2131297885;
    public static final int ng_dish_dialog_message3 = 2131297886;
    public static final int ng_dish_dialog_title = 2131297887;
    public static final int ng_dish_divider_first = 2131297888;
    public static final int ng_dish_divider_two = 2131297889;
    public static final int ng_dish_field_prompt = 2131297890;
    public static final int ng_dish_head = 2131297891;
    public static final int ng_dish_header_container = 2131297892;
    public static final int ng_dish_image = 2131297893;
    public static final int ng_dish_list = 2131297894;
    public static final int ng_dish_list_layout = 2131297895;
    public static final int ng_dish_lunch_box = 2131297896;
    public static final int ng_dish_lunch_title = 2131297897;
    public static final int ng_dish_menu_batch_recycler_view = 2131297898;
    public static final int ng_dish_menu_item_img_mask = 2131297899;
    public static final int ng_dish_menu_selected_title = 2131297900;
    public static final int ng_dish_menu_view = 2131297901;
    public static final int ng_dish_method = 2131297902;
    public static final int ng_dish_more_info = 2131297903;
    public static final int ng_dish_name = 2131297904;
    public static final int ng_dish_optional_group_proportion = 2131297905;
    public static final int ng_dish_photo_introduction_button = 2131297906;
    public static final int ng_dish_photo_recognize_result_continue = 2131297907;
    public static final int ng_dish_photo_recognize_result_description = 2131297908;
    public static final int ng_dish_photo_recognize_result_garbage = 2131297909;
    public static final int ng_dish_photo_recognize_result_name = 2131297910;
    public static final int ng_dish_photo_recognize_result_price = 2131297911;
    public static final int ng_dish_photo_recognize_result_save = 2131297912;
    public static final int ng_dish_price = 2131297913;
    public static final int ng_dish_price_view = 2131297914;
    public static final int ng_dish_print_select_view = 2131297915;
    public static final int ng_dish_recycler_view = 2131297916;
    public static final int ng_dish_related_item = 2131297917;
    public static final int ng_dish_related_rcv = 2131297918;
    public static final int ng_dish_sale_status_labels = 2131297919;
    public static final int ng_dish_scale_scope = 2131297920;
    public static final int ng_dish_scale_scope_view = 2131297921;
    public static final int ng_dish_screen = 2131297922;
    public static final int ng_dish_screen_title = 2131297923;
    public static final int ng_dish_selected_num = 2131297924;
    public static final int ng_dish_sell_out_import_category = 2131297925;
    public static final int ng_dish_sell_out_import_fragment_next = 2131297926;
    public static final int ng_dish_sell_out_import_in_store_category = 2131297927;
    public static final int ng_dish_sell_out_import_name = 2131297928;
    public static final int ng_dish_sell_out_import_rule = 2131297929;
    public static final int ng_dish_sell_out_import_success_button = 2131297930;
    public static final int ng_dish_sell_out_import_success_icon = 2131297931;
    public static final int ng_dish_sell_out_import_success_num = 2131297932;
    public static final int ng_dish_sell_out_rule_content1 = 2131297933;
    public static final int ng_dish_sell_out_rule_content2 = 2131297934;
    public static final int ng_dish_sell_out_rule_content3 = 2131297935;
    public static final int ng_dish_sell_out_rule_content4 = 2131297936;
    public static final int ng_dish_sell_out_rule_content5 = 2131297937;
    public static final int ng_dish_sell_out_rule_content6 = 2131297938;
    public static final int ng_dish_sell_out_rule_content7 = 2131297939;
    public static final int ng_dish_sell_out_rule_content8 = 2131297940;
    public static final int ng_dish_sell_out_rule_desc = 2131297941;
    public static final int ng_dish_sell_out_rule_title1 = 2131297942;
    public static final int ng_dish_sell_out_rule_title2 = 2131297943;
    public static final int ng_dish_sell_out_rule_title3 = 2131297944;
    public static final int ng_dish_sell_out_rule_title4 = 2131297945;
    public static final int ng_dish_sell_out_rule_title5 = 2131297946;
    public static final int ng_dish_sell_out_rule_title6 = 2131297947;
    public static final int ng_dish_sell_out_rule_title7 = 2131297948;
    public static final int ng_dish_sell_out_rule_title8 = 2131297949;
    public static final int ng_dish_show_hide = 2131297950;
    public static final int ng_dish_side = 2131297951;
    public static final int ng_dish_spec_select_view = 2131297952;
    public static final int ng_dish_state_tag = 2131297953;
    public static final int ng_dish_statistic_tag_select_view = 2131297954;
    public static final int ng_dish_tag = 2131297955;
    public static final int ng_dish_tag_select_view = 2131297956;
    public static final int ng_dish_time_interval_dish_forceEffectivePeriods = 2131297957;
    public static final int ng_dish_time_interval_dish_item_delete = 2131297958;
    public static final int ng_dish_time_interval_dish_item_text = 2131297959;
    public static final int ng_dish_time_interval_dish_sale_date = 2131297960;
    public static final int ng_dish_time_interval_excludePeriod_add = 2131297961;
    public static final int ng_dish_time_interval_excludePeriods = 2131297962;
    public static final int ng_dish_time_interval_forceEffectivePeriods_add = 2131297963;
    public static final int ng_dish_time_interval_hq = 2131297964;
    public static final int ng_dish_time_interval_lists = 2131297965;
    public static final int ng_dish_time_interval_manage_dish = 2131297966;
    public static final int ng_dish_time_interval_manage_dish_title = 2131297967;
    public static final int ng_dish_time_interval_menu_add_time = 2131297968;
    public static final int ng_dish_time_interval_menu_belong = 2131297969;
    public static final int ng_dish_time_interval_menu_belong_container = 2131297970;
    public static final int ng_dish_time_interval_menu_code = 2131297971;
    public static final int ng_dish_time_interval_menu_code_container = 2131297972;
    public static final int ng_dish_time_interval_menu_create_ensure = 2131297973;
    public static final int ng_dish_time_interval_menu_create_name = 2131297974;
    public static final int ng_dish_time_interval_menu_enable = 2131297975;
    public static final int ng_dish_time_interval_menu_item = 2131297976;
    public static final int ng_dish_time_interval_menu_item_description = 2131297977;
    public static final int ng_dish_time_interval_menu_title = 2131297978;
    public static final int ng_dish_time_interval_menu_week = 2131297979;
    public static final int ng_dish_time_interval_multi_price = 2131297980;
    public static final int ng_dish_time_interval_price_setting = 2131297981;
    public static final int ng_dish_time_interval_scrollview = 2131297982;
    public static final int ng_dish_time_interval_time_detail = 2131297983;
    public static final int ng_dish_time_interval_time_edit = 2131297984;
    public static final int ng_dish_time_interval_time_settings = 2131297985;
    public static final int ng_dish_time_interval_time_settings_divider = 2131297986;
    public static final int ng_dish_time_interval_times = 2131297987;
    public static final int ng_dish_time_item_arrow = 2131297988;
    public static final int ng_dish_time_iterval_list_add = 2131297989;
    public static final int ng_dish_time_iterval_save = 2131297990;
    public static final int ng_dish_time_title = 2131297991;
    public static final int ng_dish_title = 2131297992;
    public static final int ng_dish_title_rl = 2131297993;
    public static final int ng_dish_type = 2131297994;
    public static final int ng_dish_type_labels = 2131297995;
    public static final int ng_dish_unit = 2131297996;
    public static final int ng_dish_unit_select_view = 2131297997;
    public static final int ng_dish_weight_tag = 2131297998;
    public static final int ng_divider = 2131297999;
    public static final int ng_divider_line = 2131298000;
    public static final int ng_double_layer_child_name = 2131298001;
    public static final int ng_double_layer_list = 2131298002;
    public static final int ng_double_layer_parent_name = 2131298003;
    public static final int ng_double_layer_sortview = 2131298004;
    public static final int ng_edit = 2131298005;
    public static final int ng_edit_name = 2131298006;
    public static final int ng_empty = 2131298007;
    public static final int ng_empty_view = 2131298008;
    public static final int ng_endpoint_container = 2131298009;
    public static final int ng_err_img = 2131298010;
    public static final int ng_err_text = 2131298011;
    public static final int ng_err_title = 2131298012;
    public static final int ng_error_content = 2131298013;
    public static final int ng_error_desc = 2131298014;
    public static final int ng_error_info = 2131298015;
    public static final int ng_error_question = 2131298016;
    public static final int ng_estimate_price = 2131298017;
    public static final int ng_et_change_account_name = 2131298018;
    public static final int ng_et_content = 2131298019;
    public static final int ng_et_dish_combo_description = 2131298020;
    public static final int ng_et_dish_combo_detail_description = 2131298021;
    public static final int ng_et_dish_combo_group_num = 2131298022;
    public static final int ng_et_dish_combo_num_mnmonic = 2131298023;
    public static final int ng_et_dish_max_price = 2131298024;
    public static final int ng_et_dish_min_price = 2131298025;
    public static final int ng_et_package_price = 2131298026;
    public static final int ng_et_reduce_value = 2131298027;
    public static final int ng_et_remark = 2131298028;
    public static final int ng_et_shop_and_group_input = 2131298029;
    public static final int ng_et_table_area_name = 2131298030;
    public static final int ng_et_threshold = 2131298031;
    public static final int ng_exclude_periods = 2131298032;
    public static final int ng_extra_add = 2131298033;
    public static final int ng_extra_lable = 2131298034;
    public static final int ng_extra_number = 2131298035;
    public static final int ng_fl_content = 2131298036;
    public static final int ng_fl_food_information_container = 2131298037;
    public static final int ng_fl_web = 2131298038;
    public static final int ng_floating_button_large = 2131298039;

    // Resource id constants for the ng_ views.
  public static final int ng_floating_button_small = 2131298040;
  /**
   * ng_force_Periods (2131298041) and ng_force_periods (2131298042) differ only in the case of one
   * letter. Java treats them as separate fields with separate values, and uppercase 'P' sorts
   * first.
   */
  public static final int ng_force_Periods = 2131298041;
  public static final int ng_force_periods = 2131298042;
  /**
   * Blank final, set to 2131298043 in the static block, right after ng_force_periods.
   */
  public static final int ng_forget;
  /**
   * Blank final, set to 2131298044 in the static block. ng_forget_help_next below resumes the
   * literals at 2131298045.
   */
  public static final int ng_forget_help;
  /**
   * ng_forget_help_next's 2131298045 follows the two static-block values, so the ng_forget names
   * cover 2131298043 through 2131298045.
   */
  public static final int ng_forget_help_next = 2131298045;
  public static final int ng_full_reduce_dish_delete = 2131298046;
  public static final int ng_full_reduce_dish_name = 2131298047;
  public static final int ng_full_reduce_dish_price = 2131298048;
  public static final int ng_func_button = 2131298049;
  public static final int ng_garbage = 2131298050;
  public static final int ng_get_code_btn = 2131298051;
  public static final int ng_goods_buy_addition_common_view = 2131298052;
  public static final int ng_goods_discount_common_view = 2131298053;
  public static final int ng_goods_discount_divide = 2131298054;
  public static final int ng_goods_discount_limit = 2131298055;
  public static final int ng_goods_discount_limit_line = 2131298056;
  public static final int ng_goods_discount_rule_divider_fat = 2131298057;
  public static final int ng_goods_number = 2131298058;
  public static final int ng_goods_special_delete = 2131298059;
  public static final int ng_goods_special_title = 2131298060;
  public static final int ng_group_add_space = 2131298061;
  public static final int ng_group_name = 2131298062;
  public static final int ng_header_desc = 2131298063;
  public static final int ng_header_description = 2131298064;
  public static final int ng_history_container = 2131298065;
  public static final int ng_history_name = 2131298066;
  public static final int ng_home_amount = 2131298067;
  public static final int ng_home_arrow = 2131298068;
  public static final int ng_home_banner = 2131298069;
  public static final int ng_home_bottom_btn = 2131298070;
  public static final int ng_home_business_all = 2131298071;
  public static final int ng_home_business_canteen = 2131298072;
  public static final int ng_home_business_pick_up = 2131298073;
  public static final int ng_home_business_ratio_group = 2131298074;
  public static final int ng_home_business_takeout = 2131298075;
  public static final int ng_home_business_today = 2131298076;
  public static final int ng_home_business_type_ratio_group = 2131298077;
  public static final int ng_home_business_yesterday = 2131298078;
  public static final int ng_home_card_bottom_old_ll = 2131298079;
  public static final int ng_home_detail = 2131298080;
  public static final int ng_home_divide_line = 2131298081;
  public static final int ng_home_message_icon = 2131298082;
  public static final int ng_home_message_time = 2131298083;
  public static final int ng_home_message_title = 2131298084;
  public static final int ng_home_mrn_container_item = 2131298085;
  public static final int ng_home_next_time = 2131298086;
  public static final int ng_home_red_tip = 2131298087;
  public static final int ng_home_saas_notice_icon = 2131298088;
  public static final int ng_home_saas_notice_title = 2131298089;
  public static final int ng_home_single_smart_amount = 2131298090;
  public static final int ng_home_single_smart_detail = 2131298091;
  public static final int ng_home_single_smart_next_time = 2131298092;
  public static final int ng_home_single_smart_rmb = 2131298093;
  public static final int ng_home_single_smart_title = 2131298094;
  public static final int ng_home_title = 2131298095;
  public static final int ng_home_title_line = 2131298096;
  public static final int ng_home_title_time = 2131298097;
  public static final int ng_how_to_add_dish = 2131298098;
  public static final int ng_how_to_create_combo_dish = 2131298099;
  public static final int ng_how_to_create_dish = 2131298100;
  public static final int ng_hq_expand = 2131298101;
  public static final int ng_hq_goto_poi = 2131298102;
  public static final int ng_hq_goto_poi_container = 2131298103;
  public static final int ng_hq_item_no = 2131298104;
  public static final int ng_hq_item_org_code = 2131298105;
  public static final int ng_hq_select_icon = 2131298106;
  public static final int ng_ic_msg = 2131298107;
  public static final int ng_icon = 2131298108;
  public static final int ng_icon_img = 2131298109;
  public static final int ng_icon_remark = 2131298110;
  public static final int ng_im_content = 2131298111;
  public static final int ng_im_content_item = 2131298112;
  public static final int ng_im_home_close = 2131298113;
  public static final int ng_im_home_layout = 2131298114;
  public static final int ng_im_home_pop_divider = 2131298115;
  public static final int ng_im_home_pop_offline_cb = 2131298116;
  public static final int ng_im_home_pop_offline_layout = 2131298117;
  public static final int ng_im_home_pop_offline_tv = 2131298118;
  public static final int ng_im_home_pop_online_cb = 2131298119;
  public static final int ng_im_home_pop_online_layout = 2131298120;
  public static final int ng_im_home_pop_online_tv = 2131298121;
  public static final int ng_im_home_pop_titlebar = 2131298122;
  public static final int ng_im_home_setting = 2131298123;
  public static final int ng_im_home_state_iv = 2131298124;
  public static final int ng_im_home_state_layout = 2131298125;
  public static final int ng_im_home_state_tv = 2131298126;
  public static final int ng_im_home_tab_layout = 2131298127;
  public static final int ng_im_home_title = 2131298128;
  public static final int ng_im_home_titlebar = 2131298129;
  public static final int ng_im_home_titlebar_root = 2131298130;
  public static final int ng_im_home_view_pager = 2131298131;
  public static final int ng_im_item_avatar = 2131298132;
  public static final int ng_im_time = 2131298133;
  public static final int ng_im_title = 2131298134;
  public static final int ng_image = 2131298135;
  public static final int ng_image_preview = 2131298136;
  public static final int ng_img = 2131298137;
  public static final int ng_img_close = 2131298138;
  public static final int ng_img_content = 2131298139;
  public static final int ng_img_error = 2131298140;
  public static final int ng_img_fg = 2131298141;
  public static final int ng_img_qr = 2131298142;
  public static final int ng_in = 2131298143;
  public static final int ng_in_dot = 2131298144;
  public static final int ng_in_money = 2131298145;
  public static final int ng_in_out = 2131298146;
  public static final int ng_is_print_kitchen = 2131298147;
  public static final int ng_item = 2131298148;
  public static final int ng_item_expansion = 2131298149;
  public static final int ng_item_img = 2131298150;
  public static final int ng_item_view = 2131298151;
  public static final int ng_items = 2131298152;
  public static final int ng_iv_browse_line_img = 2131298153;
  public static final int ng_iv_clear = 2131298154;
  public static final int ng_iv_close = 2131298155;
  public static final int ng_iv_combo_price_tip = 2131298156;
  public static final int ng_iv_delete = 2131298157;
  public static final int ng_iv_dish_combo_group_error_hint = 2131298158;
  public static final int ng_iv_dish_combo_optional_count_tip = 2131298159;
  public static final int ng_iv_dish_combo_optional_price_change_tip = 2131298160;
  public static final int ng_iv_dish_combo_type = 2131298161;
  public static final int ng_iv_dish_img_record = 2131298162;
  public static final int ng_iv_dish_import_take_out = 2131298163;
  public static final int ng_iv_dish_main_item_link = 2131298164;
  public static final int ng_iv_dish_main_manage = 2131298165;
  public static final int ng_iv_dish_main_record = 2131298166;
  public static final int ng_iv_dish_menu_item_img = 2131298167;
  public static final int ng_iv_dish_menu_item_link = 2131298168;
  public static final int ng_iv_dish_menu_state_mage = 2131298169;
  public static final int ng_iv_dish_normal_type = 2131298170;
  public static final int ng_iv_dish_search_empty_image = 2131298171;
  public static final int ng_iv_dish_voice_record = 2131298172;
  public static final int ng_iv_dish_weight_type = 2131298173;
  public static final int ng_iv_down = 2131298174;
  public static final int ng_iv_download_control = 2131298175;
  public static final int ng_iv_empty_icon = 2131298176;
  public static final int ng_iv_empty_image = 2131298177;
  /**
   * Blank final, set to 2131298178 in the static block, between ng_iv_empty_image (2131298177) and
   * ng_iv_error (2131298179).
   */
  public static final int ng_iv_enterprise_login;
  public static final int ng_iv_error = 2131298179;
  public static final int ng_iv_feed_delete_img = 2131298180;
  public static final int ng_iv_feedback_img = 2131298181;
  public static final int ng_iv_feedback_img_upload = 2131298182;
  public static final int ng_iv_food_information_item_icon = 2131298183;
  public static final int ng_iv_full_reduce_delete = 2131298184;
  public static final int ng_iv_goods_discount_dish_delete = 2131298185;
  public static final int ng_iv_group_close = 2131298186;
  public static final int ng_iv_img = 2131298187;
  public static final int ng_iv_img_error = 2131298188;
  public static final int ng_iv_left_drawable = 2131298189;
  public static final int ng_iv_link = 2131298190;
  public static final int ng_iv_load_more = 2131298191;
  public static final int ng_iv_network_error_icon = 2131298192;
  public static final int ng_iv_out_mark = 2131298193;
  public static final int ng_iv_picture = 2131298194;
  public static final int ng_iv_pre_question_mark = 2131298195;
  public static final int ng_iv_promotion_buy_addition_normal_operate_icon = 2131298196;
  public static final int ng_iv_promotion_delete = 2131298197;
  public static final int ng_iv_promotion_dish_selected_close = 2131298198;
  public static final int ng_iv_promotion_down = 2131298199;
  public static final int ng_iv_promotion_edit = 2131298200;
  public static final int ng_iv_promotion_manage_effected_type = 2131298201;
  public static final int ng_iv_promotion_manage_filter_time = 2131298202;
  public static final int ng_iv_promotion_manage_filter_type = 2131298203;
  public static final int ng_iv_promotion_refresh_empty_image = 2131298204;
  public static final int ng_iv_promotion_selected_dish_delete = 2131298205;
  public static final int ng_iv_promotion_up = 2131298206;
  public static final int ng_iv_promotion_vip = 2131298207;
  public static final int ng_iv_promotion_vip_close = 2131298208;
  public static final int ng_iv_question_mark = 2131298209;
  public static final int ng_iv_scan_icon = 2131298210;
  public static final int ng_iv_select = 2131298211;
  public static final int ng_iv_select_all = 2131298212;
  public static final int ng_iv_shop_and_group_arrow = 2131298213;
  public static final int ng_iv_shop_and_group_icon = 2131298214;
  public static final int ng_iv_shop_and_group_question = 2131298215;
  public static final int ng_iv_table_area_link = 2131298216;
  public static final int ng_iv_tag_link = 2131298217;
  public static final int ng_iv_tip = 2131298218;
  public static final int ng_iv_tip_arrow = 2131298219;
  public static final int ng_iv_tip_close = 2131298220;
  public static final int ng_iv_up = 2131298221;
  /**
   * Blank final, set to 2131298222 in the static block, between ng_iv_up (2131298221) and ng_kefu
   * (2131298223).
   */
  public static final int ng_iv_wechat_login;
  public static final int ng_kefu = 2131298223;
  public static final int ng_kefu_close = 2131298224;
  public static final int ng_kefu_icon_close = 2131298225;
  public static final int ng_kefu_question = 2131298226;
  public static final int ng_kefu_question_container = 2131298227;
  public static final int ng_key_mrn_container_associated_lifecycle_owner = 2131298228;
  public static final int ng_key_mrn_container_associated_merchant_no = 2131298229;
  public static final int ng_key_mrn_container_associated_uri = 2131298230;
  public static final int ng_key_mrn_container_wallet_fragment_container = 2131298231;
  public static final int ng_knb_container = 2131298232;
  public static final int ng_label = 2131298233;
  public static final int ng_label_question = 2131298234;
  public static final int ng_lable = 2131298235;
  public static final int ng_layout = 2131298236;
  public static final int ng_layout_bussiness_tip_head = 2131298237;
  public static final int ng_layout_config = 2131298238;
  public static final int ng_layout_empty = 2131298239;
  public static final int ng_layout_end = 2131298240;
  public static final int ng_layout_msg = 2131298241;
  public static final int ng_layout_network_error = 2131298242;
  public static final int ng_layout_scan = 2131298243;
  public static final int ng_layout_settlement_time_axis = 2131298244;
  public static final int ng_layout_smart_search = 2131298245;
  public static final int ng_left_content = 2131298246;
  public static final int ng_lend_money_layout = 2131298247;
  public static final int ng_lend_money_num = 2131298248;
  public static final int ng_lend_money_title = 2131298249;
  public static final int ng_line = 2131298250;
  public static final int ng_line_arrow = 2131298251;
  public static final int ng_line_arrow_time = 2131298252;
  public static final int ng_line_business_operator = 2131298253;
  public static final int ng_line_desc = 2131298254;
  public static final int ng_line_description = 2131298255;
  public static final int ng_line_et = 2131298256;
  public static final int ng_line_icon = 2131298257;
  public static final int ng_line_img = 2131298258;
  public static final int ng_line_month = 2131298259;
  public static final int ng_line_question_mark = 2131298260;
  public static final int ng_line_remark = 2131298261;
  public static final int ng_line_text = 2131298262;
  public static final int ng_line_text_title_container = 2131298263;
  public static final int ng_line_title = 2131298264;
  public static final int ng_line_toSet = 2131298265;
  public static final int ng_line_unit = 2131298266;
  public static final int ng_line_value = 2131298267;
  public static final int ng_linearlayout = 2131298268;
  public static final int ng_link_count = 2131298269;
  public static final int ng_link_dish = 2131298270;
  public static final int ng_link_dish_name = 2131298271;
  public static final int ng_link_dish_rl = 2131298272;
  public static final int ng_link_dishes_item = 2131298273;
  public static final int ng_link_title_name = 2131298274;
  public static final int ng_link_title_sale_price = 2131298275;
  public static final int ng_link_title_vip_price = 2131298276;
  public static final int ng_link_tv = 2131298277;
  public static final int ng_linked_table = 2131298278;
  public static final int ng_list = 2131298279;
  public static final int ng_list_content = 2131298280;
  public static final int ng_ll_add_fixed_group = 2131298281;
  public static final int ng_ll_add_optional_group = 2131298282;
  public static final int ng_ll_background = 2131298283;
  public static final int ng_ll_banquet_classification_edit = 2131298284;
  public static final int ng_ll_bottom_bar = 2131298285;
  public static final int ng_ll_combo_price_tip = 2131298286;
  public static final int ng_ll_content = 2131298287;
  public static final int ng_ll_dish_add = 2131298288;
  public static final int ng_ll_dish_batch = 2131298289;
  public static final int ng_ll_dish_box = 2131298290;
  public static final int ng_ll_dish_browse_multi_spec = 2131298291;
  public static final int ng_ll_dish_browse_single_spec = 2131298292;
  public static final int ng_ll_dish_category_manager = 2131298293;
  public static final int ng_ll_dish_combo_add_operation = 2131298294;
  public static final int ng_ll_dish_combo_box_setting = 2131298295;
  public static final int ng_ll_dish_combo_box_setting_custom = 2131298296;
  public static final int ng_ll_dish_combo_edit_operation = 2131298297;
  public static final int ng_ll_dish_combo_fixed_group = 2131298298;
  public static final int ng_ll_dish_combo_group_name = 2131298299;
  public static final int ng_ll_dish_combo_operation = 2131298300;
  public static final int ng_ll_dish_combo_optional = 2131298301;
  public static final int ng_ll_dish_combo_optional_group = 2131298302;
  public static final int ng_ll_dish_combo_sale_time = 2131298303;
  public static final int ng_ll_dish_main_manage = 2131298304;
  public static final int ng_ll_dish_main_operation = 2131298305;
  public static final int ng_ll_dish_main_record = 2131298306;
  public static final int ng_ll_dish_menu = 2131298307;
  public static final int ng_ll_dish_menu_bottom_tabs = 2131298308;
  public static final int ng_ll_dish_menu_state_view = 2131298309;
  public static final int ng_ll_dish_name = 2131298310;
  public static final int ng_ll_dish_operation = 2131298311;
  public static final int ng_ll_dish_price = 2131298312;
  public static final int ng_ll_dish_print_note = 2131298313;
  public static final int ng_ll_dish_record_recommond = 2131298314;
  public static final int ng_ll_dish_screen_operation = 2131298315;
  public static final int ng_ll_dish_screen_title = 2131298316;
  public static final int ng_ll_dish_search_empty_view = 2131298317;
  public static final int ng_ll_dish_single_spec = 2131298318;
  public static final int ng_ll_dish_view = 2131298319;
  public static final int ng_ll_edit_line_content = 2131298320;
  public static final int ng_ll_edit_line_title = 2131298321;
  public static final int ng_ll_error = 2131298322;
  public static final int ng_ll_extra_dish_uneffective_tip = 2131298323;
  public static final int ng_ll_file_info = 2131298324;
  public static final int ng_ll_food_information_item_container = 2131298325;
  public static final int ng_ll_full_reduce = 2131298326;
  public static final int ng_ll_goods_discount_dish_uneffective_tip = 2131298327;
  public static final int ng_ll_img_error = 2131298328;
  public static final int ng_ll_img_search = 2131298329;
  public static final int ng_ll_lable = 2131298330;
  public static final int ng_ll_line_content = 2131298331;
  public static final int ng_ll_menu_title = 2131298332;
  public static final int ng_ll_note = 2131298333;
  public static final int ng_ll_note_tip = 2131298334;
  public static final int ng_ll_progress = 2131298335;
  public static final int ng_ll_promotion_detail_delete = 2131298336;
  public static final int ng_ll_promotion_detail_edit = 2131298337;
  public static final int ng_ll_promotion_detail_stop = 2131298338;
  public static final int ng_ll_promotion_edit_common_date_view = 2131298339;
  public static final int ng_ll_promotion_edit_common_view = 2131298340;
  public static final int ng_ll_promotion_manage_effected_type = 2131298341;
  public static final int ng_ll_promotion_manage_filter_time = 2131298342;
  public static final int ng_ll_promotion_manage_filter_type = 2131298343;
  public static final int ng_ll_promotion_manage_indicator_status_all = 2131298344;
  public static final int ng_ll_promotion_manage_indicator_status_in_progress = 2131298345;
  public static final int ng_ll_promotion_manage_indicator_status_not_started = 2131298346;
  public static final int ng_ll_promotion_manage_indicator_status_over = 2131298347;
  public static final int ng_ll_promotion_menu_selected_title = 2131298348;
  public static final int ng_ll_promotion_menu_title = 2131298349;
  public static final int ng_ll_promotion_refresh_empty_view = 2131298350;
  public static final int ng_ll_promotion_save = 2131298351;
  public static final int ng_ll_promotion_time_save = 2131298352;
  public static final int ng_ll_select_all = 2131298353;
  public static final int ng_ll_settlement_container = 2131298354;
  public static final int ng_ll_shop_and_group_content = 2131298355;
  public static final int ng_ll_table_area_operation = 2131298356;
  public static final int ng_ll_target_dish_uneffective_tip = 2131298357;
  public static final int ng_loading = 2131298358;
  public static final int ng_loading_dialog_image = 2131298359;
  public static final int ng_loan = 2131298360;
  public static final int ng_loan_borrow_money_divide = 2131298361;
  public static final int ng_loan_second_line_divide = 2131298362;
  public static final int ng_loan_tip = 2131298363;
  public static final int ng_loan_tip_close = 2131298364;
  public static final int ng_login_btn = 2131298365;
  public static final int ng_logo_preview_container = 2131298366;
  public static final int ng_lunch_name = 2131298367;
  public static final int ng_lv_account = 2131298368;
  public static final int ng_lv_business_operator = 2131298369;
  public static final int ng_lv_date = 2131298370;
  public static final int ng_lv_dish_combo_fixed_group_status = 2131298371;
  public static final int ng_lv_dish_combo_optional_group_status = 2131298372;
  public static final int ng_lv_dish_menu_item_tag = 2131298373;
  public static final int ng_lv_month = 2131298374;
  public static final int ng_lv_remark = 2131298375;
  public static final int ng_main_fragment_introduction = 2131298376;
  public static final int ng_manual_discount_support = 2131298377;
  public static final int ng_menu = 2131298378;
  public static final int ng_menu_item_description = 2131298379;
  public static final int ng_menu_tag = 2131298380;
  public static final int ng_menu_time_interval_hq = 2131298381;
  public static final int ng_menu_time_title = 2131298382;
  public static final int ng_menu_title = 2131298383;
  public static final int ng_menu_type = 2131298384;
  public static final int ng_menu_type_edit = 2131298385;
  public static final int ng_message = 2131298386;
  public static final int ng_meter_container = 2131298387;
  public static final int ng_meter_edit = 2131298388;
  public static final int ng_meter_edit_button = 2131298389;
  public static final int ng_meter_price = 2131298390;
  public static final int ng_method_category_belong = 2131298391;
  public static final int ng_method_default = 2131298392;
  public static final int ng_method_delete = 2131298393;
  public static final int ng_method_list = 2131298394;
  public static final int ng_method_multi_select_switch = 2131298395;
  public static final int ng_method_name = 2131298396;
  public static final int ng_method_price = 2131298397;
  public static final int ng_method_select = 2131298398;
  public static final int ng_method_switch = 2131298399;
  public static final int ng_methods_rcv = 2131298400;
  /**
   * Blank final, set to 2131298401 in the static block, between ng_methods_rcv (2131298400) and
   * ng_money (2131298402).
   */
  public static final int ng_modify_pwd_prompt;
  public static final int ng_money = 2131298402;
  public static final int ng_more = 2131298403;
  public static final int ng_multi_dish_item = 2131298404;
  public static final int ng_multi_price_title = 2131298405;
  public static final int ng_multi_title = 2131298406;
  public static final int ng_name = 2131298407;
  public static final int ng_name_belong = 2131298408;
  public static final int ng_name_layout = 2131298409;
  public static final int ng_nav_layout_smart_search = 2131298410;
  public static final int ng_nep_gross_profit = 2131298411;

    /**
     * ng_nep_percent continues at 2131298412, one above ng_nep_gross_profit; the blank line and
     * change of indentation have no effect on the values.
     */
    public static final int ng_nep_percent = 2131298412;
    public static final int ng_nep_suggest = 2131298413;
    public static final int ng_new_tag = 2131298414;
    public static final int ng_next = 2131298415;
    public static final int ng_next_button = 2131298416;
    public static final int ng_ng_second_text = 2131298417;
    public static final int ng_no_permission = 2131298418;
    public static final int ng_no_relate_layout = 2131298419;
    public static final int ng_no_relate_tip = 2131298420;
    public static final int ng_no_table = 2131298421;
    public static final int ng_normal_unit = 2131298422;
    public static final int ng_note = 2131298423;
    public static final int ng_notice_split = 2131298424;
    public static final int ng_notice_text = 2131298425;
    public static final int ng_notification_mrn = 2131298426;
    public static final int ng_notification_unread_num = 2131298427;
    public static final int ng_nth_value = 2131298428;
    public static final int ng_num_line_description = 2131298429;
    public static final int ng_num_line_text = 2131298430;
    public static final int ng_num_line_view_necessary = 2131298431;
    public static final int ng_number = 2131298432;
    public static final int ng_number_code = 2131298433;
    public static final int ng_number_layout = 2131298434;
    public static final int ng_optional_group_price = 2131298435;
    public static final int ng_optional_group_title = 2131298436;
    public static final int ng_origin_price = 2131298437;
    public static final int ng_other_price = 2131298438;
    public static final int ng_other_price_et = 2131298439;
    public static final int ng_other_price_ll = 2131298440;
    public static final int ng_other_price_rcv = 2131298441;
    public static final int ng_out = 2131298442;
    public static final int ng_out_dot = 2131298443;
    public static final int ng_out_money = 2131298444;
    public static final int ng_outside = 2131298445;
    /**
     * Blank final, set to 2131298446 in the static block, between ng_outside (2131298445) and
     * ng_paymethod_sort (2131298447).
     */
    public static final int ng_password;
    public static final int ng_paymethod_sort = 2131298447;
    public static final int ng_pb_progress = 2131298448;
    public static final int ng_percent_tv = 2131298449;
    public static final int ng_photo_iv = 2131298450;
    public static final int ng_picture_footer_item = 2131298451;
    public static final int ng_picture_list = 2131298452;
    public static final int ng_picture_selected = 2131298453;
    public static final int ng_pinyin_code = 2131298454;
    public static final int ng_poi_name = 2131298455;
    public static final int ng_pos_endpoint = 2131298456;
    public static final int ng_present_number = 2131298457;
    public static final int ng_present_price = 2131298458;
    public static final int ng_price = 2131298459;
    public static final int ng_price_container = 2131298460;
    public static final int ng_price_sync = 2131298461;
    public static final int ng_price_sync_list = 2131298462;
    public static final int ng_print_line = 2131298463;
    public static final int ng_print_setting = 2131298464;
    public static final int ng_promotion_add_button = 2131298465;
    public static final int ng_promotion_add_description = 2131298466;
    public static final int ng_promotion_add_icon = 2131298467;
    public static final int ng_promotion_add_title = 2131298468;
    public static final int ng_promotion_category_first_item_garbage = 2131298469;
    public static final int ng_promotion_category_first_rate = 2131298470;
    public static final int ng_promotion_category_first_set_rate = 2131298471;
    public static final int ng_promotion_category_icon = 2131298472;
    public static final int ng_promotion_category_second_garbage = 2131298473;
    public static final int ng_promotion_category_second_item_percentage = 2131298474;
    public static final int ng_promotion_channel_select_view = 2131298475;
    public static final int ng_promotion_dish_uneffective_tip = 2131298476;
    public static final int ng_promotion_edit_common_view = 2131298477;
    public static final int ng_promotion_first_item_name = 2131298478;
    public static final int ng_promotion_first_item_rate = 2131298479;
    public static final int ng_promotion_manage_indicator = 2131298480;
    public static final int ng_promotion_manage_type_indicator = 2131298481;
    public static final int ng_promotion_outside = 2131298482;
    public static final int ng_promotion_rule = 2131298483;
    public static final int ng_promotion_second_item_name = 2131298484;
    public static final int ng_promotion_second_item_rate = 2131298485;
    public static final int ng_promotion_selected_outside = 2131298486;
    public static final int ng_promotion_table_select_view = 2131298487;
    public static final int ng_prompt = 2131298488;
    public static final int ng_publish_sku_rcv = 2131298489;
    public static final int ng_purchase_number = 2131298490;
    /**
     * Blank final, set to 2131298491 in the static block, between ng_purchase_number (2131298490)
     * and ng_question (2131298492).
     */
    public static final int ng_pwd_btn;
    public static final int ng_question = 2131298492;
    public static final int ng_question_iv = 2131298493;
    public static final int ng_rb_dish_combo_optional_default = 2131298494;
    public static final int ng_rb_dish_combo_optional_required = 2131298495;
    public static final int ng_rc_img = 2131298496;
    public static final int ng_rcv = 2131298497;
    public static final int ng_recycler_view = 2131298498;
    public static final int ng_recycler_view_in = 2131298499;
    public static final int ng_recycler_view_out = 2131298500;
    public static final int ng_reduce = 2131298501;
    public static final int ng_reduce_pref = 2131298502;
    public static final int ng_refresh = 2131298503;
    public static final int ng_refresh_btn = 2131298504;
    public static final int ng_refresh_img = 2131298505;
    public static final int ng_related = 2131298506;
    public static final int ng_remark_association = 2131298507;
    public static final int ng_repay_debt_money_layout = 2131298508;
    public static final int ng_repay_debt_money_num = 2131298509;
    public static final int ng_repay_debt_money_title = 2131298510;
    public static final int ng_report = 2131298511;
    public static final int ng_report_first_item = 2131298512;
    public static final int ng_report_item_first_image = 2131298513;
    public static final int ng_report_item_first_text = 2131298514;
    public static final int ng_report_item_ll = 2131298515;
    public static final int ng_report_item_second_image = 2131298516;
    public static final int ng_report_item_second_text = 2131298517;
    public static final int ng_report_recyclerview_item_name = 2131298518;
    public static final int ng_report_second_item = 2131298519;
    public static final int ng_rg_dish_combo_optional_setting = 2131298520;
    public static final int ng_right_arrow = 2131298521;
    public static final int ng_rl_add_dish = 2131298522;
    public static final int ng_rl_btn = 2131298523;
    public static final int ng_rl_container = 2131298524;
    public static final int ng_rl_dish__select_menu = 2131298525;
    public static final int ng_rl_dish_association = 2131298526;
    public static final int ng_rl_dish_combo = 2131298527;
    public static final int ng_rl_dish_combo_group_manager = 2131298528;
    public static final int ng_rl_dish_combo_num_mnemonic_code = 2131298529;
    public static final int ng_rl_dish_combo_optional_set_title = 2131298530;
    public static final int ng_rl_dish_combo_title = 2131298531;
    public static final int ng_rl_dish_combo_type = 2131298532;
    public static final int ng_rl_dish_img_record = 2131298533;
    public static final int ng_rl_dish_import_take_out = 2131298534;
    public static final int ng_rl_dish_menu_content = 2131298535;
    public static final int ng_rl_dish_menu_item_content = 2131298536;
    public static final int ng_rl_dish_menu_item_operation = 2131298537;
    public static final int ng_rl_dish_normal_type = 2131298538;
    public static final int ng_rl_dish_search = 2131298539;
    public static final int ng_rl_dish_voice_record = 2131298540;
    public static final int ng_rl_dish_weight_type = 2131298541;
    public static final int ng_rl_feedback_img = 2131298542;
    public static final int ng_rl_feedback_img_upload = 2131298543;
    public static final int ng_rl_food_information_list_container = 2131298544;
    public static final int ng_rl_food_information_tab_container = 2131298545;
    public static final int ng_rl_goods_discount_dish_item = 2131298546;
    public static final int ng_rl_goods_discount_dish_list = 2131298547;
    public static final int ng_rl_goods_discount_title = 2131298548;
    public static final int ng_rl_group_add = 2131298549;
    public static final int ng_rl_group_add_layout = 2131298550;
    public static final int ng_rl_group_empty_view = 2131298551;
    public static final int ng_rl_group_error_hint = 2131298552;
    public static final int ng_rl_img_loading = 2131298553;
    public static final int ng_rl_menu_item = 2131298554;
    public static final int ng_rl_picture_search = 2131298555;
    public static final int ng_rl_promotion_add_list = 2131298556;
    public static final int ng_rl_promotion_dish_item = 2131298557;
    public static final int ng_rl_promotion_selected_dish_list = 2131298558;
    public static final int ng_rl_promotion_time_list = 2131298559;
    public static final int ng_rl_shop_and_group_container = 2131298560;
    public static final int ng_rl_table_area_list = 2131298561;
    public static final int ng_rl_table_area_rank = 2131298562;
    public static final int ng_rl_tag_list = 2131298563;
    public static final int ng_rmb = 2131298564;
    public static final int ng_root_fragment_content = 2131298565;
    public static final int ng_root_title_bar = 2131298566;
    public static final int ng_rule_delete = 2131298567;
    public static final int ng_rule_name = 2131298568;
    public static final int ng_rule_position = 2131298569;
    public static final int ng_rule_recycler = 2131298570;
    public static final int ng_rv = 2131298571;
    public static final int ng_rv_dish_banquest_classification_list = 2131298572;
    public static final int ng_rv_dish_browse_spec_list = 2131298573;
    public static final int ng_rv_dish_combo_fixed_group_list = 2131298574;
    public static final int ng_rv_dish_combo_group_line = 2131298575;
    public static final int ng_rv_dish_combo_group_list = 2131298576;
    public static final int ng_rv_dish_combo_optional_group_list = 2131298577;
    public static final int ng_rv_dish_main_list = 2131298578;
    public static final int ng_rv_dish_search_list = 2131298579;
    public static final int ng_rv_dish_sort_list = 2131298580;
    public static final int ng_rv_download_files = 2131298581;
    public static final int ng_rv_edit_files = 2131298582;
    public static final int ng_rv_food_information_tab_indicator = 2131298583;
    public static final int ng_rv_goods_buy_addition_extra_list = 2131298584;
    public static final int ng_rv_goods_buy_addition_target_list = 2131298585;
    public static final int ng_rv_goods_discount_rule_list = 2131298586;
    public static final int ng_rv_goods_special_rule_list = 2131298587;
    public static final int ng_rv_list = 2131298588;
    public static final int ng_rv_menu_list = 2131298589;
    public static final int ng_rv_promotion = 2131298590;
    public static final int ng_rv_promotion_refresh = 2131298591;
    public static final int ng_rv_selected_list = 2131298592;
    public static final int ng_rv_shopinfo_container = 2131298593;
    public static final int ng_rv_spec_browse = 2131298594;
    public static final int ng_saas_notice = 2131298595;
    public static final int ng_sale_number = 2131298596;
    public static final int ng_sale_price = 2131298597;
    public static final int ng_sale_price_et = 2131298598;
    public static final int ng_sale_price_unit = 2131298599;
    public static final int ng_sale_status = 2131298600;
    public static final int ng_sale_tag = 2131298601;
    public static final int ng_sale_time = 2131298602;
    public static final int ng_save = 2131298603;
    public static final int ng_save_add_continue = 2131298604;
    public static final int ng_save_add_continue_button = 2131298605;
    public static final int ng_save_button = 2131298606;
    public static final int ng_save_ll = 2131298607;
    public static final int ng_scan_icon = 2131298608;
    public static final int ng_scroll = 2131298609;
    /**
     * Blank final, set to 2131298610 in the static block, between ng_scroll (2131298609) and
     * ng_search_empty_text (2131298611).
     */
    public static final int ng_search;
    public static final int ng_search_empty_text = 2131298611;
    /**
     * Blank final, set to 2131298612 in the static block, between ng_search_empty_text and
     * ng_search_no_merchant (2131298613).
     */
    public static final int ng_search_iv;
    public static final int ng_search_no_merchant = 2131298613;
    public static final int ng_search_root = 2131298614;
    public static final int ng_second = 2131298615;
    public static final int ng_second_text_content = 2131298616;
    public static final int ng_second_text_question = 2131298617;
    public static final int ng_seg_line = 2131298618;
    public static final int ng_seg_view = 2131298619;
    public static final int ng_select = 2131298620;
    public static final int ng_select_all = 2131298621;
    public static final int ng_select_dish_scope = 2131298622;
    public static final int ng_select_scale = 2131298623;
    public static final int ng_select_scale_view = 2131298624;
    public static final int ng_select_total = 2131298625;
    public static final int ng_select_view = 2131298626;
    public static final int ng_selected_close = 2131298627;
    public static final int ng_selected_delete = 2131298628;
    public static final int ng_selected_name = 2131298629;
    public static final int ng_selected_num = 2131298630;
    public static final int ng_selected_title = 2131298631;
    public static final int ng_service_float_container = 2131298632;
    public static final int ng_setting = 2131298633;
    public static final int ng_sfl_dish_refresh = 2131298634;
    public static final int ng_sfl_promotion_refresh = 2131298635;
    public static final int ng_sfl_refresh = 2131298636;
    public static final int ng_share_copy_container = 2131298637;
    public static final int ng_share_tag_icon = 2131298638;
    public static final int ng_share_wechat_circle_container = 2131298639;
    public static final int ng_share_wechat_container = 2131298640;
    public static final int ng_shelf_life_days = 2131298641;
    public static final int ng_side_img = 2131298642;
    public static final int ng_side_limit = 2131298643;
    public static final int ng_side_limit_num = 2131298644;
    public static final int ng_single_box = 2131298645;
    public static final int ng_single_box_divider = 2131298646;
    public static final int ng_single_chat_avatar = 2131298647;
    public static final int ng_single_header = 2131298648;
    public static final int ng_single_line_edit_question = 2131298649;
    public static final int ng_single_line_question = 2131298650;
    public static final int ng_single_line_view_necessary = 2131298651;
    public static final int ng_single_line_view_tag = 2131298652;
    public static final int ng_single_number = 2131298653;
    public static final int ng_single_number_divider = 2131298654;
    public static final int ng_single_sale_state = 2131298655;
    public static final int ng_single_switch = 2131298656;
    public static final int ng_single_switch_divider = 2131298657;
    public static final int ng_sl_change_weight = 2131298658;
    public static final int ng_sl_dish_box = 2131298659;
    public static final int ng_sl_dish_browse_delta_amount = 2131298660;
    public static final int ng_sl_dish_browse_layout = 2131298661;
    public static final int ng_sl_dish_combo_alias_name = 2131298662;
    public static final int ng_sl_dish_combo_box = 2131298663;
    public static final int ng_sl_dish_combo_box_name = 2131298664;
    public static final int ng_sl_dish_combo_box_num = 2131298665;
    public static final int ng_sl_dish_combo_box_setting = 2131298666;
    public static final int ng_sl_dish_combo_browse_layout = 2131298667;
    public static final int ng_sl_dish_combo_delta_amount = 2131298668;
    public static final int ng_sl_dish_combo_letter_mnemonic_code = 2131298669;
    public static final int ng_sl_dish_combo_member_price = 2131298670;
    public static final int ng_sl_dish_combo_min_amount = 2131298671;
    public static final int ng_sl_dish_combo_name = 2131298672;
    public static final int ng_sl_dish_combo_sale_price = 2131298673;
    public static final int ng_sl_dish_combo_sale_status = 2131298674;
    public static final int ng_sl_dish_combo_sale_time = 2131298675;
    public static final int ng_sl_dish_combo_set_category = 2131298676;
    public static final int ng_sl_dish_combo_set_spicy_degree = 2131298677;
    public static final int ng_sl_dish_combo_set_statistic_tag = 2131298678;
    public static final int ng_sl_dish_combo_set_tag = 2131298679;
    public static final int ng_sl_dish_combo_upload_img = 2131298680;
    public static final int ng_sl_dish_diancan_display = 2131298681;
    public static final int ng_sl_dish_spec = 2131298682;
    public static final int ng_sl_goods_discount_rate = 2131298683;
    public static final int ng_sl_pos_change_price = 2131298684;
    public static final int ng_sl_promotion_detail_header_area = 2131298685;
    public static final int ng_sl_promotion_detail_header_channel = 2131298686;
    public static final int ng_sl_promotion_detail_header_channel_rule = 2131298687;
    public static final int ng_sl_promotion_detail_header_effected = 2131298688;
    public static final int ng_sl_promotion_detail_header_role = 2131298689;
    public static final int ng_sl_promotion_detail_header_unavailable_date = 2131298690;
    public static final int ng_sl_promotion_detail_header_vip_support = 2131298691;
    public static final int ng_sl_promotion_detail_header_week = 2131298692;
    public static final int ng_sl_promotion_edit_common_date = 2131298693;
    public static final int ng_sl_promotion_edit_common_date_type = 2131298694;
    public static final int ng_sl_promotion_edit_common_effected = 2131298695;
    public static final int ng_sl_promotion_edit_common_name = 2131298696;
    public static final int ng_sl_promotion_edit_common_vip_support = 2131298697;
    public static final int ng_sl_promotion_edit_common_week = 2131298698;
    public static final int ng_sl_promotion_edit_time = 2131298699;
    public static final int ng_sl_promotion_limit = 2131298700;
    public static final int ng_smart = 2131298701;
    public static final int ng_smart_close = 2131298702;
    public static final int ng_smart_question = 2131298703;
    public static final int ng_smart_question_container = 2131298704;
    public static final int ng_smart_search_button = 2131298705;
    public static final int ng_smart_search_textView = 2131298706;
    public static final int ng_smart_support_container = 2131298707;
    public static final int ng_smart_support_voice_update_view = 2131298708;
    public static final int ng_sort = 2131298709;
    public static final int ng_sort_btn = 2131298710;
    public static final int ng_sort_tv = 2131298711;
    public static final int ng_sort_view = 2131298712;
    public static final int ng_source_tag = 2131298713;
    public static final int ng_space = 2131298714;
    public static final int ng_spec_setting_rl = 2131298715;
    public static final int ng_spec_title = 2131298716;
    public static final int ng_spicy_degree = 2131298717;
    public static final int ng_start_men_code = 2131298718;
    public static final int ng_state = 2131298719;
    public static final int ng_state_fragment_business = 2131298720;
    public static final int ng_state_notice_button = 2131298721;
    public static final int ng_state_notice_image = 2131298722;
    public static final int ng_state_notice_text = 2131298723;
    public static final int ng_state_view = 2131298724;
    public static final int ng_state_viewx = 2131298725;
    public static final int ng_statistic_tag = 2131298726;
    public static final int ng_status_bar = 2131298727;
    public static final int ng_stick_header_container = 2131298728;
    public static final int ng_sub = 2131298729;
    public static final int ng_sub_imgs = 2131298730;
    public static final int ng_sub_imgs_desc = 2131298731;
    public static final int ng_sub_item = 2131298732;
    public static final int ng_sub_item_add_text = 2131298733;
    public static final int ng_sub_item_dialog_list = 2131298734;
    public static final int ng_sub_item_dialog_title = 2131298735;
    public static final int ng_sub_item_dialog_x = 2131298736;
    public static final int ng_sub_item_icon = 2131298737;
    public static final int ng_sub_item_text = 2131298738;
    public static final int ng_sub_layout = 2131298739;
    public static final int ng_sub_list_container = 2131298740;
    public static final int ng_sub_pics = 2131298741;
    public static final int ng_sub_title = 2131298742;
    public static final int ng_sum = 2131298743;
    public static final int ng_support_manual_discount = 2131298744;
    public static final int ng_survey_item_close = 2131298745;
    public static final int ng_survey_item_image = 2131298746;
    public static final int ng_switch = 2131298747;
    public static final int ng_switch_container = 2131298748;
    public static final int ng_switch_dialog_cancel = 2131298749;
    public static final int ng_switch_dialog_confirm = 2131298750;
    public static final int ng_switch_dialog_message = 2131298751;
    public static final int ng_switch_dialog_title = 2131298752;
    public static final int ng_switch_line = 2131298753;
    public static final int ng_switch_line_description = 2131298754;
    public static final int ng_switch_line_icon = 2131298755;
    public static final int ng_switch_line_text = 2131298756;
    public static final int ng_sync = 2131298757;
    public static final int ng_tab = 2131298758;
    public static final int ng_tab_container = 2131298759;
    public static final int ng_tab_in = 2131298760;
    public static final int ng_tab_layout = 2131298761;
    public static final int ng_tab_out = 2131298762;
    public static final int ng_table_area_add = 2131298763;
    public static final int ng_table_area_layout = 2131298764;
    public static final int ng_table_area_name = 2131298765;
    public static final int ng_table_area_rank = 2131298766;
    public static final int ng_table_area_select = 2131298767;
    public static final int ng_table_arrow = 2131298768;
    public static final int ng_table_bottom_button = 2131298769;
    public static final int ng_table_bottom_tabs = 2131298770;
    public static final int ng_table_category = 2131298771;
    public static final int ng_table_check_status = 2131298772;
    public static final int ng_table_confirm_delete = 2131298773;
    public static final int ng_table_content = 2131298774;
    public static final int ng_table_exclude_num_select = 2131298775;
    public static final int ng_table_home_sort = 2131298776;
    public static final int ng_table_item_name = 2131298777;
    public static final int ng_table_main_img = 2131298778;
    public static final int ng_table_mnemonic_code = 2131298779;
    public static final int ng_table_name_prefix_input = 2131298780;
    public static final int ng_table_people_num_input = 2131298781;
    public static final int ng_table_people_num_input_max = 2131298782;
    public static final int ng_table_people_num_input_min = 2131298783;
    public static final int ng_table_recyclerView = 2131298784;
    public static final int ng_table_seq_end_input = 2131298785;
    public static final int ng_table_seq_start_input = 2131298786;
    public static final int ng_table_tab_add_table = 2131298787;
    public static final int ng_table_tab_area_manager = 2131298788;

  /**
   * These declarations drop the spaces around '='. That has no effect: ng_table_tab_batch's
   * 2131298789 is one above ng_table_tab_area_manager.
   */
  public static final int ng_table_tab_batch=2131298789;
  public static final int ng_table_table_name=2131298790;
  public static final int ng_table_table_name_length_limit=2131298791;
  public static final int ng_table_table_people_num=2131298792;
  public static final int ng_table_table_sort=2131298793;
  public static final int ng_table_tables=2131298794;
  public static final int ng_table_type=2131298795;
  public static final int ng_tag=2131298796;
  public static final int ng_tag2=2131298797;
  public static final int ng_tag_key_data=2131298798;
  public static final int ng_tag_key_position=2131298799;
  public static final int ng_target_add=2131298800;
  public static final int ng_target_lable=2131298801;
  public static final int ng_target_number=2131298802;
  public static final int ng_tax_free=2131298803;
  public static final int ng_tax_rate=2131298804;
  public static final int ng_tax_rate_custom=2131298805;
  public static final int ng_tax_rate_custom_divider=2131298806;
  public static final int ng_tax_rate_divider=2131298807;
  public static final int ng_text=2131298808;
  /**
   * Blank final, set to 2131298809 in the static block, between ng_text (2131298808) and
   * ng_three_left_avatar (2131298810).
   */
  public static final int ng_third_login;
  public static final int ng_three_left_avatar=2131298810;
  public static final int ng_three_right_avatar=2131298811;
  public static final int ng_three_top_avatar=2131298812;
  public static final int ng_threshold=2131298813;
  public static final int ng_threshold_pref=2131298814;
  public static final int ng_time_interval_menu_create_rcv=2131298815;
  public static final int ng_time_interval_menu_expand=2131298816;
  public static final int ng_time_interval_menu_tag=2131298817;
  public static final int ng_time_interval_settings_content=2131298818;
  public static final int ng_time_interval_settings_expand_btn=2131298819;
  public static final int ng_time_menu_recycler_view=2131298820;
  public static final int ng_time_multi_price_rcv=2131298821;
  public static final int ng_time_publish_rcv=2131298822;
  public static final int ng_tip=2131298823;
  public static final int ng_tip_tv=2131298824;
  public static final int ng_tips=2131298825;
  public static final int ng_title=2131298826;
  public static final int ng_title0=2131298827;
  /**
   * Blank final, set to 2131298828 in the static block, between ng_title0 (2131298827) and
   * ng_title_question_icon (2131298829).
   */
  public static final int ng_title_ll;
  public static final int ng_title_question_icon=2131298829;
  public static final int ng_title_tv=2131298830;
  public static final int ng_title_view=2131298831;
  public static final int ng_title_view_title=2131298832;
  public static final int ng_titlebar_left=2131298833;
  public static final int ng_titlebar_right=2131298834;
  public static final int ng_titlebar_title=2131298835;
  public static final int ng_top_tips=2131298836;
  public static final int ng_transparent_root=2131298837;
  public static final int ng_tv_account_bind_change=2131298838;
  public static final int ng_tv_borrow_money_num=2131298839;
  public static final int ng_tv_borrow_money_title=2131298840;
  public static final int ng_tv_browse_line_content=2131298841;
  public static final int ng_tv_browse_line_tag=2131298842;
  public static final int ng_tv_browse_line_title=2131298843;
  public static final int ng_tv_bussiness_tip_content=2131298844;
  public static final int ng_tv_collect_debt_money=2131298845;
  public static final int ng_tv_combo_price_tip=2131298846;
  public static final int ng_tv_delete=2131298847;
  public static final int ng_tv_dialog_caution=2131298848;
  public static final int ng_tv_dialog_message=2131298849;
  public static final int ng_tv_dialog_title=2131298850;
  public static final int ng_tv_dish_association_name=2131298851;
  public static final int ng_tv_dish_attribute=2131298852;
  public static final int ng_tv_dish_banquet_classification_status=2131298853;
  public static final int ng_tv_dish_belong_type=2131298854;
  public static final int ng_tv_dish_category_name=2131298855;
  public static final int ng_tv_dish_category_operation=2131298856;
  public static final int ng_tv_dish_clear=2131298857;
  public static final int ng_tv_dish_combo_error_hint=2131298858;
  public static final int ng_tv_dish_combo_fixed_group_add=2131298859;
  public static final int ng_tv_dish_combo_fixed_group_name=2131298860;
  public static final int ng_tv_dish_combo_fixed_group_num=2131298861;
  public static final int ng_tv_dish_combo_fixed_group_proportion=2131298862;
  public static final int ng_tv_dish_combo_fixed_group_sort=2131298863;
  public static final int ng_tv_dish_combo_fixed_operation=2131298864;
  public static final int ng_tv_dish_combo_group=2131298865;
  public static final int ng_tv_dish_combo_group_amount=2131298866;
  public static final int ng_tv_dish_combo_group_dish_name=2131298867;
  public static final int ng_tv_dish_combo_group_edit=2131298868;
  public static final int ng_tv_dish_combo_group_linear_content=2131298869;
  public static final int ng_tv_dish_combo_group_manage=2131298870;
  public static final int ng_tv_dish_combo_group_more=2131298871;
  public static final int ng_tv_dish_combo_group_num=2131298872;
  public static final int ng_tv_dish_combo_group_price=2131298873;
  public static final int ng_tv_dish_combo_group_title=2131298874;
  public static final int ng_tv_dish_combo_hide=2131298875;
  public static final int ng_tv_dish_combo_mnmonic_title=2131298876;
  public static final int ng_tv_dish_combo_optional_group_add=2131298877;
  public static final int ng_tv_dish_combo_optional_group_name=2131298878;
  public static final int ng_tv_dish_combo_optional_group_num=2131298879;
  public static final int ng_tv_dish_combo_optional_group_price=2131298880;
  public static final int ng_tv_dish_combo_optional_group_required_num=2131298881;
  public static final int ng_tv_dish_combo_optional_group_set=2131298882;
  public static final int ng_tv_dish_combo_optional_group_sort=2131298883;
  public static final int ng_tv_dish_combo_optional_set_default=2131298884;
  public static final int ng_tv_dish_combo_optional_set_required=2131298885;
  public static final int ng_tv_dish_combo_set_tips_title=2131298886;
  public static final int ng_tv_dish_combo_show=2131298887;
  public static final int ng_tv_dish_combo_type=2131298888;
  public static final int ng_tv_dish_combo_type_tips=2131298889;
  public static final int ng_tv_dish_empty_text=2131298890;
  public static final int ng_tv_dish_hide=2131298891;
  public static final int ng_tv_dish_img_record_title=2131298892;
  public static final int ng_tv_dish_impot_take_out_title=2131298893;
  public static final int ng_tv_dish_main_item_content=2131298894;
  public static final int ng_tv_dish_main_item_tips=2131298895;
  public static final int ng_tv_dish_main_item_title=2131298896;
  public static final int ng_tv_dish_main_manage_title=2131298897;
  public static final int ng_tv_dish_main_record_title=2131298898;
  public static final int ng_tv_dish_menu_item_prince=2131298899;
  public static final int ng_tv_dish_menu_item_title=2131298900;
  public static final int ng_tv_dish_menu_state_text=2131298901;
  public static final int ng_tv_dish_normal_type=2131298902;
  public static final int ng_tv_dish_normal_type_tips=2131298903;
  public static final int ng_tv_dish_price=2131298904;
  public static final int ng_tv_dish_print_note=2131298905;
  public static final int ng_tv_dish_record_add_title=2131298906;
  public static final int ng_tv_dish_record_recommond=2131298907;
  public static final int ng_tv_dish_sale_status=2131298908;
  public static final int ng_tv_dish_screen=2131298909;
  public static final int ng_tv_dish_search_cancel=2131298910;
  public static final int ng_tv_dish_search_empty_text=2131298911;
  public static final int ng_tv_dish_selected_num=2131298912;
  public static final int ng_tv_dish_show=2131298913;
  public static final int ng_tv_dish_tag=2131298914;
  public static final int ng_tv_dish_type=2131298915;
  public static final int ng_tv_dish_voice_record_title=2131298916;
  public static final int ng_tv_dish_weight_type=2131298917;
  public static final int ng_tv_dish_weight_type_tips=2131298918;
  public static final int ng_tv_empty_text=2131298919;
  public static final int ng_tv_empty_title=2131298920;
  /**
   * Blank final, set to 2131298921 in the static block, between ng_tv_empty_title (2131298920) and
   * ng_tv_error (2131298922).
   */
  public static final int ng_tv_enterprise_login;
  public static final int ng_tv_error=2131298922;
  public static final int ng_tv_expend_num=2131298923;
  public static final int ng_tv_expend_title=2131298924;
  public static final int ng_tv_file_name=2131298925;
  public static final int ng_tv_file_size=2131298926;
  public static final int ng_tv_food_information_item_subtitle=2131298927;
  public static final int ng_tv_food_information_item_title=2131298928;
  public static final int ng_tv_food_information_tip_title=2131298929;
  public static final int ng_tv_full_reduce_exclude_dish=2131298930;
  public static final int ng_tv_full_reduce_threshold=2131298931;
  public static final int ng_tv_full_reduce_value=2131298932;
  public static final int ng_tv_goods_buy_addition_extra_bellow_tip=2131298933;
  public static final int ng_tv_goods_buy_addition_show_content=2131298934;
  public static final int ng_tv_goods_buy_addition_show_rule=2131298935;
  public static final int ng_tv_goods_buy_addition_show_title=2131298936;
  public static final int ng_tv_goods_discount_add=2131298937;
  public static final int ng_tv_goods_discount_dish_discount_price=2131298938;
  public static final int ng_tv_goods_discount_dish_name=2131298939;
  public static final int ng_tv_goods_discount_dish_price=2131298940;
  public static final int ng_tv_goods_discount_dish_title=2131298941;
  public static final int ng_tv_goods_discount_title=2131298942;
  public static final int ng_tv_goods_price=2131298943;
  public static final int ng_tv_goods_price_title=2131298944;
  public static final int ng_tv_goods_special_add=2131298945;
  public static final int ng_tv_goods_special_dish_name=2131298946;
  public static final int ng_tv_goods_special_num_title=2131298947;
  public static final int ng_tv_goods_special_price=2131298948;
  public static final int ng_tv_goods_special_price_title=2131298949;
  public static final int ng_tv_group_add_title=2131298950;
  public static final int ng_tv_group_name=2131298951;
  public static final int ng_tv_group_operation=2131298952;
  public static final int ng_tv_home_cat_layout_more=2131298953;
  public static final int ng_tv_img_error=2131298954;
  public static final int ng_tv_img_search=2131298955;
  public static final int ng_tv_income_num=2131298956;
  public static final int ng_tv_max_size=2131298957;
  public static final int ng_tv_menu_select=2131298958;
  public static final int ng_tv_msg=2131298959;
  public static final int ng_tv_name=2131298960;
  public static final int ng_tv_network_error_title=2131298961;
  public static final int ng_tv_ng_tv_collect_debt_money_num=2131298962;
  /**
   * Blank final, set to 2131298963 in the static block, between ng_tv_ng_tv_collect_debt_money_num
   * (2131298962) and ng_tv_note (2131298964).
   */
  public static final int ng_tv_no;
  public static final int ng_tv_note=2131298964;
  public static final int ng_tv_picture_cancle=2131298965;
  public static final int ng_tv_picture_search_result=2131298966;
  public static final int ng_tv_pre_income=2131298967;
  public static final int ng_tv_progress=2131298968;
  public static final int ng_tv_promotion_add_tip=2131298969;
  public static final int ng_tv_promotion_add_title=2131298970;
  public static final int ng_tv_promotion_buy_addition_normal_price=2131298971;
  public static final int ng_tv_promotion_buy_addition_normal_title=2131298972;
  public static final int ng_tv_promotion_dish_selected_num=2131298973;
  public static final int ng_tv_promotion_manage_effected_type=2131298974;
  public static final int ng_tv_promotion_manage_filter_time=2131298975;
  public static final int ng_tv_promotion_manage_filter_type=2131298976;
  public static final int ng_tv_promotion_manage_indicator_status_all_title=2131298977;
  public static final int ng_tv_promotion_manage_indicator_status_in_progress_title=2131298978;
  public static final int ng_tv_promotion_manage_indicator_status_not_started_title=2131298979;
  public static final int ng_tv_promotion_manage_indicator_status_over_title=2131298980;
  public static final int ng_tv_promotion_manage_item_event_name=2131298981;
  public static final int ng_tv_promotion_manage_item_event_status=2131298982;
  public static final int ng_tv_promotion_manage_item_event_tag=2131298983;
  public static final int ng_tv_promotion_manage_item_event_time=2131298984;
  public static final int ng_tv_promotion_manage_item_role_tag=2131298985;
  public static final int ng_tv_promotion_manage_item_vip_tag=2131298986;
  public static final int ng_tv_promotion_menu_name=2131298987;
  public static final int ng_tv_promotion_menu_tip=2131298988;
  public static final int ng_tv_promotion_operation_creator=2131298989;
  public static final int ng_tv_promotion_operation_date=2131298990;
  public static final int ng_tv_promotion_operation_header=2131298991;
  public static final int ng_tv_promotion_operation_title=2131298992;
  public static final int ng_tv_promotion_refresh_empty_text=2131298993;
  public static final int ng_tv_promotion_selected_dish_name=2131298994;
  public static final int ng_tv_promotion_selected_title=2131298995;
  public static final int ng_tv_promotion_time_title=2131298996;
  public static final int ng_tv_sales_status_tag=2131298997;
  public static final int ng_tv_select_all=2131298998;
  public static final int ng_tv_select_validity_item_advanced_desc=2131298999;
  public static final int ng_tv_select_validity_item_advanced_title=2131299000;
  public static final int ng_tv_select_validity_item_expedience_desc=2131299001;
  public static final int ng_tv_select_validity_item_expedience_title=2131299002;
  public static final int ng_tv_select_validity_mode_dialog_cancel=2131299003;
  public static final int ng_tv_select_validity_mode_dialog_title=2131299004;
  public static final int ng_tv_selected_count=2131299005;
  public static final int ng_tv_settlement_time_first=2131299006;
  public static final int ng_tv_settlement_time_interval_first=2131299007;
  public static final int ng_tv_settlement_time_interval_second=2131299008;
  public static final int ng_tv_settlement_time_interval_third=2131299009;
  public static final int ng_tv_settlement_time_second=2131299010;
  public static final int ng_tv_settlement_time_third=2131299011;
  public static final int ng_tv_settlement_time_tips_content=2131299012;
  public static final int ng_tv_settlement_time_tips_title=2131299013;
  public static final int ng_tv_share_dialog_cancel=2131299014;
  public static final int ng_tv_shop_and_group_content=2131299015;
  public static final int ng_tv_shop_and_group_header_title=2131299016;
  public static final int ng_tv_shop_and_group_info_tips=2131299017;
  public static final int ng_tv_shop_and_group_title=2131299018;
  public static final int ng_tv_shop_and_group_type=2131299019;
  public static final int ng_tv_shop_and_group_unit=2131299020;
  public static final int ng_tv_table_area_name=2131299021;
  public static final int ng_tv_tag=2131299022;
  public static final int ng_tv_tag_description=2131299023;
  public static final int ng_tv_tag_title=2131299024;
  public static final int ng_tv_tip=2131299025;
  public static final int ng_tv_tip_message_one=2131299026;
  public static final int ng_tv_tip_message_two=2131299027;
  public static final int ng_tv_tip_title=2131299028;
  public static final int ng_tv_title=2131299029;
  public static final int ng_tv_type=2131299030;
  public static final int ng_tv_unbind_wechat_cancel=2131299031;
  public static final int ng_tv_unbind_wechat_confirm=2131299032;
  public static final int ng_type=2131299033;
  public static final int ng_type_in=2131299034;
  public static final int ng_type_out=2131299035;
  public static final int ng_type_time=2131299036;
  public static final int ng_unavailable_date_list=2131299037;
  public static final int ng_up=2131299038;
  public static final int ng_update_dish_sell=2131299039;
  public static final int ng_value_first_description=2131299040;
  public static final int ng_value_second_description=2131299041;
  public static final int ng_version_tag=2131299042;
  public static final int ng_view_dish_update_bottom_divide=2131299043;
  public static final int ng_view_first=2131299044;
  public static final int ng_view_food_information_tab_tip=2131299045;
  public static final int ng_view_list=2131299046;
  public static final int ng_view_pager=2131299047;
  public static final int ng_view_promotion_detail_operation_divider=2131299048;
  public static final int ng_view_promotion_detail_operation_white_divider=2131299049;
  public static final int ng_view_promotion_manage_indicator_status_all_label=2131299050;
  public static final int ng_view_promotion_manage_indicator_status_in_progress_label=2131299051;
  public static final int ng_view_promotion_manage_indicator_status_not_started_label=2131299052;
  public static final int ng_view_promotion_manage_indicator_status_over_label=2131299053;
  public static final int ng_view_second=2131299054;
  public static final int ng_view_shop_and_group_info_header_devider=2131299055;
  public static final int ng_view_third=2131299056;
  public static final int ng_vip_price=2131299057;
  public static final int ng_vp_promotion_manage_main=2131299058;
  public static final int ng_week=2131299059;
  public static final int ng_weight_unit=2131299060;
  public static final int ng_weight_version=2131299061;
  public static final int ng_wheel_picker=2131299062;
  public static final int ng_wifi=2131299063;
  public static final int ng_wm_all_list_rv=2131299064;
  public static final int ng_wm_all_list_unread=2131299065;
  public static final int ng_wm_not_reply_list_rv=2131299066;
  /**
   * nick_name, at 2131299067, follows the last ng_ field because 'i' is higher than 'g' at the
   * second character.
   */
  public static final int nick_name=2131299067;
  public static final int nickname_container=2131299068;
  public static final int nickname_et=2131299069;
  public static final int no_permission_view=2131299070;
  public static final int none=2131299071;
  public static final int normal=2131299072;
  public static final int normal_tip=2131299073;
  public static final int notOpenView=2131299074;
  public static final int notification_background=2131299075;
  public static final int notification_icon=2131299076;
  public static final int notification_main_column=2131299077;
  public static final int notification_main_column_container=2131299078;
  public static final int nowrap=2131299079;
  public static final int np_back=2131299080;
  public static final int np_show_album=2131299081;
  public static final int np_title=2131299082;
  public static final int ns_scroll=2131299083;
  public static final int num=2131299084;
  public static final int num_0=2131299085;
  public static final int num_1=2131299086;
  public static final int num_2=2131299087;
  public static final int num_3=2131299088;
  public static final int num_4=2131299089;
  public static final int num_5=2131299090;
  public static final int num_6=2131299091;
  public static final int num_7=2131299092;
  public static final int num_8=2131299093;
  public static final int num_9=2131299094;
  public static final int num_a=2131299095;
  public static final int num_bg=2131299096;
  public static final int num_i=2131299097;
  public static final int number=2131299098;
  public static final int oauth_page_progressbar=2131299099;
  public static final int object_name=2131299100;
  public static final int oerson_name_ll=2131299101;
  public static final int off=2131299102;
  public static final int oldPhoneEt=2131299103;
  public static final int oldSmsCodeEt=2131299104;
  public static final int on=2131299105;
  public static final int onAttachStateChangeListener=2131299106;
  public static final int onDateChanged=2131299107;
  public static final int one=2131299108;
  public static final int openView=2131299109;
  public static final int open_voice=2131299110;
  public static final int operatorName=2131299111;
  public static final int operator_login_dialog_agreement_tips=2131299112;
  public static final int operator_login_dialog_bar=2131299113;
  public static final int operator_login_dialog_checkbox=2131299114;
  public static final int operator_login_dialog_checkbox_agreement_parent=2131299115;
  public static final int operator_login_dialog_checkbox_area=2131299116;
  public static final int operator_login_dialog_close=2131299117;
  public static final int operator_login_dialog_operator_login=2131299118;
  public static final int operator_login_dialog_other_login=2131299119;
  public static final int operator_login_dialog_phone_number=2131299120;
  public static final int operator_login_dialog_phone_number_content=2131299121;
  public static final int operator_login_dialog_portrait=2131299122;
  public static final int operator_login_dialog_privacy_agreement=2131299123;
  public static final int option_view_pager=2131299124;
  public static final int order=2131299125;
  public static final int order_content=2131299126;
  public static final int origin_account=2131299127;
  public static final int origin_account_name=2131299128;
  public static final int origin_pwd=2131299129;
  public static final int other_bind_phone_type=2131299130;
  public static final int other_dialog=2131299131;
  public static final int other_item_text=2131299132;
  public static final int other_login_icon=2131299133;
  public static final int outer_china_mobile=2131299134;
  /**
   * outer_dynamic_account holds 2131299135.
   */
  public static final int outer_dynamic_account=2131299135;
  /**
   * outline is 2131299137; 2131299136 is not used here.
   */
  public static final int outline=2131299137;
  public static final int outside_right_warning=2131299138;
  public static final int oval=2131299139;
  public static final int packed=2131299140;
  public static final int page_not_found_img=2131299141;
  public static final int page_not_found_msg=2131299142;
  public static final int page_not_found_view=2131299143;
  public static final int papssport_mobile_scrollview=2131299144;
  public static final int parallax=2131299145;
  public static final int parent=2131299146;
  public static final int parentPanel=2131299147;
  public static final int parentRelative=2131299148;
  /**
   * parent_layout, at 2131299149, is the last literal before the stretch that reads its values
   * from R.id.
   */
  public static final int parent_layout=2131299149;

    /*
     * View id constants.
     */
    public static final int password_container;

    /**
     * From here the values come from the imported R.id rather than from literals, so nothing in
     * this class fixes them. The field is a compile-time constant only if R.id.parent_matrix
     * itself is one. If it is not, the value is read when this class is initialized, and it cannot
     * be used as a case label.
     */
    public static final int parent_matrix = R.id.parent_matrix;
    /**
     * Each R.id copy keeps the same name as the R.id field it reads. Renaming one side without the
     * other stops the class compiling, because the field initializer names the R.id field
     * directly.
     */
    public static final int part = R.id.part;
    public static final int passport_account_center_tips = R.id.passport_account_center_tips;
    public static final int passport_account_checkbox = R.id.passport_account_checkbox;
    public static final int passport_account_privacy_tips = R.id.passport_account_privacy_tips;
    public static final int passport_account_tips = R.id.passport_account_tips;
    public static final int passport_account_tips_container = R.id.passport_account_tips_container;
    public static final int passport_am_window = R.id.passport_am_window;
    public static final int passport_bind_operator_center_tips = R.id.passport_bind_operator_center_tips;
    public static final int passport_bind_operator_checkbox = R.id.passport_bind_operator_checkbox;
    public static final int passport_bind_operator_tip_term_agree = R.id.passport_bind_operator_tip_term_agree;
    public static final int passport_bind_operator_tips_container = R.id.passport_bind_operator_tips_container;
    public static final int passport_bind_phone_chinamobile_service = R.id.passport_bind_phone_chinamobile_service;
    public static final int passport_bind_phone_subtitle_real = R.id.passport_bind_phone_subtitle_real;
    public static final int passport_bind_privacy_tips = R.id.passport_bind_privacy_tips;
    public static final int passport_center_tips = R.id.passport_center_tips;
    public static final int passport_chinamobile_service = R.id.passport_chinamobile_service;
    public static final int passport_close_tv = R.id.passport_close_tv;
    public static final int passport_code_tips = R.id.passport_code_tips;
    public static final int passport_container = R.id.passport_container;
    public static final int passport_country_code = R.id.passport_country_code;
    public static final int passport_error_tips = R.id.passport_error_tips;
    public static final int passport_index_account_tip_term_agree = R.id.passport_index_account_tip_term_agree;
    public static final int passport_index_inputmobile = R.id.passport_index_inputmobile;
    public static final int passport_index_other = R.id.passport_index_other;
    public static final int passport_index_other_login_service = R.id.passport_index_other_login_service;
    public static final int passport_index_tip_term_agree = R.id.passport_index_tip_term_agree;
    public static final int passport_index_title = R.id.passport_index_title;
    public static final int passport_login_other = R.id.passport_login_other;
    public static final int passport_mobile_delete = R.id.passport_mobile_delete;
    public static final int passport_mobile_index = R.id.passport_mobile_index;
    public static final int passport_mobile_next = R.id.passport_mobile_next;
    public static final int passport_mobile_operator_checkbox = R.id.passport_mobile_operator_checkbox;
    public static final int passport_mobile_operator_tip_container = R.id.passport_mobile_operator_tip_container;
    public static final int passport_mobile_operator_tip_term_agree = R.id.passport_mobile_operator_tip_term_agree;
    public static final int passport_mobile_operator_tip_view = R.id.passport_mobile_operator_tip_view;
    public static final int passport_mobile_phone = R.id.passport_mobile_phone;
    public static final int passport_mobile_privacy_tips = R.id.passport_mobile_privacy_tips;
    public static final int passport_mobile_register_tips = R.id.passport_mobile_register_tips;
    public static final int passport_mobile_resale_subtitle = R.id.passport_mobile_resale_subtitle;
    public static final int passport_mobile_tips = R.id.passport_mobile_tips;
    public static final int passport_more_other = R.id.passport_more_other;
    public static final int passport_more_other_bg = R.id.passport_more_other_bg;
    public static final int passport_more_other_cancel = R.id.passport_more_other_cancel;
    public static final int passport_more_other_layout = R.id.passport_more_other_layout;
    public static final int passport_multiple_recommend_item = R.id.passport_multiple_recommend_item;
    public static final int passport_multiple_recommend_layout = R.id.passport_multiple_recommend_layout;
    public static final int passport_operator_center_tips = R.id.passport_operator_center_tips;
    public static final int passport_operator_tips_container = R.id.passport_operator_tips_container;
    public static final int passport_other_container = R.id.passport_other_container;
    public static final int passport_privacy_agreement_agree = R.id.passport_privacy_agreement_agree;
    public static final int passport_privacy_agreement_bg = R.id.passport_privacy_agreement_bg;
    public static final int passport_privacy_agreement_click = R.id.passport_privacy_agreement_click;
    public static final int passport_privacy_agreement_message = R.id.passport_privacy_agreement_message;
    public static final int passport_privacy_agreement_reject = R.id.passport_privacy_agreement_reject;
    public static final int passport_privacy_agreement_reject_click = R.id.passport_privacy_agreement_reject_click;
    public static final int passport_privacy_agreement_title = R.id.passport_privacy_agreement_title;
    public static final int passport_progress_text = R.id.passport_progress_text;
    public static final int passport_recommend_layout = R.id.passport_recommend_layout;
    public static final int passport_recommend_recyclerView = R.id.passport_recommend_recyclerView;
    public static final int passport_tips_container = R.id.passport_tips_container;
    public static final int passport_warning_agree = R.id.passport_warning_agree;
    public static final int passport_warning_bg = R.id.passport_warning_bg;
    public static final int passport_warning_cancel = R.id.passport_warning_cancel;
    public static final int passport_warning_image = R.id.passport_warning_image;
    public static final int passport_warning_message = R.id.passport_warning_message;
    public static final int passport_warning_title = R.id.passport_warning_title;
    /**
     * password, password_et and the fields around them take their values from R.id. How their
     * numbers compare with the literals in this class depends on R.id, not on anything written
     * here.
     */
    public static final int password = R.id.password;
    public static final int password_et = R.id.password_et;
    public static final int password_eye = R.id.password_eye;
    public static final int password_input_area = R.id.password_input_area;
    public static final int password_line = R.id.password_line;
    /**
     * Blank final among the R.id copies. Unlike its neighbours it takes a literal, 2131299223,
     * from the static block, so its value does not change if R.id changes.
     */
    public static final int password_title_tv;
    public static final int path = R.id.path;
    public static final int pathRelative = R.id.pathRelative;
    public static final int pay = R.id.pay;
    public static final int pay_item = R.id.pay_item;
    public static final int pb_load = R.id.pb_load;
    public static final int pb_progress = R.id.pb_progress;
    public static final int per_price = R.id.per_price;
    public static final int percent = R.id.percent;
    public static final int percent_count = R.id.percent_count;
    public static final int permission_desc_tv = R.id.permission_desc_tv;
    public static final int permissionner_item_body = R.id.permissionner_item_body;
    public static final int permissionner_item_icon = R.id.permissionner_item_icon;
    public static final int permissionner_item_title = R.id.permissionner_item_title;
    public static final int person_id_card_edit = R.id.person_id_card_edit;
    public static final int person_last_name_tv = R.id.person_last_name_tv;
    public static final int person_name = R.id.person_name;
    public static final int person_name_edit = R.id.person_name_edit;
    public static final int person_name_et = R.id.person_name_et;
    public static final int person_name_tip = R.id.person_name_tip;
    public static final int person_phone_edit = R.id.person_phone_edit;
    public static final int person_surname_tv = R.id.person_surname_tv;
    public static final int personal_layout = R.id.personal_layout;
    public static final int personal_type = R.id.personal_type;
    public static final int pfet_input_account = R.id.pfet_input_account;
    public static final int pfet_input_password = R.id.pfet_input_password;
    public static final int phone = R.id.phone;
    public static final int phoneEt = R.id.phoneEt;
    public static final int phone_layout = R.id.phone_layout;
    public static final int phone_line = R.id.phone_line;
    /**
     * Blank final among the R.id copies, set to the literal 2131299253 in the static block rather
     * than read from R.id.
     */
    public static final int phone_number;
    public static final int phone_number_container = R.id.phone_number_container;
    public static final int phone_number_ict = R.id.phone_number_ict;
    public static final int phone_number_ll = R.id.phone_number_ll;
    public static final int photo_bottom_bar = R.id.photo_bottom_bar;
    public static final int photo_list = R.id.photo_list;
    public static final int photo_list_container = R.id.photo_list_container;
    public static final int photo_number = R.id.photo_number;
    public static final int pick_main_container = R.id.pick_main_container;
    public static final int picture_grid = R.id.picture_grid;
    public static final int pie_chart = R.id.pie_chart;
    public static final int pin = R.id.pin;
    public static final int placeholder_view = R.id.placeholder_view;
    public static final int playerId = R.id.playerId;
    public static final int playerState = R.id.playerState;
    public static final int playerType = R.id.playerType;
    public static final int playerView = R.id.playerView;
    public static final int player_layout = R.id.player_layout;
    public static final int plugin_corner_mark = R.id.plugin_corner_mark;
    public static final int plugin_icon_container = R.id.plugin_icon_container;
    public static final int plugin_name = R.id.plugin_name;
    public static final int plus = R.id.plus;
    public static final int poi_address = R.id.poi_address;
    public static final int poi_address_layout = R.id.poi_address_layout;
    public static final int poi_category = R.id.poi_category;
    public static final int poi_land_market = R.id.poi_land_market;
    public static final int poi_name = R.id.poi_name;
    public static final int poi_tel = R.id.poi_tel;
    public static final int pop_window = R.id.pop_window;
    public static final int position = R.id.position;
    public static final int positive_button = R.id.positive_button;
    public static final int postLayout = R.id.postLayout;
    public static final int poster_panel_content = R.id.poster_panel_content;
    public static final int poster_panel_desc = R.id.poster_panel_desc;
    public static final int poster_panel_title = R.id.poster_panel_title;
    public static final int posuiMsgDialogBtnLeft = R.id.posuiMsgDialogBtnLeft;
    public static final int posuiMsgDialogTvContent = R.id.posuiMsgDialogTvContent;
    public static final int posuiMsgDialogTvTitle = R.id.posuiMsgDialogTvTitle;
    public static final int posui_dialog_cancel = R.id.posui_dialog_cancel;
    public static final int posui_et_input = R.id.posui_et_input;
    public static final int posui_iv_input_back = R.id.posui_iv_input_back;
    public static final int posui_iv_input_close = R.id.posui_iv_input_close;
    public static final int posui_normal_keyboard = R.id.posui_normal_keyboard;
    public static final int posui_progress = R.id.posui_progress;
    public static final int posui_progress_text = R.id.posui_progress_text;
    public static final int posui_title = R.id.posui_title;
    public static final int posui_tv_input_title = R.id.posui_tv_input_title;
    public static final int pre_btn = R.id.pre_btn;
    public static final int prefix_txt = R.id.prefix_txt;
    public static final int press_to_talk = R.id.press_to_talk;
    public static final int pretty_cancel = R.id.pretty_cancel;
    public static final int pretty_forget_account_password = R.id.pretty_forget_account_password;
    public static final int pretty_forget_password = R.id.pretty_forget_password;
    public static final int preview_back = R.id.preview_back;
    public static final int preview_bottom_container = R.id.preview_bottom_container;
    public static final int preview_cancel_btn = R.id.preview_cancel_btn;
    public static final int preview_count = R.id.preview_count;
    public static final int preview_menu = R.id.preview_menu;
    public static final int preview_pager = R.id.preview_pager;
    public static final int preview_parent_view = R.id.preview_parent_view;
    public static final int preview_select = R.id.preview_select;
    public static final int preview_send_btn = R.id.preview_send_btn;
    public static final int preview_text = R.id.preview_text;
    public static final int preview_title = R.id.preview_title;
    public static final int preview_view = R.id.preview_view;
    public static final int price = R.id.price;
    public static final int price_category = R.id.price_category;
    public static final int price_change = R.id.price_change;
    public static final int price_divide = R.id.price_divide;
    public static final int price_ev = R.id.price_ev;
    public static final int print_divide = R.id.print_divide;
    public static final int privacy_agreement_message = R.id.privacy_agreement_message;
    public static final int privacy_view = R.id.privacy_view;
    public static final int progress = R.id.progress;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_bar_record_video = R.id.progress_bar_record_video;
    public static final int progress_chry_loading = R.id.progress_chry_loading;
    public static final int progress_chry_loading_logo = R.id.progress_chry_loading_logo;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_container = R.id.progress_container;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int promotion_detail_text = R.id.promotion_detail_text;
    public static final int promotion_festival = R.id.promotion_festival;
    public static final int protocol = R.id.protocol;
    public static final int proxy_authorization_certificate_describe_ll = R.id.proxy_authorization_certificate_describe_ll;
    public static final int proxy_authorization_certificate_image = R.id.proxy_authorization_certificate_image;
    public static final int proxy_authorization_certificate_title_tv = R.id.proxy_authorization_certificate_title_tv;
    public static final int proxy_business_license_describe_tv = R.id.proxy_business_license_describe_tv;
    public static final int proxy_business_license_image = R.id.proxy_business_license_image;
    public static final int proxy_business_license_title_tv = R.id.proxy_business_license_title_tv;
    public static final int proxy_describe_tv = R.id.proxy_describe_tv;
    public static final int proxy_information_auth_code = R.id.proxy_information_auth_code;
    public static final int proxy_information_card = R.id.proxy_information_card;
    public static final int proxy_information_name = R.id.proxy_information_name;
    public static final int proxy_information_phone = R.id.proxy_information_phone;
    public static final int proxy_information_title_tv = R.id.proxy_information_title_tv;
    public static final int proxy_legal_information = R.id.proxy_legal_information;
    public static final int proxy_legal_person_crad = R.id.proxy_legal_person_crad;
    public static final int proxy_legal_person_name = R.id.proxy_legal_person_name;
    public static final int proxy_title_tv = R.id.proxy_title_tv;
    public static final int psouiMsgDialogBtnRight = R.id.psouiMsgDialogBtnRight;
    public static final int publish_type = R.id.publish_type;
    public static final int pullDownFromTop = R.id.pullDownFromTop;
    public static final int pullFromEnd = R.id.pullFromEnd;
    public static final int pullFromStart = R.id.pullFromStart;
    public static final int pullUpFromBottom = R.id.pullUpFromBottom;
    public static final int pull_to_refresh_frame_image = R.id.pull_to_refresh_frame_image;
    public static final int pull_to_refresh_image = R.id.pull_to_refresh_image;
    public static final int pull_to_refresh_progress = R.id.pull_to_refresh_progress;
    public static final int pull_to_refresh_sub_text = R.id.pull_to_refresh_sub_text;
    public static final int pull_to_refresh_text = R.id.pull_to_refresh_text;
    public static final int push_big_bigtext_defaultView = R.id.push_big_bigtext_defaultView;
    public static final int push_big_bigview_defaultView = R.id.push_big_bigview_defaultView;
    public static final int push_big_defaultView = R.id.push_big_defaultView;
    public static final int push_big_notification = R.id.push_big_notification;
    public static final int push_big_notification_content = R.id.push_big_notification_content;
    public static final int push_big_notification_date = R.id.push_big_notification_date;
    public static final int push_big_notification_icon = R.id.push_big_notification_icon;
    public static final int push_big_notification_icon2 = R.id.push_big_notification_icon2;
    public static final int push_big_notification_title = R.id.push_big_notification_title;
    public static final int push_big_pic_default_Content = R.id.push_big_pic_default_Content;
    public static final int push_big_text_notification_area = R.id.push_big_text_notification_area;
    public static final int push_pure_bigview_banner = R.id.push_pure_bigview_banner;
    public static final int push_pure_bigview_expanded = R.id.push_pure_bigview_expanded;
    public static final int push_pure_close = R.id.push_pure_close;
    public static final int qr_scan_view = R.id.qr_scan_view;
    public static final int qrcode_switch = R.id.qrcode_switch;
    public static final int radio = R.id.radio;
    public static final int radio_group = R.id.radio_group;
    public static final int radiogroup1 = R.id.radiogroup1;
    public static final int ratio_group = R.id.ratio_group;
    public static final int rb_custom = R.id.rb_custom;
    public static final int rb_day = R.id.rb_day;
    public static final int rb_month = R.id.rb_month;
    public static final int rb_pick_multi = R.id.rb_pick_multi;
    public static final int rb_pick_single = R.id.rb_pick_single;
    public static final int rb_take_photo = R.id.rb_take_photo;
    public static final int rb_week = R.id.rb_week;
    public static final int reClipIcon = R.id.reClipIcon;
    public static final int react_lx_id = R.id.react_lx_id;
    public static final int react_test_id = R.id.react_test_id;
    public static final int real_time = R.id.real_time;
    public static final int recommend_login = R.id.recommend_login;
    public static final int rect = R.id.rect;
    public static final int rectangle = R.id.rectangle;
    public static final int rectangles = R.id.rectangles;
    public static final int recycleView = R.id.recycleView;
    public static final int recycle_business_type = R.id.recycle_business_type;
    public static final int recycle_business_type_view = R.id.recycle_business_type_view;
    public static final int recycle_view = R.id.recycle_view;
    public static final int recycler = R.id.recycler;
    /**
     * recyclerView, recycler_view, recycleView and recycle_view are four separate fields, each
     * copied from the R.id field of the same name.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_legend = R.id.recycler_legend;
    public static final int recycler_view = R.id.recycler_view;
    public static final int redEye = R.id.redEye;
    public static final int reduce = R.id.reduce;
    public static final int refresh = R.id.refresh;
    public static final int refreshing_image = R.id.refreshing_image;
    public static final int refuse_tv = R.id.refuse_tv;
    public static final int register_btn = R.id.register_btn;
    public static final int register_ui_btn = R.id.register_ui_btn;
    public static final int register_ui_tips = R.id.register_ui_tips;
    public static final int register_ui_title = R.id.register_ui_title;
    public static final int register_warning_tv = R.id.register_warning_tv;
    public static final int reloadView = R.id.reloadView;
    public static final int remark_one = R.id.remark_one;
    public static final int remark_two = R.id.remark_two;
    public static final int remember_pw = R.id.remember_pw;
    public static final int remember_pw_layout = R.id.remember_pw_layout;
    public static final int replaceIcon = R.id.replaceIcon;
    public static final int replay = R.id.replay;
    public static final int replayImg = R.id.replayImg;
    public static final int replayTxt = R.id.replayTxt;
    public static final int report_content_container = R.id.report_content_container;
    public static final int report_recycler_view = R.id.report_recycler_view;
    public static final int report_tab_list = R.id.report_tab_list;
    public static final int request_type = R.id.request_type;
    public static final int reset_feed_back_btn = R.id.reset_feed_back_btn;
    public static final int response_text = R.id.response_text;
    public static final int restart = R.id.restart;
    public static final int restart_or_pause = R.id.restart_or_pause;
    public static final int retry = R.id.retry;
    public static final int reverse = R.id.reverse;
    public static final int reverseSawtooth = R.id.reverseSawtooth;
    public static final int right = R.id.right;
    public static final int right_add_view_layout = R.id.right_add_view_layout;
    public static final int right_btn = R.id.right_btn;
    public static final int right_icon = R.id.right_icon;
    public static final int right_image_icon = R.id.right_image_icon;
    public static final int right_layout = R.id.right_layout;
    public static final int right_line = R.id.right_line;
    public static final int right_recycler_view = R.id.right_recycler_view;
    public static final int right_side = R.id.right_side;
    public static final int right_tab = R.id.right_tab;
    public static final int rl_actionBar = R.id.rl_actionBar;
    public static final int rl_main_bottom = R.id.rl_main_bottom;
    public static final int rl_title = R.id.rl_title;
    public static final int rl_video_record = R.id.rl_video_record;
    public static final int rms_datetime_picker_chinese = R.id.rms_datetime_picker_chinese;
    public static final int rms_datetime_picker_close = R.id.rms_datetime_picker_close;
    public static final int rms_datetime_picker_confirm = R.id.rms_datetime_picker_confirm;
    public static final int rms_datetime_picker_datetime_range_view = R.id.rms_datetime_picker_datetime_range_view;
    public static final int rms_datetime_picker_datetime_view = R.id.rms_datetime_picker_datetime_view;
    public static final int rms_datetime_picker_normal = R.id.rms_datetime_picker_normal;
    public static final int rms_datetime_picker_title = R.id.rms_datetime_picker_title;
    public static final int rms_datetime_range_picker_close = R.id.rms_datetime_range_picker_close;
    public static final int rms_datetime_range_picker_confirm = R.id.rms_datetime_range_picker_confirm;
    public static final int rms_datetime_range_picker_define = R.id.rms_datetime_range_picker_define;
    public static final int rms_datetime_range_picker_define_end = R.id.rms_datetime_range_picker_define_end;
    public static final int rms_datetime_range_picker_define_start = R.id.rms_datetime_range_picker_define_start;
    public static final int rms_datetime_range_picker_quick_select = R.id.rms_datetime_range_picker_quick_select;
    public static final int rms_datetime_range_picker_quick_select_container = R.id.rms_datetime_range_picker_quick_select_container;
    public static final int rms_datetime_range_picker_tips = R.id.rms_datetime_range_picker_tips;
    public static final int rms_datetime_range_picker_title = R.id.rms_datetime_range_picker_title;
    public static final int rms_loading_bar = R.id.rms_loading_bar;
    public static final int rms_loading_des = R.id.rms_loading_des;
    public static final int rms_loading_ll = R.id.rms_loading_ll;
    public static final int rms_view_day = R.id.rms_view_day;
    public static final int rms_view_hour = R.id.rms_view_hour;
    public static final int rms_view_minute = R.id.rms_view_minute;
    public static final int rms_view_month = R.id.rms_view_month;
    public static final int rms_view_year = R.id.rms_view_year;
    public static final int roleText = R.id.roleText;
    public static final int role_custom_layout = R.id.role_custom_layout;
    public static final int role_name = R.id.role_name;
    public static final int root = R.id.root;
    /**
     * root, rootView, root_container, root_layout and root_view each read their own R.id field;
     * code must pick the spelling that matches the id it means.
     */
    public static final int rootView = R.id.rootView;
    public static final int root_container = R.id.root_container;
    public static final int root_layout = R.id.root_layout;
    public static final int root_view = R.id.root_view;
    public static final int root_view_xm_sdk_title_bar_left = R.id.root_view_xm_sdk_title_bar_left;
    public static final int root_view_xm_sdk_title_bar_right = R.id.root_view_xm_sdk_title_bar_right;
    public static final int rotate = R.id.rotate;
    public static final int router = R.id.router;
    public static final int row = R.id.row;
    public static final int row_reverse = R.id.row_reverse;
    public static final int rule_cell = R.id.rule_cell;
    public static final int rule_count = R.id.rule_count;
    public static final int rule_description = R.id.rule_description;
    public static final int rule_title = R.id.rule_title;
    public static final int rule_type_header = R.id.rule_type_header;
    public static final int rule_way = R.id.rule_way;
    public static final int rv_city = R.id.rv_city;
    public static final int rv_func_channel = R.id.rv_func_channel;
    public static final int rv_list = R.id.rv_list;
    public static final int rv_main_imageFolders = R.id.rv_main_imageFolders;
    public static final int rv_main_images = R.id.rv_main_images;
    public static final int rv_photos = R.id.rv_photos;
    public static final int rv_promotion_detail = R.id.rv_promotion_detail;
    public static final int rv_province = R.id.rv_province;
    public static final int rv_quick_reply_list = R.id.rv_quick_reply_list;
    public static final int rv_report = R.id.rv_report;
    public static final int rv_rule = R.id.rv_rule;
    public static final int rv_third_channel = R.id.rv_third_channel;
    public static final int sale_state = R.id.sale_state;
    public static final int sale_time_divide = R.id.sale_time_divide;
    public static final int sales_promotion_container = R.id.sales_promotion_container;
    public static final int save = R.id.save;
    public static final int save_add = R.id.save_add;
    public static final int save_button = R.id.save_button;
    public static final int save_edit = R.id.save_edit;
    public static final int save_image_matrix = R.id.save_image_matrix;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_scale_type = R.id.save_scale_type;
    public static final int sawtooth = R.id.sawtooth;
    public static final int scale_16_9 = R.id.scale_16_9;
    public static final int scale_1_1 = R.id.scale_1_1;
    public static final int scale_4_3 = R.id.scale_4_3;
    public static final int scale_control_view = R.id.scale_control_view;
    public static final int scale_original = R.id.scale_original;
    public static final int scanCodeView = R.id.scanCodeView;
    public static final int scan_action_bar = R.id.scan_action_bar;
    public static final int scan_image = R.id.scan_image;
    public static final int scan_qr_warning = R.id.scan_qr_warning;
    public static final int score_bar = R.id.score_bar;
    public static final int score_layout = R.id.score_layout;
    public static final int score_text = R.id.score_text;
    public static final int screen = R.id.screen;
    public static final int scroll = R.id.scroll;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    public static final int scroll_layout = R.id.scroll_layout;
    public static final int scroll_view = R.id.scroll_view;
    public static final int scrollable = R.id.scrollable;
    public static final int scrollview = R.id.scrollview;
    public static final int sdkVersion = R.id.sdkVersion;
    public static final int sdk_sdk_btn_forward_by_one = R.id.sdk_sdk_btn_forward_by_one;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit = R.id.search_edit;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_icon = R.id.search_icon;
    public static final int search_input = R.id.search_input;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_merchants_rl = R.id.search_merchants_rl;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_title = R.id.search_title;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int sec_des_tv = R.id.sec_des_tv;
    public static final int second_tips = R.id.second_tips;
    public static final int seek = R.id.seek;
    public static final int seekCost = R.id.seekCost;
    public static final int select_count = R.id.select_count;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int select_icon = R.id.select_icon;
    public static final int select_image = R.id.select_image;
    public static final int select_iv = R.id.select_iv;
    public static final int select_layout = R.id.select_layout;
    public static final int selected = R.id.selected;
    public static final int send_btn = R.id.send_btn;
    public static final int send_code_and_time_btn = R.id.send_code_and_time_btn;
    public static final int send_plugin = R.id.send_plugin;
    public static final int send_verify_code_btn = R.id.send_verify_code_btn;
    public static final int service_expire_card = R.id.service_expire_card;
    public static final int service_no_managed_poi = R.id.service_no_managed_poi;
    public static final int service_status_description = R.id.service_status_description;
    public static final int service_status_sub_description = R.id.service_status_sub_description;
    /**
     * Blank final among the R.id copies, set to the literal 2131299584 in the static block,
     * independent of R.id.
     */
    public static final int set_new_password_view;
    public static final int sfl_dish_category_refresh = R.id.sfl_dish_category_refresh;
    public static final int shadow = R.id.shadow;
    public static final int share_bg = R.id.share_bg;
    public static final int share_cancel = R.id.share_cancel;
    public static final int share_image = R.id.share_image;
    public static final int share_image_container = R.id.share_image_container;
    public static final int share_item_root = R.id.share_item_root;
    public static final int share_layout = R.id.share_layout;
    public static final int share_name = R.id.share_name;
    public static final int share_panel_close = R.id.share_panel_close;
    public static final int share_poster_desc = R.id.share_poster_desc;
    public static final int share_poster_image = R.id.share_poster_image;
    public static final int share_poster_qr_code = R.id.share_poster_qr_code;
    public static final int share_poster_qr_layout = R.id.share_poster_qr_layout;
    public static final int share_poster_qr_logo = R.id.share_poster_qr_logo;

    /**
     * share_poster_qr_text returns to literal values with 2131299600. The R.id stretch ends at
     * share_poster_qr_logo, so no literal neighbour above can be used to check this value.
     */
    public static final int share_poster_qr_text = 2131299600;
    public static final int share_poster_title = 2131299601;
    public static final int share_recycle = 2131299602;
    public static final int share_root = 2131299603;
    public static final int share_shareBubbleTextView = 2131299604;
    public static final int share_title = 2131299605;
    public static final int share_unify_channel_view = 2131299606;
    public static final int share_unify_line = 2131299607;
    public static final int share_unify_title_layout = 2131299608;
    public static final int shelf_life_days = 2131299609;
    public static final int shortcut = 2131299610;
    public static final int showCustom = 2131299611;
    public static final int showHome = 2131299612;
    public static final int showTitle = 2131299613;
    public static final int show_tips = 2131299614;
    public static final int side_bar = 2131299615;
    public static final int side_bar2 = 2131299616;
    public static final int side_list = 2131299617;
    public static final int sidebar = 2131299618;
    public static final int signup = 2131299619;
    public static final int sin = 2131299620;
    public static final int single_no_switch = 2131299621;
    public static final int single_switch = 2131299622;
    public static final int size_layout = 2131299623;
    public static final int skeleton_view = 2131299624;
    public static final int skip = 2131299625;
    public static final int skipBtn = 2131299626;
    public static final int sl_interval_option = 2131299627;
    public static final int slide_modal_layout = 2131299628;
    public static final int slv_discount_rate = 2131299629;
    public static final int slv_rule = 2131299630;
    public static final int slv_rule_type = 2131299631;
    public static final int small = 2131299632;
    public static final int smallLabel = 2131299633;
    public static final int smart_table = 2131299634;
    public static final int smart_table_fragment = 2131299635;
    public static final int smiley_icon = 2131299636;
    public static final int smiley_name = 2131299637;
    public static final int smsCodeEt = 2131299638;
    /**
     * smsCodeTtv holds 2131299639.
     */
    public static final int smsCodeTtv = 2131299639;
    /**
     * Blank final, set to 2131299640 in the static block, between smsCodeTtv and sms_code_ict
     * (2131299641).
     */
    public static final int sms_code;
    public static final int sms_code_ict = 2131299641;
    public static final int snackbar_action = 2131299642;
    public static final int snackbar_text = 2131299643;
    /**
     * snap holds 2131299644.
     */
    public static final int snap = 2131299644;
    /**
     * snippet is 2131299646; 2131299645 is used by no field here.
     */
    public static final int snippet = 2131299646;
    public static final int space = 2131299647;
    public static final int space_around = 2131299648;
    public static final int space_between = 2131299649;
    public static final int space_evenly = 2131299650;
    public static final int space_poi = 2131299651;
    public static final int spacer = 2131299652;
    public static final int spec_head_divide = 2131299653;
    public static final int spec_name_line = 2131299654;
    public static final int spec_number = 2131299655;
    public static final int spec_rv = 2131299656;
    public static final int spec_scroll = 2131299657;
    public static final int speech_recognize_panel = 2131299658;
    public static final int spinner = 2131299659;
    public static final int spinner2 = 2131299660;
    public static final int spinner_rv = 2131299661;
    public static final int spline = 2131299662;
    public static final int split_action_bar = 2131299663;
    public static final int split_line_v = 2131299664;
    public static final int split_view = 2131299665;
    public static final int spread = 2131299666;
    public static final int spread_inside = 2131299667;
    public static final int square = 2131299668;
    public static final int src_atop = 2131299669;
    public static final int src_in = 2131299670;
    public static final int src_over = 2131299671;
    public static final int srl_classics_arrow = 2131299672;
    public static final int srl_classics_center = 2131299673;
    public static final int srl_classics_progress = 2131299674;
    public static final int srl_classics_title = 2131299675;
    public static final int srl_classics_update = 2131299676;
    public static final int srl_item = 2131299677;
    public static final int srl_tag = 2131299678;
    public static final int standard = 2131299679;
    public static final int start = 2131299680;
    public static final int startHorizontal = 2131299681;
    public static final int startVertical = 2131299682;
    public static final int state_tips = 2131299683;
    public static final int staticLayout = 2131299684;
    public static final int staticPostLayout = 2131299685;
    public static final int status = 2131299686;
    public static final int status_bar_latest_event_content = 2131299687;
    public static final int status_root = 2131299688;
    public static final int stepOne = 2131299689;
    public static final int stepThree = 2131299690;
    public static final int stepTwo = 2131299691;
    public static final int step_header = 2131299692;
    public static final int step_image = 2131299693;
    public static final int step_number = 2131299694;
    public static final int step_one = 2131299695;
    public static final int step_text = 2131299696;
    public static final int step_three = 2131299697;
    public static final int step_two = 2131299698;
    public static final int step_view = 2131299699;
    public static final int stop = 2131299700;
    public static final int store_app_bar = 2131299701;
    public static final int store_arrow = 2131299702;
    public static final int store_logo = 2131299703;
    public static final int store_name = 2131299704;
    public static final int store_poi_title = 2131299705;
    public static final int store_tag = 2131299706;
    public static final int store_title = 2131299707;
    public static final int streamType = 2131299708;
    public static final int stretch = 2131299709;
    public static final int strong = 2131299710;
    /**
     * stub_toolbar holds 2131299711.
     */
    public static final int stub_toolbar = 2131299711;
    /**
     * sub_message is 2131299715. No field holds 2131299712 through 2131299714.
     */
    public static final int sub_message = 2131299715;
    public static final int sub_title = 2131299716;
    public static final int submenuarrow = 2131299717;
    public static final int submit_area = 2131299718;
    public static final int subtitle = 2131299719;
    public static final int supplyChainLayout = 2131299720;
    public static final int supplyChainRecyclerView = 2131299721;
    /**
     * surface_view holds 2131299722.
     */
    public static final int surface_view = 2131299722;
    /**
     * sw_debug is 2131299724, skipping 2131299723. The sw_ fields that follow skip several more
     * values: sw_direct_pull is 2131299725, then sw_global_autoshow is 2131299729.
     */
    public static final int sw_debug = 2131299724;
    public static final int sw_direct_pull = 2131299725;
    public static final int sw_global_autoshow = 2131299729;
    public static final int sw_global_downgrade = 2131299730;
    public static final int sw_global_eh = 2131299731;
    public static final int sw_horn_debug = 2131299732;
    /**
     * sw_risk is 2131299736, four above sw_horn_debug (2131299732).
     */
    public static final int sw_risk = 2131299736;
    public static final int sw_risk_remote = 2131299737;
    public static final int switchButton = 2131299739;
    public static final int switch_def_sku = 2131299740;
    public static final int switcher = 2131299741;
    public static final int tabLayout = 2131299742;
    /**
     * tabMode holds 2131299743. The two blank finals below take 2131299744 and 2131299745.
     */
    public static final int tabMode = 2131299743;
    /**
     * Blank final, set to 2131299744 in the static block, right after tabMode.
     */
    public static final int tab_enterprise_password;
    /**
     * Blank final, set to 2131299745 in the static block. tab_icon below continues at 2131299746.
     */
    public static final int tab_enterprise_sms;
    public static final int tab_icon = 2131299746;
    /**
     * tab_layout holds 2131299747. The two blank finals below take 2131299748 and 2131299749.
     */
    public static final int tab_layout = 2131299747;
    /**
     * Blank final, set to 2131299748 in the static block.
     */
    public static final int tab_personal_password;
    /**
     * Blank final, set to 2131299749 in the static block. tab_text resumes the literals at
     * 2131299750.
     */
    public static final int tab_personal_sms;
    public static final int tab_text = 2131299750;
    public static final int tab_title = 2131299751;
    public static final int table_area_name = 2131299752;
    public static final int table_conflict_tip = 2131299753;
    public static final int table_name = 2131299754;
    public static final int table_no = 2131299755;
    public static final int table_view = 2131299756;
    public static final int tablemanager = 2131299757;
    public static final int tables_list = 2131299758;
    public static final int tag_container = 2131299759;
    public static final int tag_split = 2131299760;
    public static final int tag_transition_group = 2131299761;
    public static final int tag_unhandled_key_event_manager = 2131299762;
    public static final int tag_unhandled_key_listeners = 2131299763;
    public static final int take_photo = 2131299764;
    public static final int takeaway_item = 2131299765;
    public static final int tax_rate_divide = 2131299766;
    public static final int tencent = 2131299767;
    public static final int tenpay_progress_txt = 2131299768;
    public static final int text = 2131299769;
    public static final int text2 = 2131299770;
    public static final int textEmailAddress = 2131299771;
    public static final int textPassword = 2131299772;
    public static final int textSpacerNoButtons = 2131299773;
    public static final int textSpacerNoTitle = 2131299774;
    public static final int textStart = 2131299775;
    public static final int textView = 2131299776;
    public static final int textWatcher = 2131299777;
    public static final int text_back = 2131299778;
    public static final int text_close = 2131299779;
    public static final int text_container = 2131299780;
    public static final int text_dialog = 2131299781;
    public static final int text_dialog2 = 2131299782;
    public static final int text_empty = 2131299783;
    public static final int text_input_password_toggle = 2131299784;
    public static final int text_msg = 2131299785;
    public static final int textinput_counter = 2131299786;
    public static final int textinput_error = 2131299787;
    public static final int textinput_helper_text = 2131299788;
    public static final int texture_view = 2131299789;
    public static final int third_app_dl_progress_text = 2131299790;
    public static final int third_app_dl_progressbar = 2131299791;
    public static final int third_app_warn_text = 2131299792;
    public static final int third_party_content = 2131299793;
    public static final int third_party_icon = 2131299794;
    public static final int third_party_layout = 2131299795;
    public static final int third_party_title = 2131299796;
    public static final int third_platform_layout = 2131299797;
    public static final int three = 2131299798;
    public static final int thumbnail_container = 2131299799;
    public static final int time = 2131299800;
    public static final int time_filter = 2131299801;
    public static final int time_filter_customize = 2131299802;
    public static final int time_filter_customize_choose_ll = 2131299803;
    public static final int time_filter_customize_ll = 2131299804;
    public static final int time_filter_day = 2131299805;
    public static final int time_filter_day_ll = 2131299806;
    public static final int time_filter_moon = 2131299807;
    public static final int time_filter_moon_ll = 2131299808;
    public static final int time_filter_week = 2131299809;
    public static final int time_filter_week_ll = 2131299810;
    public static final int time_line = 2131299811;
    public static final int time_line_layout = 2131299812;
    public static final int time_tv = 2131299813;
    public static final int tips = 2131299814;
    public static final int tips_icons_layout = 2131299815;
    public static final int titans_badge_content = 2131299816;
    public static final int titans_debug_bar = 2131299817;
    public static final int titans_dynamic_style_tag = 2131299818;
    public static final int titans_error_layout = 2131299819;
    public static final int titans_loading_view_container = 2131299820;
    public static final int titans_loading_view_container_fullscreen = 2131299821;
    public static final int titans_main_layout = 2131299822;
    public static final int titans_preview_loading = 2131299823;
    public static final int titans_preview_pic_download = 2131299824;
    public static final int titans_preview_video_close = 2131299825;
    public static final int titans_preview_video_float_p_p = 2131299826;
    public static final int titans_preview_video_float_sound = 2131299827;
    public static final int titans_shadow_view = 2131299828;
    public static final int titans_titlebar_container = 2131299829;
    public static final int titans_video_layout = 2131299830;
    public static final int titans_webview_container = 2131299831;
    public static final int title = 2131299832;
    public static final int titleDividerNoCustom = 2131299833;
    public static final int title_bar = 2131299834;
    public static final int title_bar_left_view = 2131299835;
    public static final int title_bar_left_view_container = 2131299836;
    public static final int title_bar_middle_view = 2131299837;
    public static final int title_bar_right_view = 2131299838;
    public static final int title_bar_right_view_container = 2131299839;
    public static final int title_container = 2131299840;
    public static final int title_content = 2131299841;
    public static final int title_img = 2131299842;
    public static final int title_item_tv = 2131299843;
    public static final int title_layout = 2131299844;
    public static final int title_skeleton = 2131299845;
    public static final int title_space = 2131299846;
    public static final int title_star = 2131299847;
    public static final int title_template = 2131299848;
    public static final int title_text = 2131299849;
    public static final int title_ti = 2131299850;
    public static final int title_tip_ll = 2131299851;
    public static final int title_view = 2131299852;
    public static final int title_view_small = 2131299853;
    public static final int toast_container = 2131299854;
    public static final int toast_image = 2131299855;
    public static final int toast_loading = 2131299856;
    public static final int toast_long_text = 2131299857;
    public static final int toast_text = 2131299858;
    public static final int toggle = 2131299859;
    public static final int toolbar = 2131299860;
    public static final int toolbar_divider_line = 2131299861;
    public static final int toolbar_layout_parent = 2131299862;
    public static final int toolbar_left = 2131299863;
    public static final int toolbar_left_icon = 2131299864;
    public static final int toolbar_right = 2131299865;
    public static final int toolbar_right_icon = 2131299866;
    public static final int toolbar_right_icon_fg = 2131299867;
    public static final int toolbar_text_title = 2131299868;
    public static final int toolbar_title = 2131299869;
    public static final int top = 2131299870;
    public static final int topPanel = 2131299871;
    public static final int topStub = 2131299872;
    public static final int top_layout = 2131299873;
    public static final int top_shadow = 2131299874;
    public static final int top_update_tips = 2131299876;
    public static final int topbar = 2131299877;
    public static final int torch = 2131299878;
    public static final int total_info = 2131299879;
    public static final int touch_outside = 2131299880;
    public static final int tpr_container = 2131299881;
    /**
     * traceView holds 2131299882.
     */
    public static final int traceView = 2131299882;
    /**
     * transition_current_scene is 2131299885. No field holds 2131299883 or 2131299884.
     */
    public static final int transition_current_scene = 2131299885;
    public static final int transition_layout_save = 2131299886;
    public static final int transition_position = 2131299887;
    public static final int transition_scene_layoutid_cache = 2131299888;
    public static final int transition_transform = 2131299889;
    public static final int triangle = 2131299890;
    public static final int tuan_item = 2131299891;
    public static final int tunnel_config = 2131299892;
    public static final int tunnel_debug = 2131299893;
    public static final int tunnel_debug_frame = 2131299894;
    public static final int tunnel_enabled = 2131299895;
    public static final int tunnel_log = 2131299896;
    /**
     * tv holds 2131299897.
     */
    public static final int tv = 2131299897;
    /**
     * tvSpeechTipContent is 2131299899, skipping 2131299898. The 'tv' names with an uppercase
     * letter next sort ahead of tv_ because uppercase letters are lower than '_'.
     */
    public static final int tvSpeechTipContent = 2131299899;
    public static final int tvSpeechTipTitle = 2131299900;
    public static final int tvTitle = 2131299901;
    public static final int tvVoiceUpdateSample1 = 2131299902;
    public static final int tvVoiceUpdateSample2 = 2131299903;
    public static final int tvVoiceUpdateSample3 = 2131299904;
    public static final int tvVoiceUpdateTitle = 2131299905;
    public static final int tv_account = 2131299906;
    public static final int tv_account_id = 2131299907;
    public static final int tv_account_name = 2131299908;
    public static final int tv_account_name_id_space_mark = 2131299909;
    public static final int tv_actionBar_commit = 2131299910;
    public static final int tv_add_dish = 2131299911;
    public static final int tv_add_manual_fee = 2131299912;
    public static final int tv_add_quick_msg = 2131299913;
    public static final int tv_addition = 2131299914;
    public static final int tv_address_text = 2131299915;
    public static final int tv_all_menu = 2131299917;
    public static final int tv_all_report = 2131299918;
    public static final int tv_amount = 2131299919;
    public static final int tv_attribute = 2131299920;
    public static final int tv_audited_status = 2131299921;
    public static final int tv_billing_recommend_tip = 2131299922;
    public static final int tv_bind_count = 2131299923;
    public static final int tv_board = 2131299924;
    public static final int tv_book_expense_list = 2131299925;
    public static final int tv_book_expense_list_title = 2131299926;
    public static final int tv_book_expense_name = 2131299927;
    public static final int tv_bottom_text = 2131299928;
    public static final int tv_btn_left = 2131299929;
    public static final int tv_btn_right = 2131299930;
    public static final int tv_business_analysis = 2131299931;
    public static final int tv_business_analysis_layout = 2131299932;
    public static final int tv_business_time = 2131299933;
    public static final int tv_business_type_title = 2131299934;
    public static final int tv_campaign_status = 2131299935;
    public static final int tv_cancel = 2131299936;
    public static final int tv_category_source = 2131299937;
    public static final int tv_center = 2131299938;
    public static final int tv_change_account = 2131299939;
    public static final int tv_choose = 2131299940;
    public static final int tv_choose_custom = 2131299941;
    public static final int tv_city_and_count = 2131299942;
    public static final int tv_classify = 2131299943;
    public static final int tv_classify_name = 2131299944;
    public static final int tv_clear = 2131299945;
    public static final int tv_close = 2131299946;
    public static final int tv_code = 2131299947;
    public static final int tv_compare_mode = 2131299948;
    public static final int tv_compare_result = 2131299949;
    public static final int tv_compare_text = 2131299950;
    public static final int tv_confirm = 2131299952;
    public static final int tv_contact = 2131299953;
    public static final int tv_content = 2131299954;
    public static final int tv_content_description = 2131299955;
    public static final int tv_count = 2131299956;
    public static final int tv_counter = 2131299957;
    public static final int tv_crop_picture_btn_crop = 2131299958;
    public static final int tv_current_device = 2131299959;
    public static final int tv_custom = 2131299960;
    public static final int tv_custom_bottom = 2131299961;
    public static final int tv_date = 2131299962;
    public static final int tv_deal = 2131299963;
    public static final int tv_des = 2131299964;
    public static final int tv_desc = 2131299965;
    public static final int tv_description = 2131299966;
    public static final int tv_detail = 2131299967;
    public static final int tv_device_date = 2131299968;
    public static final int tv_device_name = 2131299969;
    public static final int tv_device_type = 2131299970;
    public static final int tv_discount = 2131299971;
    public static final int tv_dish = 2131299972;
    public static final int tv_dish_box = 2131299973;
    public static final int tv_do_not_show = 2131299974;
    /**
     * tv_end holds 2131299975.
     */
    public static final int tv_end = 2131299975;
    /**
     * Blank final, set to 2131299976 in the static block, between tv_end and tv_env (2131299977).
     */
    public static final int tv_enterprise_other_login;
    public static final int tv_env = 2131299977;
    public static final int tv_env_author = 2131299978;
    public static final int tv_env_title = 2131299980;
    public static final int tv_expiration_status = 2131299982;
    /**
     * tv_explain holds 2131299983.
     */
    public static final int tv_explain = 2131299983;
    /**
     * tv_freeze_account_notice is 2131299989. No field in the class holds 2131299984 through
     * 2131299988.
     */
    public static final int tv_freeze_account_notice = 2131299989;
    public static final int tv_guide = 2131299990;
    public static final int tv_hb_compare_text = 2131299991;
    public static final int tv_hint_contact = 2131299993;
    public static final int tv_hint_login = 2131299994;
    public static final int tv_hint_shopname = 2131299995;
    public static final int tv_info = 2131299998;
    public static final int tv_item_check_order = 2131300002;
    public static final int tv_item_folderName = 2131300003;
    public static final int tv_item_imageSize = 2131300004;
    public static final int tv_item_videoDuration = 2131300005;
    public static final int tv_jump = 2131300006;
    public static final int tv_key = 2131300007;
    public static final int tv_left = 2131300008;
    public static final int tv_link = 2131300009;
    public static final int tv_load_dialog = 2131300010;
    public static final int tv_loading = 2131300011;
    public static final int tv_location = 2131300012;
    public static final int tv_login_time = 2131300013;
    public static final int tv_login_type = 2131300014;
    public static final int tv_main_imageFolders = 2131300015;
    public static final int tv_main_preview = 2131300016;
    public static final int tv_manager_quick_msg = 2131300017;
    public static final int tv_mandatory = 2131300018;
    public static final int tv_manual_input_tip = 2131300019;
    public static final int tv_manual_list_title = 2131300020;
    public static final int tv_max_length = 2131300021;
    public static final int tv_message = 2131300022;
    public static final int tv_mobile = 2131300025;
    public static final int tv_mobile_verfiy_code = 2131300026;
    public static final int tv_more = 2131300027;
    public static final int tv_more_layout = 2131300028;
    public static final int tv_msg = 2131300029;
    public static final int tv_name = 2131300030;
    public static final int tv_name_and_count = 2131300032;
    public static final int tv_new_pwd = 2131300035;
    public static final int tv_new_text = 2131300036;
    public static final int tv_next = 2131300037;
    public static final int tv_ng_dish_icon_preview_bottom_choose = 2131300038;
    public static final int tv_ng_dish_icon_preview_bottom_repick = 2131300039;
    public static final int tv_note = 2131300040;
    public static final int tv_num = 2131300041;
    public static final int tv_num_0 = 2131300042;
    public static final int tv_num_00 = 2131300043;
    public static final int tv_num_1 = 2131300044;
    public static final int tv_num_2 = 2131300045;
    public static final int tv_num_3 = 2131300046;
    public static final int tv_num_4 = 2131300047;
    public static final int tv_num_5 = 2131300048;
    public static final int tv_num_6 = 2131300049;
    public static final int tv_num_7 = 2131300050;
    public static final int tv_num_8 = 2131300051;
    public static final int tv_num_9 = 2131300052;
    public static final int tv_num_clear = 2131300053;
    public static final int tv_num_confirm = 2131300054;
    public static final int tv_num_dot = 2131300055;
    public static final int tv_number = 2131300056;
    public static final int tv_offline_btn = 2131300057;
    public static final int tv_ok = 2131300058;
    public static final int tv_old_key = 2131300059;
    public static final int tv_old_pwd = 2131300060;
    public static final int tv_online_desc = 2131300061;
    public static final int tv_online_size = 2131300062;
    public static final int tv_order_goods = 2131300063;
    public static final int tv_order_num = 2131300064;
    public static final int tv_order_status = 2131300065;
    public static final int tv_order_user = 2131300066;
    public static final int tv_percent = 2131300069;
    /**
     * tv_period holds 2131300070.
     */
    public static final int tv_period = 2131300070;
    /**
     * Blank final, set to 2131300071 in the static block, between tv_period and tv_poi
     * (2131300072).
     */
    public static final int tv_personal_other_login;
    public static final int tv_poi = 2131300072;
    public static final int tv_pre_custom_action = 2131300073;
    public static final int tv_previous = 2131300074;
    public static final int tv_privacy_check_text = 2131300075;
    public static final int tv_privacy_error_msg = 2131300076;
    public static final int tv_proportion = 2131300077;
    public static final int tv_protocol_bubble_tip = 2131300079;
    public static final int tv_pwd = 2131300080;
    public static final int tv_pwd_tips = 2131300081;
    public static final int tv_rank = 2131300082;
    public static final int tv_recommend = 2131300083;
    public static final int tv_remark = 2131300086;
    public static final int tv_remind = 2131300087;
    public static final int tv_repick = 2131300088;
    public static final int tv_reply_content = 2131300089;
    public static final int tv_right = 2131300092;
    public static final int tv_ring_compare_result = 2131300093;
    public static final int tv_ring_compare_text = 2131300094;
    public static final int tv_router = 2131300095;
    public static final int tv_scan = 2131300096;
    public static final int tv_search_text = 2131300097;
    public static final int tv_select_all = 2131300098;
    public static final int tv_select_btn_custom_btn = 2131300099;
    public static final int tv_select_btn_detail_title = 2131300100;

    public static final int tv_select_btn_dot = 2131300101;
    public static final int tv_select_btn_layout = 2131300102;
    public static final int tv_select_btn_sub_title = 2131300103;
    public static final int tv_select_btn_title = 2131300104;
    /**
     * tv_select_btn_title_layout holds 2131300105.
     */
    public static final int tv_select_btn_title_layout = 2131300105;
    /**
     * Blank final, set to 2131300106 in the static block, between tv_select_btn_title_layout and
     * tv_shopname (2131300107).
     */
    public static final int tv_set_pwd_tip;
    public static final int tv_shopname = 2131300107;
    public static final int tv_start = 2131300112;
    public static final int tv_subTitle = 2131300114;
    public static final int tv_sub_title = 2131300115;
    public static final int tv_suggest_margin_rate = 2131300116;
    public static final int tv_suggestion = 2131300117;
    public static final int tv_tab1_text = 2131300118;
    public static final int tv_tab2_text = 2131300119;
    public static final int tv_tab_label = 2131300120;
    public static final int tv_table_batch_add = 2131300121;
    public static final int tv_table_batch_change = 2131300122;
    public static final int tv_table_batch_delete = 2131300123;
    public static final int tv_table_batch_edit_img = 2131300124;
    public static final int tv_tag = 2131300125;
    public static final int tv_tag_text = 2131300126;
    public static final int tv_tb_compare_text = 2131300127;
    public static final int tv_threshold = 2131300128;
    public static final int tv_time = 2131300129;
    public static final int tv_tip = 2131300131;
    public static final int tv_tips = 2131300132;
    public static final int tv_titans_title_content = 2131300133;
    public static final int tv_title = 2131300134;
    public static final int tv_total_count = 2131300135;
    public static final int tv_type = 2131300136;
    public static final int tv_upgrade = 2131300137;
    public static final int tv_urgent_level = 2131300138;
    public static final int tv_url = 2131300139;
    public static final int tv_url_list_item_key = 2131300140;
    public static final int tv_url_list_item_url = 2131300141;
    public static final int tv_user_name = 2131300143;
    public static final int tv_user_protocol = 2131300144;
    public static final int tv_value = 2131300145;
    public static final int tv_verfiy_code = 2131300146;
    public static final int tv_voice_login = 2131300147;
    public static final int tv_wheel_item = 2131300148;
    public static final int two = 2131300149;
    public static final int txt_result = 2131300150;
    public static final int type = 2131300151;
    public static final int type_radio_group = 2131300152;
    public static final int type_tag = 2131300153;
    public static final int uncheck = 2131300154;
    public static final int unchecked_img = 2131300155;
    public static final int underline = 2131300156;
    public static final int uniform = 2131300157;
    public static final int unlabeled = 2131300158;
    public static final int unspecific = 2131300159;
    public static final int up = 2131300160;
    public static final int update_content = 2131300161;
    public static final int update_content_transition = 2131300162;
    public static final int update_failed = 2131300163;
    public static final int update_logo = 2131300164;
    public static final int update_tips = 2131300165;
    public static final int update_title = 2131300166;
    public static final int url = 2131300167;
    public static final int url_content = 2131300168;
    public static final int useLogo = 2131300169;
    public static final int use_desc_tv = 2131300170;
    public static final int user_account = 2131300171;
    public static final int user_password_login = 2131300172;
    public static final int user_password_login_question = 2131300173;
    public static final int user_phone_text = 2131300174;
    public static final int user_register_button_submit = 2131300175;
    public static final int user_register_captcha = 2131300176;
    public static final int user_register_login = 2131300177;
    public static final int user_register_phone = 2131300178;
    /**
     * user_sms_login holds 2131300179. The three blank finals below take 2131300180 through
     * 2131300182.
     */
    public static final int user_sms_login = 2131300179;
    /**
     * Blank final, set to 2131300180 in the static block.
     */
    public static final int username_container;
    /**
     * Blank final, set to 2131300181 in the static block.
     */
    public static final int username_line;
    /**
     * Blank final, set to 2131300182 in the static block. utn_enabled resumes the literals at
     * 2131300183.
     */
    public static final int username_title_tv;
    public static final int utn_enabled = 2131300183;
    public static final int v2_edit_tag_dialog_ensure_bt = 2131300184;
    public static final int v2_edit_tag_dialog_et = 2131300185;
    /**
     * vDec (2131300186) and aDec (0x7f090015) are unrelated fields with unrelated values; nothing
     * in the class pairs them.
     */
    public static final int vDec = 2131300186;
    public static final int v_dark_mask = 2131300187;
    public static final int v_item_check_clickarea = 2131300188;
    public static final int v_mask = 2131300189;
    public static final int v_selected = 2131300190;
    public static final int v_tab1_underline = 2131300191;
    public static final int v_tab2_underline = 2131300192;
    public static final int value = 2131300193;
    public static final int verification_account_figure_left = 2131300194;
    public static final int verification_account_figure_right = 2131300195;
    public static final int verification_account_license = 2131300196;
    public static final int verification_account_subhead = 2131300197;
    public static final int verification_account_title = 2131300198;
    public static final int verification_account_way = 2131300199;
    public static final int verification_edit_text_root = 2131300200;
    public static final int verification_mode_tv = 2131300201;
    public static final int verify_layout = 2131300202;
    public static final int version_layout = 2131300203;
    public static final int version_textview = 2131300204;
    public static final int vertical = 2131300205;
    public static final int video = 2131300206;
    public static final int videoProgressBar = 2131300207;
    public static final int videolib_img_download_bg = 2131300208;
    public static final int videolib_img_play_screenshot = 2131300209;
    public static final int videolib_progress_play = 2131300210;
    public static final int videolib_progress_play_download = 2131300211;
    public static final int videolib_rl_play_video = 2131300212;
    public static final int videolib_surface_record = 2131300213;
    public static final int videolib_tv_play_choose = 2131300214;
    public static final int videolib_tv_play_disclaimer = 2131300215;
    public static final int videolib_tv_play_return = 2131300216;
    public static final int videolib_tv_play_touch = 2131300217;
    public static final int videolib_tv_record_remind = 2131300218;
    public static final int videolib_tv_video_record_return = 2131300219;
    public static final int videolib_videoview_play_video = 2131300220;
    public static final int view = 2131300221;
    public static final int viewPager = 2131300222;
    public static final int view_arrow_bottom = 2131300223;
    public static final int view_arrow_left = 2131300224;
    public static final int view_arrow_right = 2131300225;
    public static final int view_arrow_top = 2131300226;
    public static final int view_content = 2131300227;
    public static final int view_divider = 2131300228;
    public static final int view_env_item_root = 2131300229;
    public static final int view_flipper = 2131300230;
    public static final int view_group_close = 2131300231;
    public static final int view_line = 2131300232;
    public static final int view_offset_helper = 2131300233;
    public static final int view_pager = 2131300234;
    public static final int view_tag_instance_handle = 2131300235;
    public static final int view_tag_native_id = 2131300236;
    public static final int view_url = 2131300237;
    public static final int view_url_sk_network_input = 2131300238;
    public static final int viewfinder_view = 2131300239;
    public static final int viewgroup_drawed = 2131300240;
    /**
     * vipPrice_divide, vipPrice_ev and vip_price_ev take 2131300241 through 2131300243.
     * vipPrice_ev and vip_price_ev are separate ids, like costPrice_ev and cost_price_ev above.
     */
    public static final int vipPrice_divide = 2131300241;
    public static final int vipPrice_ev = 2131300242;
    public static final int vip_price_ev = 2131300243;
    public static final int visible = 2131300244;
    public static final int vlvSpeechLine = 2131300245;
    public static final int voice_plugin = 2131300246;
    public static final int vp_banner_pager = 2131300247;
    public static final int vp_hint = 2131300248;
    public static final int vp_indicate = 2131300249;
    public static final int vp_main_preImage = 2131300250;
    public static final int vp_photos = 2131300251;
    public static final int vv_pre_video = 2131300252;
    public static final int watermark_bg = 2131300253;
    public static final int watermark_container = 2131300254;
    public static final int watermark_desc = 2131300255;
    public static final int watermark_icon = 2131300256;
    public static final int weak = 2131300257;
    public static final int weak_action_bar = 2131300258;
    public static final int weak_pw_hint = 2131300259;
    public static final int weak_root = 2131300260;
    public static final int web_layout = 2131300261;
    public static final int web_navi_bar = 2131300262;
    public static final int web_title_bar = 2131300263;
    public static final int web_view = 2131300264;
    public static final int web_webview = 2131300265;
    public static final int webview = 2131300266;
    public static final int webview_container = 2131300267;
    public static final int welcome_book_container_1 = 2131300268;
    public static final int welcome_book_container_2 = 2131300269;
    public static final int welcome_book_title = 2131300270;
    public static final int welcome_title_1 = 2131300271;
    public static final int welcome_title_2 = 2131300272;
    public static final int welcome_title_3 = 2131300273;
    public static final int wheel = 2131300274;
    public static final int wheel_picker = 2131300275;
    public static final int widget_loading_bar = 2131300276;
    public static final int widget_loading_container = 2131300277;
    public static final int widget_loading_des = 2131300278;
    public static final int widget_spinner_arrow = 2131300279;
    public static final int widget_spinner_selected_text = 2131300280;
    public static final int widget_title_ivIcon = 2131300281;
    public static final int widget_title_tvleft = 2131300282;
    public static final int widget_titlebar_hold_middlespace = 2131300283;
    public static final int withText = 2131300284;
    public static final int wns_enabled = 2131300285;
    public static final int wrap = 2131300286;
    public static final int wrap_content = 2131300287;
    public static final int wrap_reverse = 2131300288;
    public static final int wx_info_layout = 2131300289;
    public static final int wx_login_icon = 2131300290;
    public static final int wx_login_layout = 2131300291;
    public static final int xm_sdk_banner = 2131300292;
    public static final int xm_sdk_btn_at = 2131300293;
    public static final int xm_sdk_btn_del = 2131300294;
    public static final int xm_sdk_btn_del_mask = 2131300295;
    public static final int xm_sdk_btn_forward_container = 2131300296;
    public static final int xm_sdk_btn_unread_bottom = 2131300297;
    public static final int xm_sdk_button = 2131300298;
    public static final int xm_sdk_chat_gif_view = 2131300299;
    public static final int xm_sdk_chat_img_adaptive_view = 2131300300;
    public static final int xm_sdk_chat_img_view = 2131300301;
    public static final int xm_sdk_chat_message_fail_tip_text = 2131300302;
    public static final int xm_sdk_chat_msg_bottom_side_container = 2131300303;
    public static final int xm_sdk_chat_msg_inner_side_container = 2131300304;
    public static final int xm_sdk_chat_msg_status = 2131300305;
    public static final int xm_sdk_chat_msg_time = 2131300306;
    public static final int xm_sdk_chat_msg_top_side_container = 2131300307;
    public static final int xm_sdk_edit = 2131300308;
    public static final int xm_sdk_emotion_panel_top_divider = 2131300309;
    public static final int xm_sdk_gif_icon = 2131300310;
    public static final int xm_sdk_image_name = 2131300311;
    public static final int xm_sdk_image_status = 2131300312;
    public static final int xm_sdk_image_view = 2131300313;
    public static final int xm_sdk_img_chat_msg_portrait = 2131300314;
    public static final int xm_sdk_img_chat_msg_send_failed = 2131300315;
    public static final int xm_sdk_img_chat_msg_voice = 2131300316;
    public static final int xm_sdk_img_chat_single_link_container = 2131300317;
    public static final int xm_sdk_img_chat_single_link_detail = 2131300318;
    public static final int xm_sdk_img_chat_single_link_pic = 2131300319;
    public static final int xm_sdk_indicator = 2131300320;
    public static final int xm_sdk_item_list = 2131300321;
    public static final int xm_sdk_iv_chat_emotion = 2131300322;
    public static final int xm_sdk_iv_chat_file_pic = 2131300323;
    public static final int xm_sdk_iv_chat_voice_unread = 2131300324;
    public static final int xm_sdk_msg_check_box = 2131300325;
    public static final int xm_sdk_msg_layout_tag = 2131300326;
    public static final int xm_sdk_msg_list = 2131300327;
    public static final int xm_sdk_msg_list_footer_panel = 2131300328;
    public static final int xm_sdk_msg_list_top_divider = 2131300329;
    public static final int xm_sdk_msg_list_wrapper = 2131300330;
    public static final int xm_sdk_msg_nick_name = 2131300331;
    public static final int xm_sdk_msg_progress = 2131300332;
    public static final int xm_sdk_msg_side_view = 2131300333;
    public static final int xm_sdk_msg_wrapper = 2131300334;
    public static final int xm_sdk_msg_wrapper_stub = 2131300335;
    public static final int xm_sdk_other_msg_kind = 2131300336;
    public static final int xm_sdk_page_view = 2131300337;
    public static final int xm_sdk_placeholder = 2131300338;
    public static final int xm_sdk_progress_chat_msg_sending = 2131300339;
    public static final int xm_sdk_recording_cancel_btn = 2131300340;
    public static final int xm_sdk_recording_cancel_btn_circle = 2131300341;
    public static final int xm_sdk_recording_cancel_btn_x = 2131300342;
    public static final int xm_sdk_recording_cancel_tip = 2131300343;
    public static final int xm_sdk_recording_press_btn = 2131300344;
    public static final int xm_sdk_recording_press_btn_icon = 2131300345;
    public static final int xm_sdk_recording_send_tip = 2131300346;
    public static final int xm_sdk_recording_wave_text = 2131300347;
    public static final int xm_sdk_rl_chatmsg_content = 2131300348;
    public static final int xm_sdk_rl_chatmsg_content_stub = 2131300349;
    public static final int xm_sdk_send_panel = 2131300350;
    public static final int xm_sdk_send_panel_bottom_divider = 2131300351;
    public static final int xm_sdk_send_panel_input_forbidden = 2131300352;
    public static final int xm_sdk_send_panel_input_normal = 2131300353;
    public static final int xm_sdk_send_panel_plugin_icon = 2131300354;
    public static final int xm_sdk_send_panel_top_divider = 2131300355;
    public static final int xm_sdk_session = 2131300356;
    public static final int xm_sdk_session_ll = 2131300357;
    public static final int xm_sdk_status_bar_util_translucent_view = 2131300358;
    public static final int xm_sdk_status_text = 2131300359;
    public static final int xm_sdk_tab_img = 2131300360;
    public static final int xm_sdk_title_bar = 2131300361;
    public static final int xm_sdk_tv_chat_emotion_default = 2131300362;
    public static final int xm_sdk_tv_chat_file_name = 2131300363;
    public static final int xm_sdk_tv_chat_file_size = 2131300364;
    public static final int xm_sdk_tv_chat_long_text_describe = 2131300365;
    public static final int xm_sdk_tv_chat_long_text_link = 2131300366;
    public static final int xm_sdk_tv_chat_long_text_more = 2131300367;
    public static final int xm_sdk_tv_chat_msg_time = 2131300368;
    public static final int xm_sdk_tv_chat_single_link_title = 2131300369;
    public static final int xm_sdk_tv_chat_txt_msg = 2131300370;
    public static final int xm_sdk_tv_chat_voice_dur = 2131300371;
    public static final int xm_sdk_video_msg_iv_icon = 2131300372;
    public static final int xm_sdk_video_msg_iv_screenshot = 2131300373;
    public static final int xm_sdk_video_msg_progress = 2131300374;
    public static final int xm_sdk_video_msg_tv_dur = 2131300375;
    public static final int xm_sdk_view_pager = 2131300376;
    public static final int xm_sdk_view_tab = 2131300377;
    public static final int xm_sdk_visibility_tag = 2131300378;
    public static final int yellow_color = 2131300379;
    public static final int yoda_activity_rootView = 2131300380;
    public static final int yoda_auth_activity_rootView = 2131300381;
    public static final int yoda_auth_guide_content = 2131300382;
    public static final int yoda_auth_guide_img = 2131300383;
    public static final int yoda_auth_guide_title = 2131300384;
    public static final int yoda_btn_change_verify = 2131300385;
    public static final int yoda_change_verify = 2131300386;
    public static final int yoda_cl_textView0 = 2131300387;
    public static final int yoda_cl_textView1 = 2131300388;
    public static final int yoda_error_choose_other_type = 2131300389;
    public static final int yoda_error_img = 2131300390;
    public static final int yoda_error_textView0 = 2131300391;
    public static final int yoda_error_textView1 = 2131300392;
    public static final int yoda_facedetection_choose_other_type = 2131300393;
    public static final int yoda_facedetection_guide_content = 2131300394;
    public static final int yoda_facedetection_guide_img = 2131300395;
    public static final int yoda_facedetection_guide_title = 2131300396;
    public static final int yoda_fragment_toolbar = 2131300397;
    public static final int yoda_fragment_toolbar_icon = 2131300398;
    public static final int yoda_fragment_toolbar_title = 2131300399;
    public static final int yoda_help = 2131300400;
    public static final int yoda_list_item_type_name = 2131300401;
    public static final int yoda_list_recyclerView = 2131300402;
    public static final int yoda_mark_view = 2131300403;
    public static final int yoda_pop_window_change_verify = 2131300404;
    public static final int yoda_pop_window_change_verify_title = 2131300405;
    public static final int yoda_pop_window_help = 2131300406;
    public static final int yoda_real_name = 2131300407;
    public static final int yoda_real_name_layout = 2131300408;
    public static final int yoda_real_num = 2131300409;
    public static final int yoda_statusBar_toolbar = 2131300410;
    public static final int yoda_toolbar_title = 2131300411;
    public static final int yoda_voice_choose_other_type = 2131300412;
    public static final int yoda_webview_container = 2131300413;
    /**
     * zoom is the highest literal in the class, 2131300414. That is 4158 above the base
     * 2131296256, or 0x7f09103e.
     */
    public static final int zoom = 2131300414;

    static {
        // Runs once, when the class is initialized, after every field initializer above it. Java
        // requires each blank final to be assigned exactly once here: leaving one out or assigning
        // it twice is a compile error. Each value fills a slot between its literal neighbours;
        // this one, 0x7f0900e3, sits between btn_download and btn_enterprise_to_personal.
        btn_enterprise_get_code = 2131296483;
        // 2131296484 is 0x7f0900e4. No assignment here reads another field, so reordering the
        // lines would not change any value.
        btn_enterprise_password_login = 2131296484;
        // 2131296485 is 0x7f0900e5, the last of the three values before
        // btn_enterprise_to_personal's 0x7f0900e6.
        btn_enterprise_sms_login = 2131296485;
        // 2131296505 is 0x7f0900f9, right after btn_open_url's 0x7f0900f8.
        btn_personal_get_code = 2131296505;
        // 2131296506 is 0x7f0900fa.
        btn_personal_password_login = 2131296506;
        // 2131296507 is 0x7f0900fb, one below btn_personal_to_enterprise's 0x7f0900fc.
        btn_personal_sms_login = 2131296507;
        // 2131296615 is 0x7f090167, one above checkbox's 0x7f090166.
        checkbox_enterprise_protocol = 2131296615;
        // 2131296616 is 0x7f090168.
        checkbox_enterprise_sms_protocol = 2131296616;
        // 2131296617 is 0x7f090169.
        checkbox_personal_protocol = 2131296617;
        // 2131296618 is 0x7f09016a, one below checkbox_wrapper's 0x7f09016b.
        checkbox_personal_sms_protocol = 2131296618;
        // 2131296671 is 0x7f09019f, between constraint (0x7f09019e) and container_bg (0x7f0901a0).
        container = 2131296671;
        // 2131296827 through 2131296829 go to the three dropdown_ fields, between
        // drop_down_list_view (2131296826) and duration (2131296830).
        dropdown_enterprise_account_history = 2131296827;
        // One above the previous assignment, keeping the dropdown_ names in ASCII order.
        dropdown_personal_account_history = 2131296828;
        // Last of the three dropdown_ values; duration's literal 2131296830 follows.
        dropdown_personal_country_code = 2131296829;
        // 2131296901 through 2131296906 go to the six et_enterprise_ fields, after
        // et_email_address (2131296900).
        et_enterprise_account = 2131296901;
        // One above et_enterprise_account's value, as "merchant" sorts after "account".
        et_enterprise_merchant = 2131296902;
        // Third of the et_enterprise_ values.
        et_enterprise_password = 2131296903;
        // Fourth of the et_enterprise_ values.
        et_enterprise_phone = 2131296904;
        // Fifth of the et_enterprise_ values; sms_code sorts before sms_merchant because 'c' is
        // lower than 'm'.
        et_enterprise_sms_code = 2131296905;
        // Last et_enterprise_ value; et_goods_limit's literal 2131296907 comes next.
        et_enterprise_sms_merchant = 2131296906;
        // 2131296911 through 2131296914 go to the four et_personal_ fields, after et_order_limit
        // (2131296910).
        et_personal_account = 2131296911;
        // Second et_personal_ value.
        et_personal_password = 2131296912;
        // Third et_personal_ value.
        et_personal_phone = 2131296913;
        // Last et_personal_ value; et_quick_reply_msg's literal 2131296915 follows.
        et_personal_sms_code = 2131296914;
        // Fills 2131296960 between forgot_old_password and forward.
        forgot_password_view = 2131296960;
        // Fills 2131297346 between login_button_area and login_et.
        login_container = 2131297346;
        // Fills 2131297500 between mobile_area_code and mobile_edittext.
        mobile_container = 2131297500;
        // Fills 2131297650 between ng_bg and ng_book_keeping_income_amout.
        ng_bind_container = 2131297650;
        // Fills 2131297768, one below ng_clear_img's literal 2131297769.
        ng_clear_container = 2131297768;
        // Fills 2131297770, one above ng_clear_img. The two ng_clear_ blank finals sit on either
        // side of that literal.
        ng_clear_iv = 2131297770;
        // Fills 2131297791 between ng_content and ng_cost_price.
        ng_content_et = 2131297791;
        // 2131298043 and the next value go to the two ng_forget fields, just below
        // ng_forget_help_next's 2131298045.
        ng_forget = 2131298043;
        // Second ng_forget value, 2131298044.
        ng_forget_help = 2131298044;
        // Fills 2131298178 between ng_iv_empty_image and ng_iv_error.
        ng_iv_enterprise_login = 2131298178;
        // Fills 2131298222 between ng_iv_up and ng_kefu.
        ng_iv_wechat_login = 2131298222;
        // Fills 2131298401 between ng_methods_rcv and ng_money.
        ng_modify_pwd_prompt = 2131298401;
        // Fills 2131298446 between ng_outside and ng_paymethod_sort.
        ng_password = 2131298446;
        // Fills 2131298491 between ng_purchase_number and ng_question.
        ng_pwd_btn = 2131298491;
        // Fills 2131298610, one below ng_search_empty_text's 2131298611.
        ng_search = 2131298610;
        // Fills 2131298612, one above ng_search_empty_text. As with ng_clear_, the two search
        // fields sit on either side of a literal.
        ng_search_iv = 2131298612;
        // Fills 2131298809 between ng_text and ng_three_left_avatar.
        ng_third_login = 2131298809;
        // Fills 2131298828 between ng_title0 and ng_title_question_icon.
        ng_title_ll = 2131298828;
        // Fills 2131298921 between ng_tv_empty_title and ng_tv_error.
        ng_tv_enterprise_login = 2131298921;
        // Fills 2131298963 between ng_tv_ng_tv_collect_debt_money_num and ng_tv_note.
        ng_tv_no = 2131298963;
        // password_container's neighbours in the declarations take their values from R.id, so this
        // literal 2131299218 cannot be checked against them. It stays fixed whatever R.id holds.
        password_container = 2131299218;
        // Literal 2131299223 for a field declared among the R.id copies; like the line above, it
        // does not follow R.id.
        password_title_tv = 2131299223;
        // Literal 2131299253, likewise fixed here rather than read from R.id.
        phone_number = 2131299253;
        // Literal 2131299584 for the last blank final declared in the R.id stretch.
        set_new_password_view = 2131299584;
        // Fills 2131299640 between smsCodeTtv (2131299639) and sms_code_ict (2131299641).
        sms_code = 2131299640;
        // 2131299744 and 2131299745 go to the enterprise tabs, between tabMode and tab_icon.
        tab_enterprise_password = 2131299744;
        // Second enterprise tab value, 2131299745.
        tab_enterprise_sms = 2131299745;
        // 2131299748 and 2131299749 go to the personal tabs, between tab_layout and tab_text.
        tab_personal_password = 2131299748;
        // Second personal tab value, 2131299749.
        tab_personal_sms = 2131299749;
        // Fills 2131299976 between tv_end and tv_env.
        tv_enterprise_other_login = 2131299976;
        // Fills 2131300071 between tv_period and tv_poi.
        tv_personal_other_login = 2131300071;
        // Fills 2131300106 between tv_select_btn_title_layout and tv_shopname.
        tv_set_pwd_tip = 2131300106;
        // 2131300180 through 2131300182 go to the three username_ fields, between user_sms_login
        // and utn_enabled.
        username_container = 2131300180;
        // Second username_ value.
        username_line = 2131300181;
        // Last assignment in the block and the highest value it sets. utn_enabled's literal
        // 2131300183 follows it.
        username_title_tv = 2131300182;
    }
}
