/*
 * Collects telephony, display, build and package details about the device and app. Each value is a
 * lazy property, computed on first read and cached afterwards. Telephony values come from one
 * shared TelephonyManager, and most properties swallow exceptions and fall back to a placeholder
 * such as "none". toJson copies the values into a PhoneInfoModel and serializes it with Gson, so
 * its first call triggers all the underlying queries.
 */
package com.meituan.ai.speech.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.support.annotation.Keep
import android.telephony.TelephonyManager
import android.view.WindowManager

import com.google.gson.Gson

@SuppressLint("MissingPermission")
@Keep
class PhoneInfoUtil(val context: Context) {

    /**
     * Fetched once and shared by every telephony-based property below.
     */
    private val manager: TelephonyManager by lazy {
        //get service of TelephonyManager
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    //return phone number
    val phoneNumber: String by lazy {
        // A missing phone permission or any other exception leaves the placeholder "none".
        var result = "none"
        try {
            result = manager.line1Number
        } catch (e: Exception) {
        }
        result
    }

    //return phone network info
    val networkInfo: String by lazy {
        var result = "none"
        try {
            // Concatenates country, operator code, operator name and the integer network type into
            // one readable string.
            result = ("NetworkCountryIso=" + manager.networkCountryIso + "   NetworkOperator=" + manager.networkOperator + "  NetworkOperatorName=" +
                    manager.networkOperatorName + "   NetworkType=" + manager.networkType)
        } catch (e: Exception) {
        }
        result
    }

    //return phone type
    val phoneType by lazy {
        // Typed Any so it can hold either the integer phone type constant or the "none" fallback;
        // toJson turns it into a string.
        var result: Any = "none"
        try {
            result = manager.phoneType
        } catch (e: Exception) {
        }
        result
    }

    //return phone sim info
    val simInfo: String by lazy {
        var result = "none"
        try {
            result = ("SimCountryIso=" + manager.simCountryIso + "   SimOperator=" + manager.simOperator + "   SimOperatorName=" +
                    manager.simOperatorName + "   SimSerialNumber=" + manager.simSerialNumber + "   SimState=" + manager.simState)
        } catch (e: Exception) {
        }
        result
    }

    //return phone app name
    val appName by lazy {
        // Unlike the telephony values, a package lookup failure here is not caught and propagates
        // to whoever reads the property.
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        val labelRes = packageInfo.applicationInfo.labelRes
        // Prefers the label string resource, falling back to loadLabel when no label resource id
        // is set.
        if (labelRes != 0) context.resources.getString(labelRes)
        else packageInfo.applicationInfo.loadLabel(packageManager).toString()
    }

    //return current phone metrics
    val metrics: IntArray by lazy {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay

        val size = Point()
        display.getSize(size)

        // Width first, then height, in pixels, of the default display.
        intArrayOf(size.x, size.y)
    }

    //return phone product info
    val productInfo: String by lazy {
        var result = "none"
        try {
            result = ("Brand=" + Build.BRAND + "   BOARD=" + Build.BOARD + "   MANUFACTURER=" + Build.MANUFACTURER + "   PRODUCT=" + Build.PRODUCT)
        } catch (e: Exception) {
        }
        result

    }

    //return phone os info (android)
    val osInfo: String by lazy {
        var result = "none"
        try {
            result = ("Model=" + android.os.Build.MODEL + "   Version=" + android.os.Build.VERSION.RELEASE)
        } catch (e: Exception) {
        }
        result
    }

    /**
     * Falls back to an empty string when the package cannot be found.
     */
    val apkVersionName: String by lazy {
        var version = ""
        try {
            // 获取packagemanager的实例
            val packageName = context.packageName
            val packInfo: PackageInfo = context.getPackageManager().getPackageInfo(packageName, 0)
            version = packInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        version
    }

    /**
     * Falls back to -1 when the package cannot be found.
     */
    val apkVersionCode: Int by lazy {
        var version = -1
        try {
            // 获取packagemanager的实例
            val packageName = context.packageName
            val packInfo: PackageInfo = context.getPackageManager().getPackageInfo(packageName, 0)
            version = packInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        version
    }

    @Keep
    fun toJson(): String {
        var model = PhoneInfoModel()
        // Model fields are strings, so numeric values are stringified: version code 42 becomes
        // "42", and a failed lookup gives "-1".
        model.apkVersionCode = "${apkVersionCode}"
        model.metrics = metrics
        model.networkInfo = networkInfo
        model.osInfo = osInfo
        model.phoneNumber = phoneNumber
        model.phoneType = "${phoneType}"
        model.productInfo = productInfo
        model.simInfo = simInfo
        return Gson().toJson(model, PhoneInfoModel::class.java)
    }

}
