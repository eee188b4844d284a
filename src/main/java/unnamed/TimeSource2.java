/*
 * A BaseLabeled type that also exposes a long timestamp.
 */
package unnamed;

public interface TimeSource2
extends BaseLabeled
{
	long getTimestamp();
}
