/*
 * Adapts the platform's ClientCertRequest to the MTClientCertRequest type by forwarding every call
 * unchanged to the wrapped request. The query methods return its host, port, key types and
 * principals, and cancel, ignore and proceed pass the answer straight through.
 */
package unnamed;

import android.webkit.ClientCertRequest;

import com.meituan.mtwebkit.MTClientCertRequest;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * 将系统的客户端证书请求适配为 MTClientCertRequest
 */
public class ClientCertRequestAdapter extends MTClientCertRequest {

    /**
     * Stored as given with no null check, so a null request makes every method throw
     * NullPointerException.
     */
    private ClientCertRequest request;

    public ClientCertRequestAdapter(ClientCertRequest request) {
        this.request = request;
    }

    @Override
    public void cancel() {
        request.cancel();
    }

    @Override
    public String getHost() {
        return request.getHost();
    }

    @Override
    public String[] getKeyTypes() {
        return request.getKeyTypes();
    }

    @Override
    public int getPort() {
        return request.getPort();
    }

    @Override
    public Principal[] getPrincipals() {
        return request.getPrincipals();
    }

    @Override
    public void ignore() {
        request.ignore();
    }

    @Override
    public void proceed(PrivateKey privateKey, X509Certificate[] chain) {
        request.proceed(privateKey,chain);
    }


}
