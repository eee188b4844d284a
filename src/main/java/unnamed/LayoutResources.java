/*
 * Fixed int constants, one per layout name, read by other code through static fields. Some are
 * initialized where they are declared and the rest are assigned in the static initializer; no two
 * share a value.
 */
package unnamed;

public final class LayoutResources {
    /**
     * Left blank here and assigned in the static block, so it is not a compile-time constant and
     * callers read its value at run time.
     */
    public static final int abc_action_bar_title_item;
    /**
     * Initialized with a constant expression, so it is a compile-time constant that the compiler
     * copies into each class that uses it; changing it needs those classes rebuilt too.
     */
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_button_bar_material = 2131492872;
    public static final int abc_alert_dialog_material = 2131492873;
    public static final int abc_alert_dialog_title_material = 2131492874;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int abc_tooltip;
    public static final int notification_action = 2131493885;
    public static final int notification_action_tombstone = 2131493886;
    public static final int notification_template_custom_big = 2131493893;
    public static final int notification_template_icon_group = 2131493894;
    public static final int notification_template_part_chronometer = 2131493898;
    public static final int notification_template_part_time = 2131493899;
    public static final int select_dialog_item_material = 2131493991;
    public static final int select_dialog_multichoice_material = 2131493992;
    public static final int select_dialog_singlechoice_material = 2131493993;
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Each blank final field above must be assigned exactly once here, or the class will not
        // compile.
        abc_action_bar_title_item = 2131492864;
        abc_action_menu_item_layout = 2131492866;
        abc_action_menu_layout = 2131492867;
        abc_action_mode_close_item_material = 2131492869;
        abc_activity_chooser_view = 2131492870;
        abc_activity_chooser_view_list_item = 2131492871;
        abc_cascading_menu_item_layout = 2131492875;
        abc_dialog_title_material = 2131492876;
        abc_expanded_menu_layout = 2131492877;
        abc_list_menu_item_checkbox = 2131492878;
        abc_list_menu_item_icon = 2131492879;
        abc_list_menu_item_layout = 2131492880;
        abc_list_menu_item_radio = 2131492881;
        abc_popup_menu_header_item_layout = 2131492882;
        abc_popup_menu_item_layout = 2131492883;
        abc_screen_simple = 2131492885;
        abc_screen_simple_overlay_action_mode = 2131492886;
        abc_screen_toolbar = 2131492887;
        abc_search_dropdown_item_icons_2line = 2131492888;
        abc_search_view = 2131492889;
        abc_tooltip = 2131492891;
        support_simple_spinner_dropdown_item = 2131494008;
    }
}
