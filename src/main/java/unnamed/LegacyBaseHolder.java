/*
 * Concrete subclass of AbstractCallbackHolder that adds no members of its own.
 */
package unnamed;

public class LegacyBaseHolder extends AbstractCallbackHolder {
}
