/*
 * Holds integer IDs for boolean resources. isTablet is assigned in a static block, so unlike the
 * others it is not a compile-time constant.
 */
package unnamed;

public final class BoolResources {
    public final static int isTablet;

    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    public static final int abc_allow_stacked_button_bar = 0x7f050001;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050002;
    public static final int mtrl_btn_textappearance_all_caps = 0x7f05000a;

    static {
        isTablet = 0x7f050008;
    }
}
