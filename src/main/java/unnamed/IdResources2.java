/*
 * Table of int resource-id constants, one per name. Each initializer is a literal, so each field
 * is a compile-time constant that Java copies into any class that reads it; such a class keeps the
 * old number until it is recompiled. Every value is distinct, so any of them can appear together
 * as case labels in one switch.
 */
package unnamed;

public final class IdResources2 {
	/**
	 * Names run in ASCII order, so uppercase names such as ALT through SYM come first, and the
	 * values rise strictly with each line.
	 */
	public static final int ALT = 2131296256;
	public static final int CTRL = 2131296257;
	public static final int FUNCTION = 2131296259;
	public static final int META = 2131296262;
	public static final int SHIFT = 2131296267;
	public static final int SYM = 2131296274;
	/**
	 * action0 comes before the action_ names because the digit sorts below '_', and actions
	 * follows them because '_' sorts below 's'.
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
	public static final int all = 2131296348;
	public static final int always = 2131296354;
	public static final int async = 2131296368;
	public static final int auto = 2131296375;
	public static final int beginning = 2131296405;
	public static final int blocking = 2131296425;
	public static final int bottom = 2131296430;
	public static final int buttonPanel = 2131296542;
	public static final int cancel_action = 2131296563;
	public static final int center = 2131296593;
	public static final int center_horizontal = 2131296595;
	public static final int center_vertical = 2131296599;
	public static final int checkbox = 2131296614;
	public static final int chronometer = 2131296622;
	public static final int clip_horizontal = 2131296632;
	public static final int clip_vertical = 2131296634;
	public static final int collapseActionView = 2131296642;
	public static final int container = 2131296671;
	public static final int content = 2131296678;
	public static final int contentPanel = 2131296679;
	public static final int coordinator = 2131296687;
	public static final int custom = 2131296698;
	public static final int customPanel = 2131296701;
	public static final int decor_content_parent = 2131296725;
	public static final int default_activity_button = 2131296726;
	public static final int design_bottom_sheet = 2131296737;
	public static final int design_menu_item_action_area = 2131296738;
	public static final int design_menu_item_action_area_stub = 2131296739;
	public static final int design_menu_item_text = 2131296740;
	public static final int design_navigation_view = 2131296741;
	public static final int disableHome = 2131296755;
	public static final int edit_query = 2131296845;
	public static final int end = 2131296869;
	public static final int end_padder = 2131296870;
	public static final int enterAlways = 2131296871;
	public static final int enterAlwaysCollapsed = 2131296872;
	public static final int exitUntilCollapsed = 2131296918;
	public static final int expand_activities_button = 2131296919;
	public static final int expanded_menu = 2131296920;
	public static final int fill = 2131296926;
	public static final int fill_horizontal = 2131296927;
	public static final int fill_vertical = 2131296928;
	public static final int fixed = 2131296944;
	public static final int forever = 2131296957;
	public static final int ghost_view = 2131296980;
	public static final int home = 2131297019;
	public static final int homeAsUp = 2131297020;
	public static final int icon = 2131297038;
	public static final int icon_group = 2131297041;
	public static final int ifRoom = 2131297060;
	public static final int image = 2131297063;
	public static final int info = 2131297099;
	public static final int italic = 2131297125;
	public static final int item_touch_helper_previous_elevation = 2131297143;
	public static final int largeLabel = 2131297221;
	public static final int left = 2131297245;
	public static final int line1 = 2131297261;
	/**
	 * line1 and line3 hold neighbouring values, and there is no line2 constant between them.
	 */
	public static final int line3 = 2131297262;
	public static final int listMode = 2131297272;
	public static final int list_item = 2131297277;
	public static final int masked = 2131297444;
	public static final int media_actions = 2131297450;
	public static final int message = 2131297462;
	public static final int middle = 2131297471;
	public static final int mini = 2131297474;
	public static final int mtwebview_same_layer_provider = 2131297532;
	public static final int multiply = 2131297550;
	public static final int navigation_header_container = 2131297563;
	public static final int never = 2131297567;
	/**
	 * none starts a much higher block of values than never, yet the name order and the value order
	 * still agree.
	 */
	public static final int none = 2131299071;
	public static final int normal = 2131299072;
	public static final int notification_background = 2131299075;
	public static final int notification_main_column = 2131299077;
	public static final int notification_main_column_container = 2131299078;
	public static final int parallax = 2131299145;
	public static final int parentPanel = 2131299147;
	public static final int parent_matrix = 2131299150;
	public static final int pin = 2131299264;
	public static final int progress_circular = 2131299331;
	public static final int progress_horizontal = 2131299333;
	public static final int radio = 2131299382;
	public static final int right = 2131299441;
	public static final int right_icon = 2131299444;
	public static final int right_side = 2131299449;
	public static final int save_image_matrix = 2131299522;
	public static final int save_non_transition_alpha = 2131299523;
	public static final int save_scale_type = 2131299524;
	public static final int screen = 2131299538;
	public static final int scroll = 2131299539;
	public static final int scrollIndicatorDown = 2131299540;
	public static final int scrollIndicatorUp = 2131299541;
	/**
	 * scrollView comes before scrollable because uppercase 'V' sorts below lowercase 'a'.
	 */
	public static final int scrollView = 2131299542;
	public static final int scrollable = 2131299545;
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
	public static final int snap = 2131299644;
	public static final int spacer = 2131299652;
	public static final int split_action_bar = 2131299663;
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
	/**
	 * text2 comes before textSpacerNoButtons because '2' sorts below 'S', which in turn sorts
	 * below the '_' of text_input_password_toggle.
	 */
	public static final int text2 = 2131299770;
	public static final int textSpacerNoButtons = 2131299773;
	public static final int textSpacerNoTitle = 2131299774;
	public static final int text_input_password_toggle = 2131299784;
	public static final int textinput_counter = 2131299786;
	public static final int textinput_error = 2131299787;
	public static final int time = 2131299800;
	/**
	 * title, titleDividerNoCustom and title_template follow the same rule: the shorter name comes
	 * first, then the uppercase continuation, then the underscore.
	 */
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
	public static final int uniform = 2131300157;
	public static final int up = 2131300160;
	public static final int useLogo = 2131300169;
	public static final int view_offset_helper = 2131300233;
	public static final int visible = 2131300244;
	public static final int withText = 2131300284;
	/**
	 * wrap_content is last by name, and so holds the largest value in the table.
	 */
	public static final int wrap_content = 2131300287;
}
