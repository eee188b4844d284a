/*
 * Holds int constants, one per name, for passing where an attribute id is expected. Each is a
 * compile-time static final int, so javac inlines its value into the code that uses it, and
 * changing a number here only takes effect once those callers are recompiled.
 */
package unnamed;

/**
 * No constructor is declared, so the class keeps Java's implicit public no-arg constructor even
 * though it has only static members.
 */
public final class AttrResIds {
    public static final int alpha = 2130968625;
    public static final int coordinatorLayoutStyle =2130968852;
    public static final int font = 2130969045;
    public static final int fontProviderAuthority = 2130969047;
    public static final int fontProviderCerts = 2130969048;
    public static final int fontProviderFetchStrategy = 2130969049;
    public static final int fontProviderFetchTimeout = 2130969050;
    public static final int fontProviderPackage = 2130969051;
    public static final int fontProviderQuery = 2130969052;
    public static final int fontStyle = 2130969053;
    public static final int fontVariationSettings = 2130969054;
    public static final int fontWeight = 2130969055;
    public static final int keylines = 2130969123;
    public static final int layout_anchor = 2130969134;
    public static final int layout_anchorGravity = 2130969135;
    public static final int layout_behavior = 2130969136;
    public static final int layout_dodgeInsetEdges = 2130969184;
    public static final int layout_insetEdge = 2130969197;
    public static final int layout_keyline = 2130969198;
    public static final int statusBarBackground = 2130969757;
    public static final int ttcIndex = 2130969889;

}
