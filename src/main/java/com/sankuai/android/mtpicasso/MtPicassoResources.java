/*
 * Holds int id constants in the nested Id class, with no logic.
 */
package com.sankuai.android.mtpicasso;

/**
 * View id 常量
 */

public final class MtPicassoResources {

    /**
     * Each value here is distinct, so no two names share an id.
     */
    public static final class Id {

        /**
         * These initializers are constant expressions, so the compiler copies the values into the
         * code that reads them. A change here reaches other classes only when they are recompiled.
         */
        public static final int action0 = 2131296302;
        public static final int action_bar = 2131296305;
        public static final int action_bar_activity_content = 2131296306;
        public static final int action_bar_container = 2131296307;
        public static final int action_bar_root = 2131296308;
        public static final int action_bar_spinner = 2131296309;
        public static final int action_bar_subtitle = 2131296310;
        public static final int action_bar_title = 2131296311;
        public static final int action_container = 2131296312;
        public static final int action_context_bar = 2131296313;
        public static final int action_divider = 2131296314;
        public static final int action_image = 2131296315;
        public static final int action_menu_divider = 2131296316;
        public static final int action_menu_presenter = 2131296317;
        public static final int action_mode_bar = 2131296318;
        public static final int action_mode_bar_stub = 2131296319;
        public static final int action_mode_close_button = 2131296320;
        public static final int action_text = 2131296321;
        public static final int actions = 2131296322;
        public static final int activity_chooser_view_content = 2131296323;
        public static final int add = 2131296326;
        public static final int alertTitle = 2131296338;
        public static final int async = 2131296361;
        public static final int blocking = 2131296410;
        public static final int buttonPanel = 2131296515;
        public static final int cancel_action = 2131296535;
        public static final int checkbox = 2131296584;
        public static final int chronometer = 2131296589;
        public static final int contentPanel = 2131296647;
        public static final int custom = 2131296664;
        public static final int customPanel = 2131296667;
        public static final int decor_content_parent = 2131296691;
        public static final int default_activity_button = 2131296692;
        public static final int edit_query = 2131296809;
        public static final int end_padder = 2131296834;
        public static final int expand_activities_button = 2131296868;
        public static final int expanded_menu = 2131296869;
        public static final int forever = 2131296903;
        public static final int home = 2131296955;
        public static final int icon = 2131296974;
        public static final int icon_group = 2131296977;
        public static final int image = 2131297009;
        public static final int info = 2131297039;
        public static final int italic = 2131297062;
        public static final int line1 = 2131297175;
        public static final int line3 = 2131297176;
        public static final int listMode = 2131297186;
        public static final int list_item = 2131297191;
        public static final int media_actions = 2131297360;
        public static final int message = 2131297372;
        /**
         * A blank final that is assigned in the static block, so it is not a constant variable.
         * Reading it goes through the field and initializes Id, and it cannot be used as a switch
         * case label, unlike the other ids.
         */
        public static final int mtpicasso_view_target;
        public static final int multiply = 2131297443;
        public static final int none = 2131298977;
        public static final int normal = 2131298978;
        public static final int notification_background = 2131298981;
        public static final int notification_main_column = 2131298983;
        public static final int notification_main_column_container = 2131298984;
        public static final int parentPanel = 2131299041;
        public static final int progress_circular = 2131299210;
        public static final int progress_horizontal = 2131299212;
        public static final int radio = 2131299260;
        public static final int right_icon = 2131299312;
        public static final int right_side = 2131299316;
        public static final int screen = 2131299404;
        public static final int scrollIndicatorDown = 2131299406;
        public static final int scrollIndicatorUp = 2131299407;
        public static final int scrollView = 2131299408;
        public static final int search_badge = 2131299416;
        public static final int search_bar = 2131299417;
        public static final int search_button = 2131299418;
        public static final int search_close_btn = 2131299419;
        public static final int search_edit_frame = 2131299421;
        public static final int search_go_btn = 2131299422;
        public static final int search_mag_icon = 2131299425;
        public static final int search_plate = 2131299427;
        public static final int search_src_text = 2131299428;
        public static final int search_voice_btn = 2131299430;
        public static final int select_dialog_listview = 2131299444;
        public static final int shortcut = 2131299476;
        public static final int spacer = 2131299516;
        public static final int split_action_bar = 2131299526;
        public static final int src_atop = 2131299532;
        public static final int src_in = 2131299533;
        public static final int src_over = 2131299534;
        public static final int status_bar_latest_event_content = 2131299550;
        public static final int submenuarrow = 2131299580;
        public static final int submit_area = 2131299581;
        public static final int tabMode = 2131299606;
        public static final int text = 2131299631;
        public static final int text2 = 2131299632;
        public static final int textSpacerNoButtons = 2131299635;
        public static final int textSpacerNoTitle = 2131299636;
        public static final int time = 2131299662;
        public static final int title = 2131299694;
        public static final int titleDividerNoCustom = 2131299695;
        public static final int title_template = 2131299710;
        public static final int topPanel = 2131299732;
        public static final int uniform = 2131299984;
        public static final int up = 2131299987;
        public static final int wrap_content = 2131300108;

        static {
            // Java requires exactly one assignment here; removing it or adding a second one fails
            // compilation.
            mtpicasso_view_target = 2131297433;
        }
    }

}
