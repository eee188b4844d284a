package unnamed;

import com.sankuai.ngboss.R;

/**
 * Layout resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class LayoutIds {
    public static final int account_dropdown_last_level_row = R.layout.account_dropdown_last_level_row;
    public static final int account_pop_up_window = R.layout.account_pop_up_window;
    public static final int base_state_view = R.layout.base_state_view;
    public static final int customer_find_account_change_phone_layout = R.layout.customer_find_account_change_phone_layout;
    public static final int customer_form_edit_text_horizontal_layout = R.layout.customer_form_edit_text_horizontal_layout;
    public static final int customer_form_edit_text_layout = R.layout.customer_form_edit_text_layout;
    public static final int customer_image_upload_view = R.layout.customer_image_upload_view;
    public static final int ep_logged_in_account_card = R.layout.ep_logged_in_account_card;
    public static final int epassport_center_toast = R.layout.epassport_center_toast;
    public static final int epassport_step_item_view = R.layout.epassport_step_item_view;
    public static final int float_alert_window_mtra = R.layout.float_alert_window_mtra;
    public static final int layout_speech_recognize_panel = R.layout.layout_speech_recognize_panel;
    public static final int mapsdk_default_info_window_view = R.layout.mapsdk_default_info_window_view;
    public static final int msi_toast_view = R.layout.msi_toast_view;
    public static final int mt_vod_debug_view = R.layout.mt_vod_debug_view;
    public static final int mtmapsdk_mapview_internal = R.layout.mtmapsdk_mapview_internal;
    public static final int mtmapsdk_zoom_control = R.layout.mtmapsdk_zoom_control;
    public static final int mwallet_hybrid_default_view = R.layout.mwallet_hybrid_default_view;
    public static final int mwallet_hybrid_fragment_view = R.layout.mwallet_hybrid_fragment_view;
    public static final int nativephoto_image_preview_fragment = R.layout.nativephoto_image_preview_fragment;
    public static final int ng_base_department = R.layout.ng_base_department;
    public static final int ng_category_selected_item_title = R.layout.ng_category_selected_item_title;
    public static final int ng_dish_association_view = R.layout.ng_dish_association_view;
    public static final int ng_dish_banquet_menu_create_edit_dish_item = R.layout.ng_dish_banquet_menu_create_edit_dish_item;
    public static final int ng_dish_banquet_menu_sort_fragment = R.layout.ng_dish_banquet_menu_sort_fragment;
    public static final int ng_dish_combo_optional_group_content_item = R.layout.ng_dish_combo_optional_group_content_item;
    public static final int ng_dish_combo_optional_group_set_item = R.layout.ng_dish_combo_optional_group_set_item;
    public static final int ng_dish_display_category_detail_header_item = R.layout.ng_dish_display_category_detail_header_item;
    public static final int ng_dish_photo_introduction = R.layout.ng_dish_photo_introduction;
    public static final int ng_dish_sell_out_import_fragment = R.layout.ng_dish_sell_out_import_fragment;
    public static final int ng_download_edit_fragment = R.layout.ng_download_edit_fragment;
    public static final int ng_home_data_banner_item_layout = R.layout.ng_home_data_banner_item_layout;
    public static final int ng_home_data_card_item_layout = R.layout.ng_home_data_card_item_layout;
    public static final int ng_order_full_addition_rule_cell = R.layout.ng_order_full_addition_rule_cell;
    public static final int ng_promotion_limit_item = R.layout.ng_promotion_limit_item;
    public static final int ng_second_resale_layout = R.layout.ng_second_resale_layout;
    public static final int ng_smart_table_activity = R.layout.ng_smart_table_activity;
    public static final int ng_smart_table_fragment = R.layout.ng_smart_table_fragment;
    public static final int ng_table_area_item = R.layout.ng_table_area_item;
    public static final int ng_table_home_table_category_item = R.layout.ng_table_home_table_category_item;
    public static final int pos_ui_spinner_view = R.layout.pos_ui_spinner_view;
    public static final int posui_common_wheel_item = R.layout.posui_common_wheel_item;
    public static final int posui_dialog_base_fragment = R.layout.posui_dialog_base_fragment;
    public static final int posui_dialog_edit_label = R.layout.posui_dialog_edit_label;
    public static final int posui_label_item = R.layout.posui_label_item;
    public static final int posui_normal_keyboard = R.layout.posui_normal_keyboard;
    public static final int posui_single_wheel_picker_layout = R.layout.posui_single_wheel_picker_layout;
    public static final int posui_view_key_preview = R.layout.posui_view_key_preview;
    public static final int rms_datetime_view = R.layout.rms_datetime_view;
    public static final int rms_select_button = R.layout.rms_select_button;
    public static final int rms_select_button_dot = R.layout.rms_select_button_dot;
    public static final int rms_stepper_normal = R.layout.rms_stepper_normal;
    public static final int share_common_loading = R.layout.share_common_loading;
    public static final int share_deal_template_layout = R.layout.share_deal_template_layout;
    public static final int share_hotel_template_layout = R.layout.share_hotel_template_layout;
    public static final int step_status_view = R.layout.step_status_view;
    public static final int widget_number_keyboard = R.layout.widget_number_keyboard;
    public static final int widget_title_layout = R.layout.widget_title_layout;
}
