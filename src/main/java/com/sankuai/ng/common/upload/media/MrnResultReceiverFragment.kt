/*
 * Launches a picker page through the holder's launcher and hands the parsed result back to a
 * callback. newInstance stores the callback in a shared map under a random request code. onStart
 * launches the page once, and onActivityResult removes the matching callback and calls it.
 */
package com.sankuai.ng.common.upload.media

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import java.util.Collections
import com.sankuai.ng.common.upload.holder.LoggerHolder
import com.sankuai.ng.common.upload.holder.PickerLauncherHolder
import unnamed.ActivityResultTracker

/**
 * 用于打开 MRN 页面并接收其结果的 Fragment，在 onActivityResult 时回调调用方注册的监听器。
 */
class MrnResultReceiverFragment : Fragment() {
  override fun onActivityResult(code: Int, resultCode: Int, data: Intent?) {
    ActivityResultTracker.traceStartFragmentV4()
    // Codes other than this instance's own request code go to the superclass.
    if (code == requestCode) {
      // This is null when the Intent or the launcher is absent.
      val dataString = if (data != null) PickerLauncherHolder.getLauncher()?.parseResultPath(data) else null
      LoggerHolder.logInfo(TAG, "MrnResult: requestCode=$code, resultCode=$resultCode, data=${dataString}")

      // Removing the entry makes each callback fire at most once, and an unknown code calls
      // nothing.
      pending.remove(code)?.onResult(resultCode, dataString)
    } else {
      super.onActivityResult(code, resultCode, data)
    }
    ActivityResultTracker.traceEndFragmentV4()
  }

  private var url: String = ""
  private var requestCode: Int = -1
  // 已打开过 MRN 页面，重建后不再重复打开
  private var opened = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    url = arguments?.getString(KEY_URL)!!
    requestCode = arguments?.getInt(KEY_REQUEST_CODE)!!

    // No saved state means this is the first creation, so onStart will launch the page.
    opened = savedInstanceState?.getBoolean(KEY_OPENED) == true
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean(KEY_OPENED, opened)
  }

  override fun onStart() {
    super.onStart()
    if (!opened) {
      LoggerHolder.logInfo(TAG, "startMrnUrlForResult: requestCode=$requestCode, url=$url")
      PickerLauncherHolder.getLauncher()!!.startPicker(this, url, requestCode)
      // Setting the flag after launching keeps later onStart calls, including those after
      // recreation, from reopening the page.
      opened = true
    }
  }

  fun interface ResultCallback {
    fun onResult(resultCode: Int, data: String?)
  }

  companion object {
    private const val TAG = "MrnResultReceiverFragment"

    private const val KEY_URL = "URL"
    private const val KEY_REQUEST_CODE = "REQUEST_CODE"
    private const val KEY_OPENED = "OPENED"

    /**
     * The map is static and held in memory only, so it is shared by all instances and lost if the
     * process dies.
     */
    private val pending = Collections.synchronizedMap(hashMapOf<Int, ResultCallback>())

    private fun register(code: Int, receiver: ResultCallback) {
      pending[code] = receiver
    }

    fun newInstance(url: String, onResult: ResultCallback): MrnResultReceiverFragment {
      // The code ranges from 0x1000 inclusive to 0xFFFF exclusive, and the callback is registered
      // before the fragment exists.
      val requestCode = kotlin.random.Random.nextInt(0x1000, 0xFFFF)
      register(requestCode, onResult)
      return MrnResultReceiverFragment().apply {
        arguments = Bundle().also {
          it.putString(KEY_URL, url)
          it.putInt(KEY_REQUEST_CODE, requestCode)
        }
      }
    }
  }
}
