/*
 * Presenter contract: attach binds a view model of type V, and detach releases it.
 */
package unnamed;

public interface Presenter2<V extends Presenter> {

    void attach(V viewModel);

    void detach();

}
