/*
 * Holds named int constants, grouped by name prefix and listed in ascending value order from
 * 2131755027 to 2131757744. Most fields are compile-time constants with an inline initializer, so
 * code that reads them gets the value copied in at compile time. Twenty-five fields, all ending in
 * _description, are instead blank finals assigned in the static initializer; they are not constant
 * expressions, so readers load them from the class at run time and they cannot serve as switch
 * case labels. Not every _description field is blank: the abc_ ones, header_description and
 * password_toggle_content_description are inline.
 */
package unnamed;

/**
 * Only static final int fields and a static initializer, so the class is used solely through its
 * values, read as ResourceIds5.name.
 */
public final class ResourceIds5 {
    /**
     * The abc_ names from here through abc_font_family_title_material take consecutive values
     * 2131755027 to 2131755046, one step per line.
     */
    public static final int abc_action_bar_home_description = 2131755027;
    public static final int abc_action_bar_up_description = 2131755028;
    public static final int abc_action_menu_overflow_description = 2131755029;
    public static final int abc_action_mode_done = 2131755030;
    public static final int abc_activity_chooser_view_see_all = 2131755031;
    public static final int abc_activitychooserview_choose_application = 2131755032;
    public static final int abc_capital_off = 2131755033;
    public static final int abc_capital_on = 2131755034;
    /**
     * The twelve abc_font_family_ names run 2131755035 to 2131755046, in the same order as their
     * names.
     */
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
    /**
     * Values jump from 2131755046 to 2131755057, so the ten values between have no name in this
     * class; the nine names from here to abc_toolbar_collapse_description run 2131755057 to
     * 2131755065.
     */
    public static final int abc_search_hint = 2131755057;
    public static final int abc_searchview_description_clear = 2131755058;
    public static final int abc_searchview_description_query = 2131755059;
    public static final int abc_searchview_description_search = 2131755060;
    public static final int abc_searchview_description_submit = 2131755061;
    public static final int abc_searchview_description_voice = 2131755062;
    public static final int abc_shareactionprovider_share_with = 2131755063;
    public static final int abc_shareactionprovider_share_with_application = 2131755064;
    public static final int abc_toolbar_collapse_description = 2131755065;
    /**
     * Blank final: its value, 2131755076, comes from the static initializer, which keeps the
     * ascending order between 2131755065 and app_name at 2131755080.
     */
    public static final int alert_description;
    public static final int app_name = 2131755080;
    public static final int appbar_scrolling_view_behavior = 2131755081;
    public static final int bottom_sheet_behavior = 2131755104;
    public static final int button_description;
    public static final int character_counter_pattern = 2131755114;
    public static final int combobox_description;
    /**
     * The twenty-five commonutil_ names run consecutively from 2131755137 to 2131755161 in
     * alphabetical order.
     */
    public static final int commonutil_aftertomorrow = 2131755137;
    public static final int commonutil_complete = 2131755138;
    public static final int commonutil_confirm = 2131755139;
    public static final int commonutil_data_loading = 2131755140;
    public static final int commonutil_day = 2131755141;
    public static final int commonutil_friday = 2131755142;
    public static final int commonutil_hour = 2131755143;
    public static final int commonutil_hr = 2131755144;
    public static final int commonutil_min = 2131755145;
    public static final int commonutil_minute = 2131755146;
    public static final int commonutil_monday = 2131755147;
    public static final int commonutil_month = 2131755148;
    public static final int commonutil_noupdatelasttime = 2131755149;
    public static final int commonutil_saturday = 2131755150;
    public static final int commonutil_second = 2131755151;
    public static final int commonutil_sunday = 2131755152;
    public static final int commonutil_thursday = 2131755153;
    public static final int commonutil_today = 2131755154;
    public static final int commonutil_tomorrow = 2131755155;
    public static final int commonutil_tuesday = 2131755156;
    public static final int commonutil_wednesday = 2131755157;
    public static final int commonutil_week = 2131755158;
    public static final int commonutil_year = 2131755159;
    public static final int commonutil_yesterday = 2131755160;
    public static final int commonutil_zhou = 2131755161;
    /**
     * Unlike the blank _description fields, this one has an inline constant and is inlined into
     * callers.
     */
    public static final int header_description = 2131755553;
    public static final int image_description;
    public static final int imagebutton_description;
    public static final int link_description;
    public static final int menu_description;
    public static final int menubar_description;
    public static final int menuitem_description;
    /**
     * The five password-related names run consecutively 2131757462 to 2131757466.
     */
    public static final int password_toggle_content_description = 2131757462;
    public static final int path_password_eye = 2131757463;
    public static final int path_password_eye_mask_strike_through = 2131757464;
    public static final int path_password_eye_mask_visible = 2131757465;
    public static final int path_password_strike_through = 2131757466;
    /**
     * Body and title names come in pairs, body one below its title, e.g. camera_body 2131757474
     * and camera_title 2131757475; the sixteen names cover 2131757470 to 2131757485.
     */
    public static final int permissionner_activity_body = 2131757470;
    public static final int permissionner_activity_title = 2131757471;
    public static final int permissionner_calender_body = 2131757472;
    public static final int permissionner_calender_title = 2131757473;
    public static final int permissionner_camera_body = 2131757474;
    public static final int permissionner_camera_title = 2131757475;
    public static final int permissionner_contacts_body = 2131757476;
    public static final int permissionner_contacts_title = 2131757477;
    public static final int permissionner_location_body = 2131757478;
    public static final int permissionner_location_title = 2131757479;
    public static final int permissionner_microphone_body = 2131757480;
    public static final int permissionner_microphone_title = 2131757481;
    public static final int permissionner_phone_body = 2131757482;
    public static final int permissionner_phone_title = 2131757483;
    public static final int permissionner_storage_body = 2131757484;
    public static final int permissionner_storage_title = 2131757485;
    public static final int progressbar_description;
    public static final int radiogroup_description;
    public static final int rn_tab_description;
    public static final int scrollbar_description;
    public static final int search_description;
    public static final int search_menu_title = 2131757563;
    public static final int spinbutton_description;
    public static final int state_busy_description;
    /**
     * The six state_ fields are assigned 2131757677 to 2131757682 in the static block, one per
     * field in declaration order.
     */
    public static final int state_collapsed_description;
    public static final int state_expanded_description;
    public static final int state_mixed_description;
    public static final int state_off_description;
    public static final int state_on_description;
    /**
     * Inline value 2131757683 sits between state_on_description at 2131757682 and
     * summary_description at 2131757684.
     */
    public static final int status_bar_notification_info_overflow = 2131757683;
    public static final int summary_description;
    public static final int tablist_description;
    public static final int timer_description;
    public static final int toolbar_description;
    public static final int update_download_timeout = 2131757744;

    static {
        // Runs once during class initialization; no assignment reads another field, so their order
        // does not matter, but each blank final must be assigned exactly once here or the class
        // fails to compile.
        alert_description = 2131755076;
        button_description = 2131755106;
        combobox_description = 2131755118;
        image_description = 2131755584;
        imagebutton_description = 2131755589;
        link_description = 2131755626;
        menu_description = 2131755650;
        menubar_description = 2131755651;
        menuitem_description = 2131755652;
        progressbar_description = 2131757519;
        radiogroup_description = 2131757542;
        rn_tab_description = 2131757554;
        scrollbar_description = 2131757560;
        search_description = 2131757562;
        spinbutton_description = 2131757646;
        state_busy_description = 2131757677;
        state_collapsed_description = 2131757678;
        state_expanded_description = 2131757679;
        state_mixed_description = 2131757680;
        state_off_description = 2131757681;
        state_on_description = 2131757682;
        summary_description = 2131757684;
        tablist_description = 2131757687;
        timer_description = 2131757695;
        toolbar_description = 2131757730;
    }
}
