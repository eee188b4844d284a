/*
 * Holds int identifiers for animation resources, one public constant per name, with no behaviour
 * of its own. Each field is a static final int set from a literal, so Java inlines the value into
 * every class compiled against it, and a changed value reaches those callers only after they are
 * recompiled.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed; it holds constants only.
 */
public final class AnimResources {

    /**
     * The values are all distinct and rise in declaration order, across both the decimal and the
     * hexadecimal literals below, so each name maps to exactly one identifier.
     */
    public static final int abc_fade_in = 2130771968;

    public static final int abc_fade_out = 2130771969;

    public static final int abc_grow_fade_in_from_bottom = 2130771970;

    public static final int abc_popup_enter = 2130771971;

    public static final int abc_popup_exit = 2130771972;

    public static final int abc_shrink_fade_out_from_bottom = 2130771973;

    public static final int abc_slide_in_bottom = 2130771974;

    public static final int abc_slide_in_top = 2130771975;

    public static final int abc_slide_out_bottom = 2130771976;

    public static final int abc_slide_out_top = 2130771977;

    public static final int abc_tooltip_enter = 2130771978;

    public static final int abc_tooltip_exit = 2130771979;

    /**
     * The sequence skips some values here and further down; no constant in this class uses the
     * skipped values.
     */
    public static final int catalyst_fade_in = 2130771982;

    public static final int catalyst_fade_out = 2130771983;

    public static final int catalyst_slide_down = 2130771984;

    public static final int catalyst_slide_up = 2130771985;

    public static final int commonui_fade_in = 2130771988;

    public static final int commonui_fade_out = 2130771989;

    public static final int commonui_mongolia_bottom_popup_window_bottom_in = 2130771990;

    public static final int commonui_mongolia_bottom_popup_window_out = 2130771991;

    public static final int commonui_mongolia_top_popup_window_bottom_in = 2130771992;

    public static final int commonui_mongolia_top_popup_window_bottom_out = 2130771993;

    public static final int design_bottom_sheet_slide_in = 2130771994;

    public static final int design_bottom_sheet_slide_out = 2130771995;

    public static final int design_snackbar_in = 2130771996;

    public static final int design_snackbar_out = 2130771997;

    public static final int keyboard_dismiss_anim = 2130772013;

    /**
     * From here the literals are written in hexadecimal; they are ordinary int values and continue
     * the rising sequence after keyboard_dismiss_anim.
     */
    public static final int keyboard_show_anim = 0x7f01002e;

    public static final int knb_loading_rotate_alpha = 0x7f01002f;

    public static final int loading_animtaion = 0x7f010030;

    public static final int mrn_activity_open_present = 0x7f010039;

    public static final int mrn_anim_enter_from_bottom = 0x7f01003a;

    public static final int mrn_anim_exit_from_top = 0x7f01003b;

    public static final int mrn_anim_fade_in = 0x7f01003c;

    public static final int mrn_anim_fade_out = 0x7f01003d;

    public static final int permission_activity_bg_hide = 0x7f010054;

    public static final int permission_activity_bg_show = 0x7f010055;

    public static final int permission_dialog_hide = 0x7f010056;

    public static final int permission_dialog_show = 0x7f010057;

    public static final int slide_in_from_bottom = 0x7f01005a;

    public static final int slide_in_from_top = 0x7f01005b;

    public static final int slide_out_to_bottom = 0x7f01005c;

    public static final int slide_out_to_top = 0x7f01005d;

    public static final int titans_loading_rotate_alpha = 0x7f010061;

    public static final int titans_preview_video_loading = 0x7f010062;

    public static final int toast_enter = 0x7f010063;

    public static final int toast_exit = 0x7f010064;

}
