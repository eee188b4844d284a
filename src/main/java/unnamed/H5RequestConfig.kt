/*
 * Configures network calls for H5 pages: one H5Interceptor built on the provider, debug mode off,
 * and the host taken from provider.h5Host.
 */
package unnamed

import java.util.ArrayList

class H5RequestConfig(private val provider: H5Provider) : BaseNetworkProvider() {

    override fun getCustomInterceptors(): List<NetworkInterceptor2> {
        return ArrayList<NetworkInterceptor2>().apply {
            add(H5Interceptor(provider))
        }
    }

    override fun isDebugMode(): Boolean {
        return false
    }

    override fun getHost(): String {
        return provider.h5Host
    }
}
