package unnamed;

import com.sankuai.ngboss.R;

/**
 * Layout resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class LayoutRes7 {
    public static final int ng_boss_top_note_layout = R.layout.ng_boss_top_note_layout;
    public static final int ng_calculator_view = R.layout.ng_calculator_view;
    public static final int ng_dish_tip_popup_layout = R.layout.ng_dish_tip_popup_layout;
    public static final int ng_line_mare_des_view = R.layout.ng_line_mare_des_view;
    public static final int ng_line_view = R.layout.ng_line_view;
    public static final int ng_multi_line_view = R.layout.ng_multi_line_view;
    public static final int ng_single_line_edit_view = R.layout.ng_single_line_edit_view;
    public static final int ng_single_line_more_des_view = R.layout.ng_single_line_more_des_view;
    public static final int ng_single_line_question_mark_view = R.layout.ng_single_line_question_mark_view;
    public static final int ng_sort_view = R.layout.ng_sort_view;
}
