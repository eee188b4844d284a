/*
 * Lazily builds and caches, per class name, a TableProxy and the BeanDefinition it creates. The
 * proxy is loaded by reflection as the class named className plus "$$TableProxy". The
 * BeanDefinition is made from a new instance of the original class. getInstance and getTableProxy
 * run inject on first use, and both maps are filled together and read under the object's lock. If
 * either class cannot be loaded or instantiated, inject throws a RuntimeException.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.xm.base.tinyorm.TableProxy;

import java.util.HashMap;

public class TableProxyRegistry {
    private HashMap<String, BeanDefinition> instances;
    private HashMap<String, TableProxy> tableProxies;

    private synchronized void register(String className, BeanDefinition instance, TableProxy tableProxy) {
        // The first registration wins. A pair built by a second, concurrent inject is discarded.
        if (!isRegistered(className)) {
            instances.put(className, instance);
            tableProxies.put(className, tableProxy);
        }
    }

    /**
     * Not synchronized, so two threads may both build a proxy; register keeps only the first. It
     * returns true or throws, never false.
     */
    private boolean inject(Class originClass) {
        String className = originClass.getName();
        try {
            BeanDefinition beanDefinition = instances.get(className);
            if (beanDefinition == null) {
                @SuppressWarnings("unchecked")
                TableProxy tableProxy = (TableProxy) Class.forName(className + "$$TableProxy")
                        .newInstance();
                // Needs the original class to have a public no-argument constructor as well.
                beanDefinition = tableProxy.create(Class.forName(className).newInstance());
                register(className, beanDefinition, tableProxy);
            }
            return true;
        } catch (Exception e) {
            throw new RuntimeException("Unable to inject for " + className, e);
        }
    }

    public BeanDefinition getInstance(Class originClass) {
        String className = getClassName(originClass);
        if (TextUtils.isEmpty(className)) {
            // A null class gives null.
            return null;
        }
        if (!isRegistered(className)) {
            inject(originClass);
        }
        return getInstanceByName(className);
    }

    public TableProxyRegistry() {
        instances = new HashMap<>();
        tableProxies = new HashMap<>();
    }

    public BeanDefinition getInstanceOf(Object object) {
        // Uses the runtime class, so a subclass gets its own entry.
        return object == null ? null : getInstance(object.getClass());
    }

    @SuppressWarnings("unchecked")
    public TableProxy getTableProxy(Class originClass) {
        String className = getClassName(originClass);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        if (!isRegistered(className)) {
            inject(originClass);
        }
        return getProxyByName(className);
    }

    private String getClassName(Class originClass) {
        if (originClass == null) {
            return null;
        }
        return originClass.getName();
    }

    private synchronized BeanDefinition getInstanceByName(String className) {
        return instances.get(className);
    }

    private synchronized TableProxy getProxyByName(String className) {
        return tableProxies.get(className);
    }

    private synchronized boolean isRegistered(String className) {
        // Only the instances map is checked, since register always fills both maps together.
        return instances.containsKey(className);
    }

    public TableProxy getTableProxyOf(Object object) {
        return object == null ? null : getTableProxy(object.getClass());
    }
}
