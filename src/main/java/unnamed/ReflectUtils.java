/*
 * Reflection helpers that reach the system Context through ActivityThread, call instance and
 * static methods by name, and read fields by name. Every helper returns null when an argument
 * check fails or reflection throws. All except getSystemContext log the exception through LogUtil.
 * A null result can therefore mean failure, a void method or a real null value. isTargetAppPackage
 * compares the context's package name with one fixed name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
  public static Context getSystemContext() {
    Context context = null;
    try {
      Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
      // currentActivityThread is static, so the class passed as receiver is ignored. If it returns
      // null, the next call throws and the catch yields null.
      Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(activityThreadClass);
      context = (Context)activityThread.getClass().getMethod("getSystemContext").invoke(activityThread);
    } catch (Exception e) {
      // falls through and returns null
    } 
    return context;
  }
  
  // Searches the class and its superclasses for a declared method with the given signature
  private static Method findDeclaredMethod(Object target, String methodName, Class<?>... methodType) {
    // A null target or an empty name returns null. getDeclaredMethod matches only exact parameter
    // types; on failure the search moves to the superclass and stops before Object, so methods
    // declared only on Object are never found.
    if (target != null && !TextUtils.isEmpty(methodName)) {
      Class<?> clazz = target.getClass();
      while (clazz != Object.class) {
        try {
          return clazz.getDeclaredMethod(methodName, methodType);
        } catch (Exception e) {
          clazz = clazz.getSuperclass();
        } 
      } 
    } 
    return null;
  }
  
  public static Object invokeObjectMethod(String methodName, Object target, Class[] paramTypes, Object[] args) {
    Object defaultValue = null;
    Object result = defaultValue;
    if (target != null) {
      result = defaultValue;
      if (!TextUtils.isEmpty(methodName)) {
        result = defaultValue;
        if (paramTypes != null) {
          result = defaultValue;
          if (args != null) {
            // The argument count must match the parameter count; for example, two types with one
            // arg returns null without any lookup.
            if (paramTypes.length != args.length) {
              result = defaultValue;
            } else {
            
              try {
                Method method = findDeclaredMethod(target, methodName, paramTypes);
                result = defaultValue;
                if (method != null) {
                  // setAccessible lets private and protected methods be invoked. Exceptions thrown
                  // by the method itself arrive wrapped in InvocationTargetException, are caught
                  // below and give null.
                  method.setAccessible(true);
                  result = method.invoke(target, args);
                }
              } catch (Exception e) {
                LogUtil.log("invokeObjectMethod", "methodName = " + methodName + ", exception = " + e.toString(), true);
                result = null;
              } 
            } 
          } 
        } 
      } 
    } 
    return result;
  }
  
  public static Object invokeStaticMethod(String className, String methodName) {
    Object defaultValue = null;
    Object result = defaultValue;
    if (!TextUtils.isEmpty(className)) {
      result = defaultValue;
      if (!TextUtils.isEmpty(methodName)) {
        
        try {
          Class<?> clazz = Class.forName(className);
          // getMethod sees only public methods, including inherited ones, and no setAccessible
          // call is made, so non-public statics cannot be reached here.
          Method method = clazz.getMethod(methodName, new Class[0]);
          result = defaultValue;
          if (method != null) {
            result = method.invoke(clazz, new Object[0]);
          }
        } catch (Exception e) {
          LogUtil.log("invokeStaticMethod", className + "." + methodName + ", exception = " + e.toString(), true);
          result = null;
        } 
      } 
    } 
    return result;
  }
  
  public static Object invokeStaticMethodWithParam(String className, String methodName, Class[] paramTypes, Object[] args) {
    Object defaultValue = null;
    Object result = defaultValue;
    if (!TextUtils.isEmpty(className)) {
      result = defaultValue;
      if (!TextUtils.isEmpty(methodName)) {
        result = defaultValue;
        if (paramTypes != null) {
          result = defaultValue;
          if (args != null) {
            if (paramTypes.length != args.length) {
              result = defaultValue;
            } else {
            
              try {
                Class<?> clazz = Class.forName(className);
                // Uses the same public-only lookup as invokeStaticMethod, and parameter types must
                // match the declared ones exactly.
                Method method = clazz.getMethod(methodName, paramTypes);
                result = defaultValue;
                if (method != null) {
                  result = method.invoke(clazz, args);
                }
              } catch (Exception e) {
                LogUtil.log("invokeStaticMethodWithParam", className + "." + methodName + ", exception = " + e.toString(), true);
                result = null;
              } 
            } 
          } 
        } 
      } 
    } 
    return result;
  }
  
  public static boolean isTargetAppPackage(Context context) {
    // With a null context the system context is used; if that cannot be obtained either, the
    // answer is false.
    if (context == null && (context = getSystemContext()) == null) {
      return false;
    }
    return "com.dianping.v1".equals(context.getPackageName());
  }
  
  public static Object getObjectField(String fieldName, Object object) {
    Object defaultValue = null;
    Object result = defaultValue;
    if (object != null) {
      result = defaultValue;
      if (!TextUtils.isEmpty(fieldName)) {
        
        try {
          // getDeclaredField looks only at the object's runtime class, so a field declared in a
          // superclass throws NoSuchFieldException and yields null.
          Field field = object.getClass().getDeclaredField(fieldName);
          result = defaultValue;
          if (field != null) {
            field.setAccessible(true);
            result = field.get(object);
          } 
        } catch (Exception e) {
          LogUtil.log("takeObjectField", "memberName = " + fieldName + ", exception = " + e.toString(), true);
          result = null;
        } 
      } 
    } 
    return result;
  }
}
