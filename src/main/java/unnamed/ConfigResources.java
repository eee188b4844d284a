/*
 * Holds int identifiers for configuration values as compile-time constants, which Java inlines
 * into callers, so callers must be recompiled when a value changes.
 */
package unnamed;

public final class ConfigResources {

    public static final int abc_action_bar_embed_tabs = 2131034112;

    public static final int abc_allow_stacked_button_bar = 2131034113;

    public static final int abc_config_actionMenuItemAllCaps = 2131034114;

    public static final int default_circle_indicator_centered = 2131034115;

    public static final int default_circle_indicator_snap = 2131034116;

}
