/*
 * Holds integer resource identifiers for the base, default, dark and light card view styles.
 */
package unnamed;

public final class CardViewIds {

	public final static int Base_CardView=2131820565;

	public final static int CardView=2131820755;

	public final static int CardView_Dark=2131820756;

	public final static int CardView_Light=2131820757;

}
