/*
 * Opens a page for a result and passes the returned data to a listener the caller supplies.
 * newInstance draws a random request code, stores the listener under that code in a shared
 * synchronized map, and puts the url and code into the arguments, which onCreate reads back.
 * onStart calls SharedHolder.current.openPage once, and the opened flag is kept across recreation
 * through saved state. onActivityResult turns a matching Intent into a string, logs it, then
 * removes and calls that code's listener, while other codes go to the superclass.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import java.util.Collections
import java.util.HashMap

/**
 * 接收MRN返回的结果
 */
class MrnResultReceiverFragment : Fragment() {

    private var url: String = ""

    private var requestCode = -1

    /**
     * Saved in onSaveInstanceState so that a recreated fragment does not open the page again.
     */
    private var opened: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ActivityResultTracker.traceStartFragmentV4()
        if (requestCode == this.requestCode) {
            // Null when data is null or when SharedHolder.current is null.
            val result = data?.let { SharedHolder.current?.resolveResult(it) }
            LogUtils4.log(
                TAG,
                "MrnResult: " + "requestCode=" + requestCode + ", "
                        + "resultCode=" + resultCode + ", "
                        + "data=" + result
            )
            // Removing the listener before calling it means each listener fires at most once, and
            // if no listener is stored for the code, nothing is called.
            pendingResults.remove(requestCode)?.onResult(resultCode, result)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
        ActivityResultTracker.traceEndFragmentV4()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if arguments are absent, so instances must come from newInstance.
        url = arguments?.getString(KEY_URL)!!
        requestCode = arguments?.getInt(KEY_REQUEST_CODE)!!
        opened = savedInstanceState != null && savedInstanceState.getBoolean(KEY_OPENED)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_OPENED, opened)
    }

    override fun onStart() {
        super.onStart()
        if (!opened) {
            LogUtils4.log(
                TAG, "startMrnUrlForResult: " + "requestCode=" + requestCode + ", " + "url=" + url
            )
            SharedHolder.current!!.openPage(this, url, requestCode)
            opened = true
        }
    }

    interface ResultListener2 {
        fun onResult(resultCode: Int, data: String?)
    }

    companion object {
        private const val TAG = "MrnResultReceiverFragment"
        private const val KEY_URL = "URL"
        private const val KEY_REQUEST_CODE = "REQUEST_CODE"
        private const val KEY_OPENED = "OPENED"

        private val pendingResults = Collections.synchronizedMap(HashMap<Int, ResultListener2>())

        /**
         * 创建MrnResultReceiverFragment
         *
         * @param url   MRN Url
         * @param onResult 接收MRN结果
         * @return MrnResultReceiverFragment
         */
        fun newInstance(url: String, onResult: ResultListener2): MrnResultReceiverFragment {
            // The code is drawn with bounds 4096 and 65535, and register replaces any listener
            // already held under the same code.
            val requestCode = RandomBase.nextInt2(4096, 65535)
            register(requestCode, onResult)
            val f = MrnResultReceiverFragment()
            f.arguments = Bundle().apply {
                putString(KEY_URL, url)
                putInt(KEY_REQUEST_CODE, requestCode)
            }
            return f
        }

        private fun register(requestCode: Int, onResult: ResultListener2) {
            pendingResults[requestCode] = onResult
        }
    }
}
