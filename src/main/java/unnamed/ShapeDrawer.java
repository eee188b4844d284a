/*
 * Adds nothing to BaseDrawer; its behavior is all inherited.
 */
package unnamed;

public class ShapeDrawer extends BaseDrawer {
}
