/*
 * Configures a single Retrofit2 instance at construction and serves API interface implementations
 * from it, so every service shares one call factory, executor, adapter and base URL.
 */
package unnamed;

public class ApiServiceFactory implements ServiceLocator {
    private Retrofit2 retrofit;

    public ApiServiceFactory() {
        Retrofit2.Builder retrofitBuilder = new Retrofit2.Builder();
        retrofitBuilder
                .callFactory(CallFactoryAdapter.wrap(ApiClientFactory.createDefaultClient()))
                .callbackExecutor(ThreadPools4.defaultExecutor())
                .addCallAdapterFactory(CallAdapterFactories.defaultFactory())
                .baseUrl("https://msstest.example/");
        retrofit = retrofitBuilder.build();
    }

    @Override
    public <T> T getService(Class<T> apiInterface) {
        // Creates a new implementation on each call; this class does no caching.
        return retrofit.create(apiInterface);
    }
}
