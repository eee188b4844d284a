/*
 * Holds four int constants, named for slide-in and slide-out animations at the top and bottom
 * edges.
 */
package unnamed;

public final class AnimationIds {
    public static final int slide_in_from_bottom = 2130772058;

    public static final int slide_in_from_top = 2130772059;

    public static final int slide_out_to_bottom = 2130772060;

    public static final int slide_out_to_top = 2130772061;
}
