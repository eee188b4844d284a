package unnamed;

import com.meituan.android.httpdns.b;

/**
 * Callback handed the result of an HTTP DNS resolution.
 */
public interface HttpDnsCallback {
    void onDnsResult(b result);
}
