/*
 * Adds no members; instances behave exactly as ViewPortHandler.
 */
package unnamed;

public class ViewPortHandlerDefaultImpl extends ViewPortHandler {
}
