/*
 * Holds a global error flag and reason code, and passes each error on to registered listeners. A
 * listener is either an ErrorHappenListener or any object whose class declares
 * onNewErrorHappended(int), which is found by reflection. setExceptionHolder records the code and
 * dispatches it, and reset clears the flag. The list is a CopyOnWriteArrayList, so a dispatch
 * iterates a snapshot and is not disturbed when listeners are added or removed meanwhile.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

public class ErrorProvider {
    /**
     * 监听
     */
    private static CopyOnWriteArrayList<Object> mErrorListeners = new CopyOnWriteArrayList<>();

    /**
     * getDeclaredMethod looks only at the object's own class, so an object that merely inherits
     * onNewErrorHappended is rejected and false is returned.
     */
    public static boolean addListener(Object object) {
        MegrezLogUtils.d("addlistener obj");
        Method method = getTargetMethod(object);
        if (method == null) {
            return false;
        }
        mErrorListeners.add(object);
        return true;
    }

    /**
     * Nothing checks for duplicates, so a listener added twice receives each error twice.
     */
    public static void addListener(ErrorHappenListener listener) {
        MegrezLogUtils.d("addlistener errorlistener");
        mErrorListeners.add(listener);
    }

    /**
     * Removes only the first equal entry, so a listener added twice stays registered once.
     */
    public static boolean removeListener(Object object) {
        MegrezLogUtils.d("removeListener obj");
        return mErrorListeners.remove(object);
    }

    private static boolean isExceptionHappend = false;

    private static int sReasonCode;


    public static int getReasonCode() {
        return sReasonCode;
    }

    /**
     * After reset the code reads 1, the same value used for an engine rejection, so only
     * isExceptionHappend tells whether an error really occurred.
     */
    public static void reset() {
        isExceptionHappend = false;
        sReasonCode = 1;
    }

    public static boolean isExceptionHappend() {
        return isExceptionHappend;
    }

    public static void setExceptionHolder(int pReasonCode) {
        isExceptionHappend = true;
        sReasonCode = pReasonCode;
        dispatchError(pReasonCode);
    }

    /**
     * A listener that throws is logged and skipped, so the remaining listeners still receive the
     * code. Reflective targets are looked up again on every dispatch.
     */
    static void dispatchError(int pReasonCode) {
        MegrezLogUtils.d("dispatchError error");
        for (Object object : mErrorListeners) {
            try {
                if (object instanceof ErrorHappenListener) {
                    ((ErrorHappenListener) object).onNewErrorHappended(pReasonCode);
                    continue;
                }
            } catch (Throwable e) {
                MegrezLogUtils.log(e);
                continue;
            }
            Method method = getTargetMethod(object);
            if (method == null) {
                continue;
            }
            try {
                // Lets a private onNewErrorHappended be invoked as well.
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                method.invoke(object, pReasonCode);
            } catch (Throwable e) {
                MegrezLogUtils.log(e);
            }

        }
    }

    private static Method getTargetMethod(Object object) {
        Class<?> cls = object.getClass();
        Method method = null;
        try {
            method = cls.getDeclaredMethod("onNewErrorHappended", int.class);
        } catch (Throwable e) {
            MegrezLogUtils.d("ErrorProvider" + e.getMessage());
        }
        return method;
    }

    public static void test() {
        dispatchError(1);
    }

    public interface ErrorHappenListener {
        void onNewErrorHappended(int pReasonCode);
    }
}
