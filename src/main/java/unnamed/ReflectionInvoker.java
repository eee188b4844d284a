/*
 * Calls a method declared on the object's own class by name, private ones included, looking it up
 * by the runtime classes of the arguments.
 */
package unnamed;

import java.lang.reflect.Method;

public class ReflectionInvoker {
    public static Object invokeMethod(Object obj, String methodName, Object... args) throws Exception{
        Class<?> clz = obj.getClass();
        Class<?>[] argsClass = new Class[args.length];
        for (int i = 0, j = args.length; i < j; i++) {
            argsClass[i] = args[i].getClass();
            // Integer and Long map to int and long parameters; any other argument class must match
            // the declared parameter type exactly.
            if (argsClass[i]==Integer.class){
                argsClass[i]=int.class;
            }
            if (argsClass[i]==Long.class){
                argsClass[i]=long.class;
            }
        }
        Method method = clz.getDeclaredMethod(methodName,argsClass);
        if (!method.isAccessible()){
            method.setAccessible(true);
        }
        return method.invoke(obj,args);
    }
}
