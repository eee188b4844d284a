/*
 * Keeps a device fingerprint ID and its expiry time, and produces encrypted fingerprint data with
 * the supplied cypher. fetchDfpId runs on an executor from DFPTask. If the cached ID is missing,
 * expired or a refresh is forced, it encrypts the ID data and posts it. Otherwise it answers from
 * the local store. onResponse and onError turn a server reply into idCallback results, and a valid
 * reply is written back into idStore. idStore is built in init with an sdcard handler and a
 * shared-preferences handler, so it exists before any other method runs.
 */
package com.meituan.android.common.dfingerprint

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import com.meituan.android.common.dfingerprint.bean.DFPResponse
import com.meituan.android.common.dfingerprint.interfaces.IAdditionalEnvCheck
import com.meituan.android.common.dfingerprint.interfaces.ICypher
import com.meituan.android.common.dfingerprint.interfaces.IDFPManager
import com.meituan.android.common.dfingerprint.store.DfpSharedPref
import com.meituan.android.common.dfingerprint.store.SyncStoreManager
import java.io.IOException
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class DFPManager
/**
 * @param context                 上下文
 * @param provider                数据提供者
 * @param envChecker              附加环境检测器
 * @param interceptor             拦截器，注意：必须设置为OkHttp的拦截器才有用
 * @param mtgVersion              MTG版本
 * @param cypher                  加密算法
 * @param idCallback              DFP的ID获取成功与否的回调
 */
(private val context: Context, private val provider: DFPInfoProvider,
 private val envChecker: IAdditionalEnvCheck, private val interceptor: Interceptor,
 private val mtgVersion: String, private val cypher: ICypher,
 private val idCallback: DFPIdCallBack, private val dataCallBack: DFPDataCallBack? = null,
 var additionalDfpInfo: MutableMap<String, String>? = null) : IDFPManager {

    private var idStore: SyncStoreManager

    override fun getIdStore(): SyncStoreManager? {
        return idStore
    }

    // Falls back to -1 when there is no store, and fetchDfpId treats any negative value as an
    // invalid local entry.
    override fun getExpireTime(): Long {
        if (idStore != null) {
            val exp = idStore.expTime
            return exp
        }
        return -1L
    }

    // Never forces a post. The result only says whether the task was queued, not whether an ID was
    // obtained.
    override fun dfpID(): Boolean {
        return fetchDfpId(false)
    }

    override fun dfpData(): String {
        // Uses the non-ID variant of the info, getDfpInfo(false), under a fixed prefix, without
        // going through the cypher used for ID requests.
        return "dfp_1.4.0.63_" + encDfpDataForFingerPrint()
    }

    override fun getCypher(): ICypher {
        return cypher
    }

    override fun getContext(): Context {
        // Hands out the application-wide context whatever context was passed to the constructor.
        val applicationContext = context.applicationContext
        return applicationContext
    }

    override fun getMtgVersion(): String {
        return mtgVersion
    }

    override fun getInterceptor(): Interceptor {
        return interceptor
    }

    override fun getIdCallBack(): DFPIdCallBack {
        return idCallback
    }

    override fun getDataCallBack(): DFPDataCallBack? {
        return dataCallBack
    }

    override fun getInfoProvider(): DFPInfoProvider {
        return provider
    }

    override fun getEnvChecker(): IAdditionalEnvCheck {
        return envChecker
    }

    override fun getAdditionalInfo(): MutableMap<String, String>? {
        return additionalDfpInfo
    }
    /**
     * 数据是否过期
     */
    fun isOutDate(): Boolean {

        if (idStore != null) {
            val expTime = idStore.expTime
            // A null expiry counts as still valid. An expiry equal to the current time counts as
            // expired, e.g. expTime 1000 at now 1000 gives true.
            return if (expTime == null) {
                false
            } else expTime <= System.currentTimeMillis()
        }
        return false
    }

    /**
     * 获取ID数据传输加密数据
     */
    private fun encDfpDataForId(): String {
        val dfpData = getDfpInfo(true)
        // If the cypher returns null, the placeholder bytes are encoded instead, so the request is
        // still sent.
        var enc: ByteArray? = cypher.encrypt(dfpData.toByteArray())
        if (enc == null) {
            enc = "encrypt error".toByteArray()
        }
        // Base64.DEFAULT wraps lines, and stripping the newlines gives one single-line value.
        return Base64.encodeToString(enc, Base64.DEFAULT).replace("\n", "")
    }

    /**
     * 获取指纹传输加密数据
     */
    private fun encDfpDataForFingerPrint(): String {
        val dfpData = getDfpInfo(false)
        return encode(dfpData.toByteArray())
    }

    /**
     * 请求dfpId
     *
     * @param forcePost 是否强制向服务器请求ID
     * @return 是否成功提交任务
     */
    fun fetchDfpId(forcePost: Boolean): Boolean {
        // With no executor, nothing is queued and idCallback is never called.
        val executor = DFPTask.obtainExecutor() ?: return false
        val callback = idCallback
        executor.execute {
            // Expiry or a forced post skips the local copy entirely.
            if (isOutDate() || forcePost) {
                val encryFingerprint = encDfpDataForId()
                postData(encryFingerprint)
                return@execute
            }

            val exp = getExpireTime()
            val dfpId = idStore.dfpId
            //本地不存在dfp数据
            if (TextUtils.isEmpty(dfpId)) {
                val encryFingerprint = encDfpDataForId()
                postData(encryFingerprint)
                return@execute
            }

            //本地存在dfp数据
            if (dfpId != null && exp >= 0) {
                callback.onSuccess(dfpId, exp, "get dfp from local store")
                // Not forced, so the store is rewritten only when checkInterval allows it.
                syncStoreId(dfpId, exp, false)
            } else {
                callback.onFailed(-100, "enc store is not valid")
            }
        }
        return true
    }

    // Writes the ID and expiry into every handler-backed store, but only when the interval check
    // passes or the caller forces it.
    private fun syncStoreId(fingerPrint: String?, expTime: Long?, forceSync: Boolean) {

        if (fingerPrint == null || expTime == null) {
            return
        }
        if (idStore.checkInterval() || forceSync) {
            idStore.setDfpId(fingerPrint)
            idStore.expTime = expTime
            //记录最后同步时间
            if (idStore.dfpId.isNotEmpty() && (idStore.expTime == null || idStore.expTime.toLong() != -1L)) {
                // If no preference instance is available, the store keeps the new ID but the sync
                // time is not updated.
                val prefManager = DfpSharedPref.getInstance(this) ?: return
                prefManager.lastSyncTime = System.currentTimeMillis()
            }
        }

    }

    // Returns true only when the reply parses with code 0, a non-empty ID and a positive expiry.
    override fun onResponse(response: Response?): Boolean {

        if (response == null) {
            return false
        }

        if (response.code == 403) {
            idCallback.onFailed(403, "MTGuard block")
            return false
        }

        var body: ResponseBody? = null
        try {
            body = response.body
            if (body == null) {
                idCallback.onFailed(-3, "request body is invalid")
                return false
            }
            val bodyString = body.string()
            if (bodyString.isEmpty()) {
                idCallback.onFailed(-3, "request body is invalid")
                return false
            }

            val parseData = Gson().fromJson(bodyString, DFPResponse::class.java)
            // A server code of -128 is reported the same way as an unparseable body.
            if (parseData == null || parseData.code == -128) {
                idCallback.onFailed(-4, "body parse failed")
                return false
            }
            if (parseData.code != 0) {
                idCallback.onFailed(parseData.code, parseData.message)
                return false
            }
            val fingerPrint = parseData.data.dataDfp
            val expTime = parseData.data.dataExp
            val message = parseData.message
            // An empty ID or a non-positive expiry falls through with no callback at all and
            // returns false.
            if (fingerPrint != "" && expTime > 0) {
                syncStoreId(fingerPrint, expTime, true)
                idCallback.onSuccess(fingerPrint, expTime, message)
                return true
            }
            // The body is closed only on this fall-through path.
            body.close()
        } catch (ignored: Exception) {
            // Any exception, including a JSON syntax error from Gson, is reported as -1.
            idCallback.onFailed(-1, "unknown error")
        }
        return false
    }

    override fun onError(response: Call?, e: IOException?): Boolean {
        // A null exception returns false without notifying the callback.
        if (e == null) {
            return false
        }
        val error = e.localizedMessage
        idCallback.onFailed(-2, error)
        return false
    }

    init {
        idStore = SyncStoreManager(this)
        idStore.addIdHandler(SyncStoreManager.SdcardSaveIdHandler(this, true, ".f_dfpid", "dfp_id", "dfp_exp_time"))
        idStore.addIdHandler(SyncStoreManager.SharedPrefSaveIdHandler(this, true))
        // Handlers are added first and then ordered, so their read and write order comes from
        // sortHandlers, not from the order they were added.
        idStore.sortHandlers()
    }
}
