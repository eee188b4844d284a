/*
 * Holds view id constants as static final ints, most given as literal numbers and three copied
 * from R.id fields. The literal values rise in declaration order, which is also alphabetical by
 * name. Nothing here computes anything; other classes read these fields wherever a view id is
 * needed.
 */
package unnamed;

public final class ViewIds12 {
    /**
     * Each literal here is a compile-time constant, so any class that reads it stores the number
     * directly in its own bytecode; changing a value means recompiling those readers.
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
    public static final int async = 2131296368;
    public static final int blocking = 2131296425;
    public static final int buttonPanel = 2131296542;
    public static final int cancel_action = 2131296563;
    public static final int checkbox = 2131296614;
    public static final int chronometer = 2131296622;
    public static final int contentPanel = 2131296679;
    public static final int custom = 2131296698;
    public static final int customPanel = 2131296701;
    public static final int decor_content_parent = 2131296725;
    public static final int default_activity_button = 2131296726;
    public static final int edit_query = 2131296845;
    public static final int end_padder = 2131296870;
    public static final int expand_activities_button = 2131296919;
    public static final int expanded_menu = 2131296920;
    public static final int forever = 2131296957;
    public static final int home = 2131297019;
    public static final int icon = 2131297038;
    public static final int icon_group = 2131297041;
    public static final int image = 2131297063;
    public static final int info = 2131297099;
    public static final int italic = 2131297125;
    public static final int line1 = 2131297261;
    public static final int line3 = 2131297262;
    public static final int listMode = 2131297272;
    public static final int list_item = 2131297277;
    public static final int media_actions = 2131297450;
    public static final int message = 2131297462;
    public static final int multiply = 2131297550;
    public static final int none = 2131299071;
    public static final int normal = 2131299072;
    public static final int notification_background = 2131299075;
    public static final int notification_main_column = 2131299077;
    public static final int notification_main_column_container = 2131299078;
    public static final int parentPanel = 2131299147;
    /**
     * These three fields take their values from R.id instead of literals, so they follow whatever
     * that class defines.
     */
    public static final int permissionner_item_body = R.id.permissionner_item_body;
    public static final int permissionner_item_icon = R.id.permissionner_item_icon;
    public static final int permissionner_item_title = R.id.permissionner_item_title;
    /**
     * The literal values continue rising from here, picking up after the R.id-based fields.
     */
    public static final int progress_circular = 2131299331;
    public static final int progress_horizontal = 2131299333;
    public static final int radio = 2131299382;
    public static final int right_icon = 2131299444;
    public static final int right_side = 2131299449;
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
    public static final int spacer = 2131299652;
    public static final int split_action_bar = 2131299663;
    public static final int src_atop = 2131299669;
    public static final int src_in = 2131299670;
    public static final int src_over = 2131299671;
    public static final int status_bar_latest_event_content = 2131299687;
    public static final int submenuarrow = 2131299717;
    public static final int submit_area = 2131299718;
    public static final int tabMode = 2131299743;
    public static final int text = 2131299769;
    public static final int text2 = 2131299770;
    public static final int textSpacerNoButtons = 2131299773;
    public static final int textSpacerNoTitle = 2131299774;
    public static final int time = 2131299800;
    public static final int title = 2131299832;
    public static final int titleDividerNoCustom = 2131299833;
    public static final int title_template = 2131299848;
    public static final int topPanel = 2131299871;
    public static final int uniform = 2131300157;
    public static final int up = 2131300160;
    /**
     * This last entry holds the largest literal value in the class.
     */
    public static final int wrap_content = 2131300287;
}
