package com.meituan.passport.module;

/**
 * 模块可用状态回调
 *
 */
public interface ModuleEnableListener {

    /**
     * 是否可用
     * @param enable true:可用；false:不可用
     */
    void enable(boolean enable);

}
