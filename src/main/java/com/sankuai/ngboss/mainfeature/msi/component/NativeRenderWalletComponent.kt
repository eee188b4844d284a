/*
 * Hosts a wallet hybrid fragment inside a FrameLayout exposed as the MSI native component
 * "MSIWalletComponent". When updateComponentView gets a non-empty walletConfig, setWalletConfig
 * checks that the view is attached and the activity is alive. It then walks a chain of nested
 * fragments to reach a FragmentManager, and either creates the fragment and puts it into this
 * view's id or refreshes the existing one with the new config. The hybridFragment field is the
 * state shared with cleanupFragment, which removes the fragment through the same manager and
 * clears the reference. A requestLayout override posts a manual measure and layout pass at the
 * current size so views added by the fragment are sized to this frame.
 */
package com.sankuai.ngboss.mainfeature.msi.component

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.FrameLayout

import com.meituan.android.mwallet.hybridentrance.fragment.HybridFragment
import com.meituan.msi.annotations.MsiComponent
import com.meituan.msi.bean.ComponentType
import com.meituan.msi.component.IMsiComponent
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

import unnamed.ConfigRegistry
import unnamed.HybridEntranceHelper
import unnamed.MsiApiContext
import android.text.TextUtils
import com.facebook.react.uimanager.ThemedReactContext

@MsiComponent(
    type = ComponentType.NATIVE,
    name = "MSIWalletComponent",
    property = WalletParam::class,
    docName = "WalletComponent"
)
class NativeRenderWalletComponent(private val reactContext: ThemedReactContext) : FrameLayout(reactContext), IMsiComponent<WalletParam> {
    /**
     * Null until setWalletConfig creates a fragment, and null again after cleanupFragment; whether
     * it is null decides between creating a new fragment and refreshing the existing one.
     */
    private var hybridFragment: Fragment? = null

    /**
     * Each constructed instance registers a new HybridEntranceConfigImpl with ConfigRegistry.
     */
    init {
        // 注册 Hybrid 入口配置
        ConfigRegistry.register(HybridEntranceConfigImpl())
    }

    /**
     * Descends three levels, taking the first fragment whose class name contains each search
     * string, and returns the child manager of the innermost match. A missing level, a detached or
     * not-added fragment, or any exception yields null, so callers only ever handle null.
     */
    private fun getTargetFragmentManager(activity: FragmentActivity): FragmentManager? {
        try {
            // 步骤1: 从 activity 中找到 MainFragment
            val mainFragment = activity.supportFragmentManager.fragments.firstOrNull {
                it.javaClass.name.contains("MainFragment")
            }
            if (mainFragment == null) {
                ELog.t(TAG, "Cannot find MainFragment")
                return null
            }
            // A fragment that is not added is treated as absent, so a manager belonging to an
            // inactive fragment is never returned.
            if (mainFragment.isDetached || !mainFragment.isAdded) {
                ELog.t(TAG, "MainFragment is detached or not added")
                return null
            }

            // 步骤2: MainFragment 下搜索 MineMRNContainerFragment
            val containerFragment = mainFragment.childFragmentManager.fragments.firstOrNull {
                it.javaClass.name.contains("MineMRNContainerFragment")
            }
            if (containerFragment == null) {
                ELog.t(TAG, "Cannot find MineMRNContainerFragment")
                return null
            }
            if (containerFragment.isDetached || !containerFragment.isAdded) {
                ELog.t(TAG, "MineMRNContainerFragment is detached or not added")
                return null
            }

            // 步骤3: MineMRNContainerFragment 下搜索 MineMRNFragment
            val targetFragment = containerFragment.childFragmentManager.fragments.firstOrNull {
                it.javaClass.name.contains("MineMRNFragment")
            }
            if (targetFragment == null) {
                ELog.t(TAG, "Cannot find MineMRNFragment")
                return null
            }
            if (targetFragment.isDetached || !targetFragment.isAdded) {
                ELog.t(TAG, "MineMRNFragment is detached or not added")
                return null
            }

            // 步骤4: 返回 MineMRNFragment 的 FragmentManager
            return targetFragment.childFragmentManager

        } catch (e: Exception) {
            // Any failure during the lookup is logged and turned into null rather than thrown.
            ELog.error(TAG, "Error getting target FragmentManager", e)
            return null
        }
    }

    /**
     * Removes the fragment only when the activity is alive and the target manager can commit. In
     * every non-null branch the reference is dropped, even when removal was skipped or threw, so
     * the next setWalletConfig builds a fresh fragment.
     */
    fun cleanupFragment() {
        ELog.t(TAG, "[cleanupFragment] ========== 被调用 ==========")
        ELog.t(TAG, "[cleanupFragment] hybridFragment 当前状态: $hybridFragment")
        ELog.t(TAG, "[cleanupFragment] isAttachedToWindow: $isAttachedToWindow")

        if (hybridFragment != null) {
            ELog.t(TAG, "[cleanupFragment] hybridFragment 不为空: $hybridFragment")
            val activity = reactContext.currentActivity as? FragmentActivity
            ELog.t(TAG, "[cleanupFragment] activity: $activity")
            ELog.t(TAG, "[cleanupFragment] activity.isFinishing: ${activity?.isFinishing}, activity.isDestroyed: ${activity?.isDestroyed}")

            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val fragmentManager = getTargetFragmentManager(activity)
                ELog.t(TAG, "[cleanupFragment] targetFragmentManager: $fragmentManager")

                if (fragmentManager == null) {
                    ELog.t(TAG, "[cleanupFragment] ⚠️ getTargetFragmentManager 返回 null")
                } else if (!canCommitFragmentTransaction(fragmentManager)) {
                    ELog.t(TAG, "[cleanupFragment] ⚠️ cannotCommitFragmentTransaction")
                } else {
                    ELog.t(TAG, "[cleanupFragment] ========== 开始打印 FragmentManager 下的 fragments ==========")
                    val fragments = fragmentManager.fragments
                    ELog.t(TAG, "[cleanupFragment] fragments 数量: ${fragments.size}")
                    fragments.forEach { fragment ->
                        ELog.t(TAG, "[cleanupFragment] fragment -> $fragment, isAdded: ${fragment.isAdded}, isDetached: ${fragment.isDetached}, tag: ${fragment.tag}")
                    }
                    ELog.t(TAG, "[cleanupFragment] ========== 结束打印 FragmentManager 下的 fragments ==========")

                    try {
                        // commit() schedules the removal rather than running it at once; a later
                        // canCommitFragmentTransaction call flushes it.
                        fragmentManager.beginTransaction()
                            .remove(hybridFragment!!)
                            .commit()
                        ELog.t(TAG, "[cleanupFragment] ✓ 成功移除 hybridFragment: $hybridFragment")
                    } catch (e: Exception) {
                        ELog.error(TAG, "[cleanupFragment] ✗ 清理 fragment 时发生异常", e)
                    }
                }
            } else {
                ELog.t(TAG, "[cleanupFragment] ⚠️ activity 为空或已销毁, 无法执行 Fragment 操作")
            }
            // Clear the reference.
            hybridFragment = null
            ELog.t(TAG, "[cleanupFragment] hybridFragment 已置为 null")
        } else {
            ELog.t(TAG, "[cleanupFragment] ⚠️ hybridFragment 已经是 null")
        }

        ELog.t(TAG, "[cleanupFragment] ========== 结束执行 ==========")
    }

    /**
     * Measures children with EXACTLY the current size and lays out at the current bounds. For
     * example, a 1080×600 frame measures its children to exactly 1080×600.
     */
    private val measureAndLayout = Runnable {
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        layout(left, top, right, bottom)
    }

    override fun requestLayout() {
        super.requestLayout()
        // Every layout request also queues the manual pass, so it runs on a later UI loop after
        // the fragment transaction has been committed.
        post(measureAndLayout)
    }

    // Relay the props update to the native Android view.
    fun setWalletConfig(walletExt: String) {
        ELog.t(TAG, "[setWalletConfig] ========== 开始执行 ==========")
        ELog.t(TAG, "[setWalletConfig] walletExt: $walletExt")
        ELog.t(TAG, "[setWalletConfig] isAttachedToWindow: $isAttachedToWindow, windowToken: $windowToken")
        ELog.t(TAG, "[setWalletConfig] parent: $parent")
        ELog.t(TAG, "[setWalletConfig] hybridFragment 当前状态: $hybridFragment")

        // The attachment and window token check comes first, so a null parent is only reported for
        // an attached view.
        if (!isAttachedToWindow || windowToken == null || parent == null) {
            if (!isAttachedToWindow || windowToken == null) {
                ELog.t(TAG, "[setWalletConfig] ⚠️ 提前返回: isAttachedToWindow = $isAttachedToWindow || windowToken == null")
                return
            }
            if (parent == null) {
                ELog.t(TAG, "[setWalletConfig] ⚠️ 提前返回: parent is null")
                return
            }
        }

        val activity = reactContext.currentActivity as? FragmentActivity
        ELog.t(TAG, "[setWalletConfig] activity: $activity")
        ELog.t(TAG, "[setWalletConfig] activity.isFinishing: ${activity?.isFinishing}, activity.isDestroyed: ${activity?.isDestroyed}")

        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            ELog.t(TAG, "[setWalletConfig] ⚠️ 提前返回: activity is null or destroyed")
            return
        }

        val fragmentManager = getTargetFragmentManager(activity)
        ELog.t(TAG, "[setWalletConfig] targetFragmentManager: $fragmentManager")

        if (fragmentManager == null) {
            ELog.t(TAG, "[setWalletConfig] ⚠️ 提前返回: Cannot get target FragmentManager")
            return
        }

        ELog.t(TAG, "[setWalletConfig] ========== 开始打印 FragmentManager 下的 fragments ==========")
        val fragments = fragmentManager.fragments
        ELog.t(TAG, "[setWalletConfig] fragments 数量: ${fragments.size}")
        fragments.forEach { fragment ->
            ELog.t(TAG, "[setWalletConfig] fragment -> $fragment, isAdded: ${fragment.isAdded}, isDetached: ${fragment.isDetached}, tag: ${fragment.tag}")
        }
        ELog.t(TAG, "[setWalletConfig] ========== 结束打印 FragmentManager 下的 fragments ==========")

        // During a configuration change the activity is being recreated, so no transaction is
        // started.
        if (activity.isChangingConfigurations) {
            ELog.t(TAG, "Activity is changing configurations, skip Fragment transaction")
            return
        }

        // Running pending transactions here also flushes any queued removal from cleanupFragment
        // before a new transaction begins.
        if (!canCommitFragmentTransaction(fragmentManager)) {
            ELog.t(TAG, "Cannot commit Fragment transaction in current state")
            return
        }

        if (hybridFragment == null) {
            ELog.t(TAG, "[setWalletConfig] hybridFragment 为 null, 准备创建新 fragment")
            // Load the component.
            hybridFragment = HybridEntranceHelper.openHybridFragment(
                activity, RuntimeEnv.getInstance().loginToken, 26, walletExt
            )
            ELog.t(TAG, "[setWalletConfig] ✓ 创建新 hybridFragment 成功: $hybridFragment")

            // replace() removes whatever fragments sit in the container with this view's id and
            // adds the new one there, so the target manager's host must contain this view.
            fragmentManager.beginTransaction().replace(id, hybridFragment!!).commit()
            ELog.t(TAG, "[setWalletConfig] ✓ 执行 replace 事务完成, viewId: $id")
        } else {
            ELog.t(TAG, "[setWalletConfig] hybridFragment 已存在, 使用 MWalletUtils.replace")
            ELog.t(TAG, "[setWalletConfig] 当前 hybridFragment: $hybridFragment")
            // The existing fragment is reused and only receives the new walletExt; no transaction
            // is made.
            HybridEntranceHelper.refreshFragmentUrl(activity, hybridFragment as HybridFragment, walletExt)
            ELog.t(TAG, "[setWalletConfig] ✓ MWalletUtils.replace 完成")
        }

        // Triggers the posted measure and layout pass so the fragment's views fit this frame.
        requestLayout()
        ELog.t(TAG, "[setWalletConfig] ========== 执行完成 ==========")
    }

    // Helper method to check if FragmentManager can commit transactions
    private fun canCommitFragmentTransaction(fm: FragmentManager): Boolean {
        // An IllegalStateException while running pending transactions is read as "cannot commit
        // now"; any other exception reaches the caller.
        return try {
            fm.executePendingTransactions()
            // If we get here without exception, we can commit
            true
        } catch (e: IllegalStateException) {
            // If IllegalStateException is thrown, we can't commit right now
            false
        }
    }

    companion object {
        /**
         * Log tag shared by every message in this class.
         */
        private const val TAG = "ReactWalletComponent"
    }

    /**
     * The component is its own view, and all arguments are ignored; the fragment is attached
     * later, through updateComponentView.
     */
    override fun initView(
        viewId: String?,
        pageId: String?,
        property: WalletParam?,
        context: MsiApiContext?
    ): View {
        // Called the first time given component is loaded. Returns the View to be displayed.
        return this
    }

    override fun updateComponentView(viewId: String, pageId: String, componentParam: WalletParam): Boolean {
        // Called multiple times when the component needs to be updated.
        if (!TextUtils.isEmpty(componentParam.walletConfig)) {
            setWalletConfig(componentParam.walletConfig)
        }
        // True is returned even when setWalletConfig exits early on a guard.
        return true
    }
}
