package com.sankuai.ngboss.mainfeature.main.view.utils

import android.content.Context
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.google.gson.reflect.TypeToken
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeConfig
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.FileUtils
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import java.io.File
import java.util.HashMap

class ImageFileCache {
    fun downloadToCache(url: String, spKey: String, mContext: Context) {
        if (TextUtils.isEmpty(url)) return
        // Glide downloads asynchronously, and the callback below runs later. Nothing is cached or
        // recorded if the download never completes.
        Glide.with(mContext)
            .load(url)
            .downloadOnly(object : SimpleTarget<File>() {
                override fun onResourceReady(file: File, glideAnimation: GlideAnimation<in File>) {
                    if (!file.exists()) {
                        ELog.warn("File ${file.name} doesn't exist")
                        return
                    }
                    val cacheDir = File(RuntimeEnv.getInstance().ngBossCache)
                    if (!FileUtils.ensureDirectory(cacheDir)) {
                        ELog.warn("Directory $cacheDir creation failed")
                        return
                    }
                    // save cache file
                    val cachedFile = File(cacheDir, file.name)
                    // copyFile truncates the target first, then appends block by block.
                    copyFile(file, cachedFile)
                    if (!cachedFile.exists()) return
                    // save file record to local storage
                    putFileRecord(url, cachedFile.absolutePath, spKey, loadFileRecords(spKey))
                }
            })
    }

    // 限制缓存记录数量不超过上限
    // put new record, removing the oldest one when the limit is reached
    fun putFileRecord(
        url: String,
        path: String,
        spKey: String,
        map: MutableMap<String, String>
    ) {
        val MAX_RECORDS = RuntimeConfig.maxFileCacheSize
        val originSize = map.size

        // Eviction happens only when the map is at or above the limit and the url is new.
        // Overwriting an existing url keeps the size unchanged. For example, with a limit of 3 and
        // 3 records, a new url evicts the oldest and the size stays 3. A null limit means no cap.
        if (MAX_RECORDS != null && originSize >= MAX_RECORDS && !map.containsKey(url)) {
            removeOldestRecord(map)
        }

        // add new record
        map[url] = path
        PreferenceStore.getInstance().putString(spKey, JsonUtils2.toJson(map))
    }

    /**
     * "Oldest" is judged by the file's lastModified time. A missing file reports 0, so it is
     * evicted first.
     */
    private fun removeOldestRecord(map: MutableMap<String, String>) {
        var delTime = Long.MAX_VALUE
        var delKey = ""

        for ((key, value) in map) {
            val time = File(value).lastModified()
            if (time < delTime) {
                delTime = time
                delKey = key
            }
        }

        val path = map[delKey]
        val file = File(path!!)
        file.delete()

        map.remove(delKey)
    }


    fun copyFile(source: File, target: File) {
        try {
            target.writeBytes(ByteArray(0))
            source.forEachBlock { buffer, bytesRead ->
                if (bytesRead > 0) {
                    target.appendBytes(buffer.copyOf(bytesRead))
                }
            }
        } catch (e: Exception) {
            ELog.warn(e.message)
            target.delete()
        }

    }

    /**
     * An absent or empty preference yields a new empty HashMap.
     */
    fun loadFileRecords(spKey: String): MutableMap<String, String> {
        val json: String = PreferenceStore.getInstance().getString(spKey, "")
        return if (!TextUtils.isEmpty(json)) JsonUtils2.fromJson(
            json,
            object : TypeToken<MutableMap<String, String>>() {}.type
        )
        else HashMap()
    }

    /**
     * Returns the recorded path without checking that the file still exists on disk.
     */
    fun getCachedFile(spKey: String, url: String): File? {
        val records = loadFileRecords(spKey)
        return if (records.containsKey(url)) File(records[url]) else null
    }

}
