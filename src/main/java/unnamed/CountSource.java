/*
 * Abstract source whose subclasses report a single int through getCount.
 */
package unnamed;

public abstract class CountSource {

    public abstract int getCount();
}
