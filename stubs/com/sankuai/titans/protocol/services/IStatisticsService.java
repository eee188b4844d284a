// Stand-in for the web container's (Titans) protocol (the container is not in this build):
// the container's statistics channel.
package com.sankuai.titans.protocol.services;

import com.sankuai.titans.protocol.bean.report.StatisticsEntity;

public interface IStatisticsService {
    void titansStatics(StatisticsEntity entity);
}
