/*
 * Narrows Logger2 to the monitor use; it adds no methods.
 */
package com.sankuai.ng.business.common.monitor.log;

import com.sankuai.ng.common.log.Logger2;

public interface MonitorLogger extends Logger2 {
}
