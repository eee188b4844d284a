/*
 * Builds one Retrofit2 client in the constructor from the base URL, the default HTTP client, a
 * custom converter, a call adapter and a callback executor; getService then creates each service
 * interface from that shared client.
 */
package unnamed;

public class ApiServiceFactory2 implements ServiceLocator {

	private Retrofit2 apiClient;

	public ApiServiceFactory2(String baseUrl) {

		Retrofit2.Builder builder = new Retrofit2.Builder();
		builder.callFactory(HttpCallFactory.create(ApiClientFactory.createDefaultClient()))
				//添加自定义的Converter，转换返回数据格式
				.addConverterFactory(ApiConverterFactory.create())
				//设置线程
				.callbackExecutor(ThreadPools4.getExecutor())
				//适配retrofit
				.addCallAdapterFactory(ApiCallAdapterFactory.create())
				//设置host，该字段会在每次请求时拼接在请求路径的最前面
				.baseUrl(baseUrl);
		apiClient = builder.build();
	}

	@Override
	public <T> T getService(Class<T> clazz) {
		return apiClient.create(clazz);
	}
}
