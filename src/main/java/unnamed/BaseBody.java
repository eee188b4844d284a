/*
 * Declares an empty abstract base type with no members or state.
 */
package unnamed;

public abstract class BaseBody {

}
