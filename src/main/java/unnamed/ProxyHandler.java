/*
 * Answers equals, hashCode and toString on a dynamic proxy by identity and a readable label, and
 * returns null for any other method. Subclasses can use isObjectMethod to send these three calls
 * here and override describeProxy to change the label.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Dynamic proxy handler that simply overrides
 * common Object methods so it is easier to identify
 * proxy instances.
 */
public class ProxyHandler implements InvocationHandler {
  private static final Method equalsMethod;
  private static final Method hashCodeMethod;
  private static final Method toStringMethod;

  static {
    try {
      // The three Method objects are looked up once so invoke can match them with Method.equals,
      // since a proxy passes the Method declared on Object for these calls.
      equalsMethod = Object.class.getMethod("equals", Object.class);
      hashCodeMethod = Object.class.getMethod("hashCode");
      toStringMethod = Object.class.getMethod("toString");
    } catch (NoSuchMethodException e) {
      // Object declares all three methods, so this branch is not reached; it is rethrown as an
      // Error because a static initializer cannot throw a checked exception.
      throw new NoSuchMethodError(e.getMessage());
    }
  }

  private final Class<?> proxiedClass;

  public ProxyHandler(Class<?> proxiedClass) {
    this.proxiedClass = proxiedClass;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] arguments) throws Throwable {
    if (method.equals(equalsMethod)) {
      // Reference equality means a proxy equals only itself, so two proxies for the same class are
      // unequal.
      return proxy == arguments[0];
    } else if (method.equals(hashCodeMethod)) {
      // The identity hash agrees with the identity-based equals above.
      return System.identityHashCode(proxy);
    } else if (method.equals(toStringMethod)) {
      return describeProxy(proxy);
    }

    // unhandled
    return null;
  }

  protected boolean isObjectMethod(Method method) {
    return method.equals(equalsMethod) ||
      method.equals(hashCodeMethod) ||
      method.equals(toStringMethod);
  }

  protected String describeProxy(Object proxy) {
    // Produces text such as "proxy@12345 for java.lang.Runnable", using the same identity hash
    // that hashCode returns.
    return "proxy@" + System.identityHashCode(proxy) + " for " + proxiedClass.getName();
  }
}
