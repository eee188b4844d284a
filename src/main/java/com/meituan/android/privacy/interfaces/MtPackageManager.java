package com.meituan.android.privacy.interfaces;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The guarded form of the system PackageManager that the privacy providers hand out; the calls are
 * those of PackageManager.
 */
public interface MtPackageManager {

    List<PackageInfo> getInstalledPackages(int flags);

    List<ApplicationInfo> getInstalledApplications(int flags);

    Intent getLaunchIntentForPackage(String packageName);

    List<ResolveInfo> queryIntentActivities(Intent intent, int flags);

    List<ResolveInfo> queryIntentActivityOptions(ComponentName caller, Intent[] specifics, Intent intent, int flags);
}
