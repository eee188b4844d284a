/*
 * Holds a fixed table of integer identifiers for string resources, grouped in one nested class so
 * callers look an identifier up by field name. Every field is a static final int; most take a
 * literal in their declaration, and two are set in a static initializer instead.
 */
package com.sankuai.xm.integration;

public final class IntegrationResources {

    /**
     * Values rise with declaration order but are not contiguous: abc_font_family_title_material is
     * 2131755046 and the next field, abc_search_hint, is 2131755057, so never derive one
     * identifier from another by adding an offset.
     */
    public static final class StringResources {
        public static final int abc_action_bar_home_description = 2131755027;
        public static final int abc_action_bar_up_description = 2131755028;
        public static final int abc_action_menu_overflow_description = 2131755029;
        public static final int abc_action_mode_done = 2131755030;
        public static final int abc_activity_chooser_view_see_all = 2131755031;
        public static final int abc_activitychooserview_choose_application = 2131755032;
        public static final int abc_capital_off = 2131755033;
        public static final int abc_capital_on = 2131755034;
        public static final int abc_font_family_body_1_material = 2131755035;
        public static final int abc_font_family_body_2_material = 2131755036;
        public static final int abc_font_family_button_material = 2131755037;
        public static final int abc_font_family_caption_material = 2131755038;
        public static final int abc_font_family_display_1_material = 2131755039;
        public static final int abc_font_family_display_2_material = 2131755040;
        public static final int abc_font_family_display_3_material = 2131755041;
        public static final int abc_font_family_display_4_material = 2131755042;
        public static final int abc_font_family_headline_material = 2131755043;
        public static final int abc_font_family_menu_material = 2131755044;
        public static final int abc_font_family_subhead_material = 2131755045;
        public static final int abc_font_family_title_material = 2131755046;
        public static final int abc_search_hint = 2131755057;
        public static final int abc_searchview_description_clear = 2131755058;
        public static final int abc_searchview_description_query = 2131755059;
        public static final int abc_searchview_description_search = 2131755060;
        public static final int abc_searchview_description_submit = 2131755061;
        public static final int abc_searchview_description_voice = 2131755062;
        public static final int abc_shareactionprovider_share_with = 2131755063;
        public static final int abc_shareactionprovider_share_with_application = 2131755064;
        public static final int abc_toolbar_collapse_description = 2131755065;
        public static final int app_name = 2131755072;
        public static final int appbar_scrolling_view_behavior = 2131755073;
        public static final int bottom_sheet_behavior = 2131755082;
        public static final int character_counter_pattern = 2131755090;
        public static final int password_toggle_content_description = 2131757267;
        public static final int path_password_eye = 2131757268;
        public static final int path_password_eye_mask_strike_through = 2131757269;
        public static final int path_password_eye_mask_visible = 2131757270;
        public static final int path_password_strike_through = 2131757271;
        public static final int search_menu_title = 2131757352;
        public static final int status_bar_notification_info_overflow = 2131757467;
        /**
         * Fields with a literal initializer, like this one, are compile-time constants, so code
         * that reads them gets the value copied in when it is compiled; a change here reaches that
         * code only after it is recompiled.
         */
        public static final int xm_sdk_base_btn_cancel = 2131757605;
        public static final int xm_sdk_cmcc = 2131757615;
        public static final int xm_sdk_ctcc = 2131757617;
        public static final int xm_sdk_cucc = 2131757618;
        /**
         * A blank final assigned in the static block below, so it is not a compile-time constant:
         * other classes read it at run time, and it cannot be a switch case label.
         */
        public static final int xm_sdk_image_pick_no_service;
        /**
         * Also a blank final set only in the static block, with the same run-time reading.
         */
        public static final int xm_sdk_image_preview_no_service;
        public static final int xm_sdk_location_fail_text = 2131757633;
        public static final int xm_sdk_location_locating_text = 2131757634;
        public static final int xm_sdk_location_no_service = 2131757635;
        public static final int xm_sdk_location_title_text_my_position = 2131757636;
        public static final int xm_sdk_location_title_text_position = 2131757637;
        public static final int xm_sdk_media_pick_no_service = 2131757639;
        public static final int xm_sdk_smiley_default_big_emotion_name = 2131757725;

        static {
            // Each blank final must be assigned exactly once here or the class will not compile;
            // 2131757629 and 2131757630 keep the ascending order between xm_sdk_cucc and
            // xm_sdk_location_fail_text.
            xm_sdk_image_pick_no_service = 2131757629;
            xm_sdk_image_preview_no_service = 2131757630;
        }
    }
}
