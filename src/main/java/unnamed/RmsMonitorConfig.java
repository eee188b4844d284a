package unnamed;

import com.sankuai.ng.business.common.monitor.bean.base.CommonRmsInfo;

/**
 * RMS 监控配置接口
 */
public interface RmsMonitorConfig {
    
    /**
     * 获取 RMS 监控信息
     * @return CommonRmsInfo 监控配置信息
     */
    CommonRmsInfo getRmsInfo();
    
    /**
     * 是否启用监控
     * @return true 启用，false 禁用
     */
    boolean isMonitorEnabled();
    
    /**
     * 是否是 debug 版本
     * @return true debug 版本，false release 版本
     */
    boolean isDebug();
}
