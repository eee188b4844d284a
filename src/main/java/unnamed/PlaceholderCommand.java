/*
 * Subclass of AbstractCallbackHolder that adds no members of its own.
 */
package unnamed;

public class PlaceholderCommand extends AbstractCallbackHolder {}
