/*
 * Enumerates three result constants; the shown code gives them no behavior.
 */
package unnamed;

public enum InterceptResult {
    TAKE,
    IGNORE,
    PROCEED
}
