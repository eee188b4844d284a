package com.sankuai.xm.base.service;

import com.sankuai.xm.base.util.keep.KeepClassName;

/**
 * 可注册的服务接口
 */
public interface IServiceRegistry extends KeepClassName {

    /**
     * 初始化服务
     */
    void initialize();

    /**
     * @return true:服务是可用的
     */
    boolean isReady();
}
