/*
 * Embeds a wallet hybrid fragment inside this frame view, which is created with a React themed
 * context. setWalletConfig checks that the view is attached to a window, has a parent and has a
 * live activity. It then walks the activity's fragment tree to find a container fragment, and
 * either adds a new hybrid fragment into that container's child manager or refreshes the existing
 * one. cleanupFragment later removes the fragment through the saved manager, or through a manager
 * found again, and then clears both stored references. Overriding requestLayout keeps the view
 * measured and laid out at its own size after each change.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.view

import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.widget.FrameLayout

import com.meituan.android.mwallet.hybridentrance.fragment.HybridFragment
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

import unnamed.AppIconInfo
import unnamed.ConfigRegistry
import unnamed.DrawableRes3
import unnamed.HybridEntranceHelper
import unnamed.HomeMrnFragment
import unnamed.NotificationFragment
import com.facebook.react.uimanager.ThemedReactContext

/**
 * The view's own id is used as the container id for the fragment replace, so the view needs an id
 * and must sit inside the found container fragment's view hierarchy.
 */
class ReactWalletComponent(private val reactContext: ThemedReactContext) : FrameLayout(reactContext) {

    /**
     * The hybrid fragment this view hosts. It is null until setWalletConfig creates one and again
     * after cleanupFragment runs; while it is non-null, later config calls refresh it instead of
     * adding another.
     */
    private var hybridFragment: Fragment? = null
    /**
     * Child manager of the container fragment that ran the replace, kept so cleanup removes the
     * fragment from the same manager it was added to.
     */
    private var savedTargetFragmentManager: FragmentManager? = null // 保存目标 FragmentManager

    init {
        // Every construction of this view registers a new WalletIconInfo instance.
        val info: AppIconInfo = WalletIconInfo()
        ConfigRegistry.register(info)
    }

    /**
     * 格式化 Fragment 的详细信息，方便调试
     */
    private fun describeFragment(fragment: Fragment): String {
        val sb = StringBuilder()
        sb.append(fragment.javaClass.simpleName)
        sb.append(" (isAdded=").append(fragment.isAdded)
        sb.append(", isDetached=").append(fragment.isDetached)
        sb.append(")")

        // 如果是 MRNFragment，尝试获取 MRN URL
        if (fragment is HomeMrnFragment) {
            // Reads the same "mrn_arg" Uri that isMineTabFragment checks, so the dump shows why a
            // fragment was or was not picked.
            val mrnArg: Uri? = fragment.arguments?.getParcelable("mrn_arg")
            // When the argument is absent the url is printed empty instead of "null".
            val mrnUrl = mrnArg?.toString() ?: ""
            sb.append(", url=").append(mrnUrl)
        }

        return sb.toString()
    }

    /**
     * 递归查找 MineMRNFragment 或者 HomeTabMRNFragment(mine)
     * @return 找到的容器 Fragment，如果找不到返回 null
     */
    private fun findWalletContainerFragment(fragmentManager: FragmentManager): Fragment? {
        // Depth-first search in the manager's list order, and the first match wins. For example,
        // if the activity holds one HomeMrnFragment whose url is not a mine tab and its child
        // manager holds a NotificationFragment, that child is returned.
        for (fragment in fragmentManager.fragments) {
            // 跳过未添加或已分离的 Fragment
            if (!fragment.isAdded || fragment.isDetached) {
                continue
            }

            // 检查当前 Fragment 是否是 MineMrnFragment
            if (fragment is NotificationFragment) {
                ELog.info(TAG, "[findWalletContainerFragment] ✓ 找到 MineMRNFragment (V1)")
                return fragment
            }

            // 检查当前 Fragment 是否是 HomeTabMRNFragment,并且是 mine（我的)tab
            if (fragment is HomeMrnFragment) {
                if (isMineTabFragment(fragment)) {
                    ELog.info(TAG, "[findWalletContainerFragment] ✓ 找到 HomeTabMRNFragment (V2 - mine)")
                    return fragment
                }
                // A non-mine HomeMrnFragment does not end the search; execution falls through to
                // search its children.
                ELog.info(TAG, "[findWalletContainerFragment] ⚠️ 跳过 HomeTabMRNFragment (非 mine Tab)")
            }


            // 尝试在子 FragmentManager 中递归查找
            val result: Fragment? = findWalletContainerFragment(fragment.getChildFragmentManager());
            if (result != null) {
                return  result
            }
        }

        return null
    }


    /**
     * Returns the found container's child manager, not the container itself, because the hybrid
     * fragment is nested under it. Any exception during the search is logged and turned into null.
     */
    private fun getTargetFragmentManager(activity: FragmentActivity): FragmentManager? {
        try {
            val supportFragmentManager: FragmentManager = activity.getSupportFragmentManager()
            val container = findWalletContainerFragment(supportFragmentManager)
            if (container != null) {
                ELog.info(TAG, "[getTargetFragmentManager] ✓ 找到容器 Fragment: $container")
                return container.childFragmentManager
            }
            ELog.info(TAG, "[getTargetFragmentManager] ❌ 无法找到 MineMRNFragment 或 HomeTabMRNFragment(mine)")
            // On a miss, the whole tree is logged from depth 0 to help explain why nothing
            // matched.
            dumpFragmentTree(activity.getSupportFragmentManager(), 0)
            return null
        } catch (e: Exception) {
            ELog.error(TAG, "[getTargetFragmentManager] Error getting target FragmentManager", e)
            return null
        }
    }

    /**
     * Measures with EXACTLY specs at the current width and height, then lays out at the current
     * bounds. The hosted fragment's views are therefore sized to this frame without waiting for a
     * parent pass.
     */
    private val measureAndLayout = Runnable {
        measure(
            MeasureSpec.makeMeasureSpec(this@ReactWalletComponent.getWidth(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(this@ReactWalletComponent.getHeight(), MeasureSpec.EXACTLY)
        )
        layout(left, getTop(), getRight(), getBottom())
    }

    /**
     * 判断 HomeTabMRNFragment 是否是 mine Tab
     * @param fragment HomeTabMRNFragment 实例
     * @return true 表示是 mine Tab，false 表示不是
     */
    private fun isMineTabFragment(fragment: HomeMrnFragment): Boolean {
        // Any exception while reading the arguments is logged and treated as not a mine tab.
        return try {
            // 1. 获取 Fragment 的参数（Bundle）
            val arguments = fragment.arguments

            // 2. 从 Bundle 中提取 mrnArgs (Uri 对象)
            val mrnUri = arguments?.getParcelable<Uri>("mrn_arg")

            // 3. 将 Uri 转换为字符串
            val mrnArgsString = mrnUri?.toString() ?: ""

            // 4. 判断是否包含 "mine" 或 "boss-mine"
            val isMine = mrnArgsString.contains("mine", ignoreCase = true)
                    || mrnArgsString.contains("boss-mine", ignoreCase = true)

            ELog.info(TAG, "[isMineTabFragment] fragment: $fragment, url: $mrnArgsString, isMine: $isMine")

            isMine
        } catch (e: Exception) {
            ELog.warn(TAG, "[isMineTabFragment] 判断失败", e)
            false
        }
    }

    private fun dumpFragmentTree(fragmentManager: FragmentManager, level: Int) {
        // Indent grows by two spaces per level, so level 2 prints four spaces before "├─ ".
        val indent = "  ".repeat(level)
        for (fragment in fragmentManager.fragments) {
            ELog.info(TAG, indent + "├─ " + describeFragment(fragment))

            // 如果 Fragment 已附加且未分离，递归打印其子 Fragment
            if (fragment.isAdded && !fragment.isDetached) {
                dumpFragmentTree(fragment.childFragmentManager, level + 1)
            }
        }
    }


    /**
     * Icon info handed to ConfigRegistry in init; every value it returns is fixed or read from
     * RuntimeEnv.
     */
    private class WalletIconInfo : AppIconInfo {
        override fun getIconResId(): Int {
            return DrawableRes3.ng_mwallet_hybrid_entrance_default
        }

        override fun getLabelResId(): Int {
            return RuntimeEnv.getInstance().getEnvCode()
        }



        override fun getAppName(): String {
            return "smartcash"
        }
    }

    companion object {
        private const val TAG = "ReactWalletComponent"
    }

    /**
     * 安全地清理Fragment
     */
    private fun removeFragmentSafely(fragmentManager: FragmentManager) {
        ELog.info(TAG, "[removeFragmentSafely] ========== 开始清理 ==========")
        ELog.info(TAG, "[removeFragmentSafely] ========== 开始打印 FragmentManager 下的 fragments ==========")
        // The list is only logged; the transaction below removes hybridFragment alone, not the
        // listed fragments.
        val fragments: List<Fragment> = fragmentManager.fragments
        ELog.info(TAG, "[removeFragmentSafely] fragments 数量: " + fragments.size)
        for (fragment in fragments) {
            ELog.info(
                TAG,
                "[removeFragmentSafely] fragment -> " + fragment + ", isAdded: " + fragment.isAdded() + ", isDetached: " + fragment.isDetached() + ", tag: " + fragment.getTag()
            )
        }
        ELog.info(TAG, "[removeFragmentSafely] ========== 结束打印 FragmentManager 下的 fragments ==========")
        // The caller must have checked that hybridFragment is non-null. cleanupFragment calls this
        // only inside its null check.
        try {
            // commitNowAllowingStateLoss runs the removal synchronously and does not fail if state
            // was already saved. Any other exception is logged and swallowed.
            fragmentManager.beginTransaction()
                .remove(hybridFragment!!)
                .commitNowAllowingStateLoss()
            ELog.info(TAG, "[removeFragmentSafely] ✓ 成功移除 hybridFragment: $hybridFragment")
        } catch (e: Exception) {
            ELog.error(TAG, "[removeFragmentSafely] ✗ 清理 fragment 时发生异常", e)
        }
        ELog.info(TAG, "[removeFragmentSafely] ========== 结束清理 ==========")
    }

    /**
     * Removes the hosted fragment and forgets it. The saved manager is tried first; when it is
     * null or cannot commit, the manager is looked up again from the current activity.
     */
    fun cleanupFragment() {
        ELog.info(TAG, "[cleanupFragment] ========== 被调用 ==========")
        ELog.info(TAG, "[cleanupFragment] hybridFragment 当前状态: $hybridFragment")
        ELog.info(TAG, "[cleanupFragment] isAttachedToWindow: $isAttachedToWindow")
        ELog.info(TAG, "[cleanupFragment] savedTargetFragmentManager: $savedTargetFragmentManager")

        if (hybridFragment != null) {
            ELog.info(TAG, "[cleanupFragment] hybridFragment 不为空: $hybridFragment")

            // 优先使用保存的 targetFragmentManager
            var targetFragmentManager = savedTargetFragmentManager
            ELog.info(TAG, "[cleanupFragment] targetFragmentManager (使用保存的): $targetFragmentManager")

            if (targetFragmentManager == null) {
                // 如果保存的为空，尝试从 Activity 重新获取
                ELog.info(TAG, "[cleanupFragment] ⚠️ savedTargetFragmentManager 为 null，尝试通过 currentActivity 重新获取")
                val activity = reactContext.getCurrentActivity() as? FragmentActivity
                ELog.info(TAG, "[cleanupFragment] activity: $activity")
                ELog.info(TAG, "[cleanupFragment] activity.isFinishing: ${activity?.isFinishing}, activity.isDestroyed: ${activity?.isDestroyed}")

                // A finishing or destroyed activity cannot run fragment transactions, so no
                // removal is attempted in that case.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val fallbackFragmentManager = getTargetFragmentManager(activity)
                    ELog.info(TAG, "[cleanupFragment] fallbackFragmentManager: $fallbackFragmentManager")
                    if (fallbackFragmentManager != null && canCommitFragmentTransaction(fallbackFragmentManager)) {
                        removeFragmentSafely(fallbackFragmentManager)
                    } else {
                        ELog.info(TAG, "[cleanupFragment] ⚠️ 无法获取有效的 FragmentManager，跳过清理")
                    }
                } else {
                    ELog.info(TAG, "[cleanupFragment] ⚠️ activity 为空或已销毁, 无法执行 Fragment 操作")
                }
            } else {
                // If the saved manager is in a state where it cannot commit, the same fallback
                // lookup is used as when nothing was saved.
                if (!canCommitFragmentTransaction(targetFragmentManager)) {
                    ELog.info(TAG, "[cleanupFragment] ⚠️ cannotCommitFragmentTransaction，尝试通过 currentActivity 重新获取")
                    val activity = reactContext.getCurrentActivity() as? FragmentActivity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val fallbackFragmentManager = getTargetFragmentManager(activity)
                        if (fallbackFragmentManager != null && canCommitFragmentTransaction(fallbackFragmentManager)) {
                            removeFragmentSafely(fallbackFragmentManager)
                        }
                    }
                } else {
                    // 正常情况：使用保存的 FragmentManager 执行 remove
                    removeFragmentSafely(targetFragmentManager)
                }
            }

            // 清理引用
            hybridFragment = null
            // Both references are cleared even when no removal ran, so the next setWalletConfig
            // always creates a fresh fragment.
            savedTargetFragmentManager = null
            ELog.info(TAG, "[cleanupFragment] hybridFragment 和 savedTargetFragmentManager 已置为 null")
        } else {
            ELog.info(TAG, "[cleanupFragment] ⚠️ hybridFragment 已经是 null")
        }
        ELog.info(TAG, "[cleanupFragment] ========== 结束执行 ==========")
    }

    /**
     * Each layout request also posts one exact measure and layout pass; see measureAndLayout.
     */
    override fun requestLayout() {
        super.requestLayout()
        post(measureAndLayout)
    }

    /**
     * Either adds a new hybrid fragment or refreshes the existing one with walletExt. Every early
     * return leaves hybridFragment and the saved manager unchanged.
     */
    fun setWalletConfig(walletExt: String) {
        ELog.info(TAG, "[setWalletConfig] ========== 开始执行 ==========")
        ELog.info(TAG, "[setWalletConfig] walletExt: $walletExt")
        ELog.info(TAG, "[setWalletConfig] isAttachedToWindow: $isAttachedToWindow, windowToken: $windowToken")
        ELog.info(TAG, "[setWalletConfig] parent: $parent")
        ELog.info(TAG, "[setWalletConfig] hybridFragment 当前状态: $hybridFragment")

        // The view must be attached to a window with a token before any fragment work is done.
        if (!isAttachedToWindow ||  windowToken == null) {
            ELog.info(TAG, "[setWalletConfig] ⚠️ 提前返回: isAttachedToWindow = $isAttachedToWindow || windowToken == null")
            return
        }


        if (parent == null) {
            ELog.info(TAG, "[setWalletConfig] ⚠️ 提前返回: parent is null")
            return
        }


        val activity: FragmentActivity? = reactContext.getCurrentActivity() as? FragmentActivity
        ELog.info(TAG, "[setWalletConfig] activity: $activity")
        ELog.info(TAG, "[setWalletConfig] activity.isFinishing: ${activity?.isFinishing}, activity.isDestroyed: ${activity?.isDestroyed}")

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ELog.info(TAG, "[setWalletConfig] ⚠️ 提前返回: activity is null or destroyed")
            return
        }


        // 获取目标 FragmentManager
        val targetFragmentManager = getTargetFragmentManager(activity)
        ELog.info(TAG, "[setWalletConfig] targetFragmentManager: $targetFragmentManager")
        if (targetFragmentManager == null) {
            ELog.info(TAG, "[setWalletConfig] ⚠️ 提前返回: Cannot get target FragmentManager")
            return
        }

        ELog.info(TAG, "[setWalletConfig] ========== 开始打印 FragmentManager 下的 fragments ==========")
        val fragments: List<Fragment> = targetFragmentManager.fragments
        ELog.info(TAG, "[setWalletConfig] fragments 数量: " + fragments.size)
        for (fragment in fragments) {
            ELog.info(
                TAG,
                "[setWalletConfig] fragment -> " + fragment + ", isAdded: " + fragment.isAdded() + ", isDetached: " + fragment.isDetached() + ", tag: " + fragment.getTag()
            )
        }
        ELog.info(TAG, "[setWalletConfig] ========== 结束打印 FragmentManager 下的 fragments ==========")


            // 检查 Activity 状态
            if (activity.isChangingConfigurations()) {
                ELog.info(TAG, "Activity is changing configurations, skip Fragment transaction")
                return
            }

            // 检查 FragmentManager 状态
            if (!canCommitFragmentTransaction(targetFragmentManager)) {
                ELog.info(TAG, "Cannot commit Fragment transaction in current state")
                return
            }

            if (hybridFragment == null) {
                ELog.info(TAG, "[setWalletConfig] hybridFragment 为 null, 准备创建新 fragment")
                // The created fragment is stored first, then added by replace into this view's id.
                // The literal 26 is passed through as given.
                val createdFragment = HybridEntranceHelper.openHybridFragment(
                    activity,
                    RuntimeEnv.getInstance().getLoginToken(),
                    26,
                    walletExt
                )
                hybridFragment = createdFragment
                ELog.info(TAG, "[setWalletConfig] ✓ 创建新 hybridFragment 成功: $hybridFragment")
                // 保存目标 FragmentManager
                savedTargetFragmentManager = targetFragmentManager
                ELog.info(TAG, "[setWalletConfig] ✓ 保存 targetFragmentManager: $savedTargetFragmentManager")
                // commit() is asynchronous, so the fragment's view appears on a later frame. The
                // requestLayout at the end posts the layout pass that sizes it.
                targetFragmentManager.beginTransaction()
                    .replace(getId(), hybridFragment!!)
                    .commit()
                ELog.info(TAG, "[setWalletConfig] ✓ 执行 replace 事务完成, viewId: ${getId()}")

            } else {
                // 更新保存的 targetFragmentManager
                savedTargetFragmentManager = targetFragmentManager
                ELog.info(TAG, "[setWalletConfig] ✓ 更新 savedTargetFragmentManager: $savedTargetFragmentManager")
                ELog.info(TAG, "[setWalletConfig] hybridFragment 已存在, 使用 MWalletUtils.replace")
                ELog.info(TAG, "[setWalletConfig] 当前 hybridFragment: $hybridFragment")
                // 使用 MWalletUtils.replace 更新已有的 hybridFragment
                HybridEntranceHelper.refreshFragmentUrl(activity, hybridFragment as HybridFragment, walletExt)
                ELog.info(TAG, "[setWalletConfig] ✓ MWalletUtils.replace 完成")
            }


        requestLayout()
        ELog.info(TAG, "[setWalletConfig] ========== 执行完成 ==========")
    }

    /**
     * 检查是否可以安全地提交 Fragment 事务
     */
    private fun canCommitFragmentTransaction(fragmentManager: FragmentManager): Boolean {
        // Calls executePendingTransactions as a probe: an IllegalStateException means a
        // transaction cannot be committed now. Other exception types are not caught here and reach
        // the caller.
        return try {
            // 尝试检查 FragmentManager 状态
            fragmentManager.executePendingTransactions()
            true
        } catch (e: IllegalStateException) {
            false
        }
    }
}
