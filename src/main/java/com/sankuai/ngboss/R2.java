package com.sankuai.ngboss;

/**
 * Resource ids in constant form (as butterknife-style R2 classes hold them): each field is the
 * app's R id of the same name, grouped by resource type.
 */
public final class R2 {

    public static final class ColorRes {
        public static final int NGLinkColor = R.color.NGLinkColor;
        public static final int NGTitleColor = R.color.NGTitleColor;
        public static final int ng_sell_out_rule = R.color.ng_sell_out_rule;
        public static final int transparent = R.color.transparent;
    }

    public static final class DimenRes {
        public static final int dp_10 = R.dimen.dp_10;
        public static final int dp_5 = R.dimen.dp_5;
        public static final int ng_px220 = R.dimen.ng_px220;
        public static final int ng_px40 = R.dimen.ng_px40;
        public static final int ng_px412 = R.dimen.ng_px412;
        public static final int ng_px48 = R.dimen.ng_px48;
        public static final int ng_px490 = R.dimen.ng_px490;
    }

    public static final class DrawableRes {
        public static final int ng_brand_banner_default_bg = R.drawable.ng_brand_banner_default_bg;
        public static final int ng_checkbox_checked = R.drawable.ng_checkbox_checked;
        public static final int ng_checkbox_normal = R.drawable.ng_checkbox_normal;
        public static final int ng_default_menu_icon = R.drawable.ng_default_menu_icon;
        public static final int ng_dish_search = R.drawable.ng_dish_search;
        public static final int ng_gray_radius = R.drawable.ng_gray_radius;
        public static final int ng_home_title_boss = R.drawable.ng_home_title_boss;
        public static final int ng_home_title_business = R.drawable.ng_home_title_business;
        public static final int ng_home_title_supply = R.drawable.ng_home_title_supply;
        public static final int ng_link_arrow_right_1 = R.drawable.ng_link_arrow_right_1;
        public static final int ng_state_empty = R.drawable.ng_state_empty;
        public static final int ng_state_error = R.drawable.ng_state_error;
        public static final int ng_white_radius = R.drawable.ng_white_radius;
    }

    public static final class IdRes {
        public static final int banner_item = R.id.banner_item;
        public static final int btn_add = R.id.btn_add;
        public static final int btn_sort = R.id.btn_sort;
        public static final int check_img = R.id.check_img;
        public static final int el_dish_category = R.id.el_dish_category;
        public static final int iv_banner_item = R.id.iv_banner_item;
        public static final int ll_all_attribution = R.id.ll_all_attribution;
        public static final int ll_circle_indicator = R.id.ll_circle_indicator;
        public static final int ng_account_book_rule_sort = R.id.ng_account_book_rule_sort;
        public static final int ng_account_book_start = R.id.ng_account_book_start;
        public static final int ng_bg = R.id.ng_bg;
        public static final int ng_category_indicator = R.id.ng_category_indicator;
        public static final int ng_category_name = R.id.ng_category_name;
        public static final int ng_category_rank = R.id.ng_category_rank;
        public static final int ng_category_relate = R.id.ng_category_relate;
        public static final int ng_checkbox = R.id.ng_checkbox;
        public static final int ng_confirm_save = R.id.ng_confirm_save;
        public static final int ng_divider = R.id.ng_divider;
        public static final int ng_double_layer_sortview = R.id.ng_double_layer_sortview;
        public static final int ng_ll_dish_print_note = R.id.ng_ll_dish_print_note;
        public static final int ng_no_relate_layout = R.id.ng_no_relate_layout;
        public static final int ng_no_relate_tip = R.id.ng_no_relate_tip;
        public static final int ng_no_table = R.id.ng_no_table;
        public static final int ng_setting = R.id.ng_setting;
        public static final int ng_sort = R.id.ng_sort;
        public static final int ng_source_tag = R.id.ng_source_tag;
        public static final int ng_table_area_name = R.id.ng_table_area_name;
        public static final int ng_table_check_status = R.id.ng_table_check_status;
        public static final int ng_table_home_sort = R.id.ng_table_home_sort;
        public static final int ng_table_item_name = R.id.ng_table_item_name;
        public static final int ng_table_table_name = R.id.ng_table_table_name;
        public static final int ng_table_table_people_num = R.id.ng_table_table_people_num;
        public static final int ng_tv_dish_print_note = R.id.ng_tv_dish_print_note;
        public static final int ng_tv_group_operation = R.id.ng_tv_group_operation;
        public static final int sfl_dish_category_refresh = R.id.sfl_dish_category_refresh;
        public static final int tpr_container = R.id.tpr_container;
        public static final int tv_category_source = R.id.tv_category_source;
        public static final int tv_table_batch_add = R.id.tv_table_batch_add;
        public static final int tv_table_batch_change = R.id.tv_table_batch_change;
        public static final int tv_table_batch_delete = R.id.tv_table_batch_delete;
        public static final int vp_banner_pager = R.id.vp_banner_pager;
        public static final int welcome_book_container_1 = R.id.welcome_book_container_1;
        public static final int welcome_book_container_2 = R.id.welcome_book_container_2;
        public static final int welcome_book_title = R.id.welcome_book_title;
        public static final int welcome_title_1 = R.id.welcome_title_1;
        public static final int welcome_title_2 = R.id.welcome_title_2;
        public static final int welcome_title_3 = R.id.welcome_title_3;
    }

    public static final class Layout {
        public static final int ng_account_book_sub_item_sort_fragment = R.layout.ng_account_book_sub_item_sort_fragment;
        public static final int ng_account_book_welcome = R.layout.ng_account_book_welcome;
        public static final int ng_account_edit_fragment = R.layout.ng_account_edit_fragment;
    }

    /**
     * The second layout group the list adapters and popups inflate from.
     */
    public static final class Layout2 {
        public static final int ng_dish_category_layout = R.layout.ng_dish_category_layout;
        public static final int ng_dish_combo_browse_fragment = R.layout.ng_dish_combo_browse_fragment;
        public static final int ng_dish_subcategory_layout = R.layout.ng_dish_subcategory_layout;
        public static final int ng_full_reduce_rule_item = R.layout.ng_full_reduce_rule_item;
        public static final int ng_full_reduce_show_dish_num_item = R.layout.ng_full_reduce_show_dish_num_item;
        public static final int ng_full_reduce_show_rule_item = R.layout.ng_full_reduce_show_rule_item;
        public static final int ng_full_reduce_show_title_item = R.layout.ng_full_reduce_show_title_item;
        public static final int ng_report_item_layout = R.layout.ng_report_item_layout;
        public static final int ng_table_home_area_item = R.layout.ng_table_home_area_item;
        public static final int ng_table_home_pop = R.layout.ng_table_home_pop;
        public static final int ng_table_home_table_category_item = R.layout.ng_table_home_table_category_item;
        public static final int ng_table_home_table_item = R.layout.ng_table_home_table_item;
        public static final int ng_table_single_choice_item = R.layout.ng_table_single_choice_item;
        public static final int ng_take_photo_recognize_fragment = R.layout.ng_take_photo_recognize_fragment;
    }

    public static final class StringRes {
        public static final int ng_cancel = R.string.ng_cancel;
        public static final int ng_confirm = R.string.ng_confirm;
        public static final int ng_dish_category_confirmed_delete = R.string.ng_dish_category_confirmed_delete;
        public static final int ng_dish_category_confirmed_delete_second_lever = R.string.ng_dish_category_confirmed_delete_second_lever;
        public static final int ng_dish_category_delete = R.string.ng_dish_category_delete;
        public static final int ng_dish_category_empty = R.string.ng_dish_category_empty;
        public static final int ng_dish_category_manage_look = R.string.ng_dish_category_manage_look;
        public static final int ng_dish_category_name_note = R.string.ng_dish_category_name_note;
        public static final int ng_dish_category_parent_note = R.string.ng_dish_category_parent_note;
        public static final int ng_dish_empty = R.string.ng_dish_empty;
        public static final int ng_dish_menu_title = R.string.ng_dish_menu_title;
        public static final int ng_dish_menu_title_num = R.string.ng_dish_menu_title_num;
        public static final int ng_dish_photo_category_ensure = R.string.ng_dish_photo_category_ensure;
        public static final int ng_dish_photo_choose_category = R.string.ng_dish_photo_choose_category;
        public static final int ng_dish_photo_give_up = R.string.ng_dish_photo_give_up;
        public static final int ng_dish_sell_out_config_category_rule1 = R.string.ng_dish_sell_out_config_category_rule1;
        public static final int ng_dish_sell_out_config_category_rule2 = R.string.ng_dish_sell_out_config_category_rule2;
        public static final int ng_dish_sell_out_config_name_rule1 = R.string.ng_dish_sell_out_config_name_rule1;
        public static final int ng_dish_sell_out_config_name_rule2 = R.string.ng_dish_sell_out_config_name_rule2;
        public static final int ng_dish_sell_out_config_name_rule3 = R.string.ng_dish_sell_out_config_name_rule3;
        public static final int ng_dish_sell_out_config_title = R.string.ng_dish_sell_out_config_title;
        public static final int ng_dish_sell_out_import_name = R.string.ng_dish_sell_out_import_name;
        public static final int ng_dish_sell_out_import_rule_title = R.string.ng_dish_sell_out_import_rule_title;
        public static final int ng_dish_sell_out_import_success = R.string.ng_dish_sell_out_import_success;
        public static final int ng_dish_sell_out_import_success_num = R.string.ng_dish_sell_out_import_success_num;
        public static final int ng_dish_sell_out_introduction_title = R.string.ng_dish_sell_out_introduction_title;
        public static final int ng_dish_sell_out_introduction_title_alert = R.string.ng_dish_sell_out_introduction_title_alert;
        public static final int ng_dish_sell_out_select_instore_dish = R.string.ng_dish_sell_out_select_instore_dish;
        public static final int ng_no_permission = R.string.ng_no_permission;
        public static final int ng_restriction_login_default = R.string.ng_restriction_login_default;
        public static final int ng_save_success = R.string.ng_save_success;
        public static final int ng_state_network_error = R.string.ng_state_network_error;
        public static final int ng_state_reload = R.string.ng_state_reload;
        public static final int ng_table_people_num = R.string.ng_table_people_num;
        public static final int ng_upload_fail = R.string.ng_upload_fail;
    }

    public static final class StyleRes {
        public static final int ng_FullscreenDialog = R.style.ng_FullscreenDialog;
    }

    public static final class drawable {
        public static final int ng_dish_sale_tag_bg = R.drawable.ng_dish_sale_tag_bg;
        public static final int ng_enable_tag_bg = R.drawable.ng_enable_tag_bg;
        public static final int ng_photo_teach1 = R.drawable.ng_photo_teach1;
        public static final int ng_photo_teach2 = R.drawable.ng_photo_teach2;
        public static final int ng_photo_teach3 = R.drawable.ng_photo_teach3;
        public static final int ng_photo_teach4 = R.drawable.ng_photo_teach4;
        public static final int ng_photo_teach5 = R.drawable.ng_photo_teach5;
        public static final int ng_photo_teach6 = R.drawable.ng_photo_teach6;
        public static final int ng_photo_teach7 = R.drawable.ng_photo_teach7;
    }

    public static final class id {
        public static final int save_add = R.id.save_add;
        public static final int save_edit = R.id.save_edit;
    }

    public static final class string {
        public static final int ng_banquet_classification_add_title = R.string.ng_banquet_classification_add_title;
        public static final int ng_banquet_classification_edit_title = R.string.ng_banquet_classification_edit_title;
        public static final int ng_confirm = R.string.ng_confirm;
        public static final int ng_dish_cancel = R.string.ng_dish_cancel;
        public static final int ng_dish_category_delete = R.string.ng_dish_category_delete;
        public static final int ng_dish_delete = R.string.ng_dish_delete;
        public static final int ng_dish_delete_hint = R.string.ng_dish_delete_hint;
    }
}
