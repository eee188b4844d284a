package com.sankuai.ng.component.devicesdk.common;

/**
 * 设备信息管理接口
 */
public interface DeviceInfoManager {
}
