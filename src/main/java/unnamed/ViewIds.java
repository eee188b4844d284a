/*
 * Holds named int constants that other code reads as ViewIds fields. Most are set by literals;
 * webview_container and loading copy their values from com.sankuai.ngboss.R.id; the rest are
 * declared without a value and set once in the static initializer. Under the Java rules, the
 * literal group and the static-block group differ in how callers see the values and in whether
 * they can serve as switch labels.
 */
package unnamed;

public final class ViewIds
{
    /**
     * These two take their values from com.sankuai.ngboss.R.id rather than from a literal, so they
     * track whatever that class holds instead of a number written here.
     */
    public static final int webview_container = com.sankuai.ngboss.R.id.webview_container;
    public static final int loading = com.sankuai.ngboss.R.id.loading;
	/**
	 * The block from ALT to wrap_content is listed in character order of name, upper-case names
	 * first, and the values rise in that same order. For example, action0 (2131296304) comes
	 * before action_bar (2131296307) because '0' sorts before '_'.
	 */
	public static final int ALT = 2131296256;
	public static final int CTRL = 2131296257;
	public static final int FUNCTION = 2131296259;
	public static final int META = 2131296262;
	public static final int SHIFT = 2131296267;
	public static final int SYM = 2131296274;
	public static final int ac = 2131296280;
	/**
	 * Each literal initializer here is a constant expression, so javac copies the number into
	 * every class that reads the field. If a value changes, those classes must be recompiled too,
	 * or they keep the old number.
	 */
	public static final int action0 = 2131296304;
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
	public static final int add = 2131296330;
	public static final int alertTitle = 2131296343;
	public static final int alignBounds = 2131296344;
	public static final int alignMargins = 2131296345;
	public static final int always = 2131296354;
	public static final int async = 2131296368;
	public static final int auto = 2131296375;
	public static final int base_state_des = 2131296396;
	public static final int base_state_icon = 2131296397;
	public static final int beginning = 2131296405;
	public static final int blocking = 2131296425;
	public static final int bottom = 2131296430;
	public static final int btn_negative = 2131296498;
	public static final int btn_positive = 2131296513;
	public static final int btn_single_full = 2131296522;
	public static final int buttonPanel = 2131296542;
	public static final int cancel_action = 2131296563;
	public static final int cb_save = 2131296592;
	public static final int center = 2131296593;
	public static final int checkbox = 2131296614;
	public static final int chronometer = 2131296622;
	public static final int cl_title_header = 2131296626;
	public static final int clear = 2131296628;
	public static final int collapseActionView = 2131296642;
	public static final int container = 2131296671;
	public static final int content = 2131296678;
	public static final int contentPanel = 2131296679;
	public static final int coordinator = 2131296687;
	public static final int custom = 2131296698;
	public static final int customPanel = 2131296701;
	public static final int custom_keyboard_view = 2131296704;
	public static final int decor_content_parent = 2131296725;
	public static final int default_activity_button = 2131296726;
	public static final int delete = 2131296727;
	public static final int delete_icon = 2131296729;
	public static final int design_bottom_sheet = 2131296737;
	public static final int design_menu_item_action_area = 2131296738;
	public static final int design_menu_item_action_area_stub = 2131296739;
	public static final int design_menu_item_text = 2131296740;
	public static final int design_navigation_view = 2131296741;
	public static final int disableHome = 2131296755;
	public static final int div_v = 2131296797;
	public static final int dot = 2131296813;
	public static final int edit_query = 2131296845;
	public static final int end = 2131296869;
	public static final int end_padder = 2131296870;
	public static final int expand_activities_button = 2131296919;
	public static final int expanded_menu = 2131296920;
	public static final int fill = 2131296926;
	public static final int fixed = 2131296944;
	public static final int fl_bottom_remind = 2131296945;
	public static final int forever = 2131296957;
	public static final int ghost_view = 2131296980;
	public static final int gone = 2131296986;
	public static final int home = 2131297019;
	public static final int homeAsUp = 2131297020;
	public static final int horizontal = 2131297022;
	public static final int icon = 2131297038;
	public static final int icon_group = 2131297041;
	public static final int ifRoom = 2131297060;
	public static final int image = 2131297063;
	public static final int info = 2131297099;
	public static final int invisible = 2131297122;
	public static final int italic = 2131297125;
	public static final int item_cb = 2131297137;
	public static final int item_name = 2131297139;
	public static final int item_touch_helper_previous_elevation = 2131297143;
	public static final int iv_close = 2131297165;
	public static final int iv_left_top_corner = 2131297186;
	public static final int iv_num_delete = 2131297191;
	public static final int iv_tag_checked_ic = 2131297205;
	public static final int largeLabel = 2131297221;
	public static final int left = 2131297245;
	public static final int line = 2131297260;
	public static final int line1 = 2131297261;
	public static final int line3 = 2131297262;
	public static final int listMode = 2131297272;
	public static final int list_item = 2131297277;
	public static final int ll_bottom_container = 2131297287;
	public static final int ll_save = 2131297322;
	public static final int masked = 2131297444;
	public static final int media_actions = 2131297450;
	public static final int message = 2131297462;
	public static final int middle = 2131297471;
	public static final int mini = 2131297474;
	public static final int multiply = 2131297550;
	public static final int navigation_header_container = 2131297563;
	public static final int never = 2131297567;
	/**
	 * The values jump by 1504 from never to none, so the first block is not a dense range, and a
	 * value cannot be turned into an array index by subtracting the first one.
	 */
	public static final int none = 2131299071;
	public static final int normal = 2131299072;
	public static final int notification_background = 2131299075;
	public static final int notification_main_column = 2131299077;
	public static final int notification_main_column_container = 2131299078;
	/**
	 * num_0 through num_9 are ten consecutive values, so num_0 + d gives num_d for a digit d from
	 * 0 to 9. For example, num_0 + 3 is 2131299088, which is num_3.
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
	public static final int packed = 2131299140;
	public static final int parallax = 2131299145;
	public static final int parent = 2131299146;
	public static final int parentPanel = 2131299147;
	public static final int parent_matrix = 2131299150;
	public static final int percent = 2131299231;
	public static final int pin = 2131299264;
	/**
	 * The twelve names with the posui prefix, from posuiMsgDialogBtnLeft to posui_tv_input_title,
	 * take every value from 2131299288 to 2131299299 with no gaps.
	 */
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
	public static final int preview_text = 2131299315;
	public static final int progress_circular = 2131299331;
	public static final int progress_horizontal = 2131299333;
	public static final int psouiMsgDialogBtnRight = 2131299355;
	public static final int radio = 2131299382;
	public static final int right = 2131299441;
	public static final int right_icon = 2131299444;
	public static final int right_side = 2131299449;
	public static final int save_image_matrix = 2131299522;
	public static final int save_non_transition_alpha = 2131299523;
	public static final int save_scale_type = 2131299524;
	public static final int screen = 2131299538;
	public static final int scrollIndicatorDown = 2131299540;
	public static final int scrollIndicatorUp = 2131299541;
	public static final int scrollView = 2131299542;
	public static final int scrollable = 2131299545;
	/**
	 * Unlike the num_ group, the search_ values have gaps, for example from search_close_btn
	 * (2131299553) to search_edit_frame (2131299555), so an offset from search_badge does not
	 * reliably give another member.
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
	public static final int smallLabel = 2131299633;
	public static final int snackbar_action = 2131299642;
	public static final int snackbar_text = 2131299643;
	public static final int spacer = 2131299652;
	public static final int spinner_rv = 2131299661;
	public static final int split_action_bar = 2131299663;
	public static final int spread = 2131299666;
	public static final int spread_inside = 2131299667;
	public static final int src_atop = 2131299669;
	public static final int src_in = 2131299670;
	public static final int src_over = 2131299671;
	public static final int start = 2131299680;
	public static final int status_bar_latest_event_content = 2131299687;
	public static final int submenuarrow = 2131299717;
	public static final int submit_area = 2131299718;
	public static final int tabMode = 2131299743;
	public static final int tag_transition_group = 2131299761;
	public static final int text = 2131299769;
	public static final int text2 = 2131299770;
	public static final int textSpacerNoButtons = 2131299773;
	public static final int textSpacerNoTitle = 2131299774;
	public static final int textView = 2131299776;
	public static final int text_input_password_toggle = 2131299784;
	public static final int textinput_counter = 2131299786;
	public static final int textinput_error = 2131299787;
	public static final int time = 2131299800;
	public static final int title = 2131299832;
	public static final int titleDividerNoCustom = 2131299833;
	public static final int title_template = 2131299848;
	public static final int top = 2131299870;
	public static final int topPanel = 2131299871;
	public static final int touch_outside = 2131299880;
	public static final int transition_current_scene = 2131299885;
	public static final int transition_layout_save = 2131299886;
	public static final int transition_position = 2131299887;
	public static final int transition_scene_layoutid_cache = 2131299888;
	public static final int transition_transform = 2131299889;
	public static final int tv_content = 2131299954;
	public static final int tv_message = 2131300022;
	/**
	 * tv_num_00 sits between tv_num_0 and tv_num_1, so the num_ arithmetic shifts by one here.
	 * tv_num_0 + 1 is tv_num_00, and tv_num_d equals tv_num_0 + d + 1 for d from 1 to 9; for
	 * example, tv_num_0 + 6 is 2131300048, which is tv_num_5.
	 */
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
	/**
	 * tv_num_clear, tv_num_confirm and tv_num_dot take the next three values after tv_num_9, so
	 * the fourteen tv_num_ names fill 2131300042 to 2131300055 without a gap.
	 */
	public static final int tv_num_clear = 2131300053;
	public static final int tv_num_confirm = 2131300054;
	public static final int tv_num_dot = 2131300055;
	public static final int tv_remark = 2131300086;
	public static final int tv_tag_text = 2131300126;
	public static final int tv_title = 2131300134;
	public static final int tv_wheel_item = 2131300148;
	public static final int uniform = 2131300157;
	public static final int up = 2131300160;
	public static final int useLogo = 2131300169;
	public static final int v2_edit_tag_dialog_ensure_bt = 2131300184;
	public static final int v2_edit_tag_dialog_et = 2131300185;
	public static final int vertical = 2131300205;
	public static final int view_offset_helper = 2131300233;
	public static final int visible = 2131300244;
	public static final int wheel = 2131300274;
	public static final int widget_loading_bar = 2131300276;
	public static final int widget_loading_container = 2131300277;
	public static final int widget_loading_des = 2131300278;
	public static final int widget_spinner_arrow = 2131300279;
	public static final int widget_spinner_selected_text = 2131300280;
	public static final int widget_title_ivIcon = 2131300281;
	public static final int widget_title_tvleft = 2131300282;
	public static final int widget_titlebar_hold_middlespace = 2131300283;
	public static final int withText = 2131300284;
	public static final int wrap = 2131300286;
	public static final int wrap_content = 2131300287;



	/**
	 * From here on, listing order no longer follows either name or value. For example,
	 * center_layout (2131296596) is listed after center_vertical (2131296599).
	 */
	public static final int all = 2131296348;
	public static final int center_horizontal = 2131296595;
	public static final int center_vertical = 2131296599;
	public static final int center_layout = 2131296596;
	public static final int clip_horizontal = 2131296632;
	public static final int clip_vertical = 2131296634;
	public static final int content_layout = 2131296683;
	public static final int enterAlways = 2131296871;
	public static final int enterAlwaysCollapsed = 2131296872;
	public static final int exitUntilCollapsed = 2131296918;
	/**
	 * fill_horizontal and fill_vertical are the two values just after fill (2131296926), even
	 * though they are declared in a separate block.
	 */
	public static final int fill_horizontal = 2131296927;
	public static final int fill_vertical = 2131296928;


	/**
	 * These four, and the other fields declared without an initializer, must each be assigned
	 * exactly once in the static block or the class does not compile. They are not constant
	 * expressions, so callers read them from this class at run time instead of inlining them, and
	 * they cannot be used as case labels in a switch.
	 */
	public static final int btn_background;
	public static final int btn_cancel;
	public static final int btn_close;
	public static final int btn_ok;


	/**
	 * prefix_txt is set by a literal again, so unlike the blank finals around it, it is inlined
	 * into callers and can be used as a switch label.
	 */
	public static final int prefix_txt = 2131299301;

	/**
	 * Values in these later blocks fall inside the range of the sorted block. progress_container
	 * (2131299332) lies between progress_circular (2131299331) and progress_horizontal
	 * (2131299333), so sorting all constants by value mixes the groups.
	 */
	public static final int progress_container = 2131299332;

	/**
	 * scroll and snap are literal constants like prefix_txt; scroll's value falls between screen
	 * (2131299538) and scrollIndicatorDown (2131299540).
	 */
	public static final int scroll = 2131299539;
	public static final int snap = 2131299644;








	/**
	 * title_layout and every field declared after it gets its value only in the static block, so a
	 * new field added here without an initializer also needs its own assignment there.
	 */
	public static final int title_layout;

	public static final int update_content;
	public static final int update_content_transition;
	public static final int update_logo;
	public static final int update_tips;
	public static final int update_title;

	/**
	 * percent_count is assigned 2131299232 in the static block, one more than the literal percent
	 * constant above.
	 */
	public static final int percent_count;

	public static final int progress;

	public static final int icon_state;

	public static final int top_update_tips;

	public static final int state_tips;

	static {
		// The assignments run during class initialization, which the JVM finishes before code in
		// another class reads these fields, barring circular initialization. So the order of
		// assignments within the block makes no difference to callers.
		btn_background = 2131296466;
		btn_cancel = 2131296468;
		btn_close = 2131296471;
		btn_ok = 2131296500;
		icon_state = 2131297044;
		percent_count = 2131299232;
		progress = 2131299326;
		state_tips = 2131299683;
		title_layout = 2131299844;
		top_update_tips = 2131299876;
		update_content = 2131300161;
		update_content_transition = 2131300162;
		update_logo = 2131300164;
		update_tips = 2131300165;
		// Nothing here checks these values against the literal constants above; the compiler only
		// requires that each blank final is assigned exactly once.
		update_title = 2131300166;
	}
}
