/*
 * Holds a flat set of public static final int identifiers under dimension-style names. Most names
 * share the abc_ prefix, and the rest cover alpha, notification, section, line-height and text
 * entries. All but one are compile-time constants, which the Java compiler copies into any class
 * that reads them, so a changed value only reaches readers once they are recompiled.
 * table_item_padding is assigned in a static initializer instead, so readers fetch it when this
 * class loads. The values rise in declaration order but skip numbers, so a value cannot be worked
 * out from a field's position.
 */
package unnamed;

public final class DimenIds5 {

    /**
     * The abc_ entries run through action bar, button, control, dialog, drop-down, edit text,
     * list, search, seek bar, switch and text-size names in that order.
     */
    public static final int abc_action_bar_content_inset_material = 2131165352;

    public static final int abc_action_bar_default_height_material = 2131165354;

    public static final int abc_action_bar_default_padding_end_material = 2131165355;

    public static final int abc_action_bar_default_padding_start_material = 2131165356;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131165358;

    public static final int abc_action_bar_overflow_padding_end_material = 2131165359;

    public static final int abc_action_bar_overflow_padding_start_material = 2131165360;

    public static final int abc_action_bar_stacked_max_height = 2131165361;

    public static final int abc_action_bar_stacked_tab_max_width = 2131165362;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165363;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131165364;

    public static final int abc_action_button_min_height_material = 2131165365;

    public static final int abc_action_button_min_width_material = 2131165366;

    public static final int abc_action_button_min_width_overflow_material = 2131165367;

    public static final int abc_alert_dialog_button_bar_height = 2131165368;

    public static final int abc_button_inset_horizontal_material = 2131165370;

    public static final int abc_button_inset_vertical_material = 2131165371;

    public static final int abc_button_padding_horizontal_material = 2131165372;

    public static final int abc_button_padding_vertical_material = 2131165373;

    public static final int abc_config_prefDialogWidth = 2131165375;

    public static final int abc_control_corner_material = 2131165376;

    public static final int abc_control_inset_material = 2131165377;

    public static final int abc_control_padding_material = 2131165378;

    /**
     * The dialog entries come in major and minor pairs for fixed height, fixed width and minimum
     * width, and each pair holds adjacent numbers.
     */
    public static final int abc_dialog_fixed_height_major = 2131165380;

    public static final int abc_dialog_fixed_height_minor = 2131165381;

    public static final int abc_dialog_fixed_width_major = 2131165382;

    public static final int abc_dialog_fixed_width_minor = 2131165383;

    public static final int abc_dialog_min_width_major = 2131165386;

    public static final int abc_dialog_min_width_minor = 2131165387;

    public static final int abc_dialog_padding_material = 2131165388;

    public static final int abc_dialog_padding_top_material = 2131165389;

    public static final int abc_disabled_alpha_material_dark = 2131165391;

    public static final int abc_disabled_alpha_material_light = 2131165392;

    public static final int abc_dropdownitem_icon_width = 2131165393;

    public static final int abc_dropdownitem_text_padding_left = 2131165394;

    public static final int abc_dropdownitem_text_padding_right = 2131165395;

    public static final int abc_edit_text_inset_bottom_material = 2131165396;

    public static final int abc_edit_text_inset_horizontal_material = 2131165397;

    public static final int abc_edit_text_inset_top_material = 2131165398;

    public static final int abc_floating_window_z = 2131165399;

    public static final int abc_list_item_padding_horizontal_material = 2131165400;

    public static final int abc_panel_menu_list_width = 2131165401;

    public static final int abc_search_view_preferred_width = 2131165404;

    public static final int abc_seekbar_track_background_height_material = 2131165405;

    public static final int abc_seekbar_track_progress_height_material = 2131165406;

    public static final int abc_select_dialog_padding_start_material = 2131165407;

    public static final int abc_switch_padding = 2131165408;

    /**
     * The text-size entries form one block whose values step by one, except for a gap after the
     * medium size.
     */
    public static final int abc_text_size_body_1_material = 2131165409;

    public static final int abc_text_size_body_2_material = 2131165410;

    public static final int abc_text_size_button_material = 2131165411;

    public static final int abc_text_size_caption_material = 2131165412;

    public static final int abc_text_size_display_1_material = 2131165413;

    public static final int abc_text_size_display_2_material = 2131165414;

    public static final int abc_text_size_display_3_material = 2131165415;

    public static final int abc_text_size_display_4_material = 2131165416;

    public static final int abc_text_size_headline_material = 2131165417;

    public static final int abc_text_size_large_material = 2131165418;

    public static final int abc_text_size_medium_material = 2131165419;

    public static final int abc_text_size_menu_material = 2131165421;

    public static final int abc_text_size_small_material = 2131165422;

    public static final int abc_text_size_subhead_material = 2131165423;

    public static final int abc_text_size_subtitle_material_toolbar = 2131165424;

    public static final int abc_text_size_title_material = 2131165425;

    public static final int abc_text_size_title_material_toolbar = 2131165426;

    /**
     * These names repeat the abc_disabled_alpha names without the prefix, but they hold different
     * numbers, so the two sets cannot be swapped.
     */
    public static final int disabled_alpha_material_dark = 2131165567;

    public static final int disabled_alpha_material_light = 2131165568;

    public static final int highlight_alpha_material_colored = 2131167088;

    public static final int highlight_alpha_material_dark = 2131167089;

    public static final int highlight_alpha_material_light = 2131167090;

    /**
     * The large-icon height and width are adjacent numbers, while the subtext size sits a few
     * numbers later.
     */
    public static final int notification_large_icon_height = 2131169740;

    public static final int notification_large_icon_width = 2131169741;

    public static final int notification_subtext_size = 2131169748;

    public static final int section_height = 2131169816;

    public static final int section_height_with_text = 2131169817;

    public static final int single_line_height = 2131169818;

    public static final int single_line_height_meduim = 2131169819;

    /**
     * A blank final must be assigned exactly once before class initialization ends, or compilation
     * fails.
     */
    public static final int table_item_padding;

    public static final int text_medium_1 = 2131169935;

    static {
        // The value is not given at the declaration, so table_item_padding is not a constant
        // expression and cannot be used as a switch case label, unlike the other fields.
        table_item_padding = 2131169934;
    }
}
