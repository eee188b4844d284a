/*
 * MtPackageManager backed by the platform PackageManager. Installed-package and
 * installed-application lists always come back empty. The other queries pass through to the
 * PackageManager when one was obtained, and return null or an empty list when none was.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.privacy.interfaces.MtPackageManager;

import java.util.Collections;
import java.util.List;

public class SafePackageManager implements MtPackageManager {
    private PackageManager packageManager;

    public SafePackageManager(Context context, String str) {
        // A null context leaves packageManager null, and each query method below checks for that.
        if (context == null) {
            return;
        }
        this.packageManager = context.getPackageManager();
    }

    @Override // com.meituan.android.privacy.interfaces.MtPackageManager
    @NonNull
    public List<PackageInfo> getInstalledPackages(int i) {
        // Returns an empty list for every flag value, without querying the system.
        return Collections.emptyList();
    }

    @Override // com.meituan.android.privacy.interfaces.MtPackageManager
    @NonNull
    public List<ApplicationInfo> getInstalledApplications(int i) {
        return Collections.emptyList();
    }

    @Override // com.meituan.android.privacy.interfaces.MtPackageManager
    @Nullable
    public Intent getLaunchIntentForPackage(@NonNull String str) {
        PackageManager packageManager = this.packageManager;
        // Without a PackageManager the caller gets null rather than an exception.
        if (packageManager == null) {
            return null;
        }
        return packageManager.getLaunchIntentForPackage(str);
    }

    @Override // com.meituan.android.privacy.interfaces.MtPackageManager
    @NonNull
    public List<ResolveInfo> queryIntentActivities(@NonNull Intent intent, int i) {
        PackageManager packageManager = this.packageManager;
        if (packageManager == null) {
            return Collections.emptyList();
        }
        return packageManager.queryIntentActivities(intent, i);
    }

    @Override // com.meituan.android.privacy.interfaces.MtPackageManager
    @NonNull
    public List<ResolveInfo> queryIntentActivityOptions(@Nullable ComponentName componentName, @Nullable Intent[] intentArr, @NonNull Intent intent, int i) {
        PackageManager packageManager = this.packageManager;
        if (packageManager == null) {
            return Collections.emptyList();
        }
        return packageManager.queryIntentActivityOptions(componentName, intentArr, intent, i);
    }
}
