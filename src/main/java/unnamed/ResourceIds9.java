/*
 * Declares three consecutive integer resource ids as compile-time constants for lookup by name.
 */
package unnamed;

public final class ResourceIds9 {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
}
