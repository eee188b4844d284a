/*
 * Fixed set of five option instances, each with a numeric code and two flags. VALUES lists them in
 * code order 0 to 4.
 */
package unnamed;

public class OptionType {
    public static final OptionType DEFAULT = new OptionType(0, true, false);
    @Deprecated
    public static final OptionType LEGACY = new OptionType(1, true, true);
    /**
     * NONE is the only instance with enabled false, and LEGACY the only one with compat true.
     */
    public static final OptionType NONE = new OptionType(2, false, false);
    public static final OptionType FIRST = new OptionType(3, true, false);
    public static final OptionType LAST = new OptionType(4, true, false);
    // 5 items
    public static final OptionType[] VALUES = new OptionType[]{DEFAULT, LEGACY, NONE, FIRST, LAST};
    public final int code;
    public final boolean enabled;
    public final boolean compat;

    /**
     * Protected, so a subclass can create further instances that VALUES does not list.
     */
    protected OptionType(final int code, final boolean enabled, final boolean compat) {
        this.code = code;
        this.enabled = enabled;
        this.compat = compat;
    }
}
