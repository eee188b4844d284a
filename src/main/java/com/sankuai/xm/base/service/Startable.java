package com.sankuai.xm.base.service;

/**
 *
 * 可启动接口
 *
 */
public interface Startable {

    /**
     * 启动服务
     * @return 状态码，0表示成功
     */
    int start();
}
