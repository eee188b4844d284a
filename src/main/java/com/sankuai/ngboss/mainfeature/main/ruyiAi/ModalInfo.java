/*
 * Holds half-screen modal settings, with defaults of an empty URL, height 0.5, background alpha 0,
 * dismissal on an outside tap and no drag handle. The four-value constructor sets everything but
 * the URL, which it resets to empty.
 */
package com.sankuai.ngboss.mainfeature.main.ruyiAi;

import android.support.annotation.Keep;

/**
 * 半屏浮层信息
 */
@Keep
public class ModalInfo {
  /**
   * 半屏浮层 URL
   */
  public String url = "";
  /**
   * 模态框高度，范围 0-1
   */
  public Double modalHeight = 0.5;
  /**
   * 模态框背景透明度，范围 0-1
   */
  public Double alpha = 0.0;
  /**
   * 点击模态框外部自动关闭
   */
  public Boolean autoDismiss = true;
  /**
   * 是否显示拖拽顶部小黑条
   */
  public Boolean showDragHandle = false;

  public ModalInfo() {}

  public ModalInfo(
      Double modalHeight, Double alpha, Boolean autoDismiss, Boolean showDragHandle) {
    this.modalHeight = modalHeight;
    this.alpha = alpha;
    this.autoDismiss = autoDismiss;
    this.showDragHandle = showDragHandle;
    this.url = "";
  }
}
