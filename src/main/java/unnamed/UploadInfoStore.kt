/*
 * Keeps one JSON-encoded upload record per localId in a key-value store named by the business key,
 * plus an index store "UploadInfoBizStoreKeySp" whose keys list the business keys that still hold
 * records. Every public read and write runs under one reentrant read-write lock. updateOrCreate is
 * the single read-modify-write path, and creation, status repair, delete-marking and watermark
 * updates are passed to it as transforms. Reading a whole store removes expired or delete-marked
 * records, together with their files in app directories. After each save or removal the index is
 * refreshed, so fixUploadStatus can visit every business key that has records.
 */
package unnamed

import android.content.Context

import com.sankuai.ng.common.upload.params.CommonUploadParams
import com.sankuai.ng.common.upload.store.MetaData
import com.sankuai.ng.common.upload.store.UploadInfo
import com.sankuai.ng.common.upload.store.WatermarkJson
import com.sankuai.ng.commonutils.GsonUtils

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import com.sankuai.ng.common.upload.store.UploadStatus

object UploadInfoStore {
    private const val TAG = "UploadHelper:StoreUtil: "

    private val storeLock = ReentrantReadWriteLock()

    /**
     * Only the keys of the index store matter; their values are just presence flags. This takes
     * the read lock, which a thread already holding the write lock (as in fixUploadStatus) may
     * also take.
     */
    private val allBizStoreKeys: Set<String>
        get() = storeLock.read {
            val keys = KeyValueStore4.getInstance("UploadInfoBizStoreKeySp").all.keys
            LoggerProxy.warnAlias(TAG, "AllStoreKeys: ${KeyValueStore4.getInstance("UploadInfoBizStoreKeySp").all}")
            keys
        }

    /**
     * Results are re-keyed by each record's own localId. Expired or delete-marked records are not
     * just skipped: they are erased from storage and disk, so the caller must hold the write lock.
     */
    private fun filterValidInfos(infoMap: Map<String, UploadInfo>, bizStoreKey: String): Map<String, UploadInfo> {
        val validInfos = HashMap<String, UploadInfo>()
        infoMap.values.forEach { info ->
            if (info.isExpired || info.isDelete) {
                LoggerProxy.warn(TAG, "上传信息已过期/已标记删除: $info")
                deleteInfo(bizStoreKey, info.localId)
            } else {
                validInfos[info.localId] = info
            }
        }
        return validInfos
    }

    /**
     * Compares path prefixes against the external files path and the context's filesDir. The
     * default context is the current activity, or the application if there is none.
     */
    private fun isInAppDir(filePath: String, context: Context = ActivityTracker5.currentActivity ?: ApplicationProvider.getApp()): Boolean {
        val externalFile = CacheDirs.getExternalFilesPath()
        val cacheFile = context.filesDir
        return filePath.startsWith(externalFile)
                || filePath.startsWith(cacheFile.absolutePath)
    }

    /**
     * The entry key comes from info.localId, not from any separate argument, so the record's own
     * localId decides where it is stored.
     */
    private fun saveInfo(bizStoreKey: String, info: UploadInfo) {
        storeLock.write {
            KeyValueStore4.getInstance(bizStoreKey).putString(info.localId, GsonUtils.toJson(info))
            refreshBizStoreKey(bizStoreKey)
        }
    }

    /**
     * localId, firstFrameLocalId and originLocalId are treated as file paths, and each is deleted
     * only if it lies in an app directory. This takes no lock itself and relies on callers holding
     * the write lock. If no record exists it does nothing.
     */
    private fun deleteInfo(bizStoreKey: String, localId: String) {
        val info = getUploadInfo(bizStoreKey, localId) ?: return
        LoggerProxy.warn(TAG, "上传信息真删除: $info")
        if (isInAppDir(info.localId)) {
            FileDeleter.delete(info.localId)
        }
        val firstFrameLocalId = info.firstFrameLocalId
        if (firstFrameLocalId != null && isInAppDir(firstFrameLocalId)) {
            FileDeleter.delete(firstFrameLocalId)
        }
        val originLocalId = info.originLocalId
        if (originLocalId != null && isInAppDir(originLocalId)) {
            FileDeleter.delete(originLocalId)
        }

        KeyValueStore4.getInstance(bizStoreKey).remove(info.localId)
        refreshBizStoreKey(bizStoreKey)
    }

    /**
     * Keeps the invariant that a business key is in the index exactly when its store has at least
     * one entry.
     */
    private fun refreshBizStoreKey(bizStoreKey: String) {
        storeLock.write {
            val infos = KeyValueStore4.getInstance(bizStoreKey).all
            if (infos == null || infos.isEmpty()) {
                KeyValueStore4.getInstance("UploadInfoBizStoreKeySp").remove(bizStoreKey)
            } else {
                KeyValueStore4.getInstance("UploadInfoBizStoreKeySp").putBoolean(bizStoreKey, true)
            }
            LoggerProxy.warnAlias(TAG, "refreshBizStoreKey: bizStoreKeys after" + KeyValueStore4.getInstance("UploadInfoBizStoreKeySp").all)
        }
    }

    /**
     * UPLOAD_SUCCESS and UPLOAD_FAIL records are erased at once. Any other status is only marked
     * isDelete, and the next getUploadInfos sweep erases it. The early return inside write still
     * releases the lock, because the inline helper unlocks in a finally block.
     */
    fun removeFinishedInfo(bizStoreKey: String, localId: String) {
        storeLock.write {
            val uploadInfo = getUploadInfo(bizStoreKey, localId) ?: return
            val status = uploadInfo.status
            if (status == UploadStatus.UPLOAD_SUCCESS.code || status == UploadStatus.UPLOAD_FAIL.code) {
                deleteInfo(bizStoreKey, localId)
            } else {
                LoggerProxy.warn(TAG, "上传信息标记删除: $uploadInfo")
                updateOrCreate(bizStoreKey, localId, update = {
                    it.copy(isDelete = true)
                })
            }
        }
    }

    /**
     * getUploadInfos sweeps each store first, so expired or marked records are deleted rather than
     * repaired. Blank business keys are skipped.
     */
    fun fixUploadStatus() {
        storeLock.write {
            LoggerProxy.warn(TAG, "fixUploadStatus: start")
            allBizStoreKeys
                .filter { it.isNotBlank() }
                .forEach { bizStoreKey ->
                    LoggerProxy.warn(TAG, "fixUploadStatus: bizStoreKey: $bizStoreKey")
                    getUploadInfos(bizStoreKey).keys.forEach { localId ->
                        // Uploads left unfinished are marked as failed
                        updateOrCreate(bizStoreKey, localId, update = { uploadInfo ->
                            val failedStatus =
                                if (uploadInfo.status == UploadStatus.UN_UPLOAD.code || uploadInfo.status == UploadStatus.UPLOADING.code) {
                                    // UN_UPLOAD or UPLOADING becomes UPLOAD_FAIL. Any other status
                                    // passes through to the next check.
                                    UploadStatus.UPLOAD_FAIL.code
                                } else {
                                    uploadInfo.status
                                }
                            val checkedStatus =
                                if (uploadInfo.status == UploadStatus.UPLOAD_SUCCESS.code && uploadInfo.isWaterMark) {
                                    UploadStatus.UPLOAD_FAIL.code
                                } else {
                                    failedStatus
                                }
                            uploadInfo.copy(
                                status =
                                    if (uploadInfo.status == UploadStatus.WATERMARKING.code) {
                                        UploadStatus.WATERMARK_FAIL.code
                                    } else {
                                        checkedStatus
                                    }
                            )
                        })
                    }
                }
        }
    }

    fun getUploadInfos(bizStoreKey: String): Map<String, UploadInfo> {
        // The write lock is taken rather than the read lock because filtering may delete, and a
        // ReentrantReadWriteLock cannot upgrade from read to write. Entries whose parse yields
        // null are dropped.
        return storeLock.write {
            val infoMap = KeyValueStore4.getInstance(bizStoreKey).all.mapValues { entry ->
                GsonUtils.fromJson(entry.value.toString(), UploadInfo::class.java)
            }.mapNotNull { entry ->
                entry.value?.let { entry.key to it }
            }.toMap()

            filterValidInfos(infoMap, bizStoreKey)
        }
    }

    fun getUploadInfo(bizStoreKey: String, localId: String): UploadInfo? {
        return storeLock.read {
            // Callers treat a null result as no record. This is safe to call while holding the
            // write lock.
            GsonUtils.fromJson(KeyValueStore4.getInstance(bizStoreKey).getString(localId), UploadInfo::class.java)
        }
    }

    fun createUploadInfo(
        bizStoreKey: String,
        localId: String,
        expiredTime: String?,
        contentType: String,
        isWaterMark: Boolean,
        componentId: String,
        originLocalId: String? = null
    ): UploadInfo {
        // Expiry is epoch seconds as a string. If it is missing, blank, parses to 0, or is not in
        // the future, it becomes now plus 86400. For example, with now=1,000,000 s, the value
        // "999999" becomes "1086400".
        val expiredTimeValue =
            if (expiredTime.isNullOrBlank() || expiredTime.parseLongOrDefault(0) <= TimeProvider.getInstance().now() / 1000) {
                ((TimeProvider.getInstance().now() / 1000) + (24 * 60 * 60)).toString()
            } else {
                expiredTime
            }
        LoggerProxy.warn(TAG, "初始化上传信息 bizStoreKey=$bizStoreKey localId=$localId")
        // isCreated is set only inside the default factory, so the update lambda can tell a new
        // record from an existing one. Update still runs on a new record and re-applies the same
        // fields.
        var isCreated = false
        return updateOrCreate(bizStoreKey, localId, {
            isCreated = true
            UploadInfo(
                localId,
                UploadStatus.UN_UPLOAD.code,
                contentType,
                null,
                null,
                null,
                null,
                isWaterMark,
                expiredTimeValue,
                "",
                null,
                false,
                null,
                null,
                componentId,
                null,
                originLocalId
            ).also { LoggerProxy.warn(TAG, "创建上传信息：$it") }
        }) { uploadInfo ->
            if (!isCreated) {
                LoggerProxy.warn(TAG, "存在上传信息：$uploadInfo")
            }
            // On an existing record this clears waterMarkUrl and isDelete, which revives a record
            // that was marked for deletion.
            uploadInfo.copy(
                isWaterMark = isWaterMark,
                expiredTime = expiredTimeValue,
                waterMarkUrl = null,
                isDelete = false,
                componentId = componentId
            )
        }
    }

    fun updateOrCreate(
        bizStoreKey: String,
        localId: String,
        default: () -> UploadInfo = { throw IllegalStateException("uploadInfo not exists") },
        update: (UploadInfo) -> UploadInfo
    ): UploadInfo {
        // Reading, transforming and saving happen under one write lock, so concurrent updates to
        // the same record cannot interleave. The default factory throws IllegalStateException when
        // the record is missing.
        return storeLock.write {
            val old = getUploadInfo(bizStoreKey, localId)
            val uploadInfo = update(old ?: default())
            LoggerProxy.warn(TAG, "更新上传信息：$uploadInfo")
            saveInfo(bizStoreKey, uploadInfo)
            uploadInfo
        }
    }

    /**
     * This uses the throwing default, so the record must already exist, for example from
     * createUploadInfo.
     */
    fun updateWithUploadParams(uploadParams: CommonUploadParams): UploadInfo {
        return updateOrCreate(
            uploadParams.bizStoreKey,
            uploadParams.localId,
            update = { uploadInfo ->
                uploadInfo.copy(
                    watermark = if (uploadInfo.contentType == "image/*") {
                        // For images both watermark URLs are the same: the watermarked URL if
                        // present, otherwise originalUrl.
                        val waterMarkUrl = uploadInfo.waterMarkUrl ?: uploadInfo.originalUrl
                        WatermarkJson(
                            waterMarkUrl,
                            waterMarkUrl,
                            uploadParams.watermarkParams,
                            GsonUtils.toJson(MetaData(uploadInfo.imageWidth ?: 0, uploadInfo.imageHeight ?: 0))
                        )
                    } else {
                        // Other content uses originalUrl together with the first-frame URL.
                        WatermarkJson(
                            uploadInfo.originalUrl,
                            uploadInfo.firstFrameUrl,
                            uploadParams.watermarkParams,
                            GsonUtils.toJson(MetaData(uploadInfo.imageWidth ?: 0, uploadInfo.imageHeight ?: 0))
                        )
                    }
                )
            },
        )
    }

}
