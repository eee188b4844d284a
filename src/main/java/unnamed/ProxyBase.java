/*
 * Abstract base for resolvers; getInfo reads host.settings, so setHost must run before getInfo is
 * called.
 */
package unnamed;

public abstract class ProxyBase {
	private AsyncLogger host;

	protected abstract String resolve(String key, int a, int b, Thread thread);

	protected abstract String getPath();

	protected abstract String getKey();

	protected DialogSettings getInfo() {
		// 从宿主对象中返回设置
		return host.settings;
	}

	void setHost(AsyncLogger host) {
		this.host = host;
	}
}
