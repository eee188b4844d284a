/*
 * Binds and unbinds the push token; PushConfig.getBindHandler supplies the implementation.
 */
package com.sankuai.ng.common.push.config;

public interface BindTokenHandler {

    void bindToken();

    void unbindToken();

}
