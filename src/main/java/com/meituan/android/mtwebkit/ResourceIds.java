/*
 * Holds integer view and attribute identifiers as named constants grouped in one nested class, for
 * code that looks views up by id. One identifier gets its value in a static initializer, while the
 * others are compile-time constants.
 */
package com.meituan.android.mtwebkit;

public final class ResourceIds
{
    /**
     * Constants are sorted by the character codes of their names, so uppercase names come before
     * lowercase ones and an underscore sorts before a lowercase letter. For example, action_bar
     * precedes actions, and listMode precedes list_item. The values rise in that same order but
     * skip numbers, so names that sit next to each other need not differ by one.
     */
    public static final class Id
    {
        /**
         * Each field initialized in its declaration is a constant variable, so javac copies its
         * value into every class that reads it. If a value here changes, those classes keep the
         * old number until they are recompiled.
         */
        public final static int ALT = 2131296256;
        public final static int CTRL = 2131296257;
        public final static int FUNCTION = 2131296259;
        public final static int META = 2131296262;
        public final static int SHIFT = 2131296268;
        public final static int SYM = 2131296275;
        /**
         * This run of action_* names stays ahead of actions because '_' sorts before 's'. Their
         * values climb one at a time from 2131296305 to 2131296322, apart from where action0 and
         * the earlier names sit.
         */
        public final static int action0 = 2131296302;
        public final static int action_bar = 2131296305;
        public final static int action_bar_activity_content = 2131296306;
        public final static int action_bar_container = 2131296307;
        public final static int action_bar_root = 2131296308;
        public final static int action_bar_spinner = 2131296309;
        public final static int action_bar_subtitle = 2131296310;
        public final static int action_bar_title = 2131296311;
        public final static int action_container = 2131296312;
        public final static int action_context_bar = 2131296313;
        public final static int action_divider = 2131296314;
        public final static int action_image = 2131296315;
        public final static int action_menu_divider = 2131296316;
        public final static int action_menu_presenter = 2131296317;
        public final static int action_mode_bar = 2131296318;
        public final static int action_mode_bar_stub = 2131296319;
        public final static int action_mode_close_button = 2131296320;
        public final static int action_text = 2131296321;
        public final static int actions = 2131296322;
        public final static int activity_chooser_view_content = 2131296323;
        public final static int add = 2131296326;
        public final static int alertTitle = 2131296338;
        public final static int all = 2131296342;
        public final static int always = 2131296348;
        public final static int async = 2131296361;
        public final static int auto = 2131296368;
        public final static int beginning = 2131296395;
        public final static int blocking = 2131296410;
        public final static int bottom = 2131296415;
        public final static int buttonPanel = 2131296515;
        public final static int cancel_action = 2131296535;
        public final static int center = 2131296563;
        public final static int center_horizontal = 2131296565;
        public final static int center_vertical = 2131296569;
        public final static int checkbox = 2131296584;
        public final static int chronometer = 2131296589;
        public final static int clip_horizontal = 2131296599;
        public final static int clip_vertical = 2131296601;
        public final static int collapseActionView = 2131296609;
        public final static int container = 2131296639;
        public final static int content = 2131296646;
        public final static int contentPanel = 2131296647;
        public final static int coordinator = 2131296654;
        public final static int custom = 2131296664;
        public final static int customPanel = 2131296667;
        public final static int decor_content_parent = 2131296691;
        public final static int default_activity_button = 2131296692;
        public final static int design_bottom_sheet = 2131296707;
        public final static int design_menu_item_action_area = 2131296708;
        public final static int design_menu_item_action_area_stub = 2131296709;
        public final static int design_menu_item_text = 2131296710;
        public final static int design_navigation_view = 2131296711;
        public final static int disableHome = 2131296725;
        public final static int edit_query = 2131296809;
        public final static int end = 2131296833;
        public final static int end_padder = 2131296834;
        public final static int enterAlways = 2131296835;
        public final static int enterAlwaysCollapsed = 2131296836;
        public final static int exitUntilCollapsed = 2131296867;
        public final static int expand_activities_button = 2131296868;
        public final static int expanded_menu = 2131296869;
        public final static int fill = 2131296874;
        public final static int fill_horizontal = 2131296875;
        public final static int fill_vertical = 2131296876;
        public final static int fixed = 2131296892;
        public final static int forever = 2131296903;
        public final static int ghost_view = 2131296927;
        public final static int home = 2131296955;
        public final static int homeAsUp = 2131296956;
        public final static int icon = 2131296974;
        public final static int icon_group = 2131296977;
        public final static int ifRoom = 2131297006;
        public final static int image = 2131297009;
        public final static int info = 2131297039;
        public final static int italic = 2131297062;
        public final static int item_touch_helper_previous_elevation = 2131297078;
        public final static int largeLabel = 2131297144;
        public final static int left = 2131297159;
        /**
         * line1 and line3 hold the adjacent values 2131297175 and 2131297176.
         */
        public final static int line1 = 2131297175;
        public final static int line3 = 2131297176;
        public final static int listMode = 2131297186;
        public final static int list_item = 2131297191;
        public final static int masked = 2131297354;
        public final static int media_actions = 2131297360;
        public final static int message = 2131297372;
        public final static int middle = 2131297376;
        public final static int mini = 2131297379;
        /**
         * This field is blank final and has no initializer, so it is not a constant variable.
         * Other classes read it at run time, and it cannot serve as a case label in a switch
         * statement, unlike its neighbors. The compiler requires the static block below to assign
         * it exactly once.
         */
        public final static int mtwebview_same_layer_provider;
        public final static int multiply = 2131297443;
        public final static int navigation_header_container = 2131297455;
        public final static int never = 2131297459;
        /**
         * Between never (2131297459) and none (2131298977) the values jump by more than a
         * thousand, which shows the numbering is not packed.
         */
        public final static int none = 2131298977;
        public final static int normal = 2131298978;
        public final static int notification_background = 2131298981;
        public final static int notification_main_column = 2131298983;
        public final static int notification_main_column_container = 2131298984;
        public final static int parallax = 2131299039;
        public final static int parentPanel = 2131299041;
        public final static int parent_matrix = 2131299044;
        public final static int pin = 2131299146;
        public final static int progress_circular = 2131299210;
        public final static int progress_horizontal = 2131299212;
        public final static int radio = 2131299260;
        public final static int right = 2131299309;
        public final static int right_icon = 2131299312;
        public final static int right_side = 2131299316;
        public final static int save_image_matrix = 2131299388;
        public final static int save_non_transition_alpha = 2131299389;
        public final static int save_scale_type = 2131299390;
        public final static int screen = 2131299404;
        /**
         * The scroll group is ordered scroll, scrollIndicatorDown, scrollIndicatorUp, scrollView,
         * scrollable. Uppercase 'I' and 'V' sort before lowercase 'a', and the values 2131299405
         * to 2131299411 follow the same order.
         */
        public final static int scroll = 2131299405;
        public final static int scrollIndicatorDown = 2131299406;
        public final static int scrollIndicatorUp = 2131299407;
        public final static int scrollView = 2131299408;
        public final static int scrollable = 2131299411;
        public final static int search_badge = 2131299416;
        public final static int search_bar = 2131299417;
        public final static int search_button = 2131299418;
        public final static int search_close_btn = 2131299419;
        public final static int search_edit_frame = 2131299421;
        public final static int search_go_btn = 2131299422;
        public final static int search_mag_icon = 2131299425;
        public final static int search_plate = 2131299427;
        public final static int search_src_text = 2131299428;
        public final static int search_voice_btn = 2131299430;
        public final static int select_dialog_listview = 2131299444;
        public final static int shortcut = 2131299476;
        public final static int showCustom = 2131299477;
        public final static int showHome = 2131299478;
        public final static int showTitle = 2131299479;
        public final static int smallLabel = 2131299497;
        public final static int snackbar_action = 2131299506;
        public final static int snackbar_text = 2131299507;
        public final static int snap = 2131299508;
        public final static int spacer = 2131299516;
        public final static int split_action_bar = 2131299526;
        public final static int src_atop = 2131299532;
        public final static int src_in = 2131299533;
        public final static int src_over = 2131299534;
        public final static int start = 2131299543;
        public final static int status_bar_latest_event_content = 2131299550;
        public final static int submenuarrow = 2131299580;
        public final static int submit_area = 2131299581;
        public final static int tabMode = 2131299606;
        public final static int tag_transition_group = 2131299623;
        /**
         * The text* entries show the full ordering rule at work: text2 comes first because '2' has
         * the lowest code, then the uppercase S names, then text_input_password_toggle, then
         * textinput_counter.
         */
        public final static int text = 2131299631;
        public final static int text2 = 2131299632;
        public final static int textSpacerNoButtons = 2131299635;
        public final static int textSpacerNoTitle = 2131299636;
        public final static int text_input_password_toggle = 2131299646;
        public final static int textinput_counter = 2131299648;
        public final static int textinput_error = 2131299649;
        public final static int time = 2131299662;
        public final static int title = 2131299694;
        public final static int titleDividerNoCustom = 2131299695;
        public final static int title_template = 2131299710;
        public final static int top = 2131299731;
        public final static int topPanel = 2131299732;
        public final static int touch_outside = 2131299741;
        public final static int transition_current_scene = 2131299746;
        public final static int transition_layout_save = 2131299747;
        public final static int transition_position = 2131299748;
        public final static int transition_scene_layoutid_cache = 2131299749;
        public final static int transition_transform = 2131299750;
        public final static int uniform = 2131299984;
        public final static int up = 2131299987;
        public final static int useLogo = 2131299996;
        public final static int view_offset_helper = 2131300058;
        public final static int visible = 2131300069;
        public final static int withText = 2131300104;
        public final static int wrap_content = 2131300108;

        // Assigned at class initialization so the value is not inlined as a compile-time constant
        static
        {
            // Because this assignment runs when Id is initialized, any read of the field from
            // another class triggers that initialization first and so sees the stored number,
            // never the default zero.
            mtwebview_same_layer_provider = 2131297436;
        }
    }
}
