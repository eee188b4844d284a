package com.dianping.monitor.impl;

import android.content.Context;

/**
 * 埋点客户端(批量模式), 使用{@link CatMetricReporter}发送数据.
 */
public final class CatMetricClient extends MetricReporter {
  /**
   * 构造方法
   * @param version       批量上报版本
   * @param context       应用context
   * @param bizName       业务名
   */
  public CatMetricClient(int version, Context context, String bizName) {
    // Every client shares one CatMetricReporter, which is built from the first client's context.
    super(version, context, bizName, CatMetricReporter.getInstance(context));
  }

  @Override
  public void setExtra(String extra) {
    super.setExtra(extra);
  }
}
