/*
 * Wraps a view in a dynamic proxy so presenter code can call view methods at any time without
 * crashing after the view is gone. attachView, which the constructor calls, builds a proxy over
 * every interface of the view's class chain and hands calls to ViewInvocationHandler. That handler
 * reaches the real view only while the presenter is attached, not destroyed, and the weakly held
 * view is still reachable; otherwise it returns a zero-like default. onDestroy sets a flag that
 * stops all further forwarding. The runOnUiThread helpers share one static main-looper Handler and
 * check the same attachment state before running work.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;

public abstract class BaseViewPresenter<VIEW> implements PassportListener<VIEW> {
    /**
     * Once onDestroy sets this, nothing resets it, so a later attachView cannot make
     * isViewAttached true again.
     */
    private boolean destroyed = false;
    /**
     * Set only by attachView and never cleared, so detachment is expressed through destroyed and
     * the weak reference instead.
     */
    private boolean attached = false;
    /**
     * Static, so one main-thread Handler is shared by every presenter instance for posting work
     * from background threads.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only filled when shouldBindActivity returns true; otherwise it stays null and getActivity4
     * resolves the Activity from the view on each call.
     */
    private Activity activity;
    /**
     * Holds the proxy, not the real view, so calls made through it pass the attachment check in
     * ViewInvocationHandler.invoke.
     */
    private VIEW view;
    private ViewInvocationHandler proxyHandler;


    /**
     * When no Activity was bound, derives it from the weakly held real view on each call; after
     * the view is collected getView returns null, so this returns null.
     */
    public Activity getActivity4() {
        if (activity == null && attached) {
            @SuppressWarnings("unchecked")
            VIEW view = (VIEW) proxyHandler.getView();
            return getActivityOf(view);
        }
        return activity;
    }

    /**
     * Activities are returned as they are, and both fragment kinds yield their host Activity,
     * which can itself be null while the fragment is detached. Any other view type gives null.
     */
    private Activity getActivityOf(VIEW view) {
        if (view != null) {
            if (view instanceof Activity) {
                return (Activity) view;
            }
            if (view instanceof Fragment) {
                return ((Fragment) view).getActivity();
            }
            if (view instanceof android.app.Fragment) {
                return ((android.app.Fragment) view).getActivity();
            }

        }

        return null;
    }

    public VIEW getView2() {
        // Printing calls toString on the proxy, and Proxy dispatches toString to the handler, so
        // this prints the real view's text while alive and otherwise logs an ignored call and
        // prints "null".
        System.out.println(view);
        return view;
    }

    /**
     * The view must be non-null, because attachView calls view.getClass(). The overridable
     * shouldBindActivity runs here, before subclass field initializers, so overrides should not
     * depend on subclass fields.
     */
    public BaseViewPresenter(VIEW view) {
        attachView(view);
    }

    /**
     * Read by attachView and onDestroy to decide whether an Activity reference is captured and
     * later released.
     */
    protected boolean shouldBindActivity() {
        return false;
    }


    /**
     * Attachment is checked only at call time; a runnable posted from a background thread still
     * runs later even if the view has been destroyed by then. On the main thread the runnable runs
     * synchronously before this method returns.
     */
    protected void runOnUiThread(final Runnable runnable, boolean checkAttached) {
        if (checkAttached && !isViewAttached()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    protected void runIfAttached(Runnable runnable) {
        runOnUiThread(runnable, true);
    }

    /**
     * On the main thread the runnable is delayed 100 ms, but from another thread it is posted with
     * no delay at all.
     */
    protected void postDelayed(Runnable runnable) {
        if (!isViewAttached()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(runnable);
        } else {
            mainHandler.postDelayed(runnable, 100);
        }
    }

    /**
     * Attached is set first, and the handler is created before the proxy so that the proxy never
     * dispatches to a null handler. The proxy implements only interfaces, so VIEW should be an
     * interface type for callers of getView2 to use the result.
     */
    @CallSuper
    public void attachView(@NonNull VIEW view) {
        attached = true;
        if (shouldBindActivity()) {
            this.activity = getActivityOf(view);
        }
        this.proxyHandler = new ViewInvocationHandler(view);
        //noinspection unchecked
        this.view = (VIEW) Proxy.newProxyInstance(this.getClass().getClassLoader(), getAllInterfaces(view.getClass()), proxyHandler);
    }

    /**
     * Walks up the superclass chain and gathers each class's directly declared interfaces. For
     * example, if B extends A, B implements J and A implements I, the result is [J, I]. The same
     * interface can appear twice when two levels declare it.
     */
    private Class<?>[] collectInterfaces(Class<?> cls) {
        Class<?>[] interfaces = cls.getInterfaces();
        if (cls.getSuperclass() != null) {
            Class<?>[] superInterfaces = collectInterfaces(cls.getSuperclass());
            if (superInterfaces != null) {
                interfaces = ViewProxy.concatArrays(interfaces, new Class<?>[][]{superInterfaces});
            }
        }
        return interfaces;
    }

    /**
     * Removes duplicates through a HashSet because Proxy.newProxyInstance throws
     * IllegalArgumentException on a repeated interface. The order of the resulting array is not
     * defined.
     */
    private Class<?>[] getAllInterfaces(Class<?> cls) {
        Class<?>[] interfaces = collectInterfaces(cls);
        HashSet<Class<?>> set = new HashSet<>(Arrays.asList(interfaces));
        return set.toArray(new Class<?>[]{});
    }


    public boolean isViewAttached() {
        // All four conditions must hold; for example, after onDestroy this is false even though
        // attached stays true and the view may still be reachable.
        return attached && !destroyed && proxyHandler != null && proxyHandler.isViewAlive();
    }

    /**
     * Clears no references besides the optional Activity; setting destroyed alone makes every
     * later proxy call return a default value.
     */
    @CallSuper
    @Override
    public void onDestroy() {
        this.destroyed = true;
        if (shouldBindActivity()) {
            this.activity = null;
        }
    }

    // Forwards calls to the real view only while it is attached and still alive.
    private class ViewInvocationHandler implements InvocationHandler {
        /**
         * Weak so that the presenter and its proxy do not keep the view alive after the framework
         * releases it.
         */
        final WeakReference<VIEW> viewRef;

        public ViewInvocationHandler(VIEW view) {
            this.viewRef = new WeakReference<>(view);
        }

        /**
         * Forwards the call only when isViewAttached is true and the referent still exists. The
         * InvocationTargetException is unwrapped so callers see the view's own exception instead
         * of the reflection wrapper.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (isViewAttached()) {
                VIEW view = viewRef.get();
                if (view != null) {
                    try {
                        return method.invoke(view, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            System.out.println("ignore method call:" + method.getName());
            // A typed default instead of null keeps callers of primitive-returning methods from
            // failing on unboxing; a skipped boolean method yields false.
            return defaultValue(method.getReturnType());
        }

        /**
         * Reference types and void give null. Each primitive except int is matched explicitly, so
         * the final return 0 covers int only, as a boxed Integer.
         */
        private Object defaultValue(Class<?> type) {
            if (!type.isPrimitive() || type == void.class) {
                return null;
            }
            if (type == boolean.class) {
                return false;
            }
            if (type == char.class) {
                return '\0';
            }
            if (type == byte.class) {
                return (byte) 0;
            }
            if (type == short.class) {
                return (short) 0;
            }
            if (type == long.class) {
                return 0L;
            }
            if (type == float.class) {
                return 0f;
            }
            if (type == double.class) {
                return 0d;
            }
            return 0;
        }

        /**
         * May return null once the view has been garbage collected.
         */
        private VIEW getView() {
            return this.viewRef.get();
        }

        private boolean isViewAlive() {
            return this.viewRef != null && this.viewRef.get() != null;
        }
    }
}
