/*
 * Shows a floating service entrance on activities that extend this class, keeps one FloatEntrance
 * per activity, and re-shows it on each resume while the user is logged in. Visibility requests go
 * through runOnUiThread into companion helpers, which create and attach the entrance on first use
 * and reuse it afterwards. The static helpers act only on the top activity, and only when it
 * extends this class. An AbtestFlags event on the EventBus forces a message refresh, and onDestroy
 * unregisters from the bus and releases the entrance.
 */
package com.sankuai.ngboss.mainfeature.base

import com.sankuai.ng.common.utils.ActivityUtils
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity
import com.sankuai.ngboss.mainfeature.base.smartsupport.AbtestFlags
import com.sankuai.ngboss.mainfeature.base.smartsupport.FloatEntrance
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseServiceFloatActivity : BaseActivity() {

    /**
     * Stays null until the first show request, then is reused for the activity's lifetime and
     * released in onDestroy.
     */
    private var serviceFloat: FloatEntrance? = null

    /**
     * Holds the visibility last requested. Resume and AbtestFlags events only show the float while
     * this is true, so a hide request persists across resumes.
     */
    private var showFloat = true

    override fun onResume() {
        super.onResume()
        if (RuntimeEnv.ins().isLoginSuccess) {
            if (showFloat) {
                showServiceFloat(showFloat, serviceFloat?.config)
            }
        }
        // onResume runs each time the activity returns to the front, and EventBus rejects a second
        // registration of the same subscriber, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ActivityUtils.onActivityResumed(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AbtestFlags) {
        if (showFloat) {
            showServiceFloatForceRefresh(showFloat)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here instead of in onPause lets activities in the back stack keep
        // receiving events until they are destroyed.
        EventBus.getDefault().unregister(this);
        serviceFloat?.release()
    }

    fun showServiceFloat(visible: Boolean, config: FloatEntrance.FloatConfig? = null) {
        // Posting to the UI thread lets the static helpers and event handlers call this from any
        // thread.
        runOnUiThread { showServiceFloatOnUi(this, visible, config) }
    }

    fun showServiceFloatForceRefresh(visible: Boolean, config: FloatEntrance.FloatConfig? = null) {
        runOnUiThread { refreshServiceFloatOnUi(this, visible, config) }
    }


    companion object {

        @JvmStatic
        fun refreshServiceFloat() {
            val activity = ActivityUtils.getTopActivity()
            if (activity is BaseServiceFloatActivity) {
                val float = activity.serviceFloat
                float?.setVisible(true, true)
            }
        }

        @JvmStatic
        fun setServiceFloatVisible(visible: Boolean) {
            val activity = ActivityUtils.getTopActivity()
            if (activity is BaseServiceFloatActivity) {
                activity.showServiceFloat(visible)
            }
        }

        @JvmStatic
        fun showServiceFloatByType(type: Int) {
            val activity = ActivityUtils.getTopActivity()
            if (activity is BaseServiceFloatActivity) {
                activity.showServiceFloat(true, FloatEntrance.FloatConfig.create(type))
            }
        }

        private fun showServiceFloatOnUi(activity: BaseServiceFloatActivity, visible: Boolean, config: FloatEntrance.FloatConfig?) {
            // A null config falls back to the DEFAULT scene type. For example, if an existing
            // float has type A and the request has type B, the config is replaced and messages are
            // refreshed. If both are type A, only visibility changes.
            activity.showFloat = visible
            val startConfig = config
                    ?: FloatEntrance.FloatConfig.create(FloatEntrance.SmartSupportScene.DEFAULT.type)
            var refreshMessage = false
            if (activity.serviceFloat == null) {
                activity.serviceFloat = FloatEntrance(activity, startConfig)
                activity.serviceFloat?.attach()
            } else {
                val type = activity.serviceFloat?.config?.type
                if (type != startConfig.type) {
                    activity.serviceFloat?.updateConfig(startConfig)
                    refreshMessage = true
                }
            }
            activity.serviceFloat?.setVisible(visible, refreshMessage)
        }

        /**
         * 修改悬浮窗显示状态且刷新消息
         */
        private fun refreshServiceFloatOnUi(activity: BaseServiceFloatActivity, visible: Boolean, config: FloatEntrance.FloatConfig?) {
            // Unlike showServiceFloatOnUi, an existing float keeps its current config even when
            // the requested type differs, and messages are always refreshed.
            activity.showFloat = visible
            val startConfig = config ?: FloatEntrance.FloatConfig.create(FloatEntrance.SmartSupportScene.DEFAULT.type)
            if (activity.serviceFloat == null) {
                activity.serviceFloat = FloatEntrance(activity, startConfig)
                activity.serviceFloat?.attach()
            }
            activity.serviceFloat?.setVisible(visible, true)
        }
    }
}
