package unnamed;

import com.sankuai.ngboss.R;

/**
 * Layout resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class LayoutIds2 {
    public static final int activity_permission_guard = R.layout.activity_permission_guard;
    public static final int ng_account_book_sub_item_sort_fragment = R.layout.ng_account_book_sub_item_sort_fragment;
    public static final int ng_account_book_welcome = R.layout.ng_account_book_welcome;
    public static final int ng_add_rule_item = R.layout.ng_add_rule_item;
    public static final int ng_base_dish_menu_fragment = R.layout.ng_base_dish_menu_fragment;
    public static final int ng_break_even_settings = R.layout.ng_break_even_settings;
    public static final int ng_dish_banquet_menu_detail_header = R.layout.ng_dish_banquet_menu_detail_header;
    public static final int ng_dish_banquet_menu_manage_item = R.layout.ng_dish_banquet_menu_manage_item;
    public static final int ng_dish_banquet_menu_publish_list_item = R.layout.ng_dish_banquet_menu_publish_list_item;
    public static final int ng_dish_category_layout = R.layout.ng_dish_category_layout;
    public static final int ng_dish_category_manage_fragment = R.layout.ng_dish_category_manage_fragment;
    public static final int ng_dish_category_select_item = R.layout.ng_dish_category_select_item;
    public static final int ng_dish_combo_group_type_select_pop = R.layout.ng_dish_combo_group_type_select_pop;
    public static final int ng_dish_menu_batch_set_side_header_layout = R.layout.ng_dish_menu_batch_set_side_header_layout;
    public static final int ng_dish_sort_item = R.layout.ng_dish_sort_item;
    public static final int ng_food_information_load_more = R.layout.ng_food_information_load_more;
    public static final int ng_home_data_card = R.layout.ng_home_data_card;
    public static final int ng_home_report_card_item_layout = R.layout.ng_home_report_card_item_layout;
    public static final int ng_line_item = R.layout.ng_line_item;
    public static final int ng_no_related_category_list_fragment_header = R.layout.ng_no_related_category_list_fragment_header;
    public static final int ng_promotion_buy_free_purchase_header_item = R.layout.ng_promotion_buy_free_purchase_header_item;
    public static final int ng_promotion_execution_rule_setting_fragment = R.layout.ng_promotion_execution_rule_setting_fragment;
    public static final int ng_promotion_goods_buy_single_free_select_item = R.layout.ng_promotion_goods_buy_single_free_select_item;
    public static final int ng_promotion_manage_fragment = R.layout.ng_promotion_manage_fragment;
    public static final int ng_promotion_nth_discount_fragment = R.layout.ng_promotion_nth_discount_fragment;
    public static final int ng_report_fragment = R.layout.ng_report_fragment;
    public static final int ng_time_multi_price_item = R.layout.ng_time_multi_price_item;
}
