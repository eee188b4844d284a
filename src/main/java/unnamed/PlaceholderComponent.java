/*
 * Declares a concrete subclass of AbstractCallbackHolder that adds no members of its own.
 */
package unnamed;

public class PlaceholderComponent extends AbstractCallbackHolder {
}
