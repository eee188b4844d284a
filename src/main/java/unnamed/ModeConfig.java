/*
 * Pairs a filter mode ordinal with a type bit flag, defaulting to NORMAL and TYPE_DEFAULT.
 */
package unnamed;

public class ModeConfig {

	public static int TYPE_DEFAULT = 1;
	public static int TYPE_ALTERNATE = 1 << 1;

	public int mode;
	public int type;

	public ModeConfig() {
		mode = FilterMode.NORMAL.ordinal();
		type = TYPE_DEFAULT;
	}

}
