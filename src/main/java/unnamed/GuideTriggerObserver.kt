/*
 * Starts the HOME_V3 smart guide whenever the observed shop id changes to a non-empty value.
 */
package unnamed

import android.arch.lifecycle.Observer

class GuideTriggerObserver : Observer<String> {

    override fun onChanged(shopId: String?) {
        if (StringUtils2.isNotEmpty(shopId)) {
            SmartGuideManager.start(PageType2.HOME_V3, null)
        }
    }
}
