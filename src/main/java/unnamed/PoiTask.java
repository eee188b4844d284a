/*
 * Adds no members; all behavior is inherited from AbstractCallbackHolder.
 */
package unnamed;

public class PoiTask extends AbstractCallbackHolder {
}
