package unnamed

import android.support.v4.app.Fragment
import com.sankuai.ngboss.baselibrary.log.ELog

/**
 * The step the home page runs last on each resume. The tree names no task for it, so in this
 * build it only logs the resume (this build's choice). HomeFragmentV3 calls the same step
 * HomeTipChecker.check(this).
 */
object ResumeTaskManager {

    @JvmStatic
    fun onHomeResume(fragment: Fragment) {
        ELog.info("ResumeTaskManager", "home resumed: " + fragment.javaClass.simpleName)
    }
}
