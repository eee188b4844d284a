package unnamed;

import com.meituan.android.httpdns.HttpDnsRecord;

/**
 * Single-method callback that receives an HttpDnsRecord result.
 */
public interface HttpDnsCallback {
    void onDnsResult(HttpDnsRecord result);
}
