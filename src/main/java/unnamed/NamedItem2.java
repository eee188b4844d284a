/*
 * Abstract type whose subclasses supply a title string.
 */
package unnamed;

public abstract class NamedItem2 {
    public abstract String getTitle();
}
