/*
 * Turns a stream of image URLs into a stream of local files. createTransformer wraps
 * applyDownload, which uses concatMap to handle one URL at a time, so files come out in URL order.
 * downloadImage fetches each image through Glide, blocking the calling thread, then copies it to a
 * timestamp-named .jpg in the runtime cache directory. An empty URL produces no item, while a
 * download or copy exception ends the stream with an error.
 */
package com.sankuai.ngboss.baselibrary.upload

import android.content.Context
import android.text.TextUtils
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.io.File
import java.io.IOException

object ImageFileTransformer {

    fun createTransformer(context: Context): ObservableTransformer<String, File> {
        return ObservableTransformer { upstream -> applyDownload(context, upstream) }
    }

    private fun applyDownload(context: Context, upstream: Observable<String>): ObservableSource<File> {
        return upstream.concatMap { url ->
            val file = downloadImage(context, url)
            // A null result, meaning an empty URL, becomes an empty Observable, so that URL is
            // skipped and the next one proceeds.
            if (file == null) Observable.empty<File>() else Observable.just(file)
        }
    }

    @Throws(Exception::class)
    private fun downloadImage(context: Context, url: String): File? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        // Download the original-size image through the image loader's disk cache
        val source: File = com.bumptech.glide.Glide.with(context)
            .load(url)
            .downloadOnly(Int.MIN_VALUE, Int.MIN_VALUE)
            .get()
        val cacheDir: File = File(RuntimeEnv.getInstance().ngBossCache)
        // The cache directory is created if missing, so the copy below has a place to write.
        FileUtils.createOrExistsDir(cacheDir)
        val cacheFile: File = File(cacheDir, System.currentTimeMillis().toString() + ".jpg")
        copyFile(source, cacheFile)
        return cacheFile
    }

    @Throws(IOException::class)
    private fun copyFile(fileSource: File, fileDest: File) {
        // Reads the source block by block and writes only the first bytesRead bytes of each
        // buffer, because the last block may be partly filled.
        fileSource.forEachBlock { buffer, bytesRead ->
            if (bytesRead > 0) {
                fileDest.appendBytes(buffer.copyOf(bytesRead))
            }
        }
    }
}
