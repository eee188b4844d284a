/*
 * Saves a Bitmap as a JPEG file in the app's cache directory and reports the file's Uri through an
 * RxJava Observable. saveAsJpeg wraps writeJpeg so that the disk write runs on the io scheduler
 * and subscribers receive the Uri on the main thread.
 */
package com.sankuai.ngboss.mainfeature.patrol.utils

import android.graphics.Bitmap
import android.net.Uri
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

/**
 *
 * @desc 图片保存器
 */
class ImageSaver {

    companion object {

        /**
         * 保存为jpg，完成后发出文件的Uri
         */
        fun saveAsJpeg(drawingCache: Bitmap): Observable<Uri> {
            // The Observable is cold, so nothing is written until it is subscribed. Anything
            // thrown inside create reaches onError, and then no Uri is emitted.
            return Observable.create<Uri> { emitter: ObservableEmitter<Uri> -> writeJpeg(drawingCache, emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        // 写入缓存目录下以当前时间命名的文件
        private fun writeJpeg(drawingCache: Bitmap, emitter: ObservableEmitter<Uri>) {
            val name = System.currentTimeMillis().toString() + ".jpg"
            val storeDir = File(RuntimeEnv.getInstance().ngBossCache)
            FileUtils.ensureDirExists(storeDir)
            val file = File(storeDir, name)
            // use closes the stream before onNext, so the file is complete when subscribers get
            // its Uri; quality 100 is the highest JPEG setting.
            FileOutputStream(file).use {
                drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.flush()
            }
            emitter.onNext(Uri.fromFile(file))
            emitter.onComplete()
        }

    }
}
