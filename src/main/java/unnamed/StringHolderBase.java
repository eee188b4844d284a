/*
 * Fixes HolderBase's type parameter to String for its subclasses.
 */
package unnamed;

public abstract class StringHolderBase extends HolderBase<String> {

}
