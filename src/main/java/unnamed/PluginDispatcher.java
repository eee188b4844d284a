/*
 * Forwards events to plugins loaded for a bundle. setBundleName records the bundle and reads the
 * global enabled switch. Each dispatch then lazily loads the plugins, indexes them by the NAME
 * constant of every interface they implement, and calls the dispatcher once per plugin registered
 * under its tag.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginDispatcher {

    /**
     * Loaded once; it stays non-null after the first successful load.
     */
    private List<JsonModel> plugins = null;
    private String bundleName;
    private volatile boolean enabled;
    /**
     * Keyed by each implemented interface's NAME value; one plugin can appear under several names.
     */
    private Map<String, List<JsonModel>> pluginsByName = new HashMap<>();

    private <S, P> void dispatchToPlugins(EventDispatcher<S, P> dispatcher, P params) {
        // Params that are not PresenterArgs are dropped silently.
        if (dispatcher == null || !(params instanceof PresenterArgs)) {
            return;
        }
        List<JsonModel> lst = pluginsByName.get(dispatcher.getTag());
        if (null != lst && lst.size() > 0) {
            // A Throwable from any plugin is logged and skips the remaining plugins for this
            // event.
            try {
                for (JsonModel plugin : lst) {
                    if (null == plugin) {
                        continue;
                    }
                    dispatcher.dispatch(dispatcher.getTag(), (S) plugin, params);
                }
            } catch (Throwable e) {
                AppLogger.error("mrnContainerPlugin", e.getMessage(), e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized so that concurrent dispatches load and index the plugins only once.
     */
    private synchronized void loadPlugins() {
        if (plugins == null) {
            plugins = PluginLoader.loadPlugins(bundleName);
        }
        // 打印加载进来的插件名称
        if (plugins != null && plugins.size() > 0) {
            // Plugin names are logged on every call, not only on the first load.
            for (JsonModel plugin : plugins) {
                AppLogger.info("mrnContainerPlugin", plugin.getName() + " ");
            }
            // The index is built only while it is still empty, so later calls reuse it.
            if (null == pluginsByName || pluginsByName.size() <= 0) {
                try {
                    for (JsonModel plugin : plugins) {
                        // Only interfaces declared directly on the plugin's class are read, not
                        // those of its superclasses.
                        Class[] interfaces = plugin.getClass().getInterfaces();

                        for (Class cls : interfaces) {
                            // An interface without NAME throws NoSuchFieldException. That
                            // exception is caught below, and indexing stops for the rest of the
                            // plugins.
                            Field field = cls.getDeclaredField("NAME");
                            String name = (String) field.get(plugin);

                            List<JsonModel> lst = pluginsByName.get(name);
                            if (null == lst) {
                                lst = new ArrayList<>();
                                pluginsByName.put(name, lst);
                            }
                            // A plugin listed twice under one name throws an exception that the
                            // catches below do not handle, so it reaches the caller of dispatch.
                            if (lst.contains(plugin)) {
                                throw new RuntimeException("重复添加！！");
                            }
                            lst.add(plugin);
                        }
                    }

                } catch (NoSuchFieldException e1) {
                    AppLogger.error("mrnContainerPlugin", e1.getMessage(), e1);
                    e1.printStackTrace();
                } catch (IllegalAccessException e2) {
                    AppLogger.error("mrnContainerPlugin", e2.getMessage(), e2);
                    e2.printStackTrace();
                }

            }
        }
    }

    /**
     * Does nothing until setBundleName has found plugins enabled.
     */
    public <S, P> void dispatch(EventDispatcher<S, P> dispatcher, P params) {
        if (!enabled) {
            return;
        }
        loadPlugins();
        dispatchToPlugins(dispatcher, params);
    }

    /**
     * The enabled flag is read only here, so a later config change takes effect on the next call.
     */
    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
        this.enabled = PluginConfig.INSTANCE.isEnabled();
    }
}
