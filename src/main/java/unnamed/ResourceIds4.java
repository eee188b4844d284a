/*
 * Holds named int constants and nothing else. Each is a compile-time constant, so Java copies its
 * value into every class that uses it, and after a value here changes, those classes keep the old
 * number until they are recompiled. The names are listed in sorted order and the values rise
 * strictly down the list, so no two are equal and each can serve as a switch case label.
 */
package unnamed;

public final class ResourceIds4
{
	/**
	 * The first nineteen constants, action_bar to activity_chooser_view_content, run without gaps
	 * from 2131296307 to 2131296325: 2131296325 minus 2131296307 is 18, and counting both ends
	 * gives nineteen.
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
	public static final int actions = 2131296324;
	public static final int activity_chooser_view_content = 2131296325;
	/**
	 * A gap opens here: add is 2131296330, five above the previous value, so 2131296326 to
	 * 2131296329 belong to no constant in this class.
	 */
	public static final int add = 2131296330;
	public static final int alertTitle = 2131296343;
	public static final int async = 2131296368;
	public static final int blocking = 2131296425;
	public static final int bottom = 2131296430;
	public static final int bottom_margin = 2131296436;
	public static final int buttonPanel = 2131296542;
	public static final int cb_do_not_show = 2131296587;
	public static final int center = 2131296593;
	public static final int checkbox = 2131296614;
	public static final int chronometer = 2131296622;
	public static final int container = 2131296671;
	public static final int container_bg = 2131296672;
	public static final int container_icon = 2131296674;
	public static final int container_tv_content = 2131296677;
	public static final int contentPanel = 2131296679;
	public static final int custom = 2131296698;
	public static final int customPanel = 2131296701;
	public static final int decor_content_parent = 2131296725;
	public static final int default_activity_button = 2131296726;
	public static final int edit_query = 2131296845;
	public static final int empty_view_content = 2131296864;
	public static final int empty_view_iv = 2131296865;
	public static final int empty_view_title = 2131296867;
	public static final int end = 2131296869;
	public static final int expand_activities_button = 2131296919;
	public static final int expanded_menu = 2131296920;
	public static final int fl_congtainer_content_view = 2131296946;
	public static final int fl_container_icon = 2131296948;
	public static final int forever = 2131296957;
	public static final int gone = 2131296986;
	public static final int home = 2131297019;
	public static final int icon = 2131297038;
	public static final int icon_group = 2131297041;
	public static final int image = 2131297063;
	public static final int img_icon = 2131297083;
	public static final int info = 2131297099;
	public static final int invisible = 2131297122;
	public static final int italic = 2131297125;
	public static final int iv_content = 2131297167;
	public static final int iv_select_btn_label = 2131297202;
	public static final int left = 2131297245;
	/**
	 * line1 and line3 hold adjacent values, 2131297261 and 2131297262, even though their names
	 * skip a digit; the values follow the listed order, not the numbers inside the names.
	 */
	public static final int line1 = 2131297261;
	public static final int line3 = 2131297262;
	public static final int listMode = 2131297272;
	public static final int list_item = 2131297277;
	public static final int ll_toast_layout = 2131297329;
	public static final int lv_content = 2131297362;
	public static final int match_parent = 2131297445;
	public static final int message = 2131297462;
	public static final int multipart = 2131297538;
	public static final int multiply = 2131297550;
	/**
	 * The values jump here: multiply is 2131297550 and none is 2131299071, a difference of 1521.
	 */
	public static final int none = 2131299071;
	public static final int normal = 2131299072;
	public static final int notification_background = 2131299075;
	public static final int notification_main_column = 2131299077;
	public static final int notification_main_column_container = 2131299078;
	public static final int ns_scroll = 2131299083;
	public static final int num = 2131299084;
	public static final int packed = 2131299140;
	public static final int parent = 2131299146;
	public static final int parentPanel = 2131299147;
	public static final int percent = 2131299231;
	public static final int plus = 2131299274;
	public static final int progress_circular = 2131299331;
	public static final int progress_horizontal = 2131299333;
	public static final int radio = 2131299382;
	public static final int reduce = 2131299411;
	public static final int right = 2131299441;
	public static final int right_icon = 2131299444;
	public static final int right_side = 2131299449;
	public static final int rms_loading_bar = 2131299474;
	public static final int rms_loading_des = 2131299475;
	public static final int rms_loading_ll = 2131299476;
	public static final int screen = 2131299538;
	public static final int scrollIndicatorDown = 2131299540;
	public static final int scrollIndicatorUp = 2131299541;
	public static final int scrollView = 2131299542;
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
	public static final int single_no_switch = 2131299621;
	public static final int single_switch = 2131299622;
	public static final int spacer = 2131299652;
	public static final int split_action_bar = 2131299663;
	public static final int spread = 2131299666;
	public static final int spread_inside = 2131299667;
	public static final int src_atop = 2131299669;
	public static final int src_in = 2131299670;
	public static final int src_over = 2131299671;
	public static final int start = 2131299680;
	public static final int submenuarrow = 2131299717;
	public static final int submit_area = 2131299718;
	public static final int tabMode = 2131299743;
	public static final int tag_transition_group = 2131299761;
	/**
	 * text and text2 differ by one, as do textSpacerNoButtons and textSpacerNoTitle at 2131299773
	 * and 2131299774.
	 */
	public static final int text = 2131299769;
	public static final int text2 = 2131299770;
	public static final int textSpacerNoButtons = 2131299773;
	public static final int textSpacerNoTitle = 2131299774;
	public static final int time = 2131299800;
	public static final int title = 2131299832;
	public static final int titleDividerNoCustom = 2131299833;
	public static final int title_template = 2131299848;
	public static final int top = 2131299870;
	public static final int topPanel = 2131299871;
	public static final int tv_btn_left = 2131299929;
	public static final int tv_btn_right = 2131299930;
	public static final int tv_content = 2131299954;
	public static final int tv_content_description = 2131299955;
	public static final int tv_do_not_show = 2131299974;
	/**
	 * The seven tv_select_btn_ constants are consecutive, from 2131300099 for this one to
	 * 2131300105 for tv_select_btn_title_layout.
	 */
	public static final int tv_select_btn_custom_btn = 2131300099;
	public static final int tv_select_btn_detail_title = 2131300100;
	public static final int tv_select_btn_dot = 2131300101;
	public static final int tv_select_btn_layout = 2131300102;
	public static final int tv_select_btn_sub_title = 2131300103;
	public static final int tv_select_btn_title = 2131300104;
	public static final int tv_select_btn_title_layout = 2131300105;
	public static final int tv_title = 2131300134;
	public static final int tv_wheel_item = 2131300148;
	public static final int uniform = 2131300157;
	public static final int up = 2131300160;
	/**
	 * The four view_arrow_ constants run from 2131300223 to 2131300226, and view_content follows
	 * at 2131300227.
	 */
	public static final int view_arrow_bottom = 2131300223;
	public static final int view_arrow_left = 2131300224;
	public static final int view_arrow_right = 2131300225;
	public static final int view_arrow_top = 2131300226;
	public static final int view_content = 2131300227;
	public static final int view_group_close = 2131300231;
	/**
	 * wrap_content holds the largest value, 2131300287, and action_bar the smallest, 2131296307,
	 * so every constant here lies within that closed range.
	 */
	public static final int wrap = 2131300286;
	public static final int wrap_content = 2131300287;
}
