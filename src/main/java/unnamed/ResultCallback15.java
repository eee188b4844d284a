/*
 * Receives onStart and onFinish calls, each given a provider and a result of the bounded types.
 */
package unnamed;

public interface ResultCallback15<T extends UrlProvider, R extends ResultSupplier2> {

    void onStart(T provider, R locationResult);

    void onFinish(T provider, R locationResult);
}
