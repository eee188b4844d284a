/*
 * Checks whether this app may post notifications and opens the system screen where the user can
 * change that. From Android O on, it reaches the hidden notification service through reflection
 * and asks areNotificationsEnabledForPackage for the app's package and uid. Below O, it asks
 * AppOpsManager.checkOpNoThrow about the post-notification operation. The two paths fail in
 * opposite directions: a reflection error reads as enabled on O and later, and as disabled before
 * O.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.annotation.RequiresApi
import com.sankuai.ngboss.baselibrary.log.ELog
import java.lang.reflect.Method

object NotificationUtil {

    @SuppressLint("DiscouragedPrivateApi")
    private fun isNotificationEnabledO(context : Context) : Boolean {
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid

        return try {
            // 先找个通知类的服务，继而再去对应的getService()方法
            val notificationService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationServiceClass  = notificationService.javaClass
            // getService is declared on NotificationManager itself, so getDeclaredMethod is used
            // and access must be opened before invoke.
            val getServiceMethod: Method = notificationServiceClass.getDeclaredMethod("getService")
            // 设置为允许访问
            getServiceMethod.isAccessible = true
            // 触发该方法执行
            val iNotificationManager = getServiceMethod.invoke(notificationService)

            val iNotificationManagerClass  = iNotificationManager.javaClass
            val areNotificationsEnabledMethod: Method = iNotificationManagerClass
                .getDeclaredMethod("areNotificationsEnabledForPackage", String::class.java, Integer.TYPE)
            // 设置为允许访问
            areNotificationsEnabledMethod.isAccessible = true
            // 触发该方法执行
            areNotificationsEnabledMethod.invoke(iNotificationManager, pkg, uid) as Boolean
        } catch (e : Exception) {
            ELog.error("NotificationUtil","8.0及以上版本通知栏权限判断失败")
            // Returning true means callers treat the app as allowed whenever the check itself
            // could not run.
            true
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun isNotificationEnabledViaAppOps(context : Context): Boolean {
        // Stays false when any reflective step throws.
        var result = false
        val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid

        try {
            @SuppressLint("PrivateApi")

            // 下面的代码相当于直接写
            // int value = AppOpsManager.OP_POST_NOTIFICATION， 只不过这里是反射的写法
            val appOpsClass: Class<*> = Class.forName(AppOpsManager::class.java.name)
            // 2. 获取checkOpNoThrow方法的反射实例
            val checkOpNoThrowMethod = appOpsClass.getMethod(
                "checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                String::class.java
            )
            // 3. 获取OP_POST_NOTIFICATION的常量字段值
            val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
            // The field is static, so the object passed to get is ignored and the constant's value
            // is read.
            val value = opPostNotificationValue.get(Integer.TYPE) as Int
            // 4. 触发方法执行,相当于是调用checkOpNoThrow(appOpsMgr, OP_POST_NOTIFICATION, uid, pkg)
            result = checkOpNoThrowMethod.invoke(manager, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: java.lang.Exception) {
            ELog.error("NotificationUtil","4.4到8.0版本通知栏权限判断失败")
        }
        return result
    }

    // 判断当前app的通知权限是否打开
    fun isNotificationEnabled(context :  Context) : Boolean {
        // The version check picks the path; both paths take the app's package name and uid from
        // the context.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isNotificationEnabledO(context)
        } else {
            isNotificationEnabledViaAppOps(context)
        }
    }

    // 打开app的通知权限页
    @SuppressLint("ObsoleteSdkInt")
    fun openNotificationSettings(context: Context) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context.packageName, null)
        } else {
            // 低版本跳转方式
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // Below O, the package name and uid go in as extras instead of a package URI.
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        context.startActivity(intent)
    }


}
