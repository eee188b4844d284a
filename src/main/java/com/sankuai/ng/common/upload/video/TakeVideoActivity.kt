/*
 * Requests camera and storage-write permissions, then opens the system video-capture screen and
 * reports the outcome to the shared emitter in VideoUploadHelper. On grant, startVideoCapture
 * builds the capture intent from the duration-limit and optional output-Uri extras. On denial, a
 * picker dialog is shown, and its callback sends an error to the emitter. A captured video's Uri
 * goes out through onNext and then onComplete. Cancellation, no capture app or a back press send
 * onComplete only, and every outcome ends the activity.
 */
package com.sankuai.ng.common.upload.video

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import com.meituan.sankuai.ImagePicker.views.PermissionCheckActivity
import unnamed.ActivityResultTracker
import com.sankuai.ng.common.upload.holder.ImagePickerHolder

class TakeVideoActivity : PermissionCheckActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty token rather than null.
        val sceneToken = intent?.getStringExtra("video_scene_token").orEmpty()
        val permissionExplain = getString(R.string.take_video_tips)
        val permissionKey = arrayOf("Camera", "Storage.write")
        requestPermissionsWithCallback(permissionExplain, sceneToken, permissionKey, object : PermissionCheckActivity.PermissionCallback {
            override fun onGranted() {
                startVideoCapture()
            }

            override fun onDenied(code: Int) {
                ImagePickerHolder.getPicker()?.showPickerDialog(this@TakeVideoActivity, permissionKey, code, {
                    VideoUploadHelper.emitter?.onError(Exception(permissionExplain))
                    finish()
                })
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun startVideoCapture() {
        val takeVideoIntent = Intent("android.media.action.VIDEO_CAPTURE").apply {
            // Defaults to 20 seconds when the caller passes no "max_second_key" extra.
            putExtra(MediaStore.EXTRA_DURATION_LIMIT, // 最大录像时长(秒)
                    intent.getIntExtra("max_second_key", 20))
            intent.getParcelableExtra<Parcelable?>("output_uri")?.let {
                // Only a Uri is passed on as EXTRA_OUTPUT; any other Parcelable is silently
                // dropped.
                if (it is Uri) {
                    putExtra(MediaStore.EXTRA_OUTPUT, it)
                }
            }
        }
        // With no app able to handle the intent, the stream completes empty instead of erroring.
        if (takeVideoIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE)
        } else {
            VideoUploadHelper.emitter?.onComplete()
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ActivityResultTracker.traceStartActivity()
        val observer = VideoUploadHelper.emitter
        if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK && data != null) {
            // A null result Uri still completes the stream, just without emitting anything.
            data.data?.let {
                observer?.onNext(it)
            }
            observer?.onComplete()
        } else {
            observer?.onComplete()
        }
        finish()
        ActivityResultTracker.traceEndActivity()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        VideoUploadHelper.emitter?.onComplete()
    }

    override fun finish() {
        super.finish()
    }

    companion object {
        private const val REQUEST_VIDEO_CAPTURE = 100
    }
}
