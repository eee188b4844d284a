package unnamed;

import okhttp3.Dns;

/**
 * @desc: 用于获取dns信息的类
 */
public interface DnsProvider {

    /**
     * 获取dns信息
     *
     * @return dns
     */
    Dns getDns();
}
