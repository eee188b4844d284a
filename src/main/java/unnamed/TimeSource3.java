/*
 * Abstract clock whose subclasses return the current time in milliseconds.
 */
package unnamed;

public abstract class TimeSource3 {
	public abstract long getTimeMillis();
}
