/*
 * Builds a dynamic proxy for an interface that forwards calls to a target and falls back to a
 * second implementation; createProxy returns the fallback itself if building the proxy throws. A
 * method listed as overridden runs on the fallback first and then on the target, whose result is
 * returned; with no target only the fallback runs. Any other method goes to the target unless the
 * target is null or the method carries @Deprecated, and a throw from the target is logged and
 * answered by the fallback.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ProxyFactory {

  public <T> T createProxy(Class<T> cls, T target, @NonNull T fallback,
      Method... overridedMethods) {
    try {
      return cls.cast(Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls},
          new ProxyHandler<>(cls, target, fallback, overridedMethods)));
    } catch (Throwable e) {
      ImLogger.logThrowable(e);
    }
    return fallback;
  }

  private static class ProxyHandler<T> implements InvocationHandler {

    private Class<T> cls;
    /**
     * Matched by Method.equals against the interface method the proxy receives, so listed methods
     * must be taken from the proxied interface.
     */
    private Set<Method> overridedMethods = new HashSet<>();
    private T target;
    private T fallback;

    ProxyHandler(Class<T> cls, T target, @NonNull T fallback, Method[] overridedMethods) {
      this.cls = cls;
      this.target = target;
      this.fallback = fallback;
      if (overridedMethods != null && overridedMethods.length > 0) {
        this.overridedMethods.addAll(Arrays.asList(overridedMethods));
      }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      if (overridedMethods.contains(method)) {
        if (target != null) {
          method.invoke(fallback, args);
          return method.invoke(target, args);
        } else {
          return method.invoke(fallback, args);
        }
      }
      if (target != null && method.getAnnotation(Deprecated.class) == null) {
        try {
          return method.invoke(target, args);
        } catch (Throwable e) {
          ImLogger.logErrorWithThrowable(e, "cls: %s, target:%s", cls, target);
        }
      }

      return method.invoke(fallback, args);
    }
  }

  public static ProxyFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static class SingletonHolder {

    static final ProxyFactory INSTANCE = new ProxyFactory();
  }
}
