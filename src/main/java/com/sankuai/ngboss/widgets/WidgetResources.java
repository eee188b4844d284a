package com.sankuai.ngboss.widgets;

import com.sankuai.ngboss.R;

/**
 * Resource ids that the widget views and their bindings use, grouped by type. Each is the app's
 * {@link R} id of the same name.
 */
public final class WidgetResources {

    private WidgetResources() {
    }

    /** Color ids. */
    public static final class ColorRes {
        public static final int NGBrandColor = R.color.NGBrandColor;

        private ColorRes() {
        }
    }

    /** Dimension ids (second name used by some callers). */
    public static final class Dimen {
        public static final int ng_px0 = R.dimen.ng_px0;
        public static final int ng_px60 = R.dimen.ng_px60;

        private Dimen() {
        }
    }

    /** Dimension ids. */
    public static final class DimenRes {
        public static final int ng_px41 = R.dimen.ng_px41;
        public static final int ng_px66 = R.dimen.ng_px66;

        private DimenRes() {
        }
    }

    /** Drawable ids. */
    public static final class DrawableRes {
        public static final int ng_recycler_divider = R.drawable.ng_recycler_divider;
        public static final int ng_wheel_bg = R.drawable.ng_wheel_bg;
        public static final int ng_wheel_val = R.drawable.ng_wheel_val;

        private DrawableRes() {
        }
    }

    /** View ids. */
    public static final class IdRes {
        public static final int cb = R.id.cb;
        public static final int edt = R.id.edt;
        public static final int left_recycler_view = R.id.left_recycler_view;
        public static final int ll_clear = R.id.ll_clear;
        public static final int ll_header = R.id.ll_header;
        public static final int ng_boss_wheel_duration_end_time = R.id.ng_boss_wheel_duration_end_time;
        public static final int ng_boss_wheel_duration_start_time = R.id.ng_boss_wheel_duration_start_time;
        public static final int ng_cancel_tv = R.id.ng_cancel_tv;
        public static final int ng_clear_img = R.id.ng_clear_img;
        public static final int ng_confirm_tv = R.id.ng_confirm_tv;
        public static final int ng_img = R.id.ng_img;
        public static final int ng_line_arrow = R.id.ng_line_arrow;
        public static final int ng_line_icon = R.id.ng_line_icon;
        public static final int ng_line_text = R.id.ng_line_text;
        public static final int ng_line_value = R.id.ng_line_value;
        public static final int ng_sub_layout = R.id.ng_sub_layout;
        public static final int ng_tips = R.id.ng_tips;
        public static final int ng_title_tv = R.id.ng_title_tv;
        public static final int ng_wheel_picker = R.id.ng_wheel_picker;
        public static final int right_recycler_view = R.id.right_recycler_view;
        public static final int tv_clear = R.id.tv_clear;
        public static final int tv_count = R.id.tv_count;
        public static final int tv_max_length = R.id.tv_max_length;
        public static final int tv_ok = R.id.tv_ok;

        private IdRes() {
        }
    }

    /** Layout ids. */
    public static final class LayoutRes {
        public static final int ng_add_sub_number_layout = R.layout.ng_add_sub_number_layout;
        public static final int ng_boss_dish_field_tip_layout = R.layout.ng_boss_dish_field_tip_layout;
        public static final int ng_boss_top_note_layout = R.layout.ng_boss_top_note_layout;
        public static final int ng_boss_wheel_bottom_dialog = R.layout.ng_boss_wheel_bottom_dialog;
        public static final int ng_calculator_view = R.layout.ng_calculator_view;
        public static final int ng_count_text_layout = R.layout.ng_count_text_layout;
        public static final int ng_count_text_single_line_layout = R.layout.ng_count_text_single_line_layout;
        public static final int ng_line_text_view = R.layout.ng_line_text_view;
        public static final int ng_line_view = R.layout.ng_line_view;
        public static final int ng_linked_recyclerview_layout = R.layout.ng_linked_recyclerview_layout;
        public static final int ng_select_item = R.layout.ng_select_item;

        private LayoutRes() {
        }
    }

    /** String ids. */
    public static final class StringRes {
        public static final int ng_bottom_dialog_data_null_prompt_text = R.string.ng_bottom_dialog_data_null_prompt_text;
        public static final int ng_bottom_dialog_prompt_text = R.string.ng_bottom_dialog_prompt_text;
        public static final int ng_cancel_text = R.string.ng_cancel_text;
        public static final int ng_confirm_text = R.string.ng_confirm_text;

        private StringRes() {
        }
    }

    /** Style ids. */
    public static final class StyleRes {
        public static final int NgBossBottomSheetDialog = R.style.NgBossBottomSheetDialog;

        private StyleRes() {
        }
    }
}
