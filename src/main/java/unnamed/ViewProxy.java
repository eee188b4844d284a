/*
 * Wraps a view in a java.lang.reflect.Proxy that holds it only weakly, so code can call the view
 * without keeping it alive. attach, run from the constructor, stores the view in a
 * ViewInvocationHandler. It gathers the interfaces of the view's class and superclasses, removes
 * duplicates and builds the proxy that getView returns. Each proxied call checks isAttached and
 * the weak reference first; once the view is gone, the call is dropped and a default value
 * returned. runOnUiThread and runSafely apply the same check before running work, moving it to the
 * main looper when needed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 通过动态代理以弱引用方式持有 View 层, View 被回收后调用不再转发
 */
public abstract class ViewProxy<VIEW> {
    /**
     * Created when the class loads and bound to the main looper, and shared by every instance to
     * post work there from any thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only when needsActivity returns true at attach time; it is then held strongly by this
     * object, and otherwise stays null.
     */
    private FragmentActivity activity;
    /**
     * A new handler is made on each attach and the proxy built then is tied to it, so a proxy
     * obtained before a later attach keeps forwarding to the earlier view.
     */
    private ViewInvocationHandler handler;
    private boolean released = false;
    private VIEW viewProxy; // 代理对象
    /**
     * Set by attach; isAttached also requires released to be false and the view to still be
     * reachable.
     */
    private boolean bound = false; // 是否已经 attach

    /**
     * 代理对象的调用处理
     */
    private class ViewInvocationHandler implements InvocationHandler {
        /**
         * Weak, so the proxy never keeps the view from garbage collection; once the view is
         * collected, get returns null and calls stop being forwarded.
         */
        final WeakReference<VIEW> viewRef; // 弱引用

        public ViewInvocationHandler(VIEW view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public Object invoke(Object object, Method method, Object[] arguments) throws Throwable {
            // 若 attach 过, 并且没有被 release, 执行
            if (isAttached()) {
                // The view is read into a local after the isAttached check, because it may be
                // collected between the two; the null test covers that gap.
                VIEW view = this.getView();
                if (view != null) {
                    // Calls are forwarded only while attached and the view is still reachable;
                    // otherwise null, or the default value for a primitive return type, is returned.
                    try {
                        return method.invoke(view, arguments);
                    } catch (InvocationTargetException e) {
                        // Rethrowing the cause lets callers see the view method's own exception
                        // instead of a wrapper, as they would from a direct call.
                        throw e.getCause();
                    }
                }
            }
            // A proxy method with a primitive return type throws NullPointerException if the
            // handler returns null, so primitives get their zero value while void and reference
            // types get null. Example: a dropped call to an int method yields 0.
            return defaultValue(method.getReturnType());
        }

        private Object defaultValue(Class<?> type) {
            if (type == boolean.class) return false;
            if (type == char.class) return '\0';
            if (type == byte.class) return (byte) 0;
            if (type == short.class) return (short) 0;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            return null;
        }

        private VIEW getView() {
            return this.viewRef.get();
        }

        // 判断 view 是否为空
        private boolean hasView() {
            // The result can change at any time, so true here does not mean the next get returns
            // the view.
            return this.viewRef != null && this.viewRef.get() != null;
        }
    }

    // 是否需要 FragmentActivity
    protected boolean needsActivity() {
        // Subclasses return true to have attach store the hosting FragmentActivity. Because attach
        // runs from the ViewProxy constructor, an override runs before the subclass's own field
        // initializers and must not depend on them.
        return false;
    }

    /**
     * Appends the non-null arrays, in argument order, to a copy of mainArr, and returns mainArr
     * itself when no extra arrays are passed. Example: mainArr of length 2 with arrays of lengths
     * 3, null and 0 gives newLength 5, and only the length-3 array is copied, at offset 2.
     * Arrays.copyOf keeps mainArr's runtime component type, so each appended element must fit it
     * or arraycopy throws ArrayStoreException.
     */
    public static <T> T[] concatArrays(@NonNull T[] mainArr, @NonNull T[]... arrays) {
        int arrSize = arrays.length;
        if (arrSize > 0) {
            int offset = mainArr.length;
            int newLength = offset;
            for (int i = 0; i < arrSize; ++i) {
                if (arrays[i] != null) {
                    newLength += arrays[i].length;
                }
            }

            mainArr = Arrays.copyOf(mainArr, newLength);
            for (int i = 0; i < arrSize; ++i) {
                if (arrays[i] != null && arrays[i].length != 0) {
                    System.arraycopy(
                            arrays[i],
                            0,
                            mainArr,
                            offset,
                            arrays[i].length
                    );
                    offset += arrays[i].length;
                }
            }

        }
        return mainArr;
    }

    // 获取 UI 层的 Activity
    private FragmentActivity toActivity(VIEW view) {
        // Returns null for a null view, for a view that is neither a FragmentActivity nor a
        // Fragment, and for a Fragment whose getActivity gives null.
        if (view != null) {
            if (view instanceof FragmentActivity) {
                return (FragmentActivity) view;
            } else if (view instanceof Fragment) {
                return ((Fragment) view).getActivity();
            }
        }
        return null;
    }

    /**
     * Walks from type up through each superclass, collecting only the interfaces each one declares
     * directly. Interfaces they extend are not listed, and a proxy implementing an interface
     * implements its super-interfaces anyway. The same interface can appear twice when a class and
     * its superclass both declare it.
     */
    private Class<?>[] getAllInterfaces(Class<?> type) {
        Class<?>[] classes = type.getInterfaces();
        if (type.getSuperclass() != null) {
            Class<?>[] superclassInterfaces = this.getAllInterfaces(type.getSuperclass());
            if (superclassInterfaces != null) {
                classes = concatArrays(classes, superclassInterfaces);
            }
        }
        return classes;
    }

    private Class<?>[] getUniqueInterfaces(Class<?> view) {
        Class<?>[] interfaces = this.getAllInterfaces(view);
        // newProxyInstance throws IllegalArgumentException on a repeated interface, so duplicates
        // are removed through a HashSet, which does not keep declaration order.
        return new HashSet<>(Arrays.asList(interfaces))
                .toArray(new Class[0]);
    }

    /**
     * When required is true and nothing is attached, the action is dropped without notice. The
     * check happens at call time, so an action posted from another thread still runs later even if
     * the view is gone by then. On the main thread the action runs before this method returns.
     */
    protected void runOnUiThread(Runnable action, boolean required) {
        if (!required || this.isAttached()) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(action);
            } else {
                action.run();
            }
        }
    }

    protected void runSafely(Runnable action) {
        this.runOnUiThread(action, true);
    }


    public ViewProxy(VIEW view) {
        // Binding in the constructor means an instance always has a handler and a proxy.
        this.attach(view);
    }

    // 生成代理对象
    @CallSuper
    public void attach(@NonNull VIEW view) {
        this.bound = true;
        if (this.needsActivity()) {
            this.activity = this.toActivity(view);
        }

        this.handler = new ViewInvocationHandler(view);

        Class<?> viewClass = (Class<?>) view.getClass();
        // The proxy implements only interfaces, so VIEW must be an interface that the view's class
        // or a superclass implements; the cast is unchecked. The interfaces must be visible from
        // this subclass's class loader, or newProxyInstance throws IllegalArgumentException.
        this.viewProxy = (VIEW) Proxy.newProxyInstance(
                this.getClass().getClassLoader(),
                this.getUniqueInterfaces(viewClass),
                handler
        );

    }

    // 是否已经被连接
    public boolean isAttached() {
        // invoke and runOnUiThread both rely on this check.
        return this.bound
                && !this.released
                && this.handler != null
                && this.handler.hasView();
    }

    // 获得 View 层的代理
    public VIEW getView() {
        // Returns the proxy, never the view, so holding the result does not keep the view alive.
        return this.viewProxy;
    }

    // 获得 Activity
    public FragmentActivity getActivity3() {
        // When no activity was stored and the proxy is bound, the activity is worked out from the
        // current view on every call. That gives null once the view is collected or a fragment has
        // no activity.
        return this.activity == null && this.bound
                ? this.toActivity((VIEW) this.handler.getView())
                : this.activity;
    }


}
