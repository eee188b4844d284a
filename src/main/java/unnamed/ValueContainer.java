/*
 * Contract for an object holding a ScaleRatio that can be read and replaced, paired with a long
 * timestamp.
 */
package unnamed;

public interface ValueContainer {

    ScaleRatio getValue();

    ScaleRatio replaceValue(ScaleRatio value);

    long getTimestamp();
}
