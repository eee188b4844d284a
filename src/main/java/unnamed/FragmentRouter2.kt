/*
 * Contract for opening a page from a fragment and reading its result back as a string.
 */
package unnamed

import android.content.Intent
import android.support.v4.app.Fragment

interface FragmentRouter2 {

    fun openPage(requester: Fragment, `interface`: String, requestCode: Int)

    fun resolveResult(data: Intent?): String
}
