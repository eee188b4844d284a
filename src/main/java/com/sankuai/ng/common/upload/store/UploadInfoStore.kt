/*
 * Keeps one JSON-encoded UploadInfo record per localId in a PreferenceStore named by bizStoreKey,
 * plus an index store, "UploadInfoBizStoreKeySp", that lists which bizStoreKeys currently hold
 * records. Every read and write runs under one ReentrantReadWriteLock, and public mutators funnel
 * into updateUploadInfo, which loads a record, transforms it, saves it and then re-syncs the
 * index. Reading a whole store through getUploadInfoMap also purges expired or delete-marked
 * records, including their local files under app storage. fixUploadStatus walks every indexed
 * store and turns in-progress statuses into failure statuses.
 */
package com.sankuai.ng.common.upload.store

import android.content.Context
import com.sankuai.ng.common.time.TimeManager2
import com.sankuai.ng.common.upload.holder.ActivityHolder
import com.sankuai.ng.common.upload.holder.LoggerHolder
import com.sankuai.ng.common.upload.params.CommonUploadParams
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ng.commonutils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.FileUtils
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import java.util.HashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import unnamed.ExternalStorageUtils
import unnamed.PageNameHolder
import unnamed.SafeParser

object UploadInfoStore {

    /**
     * Reentrancy lets the nested calls below (refresh inside save inside update) take the write
     * lock again, and a write holder may also take the read lock; the reverse, upgrading from read
     * to write, would deadlock, so nothing here writes while holding only the read lock.
     */
    private val storeLock = ReentrantReadWriteLock()

    /**
     * Runs after every save and purge so the index matches reality: a store that still has entries
     * gets its key set to true, and an emptied store has its key removed.
     */
    private fun refreshBizStoreKey(bizStoreKey: String) {
        storeLock.write {
            val infoMap = PreferenceStore.getInstance(bizStoreKey).all
            if (infoMap.isNullOrEmpty()) {
                PreferenceStore.getInstance("UploadInfoBizStoreKeySp").remove(bizStoreKey)
            } else {
                PreferenceStore.getInstance("UploadInfoBizStoreKeySp").put(bizStoreKey, true)
            }
            LoggerHolder.logDebugSecondary(
                "UploadHelper:StoreUtil: ",
                "refreshBizStoreKey: bizStoreKeys after${PreferenceStore.getInstance("UploadInfoBizStoreKeySp").all}"
            )
        }
    }

    private val allBizStoreKeys: Set<String>
        get() = storeLock.read {
            val keys = PreferenceStore.getInstance("UploadInfoBizStoreKeySp").all.keys
            LoggerHolder.logDebugSecondary(
                "UploadHelper:StoreUtil: ",
                "AllStoreKeys: ${PreferenceStore.getInstance("UploadInfoBizStoreKeySp").all}",
            )
            keys
        }

    fun fixUploadStatus() {
        storeLock.write {
            LoggerHolder.logDebug("UploadHelper:StoreUtil: ", "fixUploadStatus: start")
            // Blank keys are skipped, so no store is opened by a blank name.
            for (bizStoreKey in allBizStoreKeys) {
                if (bizStoreKey.isBlank()) {
                    continue
                }
                LoggerHolder.logDebug("UploadHelper:StoreUtil: ", "fixUploadStatus: bizStoreKey: $bizStoreKey")
                // getUploadInfoMap purges expired and delete-marked records first, so only
                // surviving records are rewritten; each is saved again even when its status is
                // unchanged.
                for (key in getUploadInfoMap(bizStoreKey).keys) {
                    updateUploadInfo(
                        bizStoreKey = bizStoreKey,
                        localId = key,
                        update = { uploadInfo ->
                            // unfinished uploads and watermarking left over from a previous run are marked as failed
                            val initialCode = uploadInfo.status
                            var newCode = initialCode
                            if (initialCode == UploadStatus.UN_UPLOAD.code || initialCode == UploadStatus.UPLOADING.code) {
                                // Example: UN_UPLOAD or UPLOADING becomes UPLOAD_FAIL.
                                newCode = UploadStatus.UPLOAD_FAIL.code
                            }
                            if (initialCode == UploadStatus.UPLOAD_SUCCESS.code && uploadInfo.isWaterMark) {
                                // A success that still needed a watermark counts as failed, since
                                // the watermark step never finished.
                                newCode = UploadStatus.UPLOAD_FAIL.code
                            }
                            if (uploadInfo.status == UploadStatus.WATERMARKING.code) {
                                // WATERMARKING becomes WATERMARK_FAIL; every other status code is
                                // saved unchanged.
                                newCode = UploadStatus.WATERMARK_FAIL.code
                            }
                            uploadInfo.copy(status = newCode)
                        }
                    )
                }
            }
        }
    }

    fun createUploadInfo(
        bizStoreKey: String,
        localId: String,
        expireTime: String?,
        contentType: String,
        needWaterMark: Boolean,
        componentId: String,
        originLocalId: String? = null,
    ): UploadInfo {
        // a missing or already passed expire time is replaced by one day from now (in seconds)
        val localExpireTime = if (expireTime.isNullOrBlank() ||
            SafeParser.parseLongOrDefault(expireTime, 0L) <= TimeManager2.getInstance().getCurrentTime() / 1000
        ) {
            (TimeManager2.getInstance().getCurrentTime() / 1000 + 86400).toString()
        } else {
            // Example: with the current time at 1000 s, an expireTime of "900", blank, or
            // non-numeric (parsed as 0) becomes "87400", while "5000" is kept as given.
            expireTime
        }

        LoggerHolder.logDebug("UploadHelper:StoreUtil: ", "初始化上传信息 bizStoreKey=$bizStoreKey localId=$localId")
        // updateUploadInfo applies update to the record that default just built as well, so this
        // flag only keeps the "existing record" log quiet for new records. An existing record
        // keeps its status but gets its watermark URL cleared and its delete mark lifted.
        var isNewInfo = false
        return updateUploadInfo(
            bizStoreKey = bizStoreKey,
            localId = localId,
            default = {
                isNewInfo = true
                UploadInfo(
                    localId,
                    UploadStatus.UN_UPLOAD.code,
                    contentType,
                    null,
                    null,
                    null,
                    null,
                    needWaterMark,
                    localExpireTime,
                    "",
                    null,
                    false,
                    null,
                    null,
                    componentId,
                    null,
                    originLocalId
                ).also { info ->
                    LoggerHolder.logDebug("UploadHelper:StoreUtil: ", "创建上传信息：$info")
                }
            },
            update = { old ->
                if (!isNewInfo) {
                    LoggerHolder.logDebug("UploadHelper:StoreUtil: ", "存在上传信息：$old")
                }
                old.copy(
                    isWaterMark = needWaterMark,
                    expiredTime = localExpireTime,
                    waterMarkUrl = null,
                    isDelete = false,
                    componentId = componentId,
                )
            }
        )
    }

    fun applyWatermarkParams(uploadParams: CommonUploadParams): UploadInfo {
        // The default factory throws IllegalStateException, so this fails unless createUploadInfo
        // already stored the record.
        return updateUploadInfo(uploadParams.bizStoreKey, uploadParams.localId, update = { uploadInfo ->
            val watermarkJson = if (uploadInfo.contentType == "image/*") {
                // Images are re-watermarked from an earlier watermark result when one exists,
                // falling back to the original URL. Other content uses the original URL, with the
                // first frame as the preview. A missing width or height is written as 0.
                val originUrl = uploadInfo.waterMarkUrl ?: uploadInfo.originalUrl
                WatermarkJson(
                    url = originUrl,
                    preViewPic = originUrl,
                    watermarkConfig = uploadParams.watermarkParams,
                    metaData = GsonUtils.toJson(
                        MetaData(
                            uploadInfo.imageWidth ?: 0,
                            uploadInfo.imageHeight ?: 0
                        )
                    )
                )
            } else {
                WatermarkJson(
                    url = uploadInfo.originalUrl,
                    preViewPic = uploadInfo.firstFrameUrl,
                    watermarkConfig = uploadParams.watermarkParams,
                    metaData = GsonUtils.toJson(
                        MetaData(
                            uploadInfo.imageWidth ?: 0,
                            uploadInfo.imageHeight ?: 0
                        )
                    )
                )
            }
            uploadInfo.copy(watermarkJson = watermarkJson)
        })
    }

    fun getUploadInfo(bizStoreKey: String, localId: String): UploadInfo? {
        // Also called from inside write-locked methods, which the lock's reentrancy allows.
        return storeLock.read {
            val jsonData = PreferenceStore.getInstance(bizStoreKey).getString(localId)

            GsonUtils.fromJson<UploadInfo>(jsonData, UploadInfo::class.java)
        }
    }

    fun getUploadInfoMap(bizStoreKey: String): Map<String, UploadInfo> {
        // The write lock, not the read lock, is taken here because filtering may purge records and
        // rewrite the index.
        return storeLock.write {
            val storeMap: Map<String, *> = PreferenceStore.getInstance(bizStoreKey).all
            val infoMap = storeMap.mapValues {
                // Each stored value is reparsed from its string form, and entries that do not
                // parse to a non-null record are dropped before filtering.
                GsonUtils.fromJson<UploadInfo>(
                    it.value.toString(),
                    UploadInfo::class.java
                )
            }.filterValues { it != null }
            filterValidUploadInfos(infoMap as Map<String, UploadInfo>, bizStoreKey)
        }
    }

    /**
     * Records are keyed by their own localId, and the index is refreshed right after the put.
     */
    private fun saveUploadInfo(bizStoreKey: String, uploadInfo: UploadInfo) {
        storeLock.write {
            PreferenceStore.getInstance(bizStoreKey).put(uploadInfo.localId, GsonUtils.toJson(uploadInfo))
            refreshBizStoreKey(bizStoreKey)
        }
    }

    /**
     * Load, transform and save happen as one step under the write lock, so concurrent updates to
     * the same record cannot interleave. The saved record is returned.
     */
    fun updateUploadInfo(
        bizStoreKey: String,
        localId: String,
        default: (() -> UploadInfo) = { throw IllegalStateException("uploadInfo not exists") },
        update: (UploadInfo) -> UploadInfo
    ): UploadInfo {
        // With no stored record, the default lambda supplies one, and the stock default throws.
        return storeLock.write {
            val uploadInfo = getUploadInfo(bizStoreKey, localId) ?: default()
            val newInfo = update(uploadInfo)
            LoggerHolder.logDebug(
                "UploadHelper:StoreUtil: ",
                "更新上传信息：$newInfo"
            )
            saveUploadInfo(bizStoreKey, newInfo)
            newInfo
        }
    }

    /**
     * Only files under the app's external files directory or its internal files directory count,
     * so purging never deletes user files stored elsewhere.
     */
    private fun isAppStoragePath(
        filePath: String,
        context: Context = ActivityHolder.activity ?: PageNameHolder.getApp()
    ): Boolean {
        val sdDir = ExternalStorageUtils.getExternalFilePath()
        val internalDir = context.filesDir.absolutePath
        return filePath.startsWith(sdDir) || filePath.startsWith(internalDir)
    }

    // finished uploads are removed at once, others are only marked for deletion
    fun removeUploadInfo(bizStoreKey: String, localId: String) {
        // A missing record is ignored. In-progress statuses are only flagged, and the next
        // getUploadInfoMap call purges them through filterValidUploadInfos.
        storeLock.write {
            val uploadInfo = getUploadInfo(bizStoreKey, localId)
            if (uploadInfo != null) {
                val code = uploadInfo.status
                if (code == UploadStatus.UPLOAD_SUCCESS.code || code == UploadStatus.UPLOAD_FAIL.code) {
                    purgeUploadInfo(bizStoreKey, localId)
                } else {
                    LoggerHolder.logDebug(
                        "UploadHelper:StoreUtil: ",
                        "上传信息标记删除: $uploadInfo"
                    )
                    updateUploadInfo(bizStoreKey, localId, update = {
                        it.copy(
                            isDelete = true,
                        )
                    })
                }
            }
        }
    }

    /**
     * Takes no lock itself; both callers, removeUploadInfo and filterValidUploadInfos via
     * getUploadInfoMap, already hold the write lock.
     */
    private fun purgeUploadInfo(bizStoreKey: String, localId: String) {
        val uploadInfo = getUploadInfo(bizStoreKey, localId) ?: return
        LoggerHolder.logDebug("UploadHelper:StoreUtil: ", "上传信息真删除: $uploadInfo")
        // The main file, first frame and origin file are each deleted only when they lie under app
        // storage. Null paths are skipped.
        if (isAppStoragePath(uploadInfo.localId)) {
            FileUtils.deleteFile(uploadInfo.localId)
        }
        if (uploadInfo.firstFrameLocalId != null && isAppStoragePath(uploadInfo.firstFrameLocalId)) {
            FileUtils.deleteFile(uploadInfo.firstFrameLocalId)
        }
        if (uploadInfo.originLocalId != null && isAppStoragePath(uploadInfo.originLocalId)) {
            FileUtils.deleteFile(uploadInfo.originLocalId)
        }
        // The entry is removed after its files, and then the index is re-synced so a store emptied
        // this way drops out of it.
        PreferenceStore.getInstance(bizStoreKey).remove(uploadInfo.localId)
        refreshBizStoreKey(bizStoreKey)
    }

    private fun filterValidUploadInfos(
        infoMap: Map<String, UploadInfo>,
        bizStoreKey: String
    ): Map<String, UploadInfo> {
        // The result is rebuilt keyed by each record's localId, and purged records are left out of
        // it.
        val newMap = HashMap<String, UploadInfo>()
        for (uploadInfo in infoMap.values) {
            if (uploadInfo.isExpired || uploadInfo.isDelete) {
                LoggerHolder.logDebug(
                    "UploadHelper:StoreUtil: ",
                    "上传信息已过期/已标记删除: $uploadInfo"
                )
                purgeUploadInfo(bizStoreKey, uploadInfo.localId)
                continue
            }
            newMap[uploadInfo.localId] = uploadInfo
        }
        return newMap
    }
}
