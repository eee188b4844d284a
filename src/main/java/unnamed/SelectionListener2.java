/*
 * Fixes TypedListener's type arguments to StreamSource and MessageHolder3, adding no members.
 */
package unnamed;

public interface SelectionListener2 extends TypedListener<StreamSource, MessageHolder3> {}
