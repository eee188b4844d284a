/*
 * Package-private subclass of FallbackHelper that adds no members and inherits all its behavior.
 */
package unnamed;

class DefaultMgeAdapter extends FallbackHelper {
}
