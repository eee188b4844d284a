/*
 * Declares integer IDs for boolean resources as compile-time constants; the eight values run
 * consecutively from one base, so each name maps to its own ID, and nothing here reads or resolves
 * them.
 */
package unnamed;

/**
 * Bool resource IDs.
 */
public final class BoolResources2 {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;

    public static final int abc_allow_stacked_button_bar = 0x7f050001;

    public static final int abc_config_actionMenuItemAllCaps = 0x7f050002;

    public static final int default_circle_indicator_centered = 0x7f050003;

    public static final int default_circle_indicator_snap = 0x7f050004;

    public static final int default_line_indicator_centered = 0x7f050005;

    public static final int default_title_indicator_selected_bold = 0x7f050006;

    public static final int default_underline_indicator_fades = 0x7f050007;
}
