/*
 * Hosts an MRN React Native bundle inside a view that runs its own lifecycle and passes host
 * events into it. The view observes its own LifecycleRegistry. Events it moves itself through come
 * back with owner == this and run the MRNBaseView hooks. Events from an ancestor LifecycleOwner
 * arrive with another owner and are only forwarded into the registry. EventBus events go through a
 * one-slot pending field that is sent to JavaScript only while the view is attached.
 */
package com.sankuai.ngboss.mainfeature.mrn

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleRegistry
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.meituan.android.mrn.container.MRNBaseView
import com.meituan.android.mrn.container.f
import com.sankuai.ngboss.ui.lifecycle.DefaultLifecycleObserver
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.sankuai.ngboss.baselibrary.utils.DensityUtils
import unnamed.LifecycleHost2
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import unnamed.ParamUtils
import unnamed.PoiSelectorEvent
import unnamed.ReactBridgeParams
import unnamed.ViewIds

open class MrnBundleContainerView : MRNBaseView, LifecycleHost2, DefaultLifecycleObserver {
    /**
     * handleLifecycleEvent walks through the intermediate states. So the first ON_RESUME from
     * INITIALIZED also dispatches ON_CREATE and ON_START to this view.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Set on the first attach, so the view registers with an ancestor owner only once across
     * re-attachments.
     */
    private var lifecycleAttached = false
    /**
     * Holds only the latest PoiSelectorEvent received while detached; a newer one overwrites it.
     */
    private var pendingEvent: PoiSelectorEvent? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        lifecycleRegistry.addObserver(this)
        background = ColorDrawable(0xFFFFFF)
    }


    //找到 view 中的生命周期拥有者
    private fun findLifecycleProvider(view: View?): LifecycleOwner? {
        val v: View = view ?: return null
        // The search starts at the parent, so a view never finds itself as its own owner. It
        // returns null when the chain ends at a parent that is not a View.
        val parent = v.parent
        return when (parent) {
            is LifecycleOwner -> parent
            is View -> findLifecycleProvider(parent)
            else -> null
        }
    }

    //注册生命周期事件
    private fun registerViewObserver(view: View?) {
        if (view is LifecycleObserver) {
            val owner = findLifecycleProvider(view)
            // Adding an observer to an owner that is already past CREATED replays the catch-up
            // events at once. The owner != this branches forward them into this view's registry.
            owner?.lifecycle?.addObserver(view)
            view?.setTag(
                ViewIds.ng_key_mrn_container_associated_lifecycle_owner,
                WeakReference(owner)
            )
        }
    }

    override fun getLifecycle(): LifecycleRegistry {
        return lifecycleRegistry
    }

    override fun C(): f {
        return object : f(activity, this) {
            override fun x0(): Boolean {
                return true
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner?) {
        if (owner != this) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        } else {
            // EventBus registration happens on the view's own ON_CREATE and is undone only on its
            // own ON_DESTROY.
            unnamed.EventBus2.getDefault().register(this)
        }
    }

    override fun onStart(owner: LifecycleOwner?) {
        if (owner != this) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
    }

    override fun onResume(owner: LifecycleOwner?) {
        if (owner != this) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else {
            n()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!lifecycleAttached) {
            registerViewObserver(this)
            lifecycleAttached = true
        }
        // This is forced on every attach, so the view reaches RESUMED even before its ancestor
        // resumes. Any event queued while detached is then delivered.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        dispatchPendingEvent()
    }

    override fun onPause(owner: LifecycleOwner?) {
        if (owner != this) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        } else {
            m()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This only drops the view to STARTED; detaching does not stop or destroy it.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop(owner: LifecycleOwner?) {
        if (owner != this) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        } else {
            o()
        }
    }

    override fun onDestroy(owner: LifecycleOwner?) {
        if (owner != this) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        } else {
            lifecycleRegistry.removeObserver(this)
            a()
            unnamed.EventBus2.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PoiSelectorEvent) {
        pendingEvent = event
        dispatchPendingEvent()
    }

    private fun dispatchPendingEvent() {
        if (!isAttachedToWindow) {
            return
        }
        dismissErrorView()
        pendingEvent?.let {
            mrnInstance?.p()
                ?.currentReactContext
                ?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit(EVENT_KEY_POI_SELECTOR_TIMER_UPDATE, null)
        }
        // The slot is cleared even when no React context exists, so that event is dropped rather
        // than retried.
        pendingEvent = null
    }

    //错误页可见时，通过反射取出 MRNBaseView 内部的 delegate 并调用 Y0()
    private fun dismissErrorView() {
        if (errorView == null || errorView.visibility != View.VISIBLE) return
        val field = MRNBaseView::class.java.getDeclaredField("k")
        field.isAccessible = true
        val delegate = field[this] as f?
        delegate?.Y0()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReactBridgeParams) {
        val contextName = mrnInstance?.p()?.currentReactContext?.toString()
        // The event key is matched against the current React context's toString, so only the
        // container running that instance reacts.
        if (contextName == event.key && parent != null) {
            if ("HomeMrnContainerSetLayout" == event.value) {
                // A missing height defaults to 48 and is converted with DensityUtils.dp2px before
                // it is applied.
                val height = ParamUtils.getInt(event.options, "height", 48)
                val parentView = parent as View
                var lp = parentView.layoutParams
                if (lp != null) {
                    lp.width = parentView.width
                }
                if (lp != null) {
                    lp.height = DensityUtils.dp2px(height)
                }
                parentView.layoutParams = lp
            }
        }
    }

    companion object {
        /**
         * Name of the device event emitted to JavaScript, sent with no payload.
         */
        private const val EVENT_KEY_POI_SELECTOR_TIMER_UPDATE = "onPoiSelectorAndTimeChange"
    }
}
