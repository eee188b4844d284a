/*
 * Reflection helpers that look up methods and fields by name and call them, including non-public
 * ones, and that read the platform's system context. Failures are caught and return null; the
 * invoke and field helpers also report them through RiskLogger. Callers therefore get null both
 * when the lookup fails and when the target itself returns null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {

    /**
     * Calls the platform's ActivityThread.currentActivityThread and then getSystemContext by
     * reflection; any exception, or a result that is not a Context, leaves the result null.
     */
    public static Context getSystemContext() {
        Context context = null;
        try {
            Class<?> activityThreadClazz = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClazz.getMethod("currentActivityThread")
                    .invoke(activityThreadClazz);
            Object basicApp = activityThread.getClass().getMethod("getSystemContext")
                    .invoke(activityThread);
            if (basicApp instanceof Context) {
                context = (Context) basicApp;
            }
        } catch (Exception ignored) {

        }
        return context;
    }

    /**
     * Searches declared methods, private ones included, from the runtime class up through its
     * superclasses, stopping before Object, so a method declared only on Object is never found;
     * returns null when nothing matches.
     */
    private static Method findDeclaredMethod(Object obj, String methodName, Class<?>... parameterTypes) {
        if (obj == null || TextUtils.isEmpty(methodName)) {
            return null;
        }
        Class<?> clazz = obj.getClass();
        Method method = null;
        while (clazz != Object.class) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                if (method != null) {
                    break;
                }
            } catch (Exception e) {
            }
            clazz = clazz.getSuperclass();
        }

        return method;
    }

    /**
     * Returns null when owner is null, the name is empty, either array is null or their lengths
     * differ; setAccessible lets private methods run, and a void method also yields null.
     */
    public static Object invokeObjectMethod(String methodName, Object onwer, Class[] parameterTypes, Object[] parameterValues) {
        if (onwer == null || TextUtils.isEmpty(methodName) || parameterTypes == null || parameterValues == null || parameterTypes.length != parameterValues.length) {
            return null;
        }
        Object result = null;
        try {
            Method method = findDeclaredMethod(onwer, methodName, parameterTypes);
            if (method != null) {
                method.setAccessible(true);
                result = method.invoke(onwer, parameterValues);
            }
        } catch (Exception e) {
            RiskLogger.logRisk("invokeObjectMethod", "methodName = " + methodName + ", exception = " + e.toString(), true);
        }
        return result;
    }

    /**
     * getMethod finds only public methods with no parameters, including inherited ones; the
     * receiver passed to invoke is ignored for a static method.
     */
    public static Object invokeStaticMethod(String className, String methodName) {
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
            return null;
        }
        Object result = null;
        try {
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getMethod(methodName);
            if (method != null) {
                result = method.invoke(clazz);
            }
        } catch (Exception e) {
            RiskLogger.logRisk("invokeStaticMethod", className + "." + methodName + ", exception = " + e.toString(), true);
        }
        return result;
    }

    /**
     * Same checks as invokeObjectMethod, but the lookup goes through getMethod, so only public
     * methods match, and the parameter types must be exact.
     */
    public static Object invokeStaticMethodWithParam(String className, String methodName, Class[] parameterTypes, Object[] parameterValues) {
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName) || parameterTypes == null || parameterValues == null || parameterTypes.length != parameterValues.length) {
            return null;
        }
        Object result = null;
        try {
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getMethod(methodName, parameterTypes);
            if (method != null) {
                result = method.invoke(clazz, parameterValues);
            }
        } catch (Exception e) {
            RiskLogger.logRisk("invokeStaticMethodWithParam", className + "." + methodName + ", exception = " + e.toString(), true);
        }

        return result;
    }

    /**
     * A null context falls back to the system context; if that is also unavailable, the answer is
     * false; otherwise the package name is compared to one fixed package name.
     */
    public static boolean isDianpingApp(Context context) {
        if (context == null) {
            context = getSystemContext();
        }
        if (context == null) {
            return false;
        }
        if ("com.dianping.v1".equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    public static Object takeObjectField(String memberName, Object owner) {
        if (owner == null || TextUtils.isEmpty(memberName)) {
            return null;
        }
        Object result = null;
        try {
            // Unlike findDeclaredMethod, this searches only the runtime class, so a field declared
            // in a superclass throws NoSuchFieldException, is logged and yields null.
            Field field = owner.getClass().getDeclaredField(memberName);
            if (field != null) {
                field.setAccessible(true);
                result = field.get(owner);
            }
        } catch (Exception e) {
            RiskLogger.logRisk("takeObjectField", "memberName = " + memberName + ", exception = " + e.toString(), true);
        }
        return result;
    }

}
