/*
 * Holds LiveData that the code-pay screens observe and fills it from network callbacks and from a
 * background image save. Each fetch or action method passes a new callback bound to this ViewModel
 * into CodePayRepository or SettingRepository2. The callback then sets qrBitmap, accountStatus or
 * bindResult, or reports through showToast and notifyFinish. saveQrCode instead writes the bitmap
 * on an IO thread and reports through the separate toast LiveData on the main thread.
 */
package com.sankuai.ngboss.mainfeature.codepay.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.baselibrary.utils.AppUtils
import com.sankuai.ngboss.baselibrary.utils.FileUtils
import com.sankuai.ngboss.mainfeature.codepay.model.CodePayRepository
import com.sankuai.ngboss.mainfeature.setting.model.SettingRepository2
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

/**
 * 名称：CodePayViewModel.kt
 */
class CodePayViewModel : StateViewModel() {

    companion object

    private val repository: CodePayRepository
    private val accountRepository: SettingRepository2

    /**
     * 存放二维码图片
     */
    val qrBitmap: MutableLiveData<Bitmap?>

    /**
     * 存放账户绑定状态
     */
    val accountStatus: MutableLiveData<Pair<Int, Boolean>?>

    /**
     * Written by both the check-bind and bind callbacks, so an observer sees the latest of either
     * result without knowing which call produced it.
     */
    val bindResult: MutableLiveData<Int>

    /**
     * Within this class only saveQrCode's observer writes it; the callbacks report through
     * showToast instead.
     */
    val toast: MutableLiveData<String>

    init {
        repository = CodePayRepository()
        accountRepository = SettingRepository2()
        qrBitmap = MutableLiveData()
        accountStatus = MutableLiveData()
        bindResult = MutableLiveData()
        toast = MutableLiveData()
    }

    /**
     * 获取账户绑定信息
     */
    fun fetchAccountStatus(statusType: Int) {
        // statusType travels with the callback and comes back as the pair's first value, so
        // observers can tell which status request an answer belongs to.
        accountRepository.getAccountStatus(AccountStatusCallback(this, statusType))
    }

    /**
     * 获取二维码
     */
    fun fetchQrCode() {
        repository.getQrCode(QrCodeCallback(this))
    }

    /**
     * 保存图片到图库
     */
    fun saveQrCode(drawingCache: Bitmap) {
        Observable.create(ObservableOnSubscribe<Unit> { emitter ->
            writeBitmapToFile(drawingCache, emitter)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Unit> {

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(value: Unit) {
                    toast.value = "保存成功"
                }

                override fun onError(e: Throwable) {
                    toast.value = "保存失败"
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Writes a JPEG at quality 100 to the cache dir, named by the current millis, then adds it to
     * the gallery. Failures up to the gallery insert reach onError; a failed media scan step is
     * only logged.
     */
    private fun writeBitmapToFile(drawingCache: Bitmap, emitter: ObservableEmitter<Unit>) {
        val fileName: String = System.currentTimeMillis().toString() + ".jpg"
        val filePath = RuntimeEnv.instance.ngBossCache
        val directory = File(filePath)
        // The directory must exist before FileOutputStream opens the file, otherwise opening
        // throws and the save reports failure.
        FileUtils.createDirs(directory)
        val file = File(directory, fileName)

        // use closes the stream even when compress throws, and that exception still propagates to
        // onError.
        FileOutputStream(file).use { fos ->
            drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
        }
        // insertImage copies the file into MediaStore and returns the new content URI as a string,
        // or null when the insert fails.
        val uriString =
            MediaStore.Images.Media.insertImage(
                AppUtils.app.contentResolver,
                file.absolutePath,
                fileName,
                null
            )
        // Returning after onError keeps onNext and onComplete from firing after a terminal event.
        if (uriString == null) {
            emitter.onError(IllegalStateException("insertImage returned null"))
            return
        }
        // The image is already in the gallery here; an unresolved path lands in the catch and is
        // only logged. The emit below still runs.
        try {
            // A content URI comes back, its DATA column gives the gallery copy's file path, and
            // that path is broadcast for scanning.
            val uri = Uri.parse(uriString)

            //第二步把File对象转换成Uri后，广播一个定向intent
            val filePath2 = resolveFilePath(uri, AppUtils.app)
            val fileUri = File(filePath2!!)
            scanMediaFile(fileUri, AppUtils.app)
        } catch (e: Exception) {
            ELog.error("CodePayViewModel", e)
        }

        // 第一步生成图片到手机目录，接着第二步：添加图片到图库
        emitter.onNext(Unit)
        emitter.onComplete()
    }

    /**
     * 刷新mediaStore
     */
    private fun scanMediaFile(file: File, context: Context) {
        val scannerIntent = Intent().apply {
            action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
            data = Uri.fromFile(file)
        }
        context.sendBroadcast(scannerIntent)
    }

    /**
     * Reads the DATA column of the first row for a content URI. A null cursor, a missing column or
     * an empty result all give null; on an empty result moveToFirst fails and getString throws
     * into the catch. use closes the cursor on every path.
     */
    private fun resolveFilePath(uri: Uri, context: Context): String? {
        val columns = arrayOf(MediaStore.Images.Media.DATA)
        val cursor =
            context.contentResolver.query(uri, columns, null, null, null) ?: return null
        return cursor.use {
            try {
                val index = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                cursor.getString(index)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun checkBindStatus() {
        repository.checkBindStatus(CheckBindCallback(this))
    }

    fun bindAccount(url: String) {
        repository.bindAccount(url, BindAccountCallback(this))
    }

    fun sendEmail(emailAddress: String) {
        repository.sendEmail(emailAddress, SendEmailCallback(this))
    }
}
