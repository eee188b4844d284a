/*
 * Decides whether audio, storage and camera access is usable. On devices of one brand, picked by
 * isSpecialDevice, each check really uses the resource: it starts a recording, creates a directory
 * or opens the camera. Elsewhere it reads the runtime permission state through hasPermissions. The
 * three check functions catch exceptions and answer false instead of throwing.
 */
package com.meituan.ai.speech.base.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import android.os.Environment
import android.support.annotation.Keep
import android.support.annotation.Size
import android.support.v4.content.ContextCompat
import android.util.Log

import java.io.File

@Keep
fun hasPermissions(context: Context, @Size(min = 1) vararg perms: String): Boolean {
    // Before Android 6.0 permissions are granted at install time, so no runtime query is made.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        Log.w("[PermissionUtils]", "hasPermissions: API version < M, returning true by default")
        return true
    }
    // Every listed permission must be granted; one denial returns false at once, and an empty list
    // returns true.
    for (perm in perms) {
        if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

/**
 * devices whose permissions need to be checked by real access
 */
@Keep
private fun isSpecialDevice(): Boolean {
    Log.e("[PermissionUtils]", "Build.BRAND:" + Build.BRAND)
    // Only this one lowercased brand name takes the real-access paths in the check functions
    // below.
    return Build.BRAND.toLowerCase() == "meizu";
}

/**
 * audio permission need to be check by real record
 */
@Keep
fun checkAudioPermission(context: Context): Boolean {
    var result = true
    try {
        //meizu adapt
        if (isSpecialDevice()) {
            // Probes at 16 kHz, stereo, 16-bit PCM; if the minimum buffer size comes back as a
            // negative error code, the constructor throws and the outer catch yields false.
            val bufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT)
            val audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
            try {
                audioRecord.startRecording()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } finally {
                // The recording state, not the absence of an exception, is the answer; the
                // recorder is stopped only if it started, and it is always released so the
                // microphone is freed.
                result = audioRecord.recordingState == AudioRecord.RECORDSTATE_RECORDING
                if (result) audioRecord.stop()
                audioRecord.release()
                // returning here also swallows any other failure of startRecording
                return result
            }
        } else {
            result = hasPermissions(context, Manifest.permission.RECORD_AUDIO)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        result = false
    }
    return result
}

/**
 * storage permission need to be check by real create
 */
@Keep
fun checkStoragePermission(context: Context): Boolean {
    var result = true
    try {
        //meizu adapt
        if (isSpecialDevice()) {
            // Creates a temp directory under external storage; if it already existed, the result
            // is true without any new write.
            val tempPath = Environment.getExternalStorageDirectory().toString() + "/temp/"
            val filePath = File(tempPath)
            if (!filePath.exists()) {
                filePath.mkdirs()
            }
            result = filePath.exists()
        } else {
            result = hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        result = false
    }
    return result
}

/**
 * camera permission need to be check by real open
 */
@Keep
fun checkCameraPermission(context: Context): Boolean {
    var result = true
    try {
        //meizu adapt
        if (isSpecialDevice()) {
            var camera: android.hardware.Camera? = null
            try {
                // Open returns null when there is no back-facing camera, so null becomes an
                // exception and the result false.
                camera = Camera.open() ?: throw NullPointerException()
                // Reading the parameters and writing them back exercises the camera beyond just
                // opening it.
                val parameters = camera.parameters
                camera.parameters = parameters
                result = true
            } catch (e: Exception) {
                result = false
            } finally {
                try {
                    camera?.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                    result = false
                }
                // Returning from finally ends the function here, so a failed release turns the
                // answer to false.
                return result
            }
        } else {
            result = hasPermissions(context, Manifest.permission.CAMERA)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        result = false
    }
    return result
}
