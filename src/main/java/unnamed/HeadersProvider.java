/*
 * Declares a source of header name/value pairs with two shared instances. EMPTY is an anonymous
 * one returning Collections.emptyMap(). DEFAULT is built by a HeadersHolder builder with no
 * builder calls.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** 默认头部提供者 */
public interface HeadersProvider {
    /**
     * 获取头部信息
     * @return 头部信息
     */
    Map<String, String> getHeaders();

    @Deprecated
    HeadersProvider EMPTY = new HeadersProvider() {
        @Override
        public Map<String, String> getHeaders() {
            return Collections.emptyMap();
        }
    };

    HeadersProvider DEFAULT = new HeadersHolder.HeadersHolderBuilder().build();
}
