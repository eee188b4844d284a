/*
 * Defines a flat table of public static final int identifiers, one per name, with no methods or
 * state; callers read a constant by name. Every value is a compile-time constant, so the compiler
 * copies it into each class that uses it, and changing a value here does not reach already
 * compiled callers until they are rebuilt. In the listed order the values strictly increase, so no
 * two names share a value.
 */
package unnamed;

/**
 * The class is final and holds only static members; Java still supplies a public no-argument
 * constructor because none is declared, but an instance adds nothing.
 */
public final class ViewIds20 {

    /**
     * The action-prefixed ids are not contiguous: action_bar_title is 2131296313 and
     * action_context_bar is 2131296315, skipping 2131296314, so no id should be derived by adding
     * an offset to another.
     */
    public static final int action0 = 2131296304;
    public static final int action_bar = 2131296307;
    public static final int action_bar_activity_content = 2131296308;
    public static final int action_bar_container = 2131296309;
    public static final int action_bar_root = 2131296310;
    public static final int action_bar_spinner = 2131296311;
    public static final int action_bar_subtitle = 2131296312;
    public static final int action_bar_title = 2131296313;
    public static final int action_context_bar = 2131296315;
    public static final int action_divider = 2131296316;
    public static final int action_menu_divider = 2131296318;
    public static final int action_menu_presenter = 2131296319;
    public static final int action_mode_bar = 2131296320;
    public static final int action_mode_bar_stub = 2131296321;
    public static final int action_mode_close_button = 2131296322;
    public static final int activity_chooser_view_content = 2131296325;
    /**
     * Names mix camelCase such as alertTitle with underscore forms such as api_item; callers
     * reference these exact names, so renaming one means updating every use.
     */
    public static final int alertTitle = 2131296343;
    public static final int always = 2131296354;
    public static final int api_item = 2131296358;
    public static final int beauty_item = 2131296403;
    public static final int beginning = 2131296405;
    public static final int booking_item = 2131296427;
    public static final int btn_open_logan = 2131296502;
    public static final int btn_open_url = 2131296504;
    public static final int buttonPanel = 2131296542;
    public static final int cancel_action = 2131296563;
    public static final int center = 2131296593;
    public static final int check = 2131296609;
    public static final int checkbox = 2131296614;
    public static final int chronometer = 2131296622;
    public static final int clear_mapi_cache = 2131296630;
    public static final int collapseActionView = 2131296642;
    public static final int config_item = 2131296661;
    public static final int contentPanel = 2131296679;
    public static final int custom = 2131296698;
    public static final int customPanel = 2131296701;
    /**
     * The five debug-prefixed ids happen to be consecutive, 2131296716 through 2131296720, but
     * nothing keeps them so; refer to each by name.
     */
    public static final int debug_domain = 2131296716;
    public static final int debug_force_network_error = 2131296717;
    public static final int debug_logan_test = 2131296718;
    public static final int debug_network_delay = 2131296719;
    public static final int debug_network_error = 2131296720;
    public static final int decor_content_parent = 2131296725;
    public static final int default_activity_button = 2131296726;
    public static final int disableHome = 2131296755;
    public static final int domain_selector = 2131296810;
    public static final int domain_selector_item = 2131296811;
    public static final int edit_query = 2131296845;
    public static final int end = 2131296869;
    public static final int end_padder = 2131296870;
    public static final int expand_activities_button = 2131296919;
    public static final int expanded_menu = 2131296920;
    public static final int ga_item = 2131296976;
    /**
     * The four gogo-prefixed ids run from 2131296982 to 2131296985 in steps of one; as constant
     * variables, any of them can serve as a case label in a switch on an int.
     */
    public static final int gogo_51ping = 2131296982;
    public static final int gogo_dianping = 2131296983;
    public static final int gogo_mock = 2131296984;
    public static final int gogo_ppe = 2131296985;
    public static final int home = 2131297019;
    public static final int homeAsUp = 2131297020;
    public static final int http_enabled = 2131297034;
    public static final int http_type = 2131297035;
    public static final int huihui_item = 2131297036;
    public static final int icon = 2131297038;
    public static final int ifRoom = 2131297060;
    public static final int image = 2131297063;
    public static final int info = 2131297099;
    /**
     * The eight item-prefixed ids from itemArrow to itemTitle occupy 2131297128 through
     * 2131297135, so a new name placed among them needs a value outside that run to stay distinct.
     */
    public static final int itemArrow = 2131297128;
    public static final int itemCheckBox = 2131297129;
    public static final int itemCount = 2131297130;
    public static final int itemInput = 2131297131;
    public static final int itemRight1stPic = 2131297132;
    public static final int itemRight2ndPic = 2131297133;
    public static final int itemSubTitle = 2131297134;
    public static final int itemTitle = 2131297135;
    public static final int line1 = 2131297261;
    public static final int line3 = 2131297262;
    public static final int listMode = 2131297272;
    public static final int list_item = 2131297277;
    public static final int locate_item = 2131297338;
    public static final int logan_date_tv = 2131297341;
    public static final int logan_status_tv = 2131297342;
    public static final int mapi_item = 2131297439;
    public static final int media_actions = 2131297450;
    public static final int meituan_item = 2131297451;
    public static final int membercard_item = 2131297453;
    public static final int middle = 2131297471;
    public static final int movie_item = 2131297512;
    public static final int multiply = 2131297550;
    public static final int never = 2131297567;
    /**
     * Values jump here from never at 2131297567 to none at 2131299071, a difference of 1504; the
     * ascending order still holds despite the gap.
     */
    public static final int none = 2131299071;
    public static final int normal = 2131299072;
    public static final int parentPanel = 2131299147;
    public static final int pay_item = 2131299227;
    public static final int progress_circular = 2131299331;
    public static final int progress_horizontal = 2131299333;
    public static final int radio = 2131299382;
    public static final int request_type = 2131299433;
    public static final int response_text = 2131299435;
    public static final int screen = 2131299538;
    public static final int scrollIndicatorDown = 2131299540;
    public static final int scrollIndicatorUp = 2131299541;
    public static final int scrollView = 2131299542;
    /**
     * The search-prefixed ids are close but not contiguous: search_close_btn is 2131299553 and
     * search_edit_frame is 2131299555, so 2131299554 belongs to no name here.
     */
    public static final int search_badge = 2131299550;
    public static final int search_bar = 2131299551;
    public static final int search_button = 2131299552;
    public static final int search_close_btn = 2131299553;
    public static final int search_edit_frame = 2131299555;
    public static final int search_go_btn = 2131299556;
    public static final int search_mag_icon = 2131299559;
    public static final int search_plate = 2131299561;
    public static final int search_src_text = 2131299562;
    public static final int search_voice_btn = 2131299564;
    public static final int select_dialog_listview = 2131299570;
    public static final int shortcut = 2131299610;
    public static final int showCustom = 2131299611;
    public static final int showHome = 2131299612;
    public static final int showTitle = 2131299613;
    public static final int spacer = 2131299652;
    public static final int spinner = 2131299659;
    public static final int spinner2 = 2131299660;
    public static final int split_action_bar = 2131299663;
    /**
     * src_atop, src_in and src_over take the adjacent values 2131299669 to 2131299671; a duplicate
     * value elsewhere would make two names collide in a switch, which Java rejects as duplicate
     * case labels.
     */
    public static final int src_atop = 2131299669;
    public static final int src_in = 2131299670;
    public static final int src_over = 2131299671;
    public static final int status_bar_latest_event_content = 2131299687;
    public static final int submit_area = 2131299718;
    public static final int tabMode = 2131299743;
    public static final int takeaway_item = 2131299765;
    public static final int text = 2131299769;
    public static final int text2 = 2131299770;
    public static final int textSpacerNoButtons = 2131299773;
    public static final int time = 2131299800;
    public static final int title = 2131299832;
    public static final int title_template = 2131299848;
    public static final int top = 2131299870;
    public static final int topPanel = 2131299871;
    public static final int tuan_item = 2131299891;
    /**
     * The five tunnel-prefixed ids take 2131299892 through 2131299896 with no gap.
     */
    public static final int tunnel_config = 2131299892;
    public static final int tunnel_debug = 2131299893;
    public static final int tunnel_debug_frame = 2131299894;
    public static final int tunnel_enabled = 2131299895;
    public static final int tunnel_log = 2131299896;
    /**
     * Another jump follows: uncheck at 2131300154 is 258 above tunnel_log at 2131299896.
     */
    public static final int uncheck = 2131300154;
    public static final int up = 2131300160;
    public static final int useLogo = 2131300169;
    public static final int utn_enabled = 2131300183;
    public static final int view_url = 2131300237;
    public static final int view_url_sk_network_input = 2131300238;
    public static final int withText = 2131300284;
    public static final int wns_enabled = 2131300285;
    /**
     * wrap_content, at 2131300287, is the largest value in the table; a name added after it keeps
     * the ascending order only with a larger value.
     */
    public static final int wrap_content = 2131300287;
}
