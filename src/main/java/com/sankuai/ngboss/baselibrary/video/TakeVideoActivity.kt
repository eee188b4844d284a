/*
 * Records a short video with the system camera app and reports the outcome through
 * VideoUploadHelper's emitter, then finishes itself. onCreate asks for camera and storage-write
 * permission. On grant, openAppSettings launches the capture intent; on denial, a tip is shown and
 * the emitter gets an error once the tip closes. onActivityResult emits the returned Uri when
 * present and completes in every case.
 */
package com.sankuai.ngboss.baselibrary.video

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import com.meituan.sankuai.ImagePicker.views.PermissionCheckActivity
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.utils.PermissionType
import com.sankuai.ngboss.baselibrary.utils.PermissionUtils

/**
 * 调用系统相机拍摄视频，录制视频启动此页面，完成后关闭页面
 */
class TakeVideoActivity : PermissionCheckActivity() {

    companion object {
        private const val TAG = "TakeVideoActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sceneToken = intent?.getStringExtra("video_scene_token") ?: ""
        val cameraPermissionTip = PermissionType.CAMERA.title
        requestPermissionsWithCallback(cameraPermissionTip, sceneToken,
            arrayOf("Camera", "Storage.write"),
            object : PermissionCheckActivity.PermissionCallback {
                override fun onGranted() {
                    openAppSettings()
                }

                override fun onDenied(retCode: Int) {
                    // The listener fires after the dialog closes and also directly on the toast
                    // path for retCode -2, so the error and finish happen either way.
                    PermissionUtils.showPermissionTip(this@TakeVideoActivity, "Camera", retCode,
                        DialogInterface.OnDismissListener {
                            VideoUploadHelper.getEmitter()?.onError(Exception(cameraPermissionTip))
                            finish()
                        })
                }
            }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
    }

    fun openAppSettings(){
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Limits recording to 20 seconds; request code 100 must match the check in
        // onActivityResult.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20)
        // Without an app that handles video capture, the stream completes with no item.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, 100)
        } else {
            VideoUploadHelper.getEmitter()?.onComplete()
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val emitter = VideoUploadHelper.getEmitter()
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            ELog.debug(TAG, "method=【onActivityResult】，data=${data.data}")
            val uri = data.data
            if (uri != null) {
                emitter?.onNext(uri)
                emitter?.onComplete()
            } else {
                emitter?.onComplete()
            }
        } else {
            emitter?.onComplete()
        }
        finish()
    }

    override fun onBackPressed() {
        // Completes the stream without an item when the user backs out.
        super.onBackPressed()
        VideoUploadHelper.getEmitter()?.onComplete()
    }
}
