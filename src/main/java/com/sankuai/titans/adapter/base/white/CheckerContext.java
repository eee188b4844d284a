/*
 * Holds the per-check data shared by the white-screen states: the strategy, a weakly held
 * Activity, a concurrent tag map and a state machine built with this context. The execute methods
 * and setCanceled only forward to the state machine, so callers drive detection through this
 * object, while the states read the strategy and write tags that FinishState finally reports. The
 * logger is fetched from the strategy on first use and then reused.
 */
package com.sankuai.titans.adapter.base.white;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.state.StateMachine;
import com.sankuai.titans.protocol.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 检测上下文，封装信息隐藏细节。
 */
public class CheckerContext {

  private final CheckerStrategy strategy;

  private final StateMachine stateMachine;

  /**
   * Held weakly so a running check does not keep the Activity reachable; getActivityIfAvailable
   * also returns null for an Activity that AppUtils reports as no longer alive.
   */
  private final WeakReference<Activity> activityHolder;

  /**
   * ConcurrentHashMap rejects null keys and values, which is why addTag silently drops a call
   * where either is null.
   */
  private final Map<String, Object> tags = new ConcurrentHashMap<>();

  private ILogger logger;

  CheckerContext(WeakReference<Activity> activityHolder, CheckerStrategy strategy) {
    this.activityHolder = activityHolder;
    this.strategy = strategy;
    // Created after strategy and activityHolder are assigned, since the machine receives this
    // context.
    stateMachine = new StateMachine(this);
  }

  public ILogger Logger() {
    if (logger == null) {
      logger = strategy.getLoggerInstance();
    }
    return logger;
  }

  /**
   * 设置一个tag，可自定义用于统计/上报。
   */
  public void addTag(String key, Object value) {
    if (key != null && value != null) {
      tags.put(key, value);
      Logger().info(WhiteScreenChecker.TAG, "set tag " + key + "=" + value);
    }
  }

  /**
   * 返回Activity实例。
   *
   * 每一阶段可能Activity被销毁，多数情况应判空处理。
   */
  public Activity getActivityIfAvailable() {
    final Activity activity = activityHolder.get();
    return AppUtils.isActivityAlive(activity) ? activity : null;
  }

  /**
   * 当前状态。
   *
   * @return state
   */
  public int currentState() {
    return stateMachine.getCurrentState();
  }

  /**
   * 不等待超时，直接结束
   */
  public void executeCancel() {
    stateMachine.onCancel();
  }

  /**
   * 暂停
   */
  public void executePause() {
    stateMachine.onPause();
  }

  /**
   * 不延迟超时，直接执行下一步。
   */
  public void executeProceed() {
    stateMachine.onProceed();
  }

  /**
   * 开始，执行延迟超时。
   */
  public void executeStart() {
    stateMachine.onStart();
  }

  /**
   * 获取策略。
   *
   * @return 策略
   */
  @NonNull
  public CheckerStrategy getStrategy() {
    return strategy;
  }

  /**
   * 获取所有上下文Tag。
   *
   * @return tags
   */
  public Map<String, Object> getTags() {
    return tags;
  }

  /**
   * 取消检测。
   */
  public void setCanceled(Boolean canceled, String reason) {
    stateMachine.setCanceled(canceled, reason);
  }
}
