/*
 * Empty marker interface whose type parameter is bounded by Presenter2; it declares no methods.
 */
package unnamed;

public interface Presenter<P extends Presenter2> {

}
