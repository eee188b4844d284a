package com.meituan.android.privacy.interfaces;

import android.app.ActivityManager;

import java.util.List;

/**
 * The guarded form of the system ActivityManager that the privacy providers hand out; the calls are
 * those of ActivityManager.
 */
public interface MtActivityManager {

    List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses();

    List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum);

    List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum);
}
