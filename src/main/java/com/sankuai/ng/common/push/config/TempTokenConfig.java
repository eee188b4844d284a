/*
 * Token text and expiry time used to build the temporary token for binding.
 */
package com.sankuai.ng.common.push.config;

public interface TempTokenConfig {

    public String getToken();

    public long getExpireTime();
}
