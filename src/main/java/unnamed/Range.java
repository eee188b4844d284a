/*
 * Mutable pair of long bounds that are both zero until set, with nothing checking start against
 * end.
 */
package unnamed;

public class Range {
	
	public long start;
	
	public long end;

    public Range() {
    }
}
