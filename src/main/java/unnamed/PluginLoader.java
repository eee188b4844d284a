/*
 * Builds the list of plugins for a page route from its configured plugin entries. Each entry comes
 * either from a fixed name-to-class table, created reflectively and configured from the entry, or
 * from the service registry. Plugins with an alias are then reduced to one per alias and appended
 * after the unaliased ones. When an alias Loading is present, default plugins are added for
 * aliases not yet covered.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.android.mrn.containerplugin.config.PluginBean;
import com.meituan.android.mrn.containerplugin.config.PluginConfigManager;
import com.meituan.android.mrn.containerplugin.plugin.MinVersionPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PluginLoader {
    private static Map<String, Class<? extends JsonModel>> pluginClasses = new HashMap<>();
    /**
     * Alias-to-class table read only when a Loading alias is present. Plugins created from it are
     * not configured from any entry.
     */
    private static Map<String, Class<? extends JsonModel>> defaultPlugins = new HashMap<>();

    static {
        pluginClasses.put("MinVersionPlugin", MinVersionPlugin.class);
    }

    public static List<JsonModel> loadPlugins(String pageRouter) {
        List<PluginBean> pluginBeans = PluginConfigManager.instance.getPluginBeans(pageRouter);
        // When the route has no configuration the result is null, not an empty list.
        if (pluginBeans == null) {
            return null;
        }

        List<JsonModel> plugins = new ArrayList<>();
        for (PluginBean bean : pluginBeans) {
            String pluginName = bean.name;
            if (pluginClasses.containsKey(pluginName)) {
                Class<? extends JsonModel> clazz = pluginClasses.get(pluginName);
                try {
                    // Needs an accessible no-argument constructor. Reflection failures are logged
                    // and the entry is skipped, while an exception from fromElement propagates and
                    // aborts the call.
                    JsonModel plugin = clazz.newInstance();
                    plugin.fromElement(bean.config);
                    plugins.add(plugin);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            } else {
                // Looks the name up in the registry. No match throws; more than one match also
                // throws with the same message, even though the first was already added.
                List<JsonModel> list = ServiceRegistry2.getServices(JsonModel.class, pluginName);
                if (list == null || list.size() <= 0) {
                    throw new RuntimeException(pluginName + " is not exist");
                }
                plugins.add(list.get(0));
                if (list.size() > 1) {
                    throw new RuntimeException(pluginName + " is not exist");
                }
            }
        }

        // An empty list is returned as is, skipping alias handling.
        if (plugins.size() <= 0) {
            return plugins;
        }

        Iterator<JsonModel> iterator = plugins.iterator();
        Map<String, JsonModel> aliasMap = new HashMap<>();
        while (iterator.hasNext()) {
            JsonModel plugin = iterator.next();
            if (!TextUtils.isEmpty(plugin.getAlias())) {
                String alias = plugin.getAlias();
                int version = plugin.getVersion();
                JsonModel existing = aliasMap.get(alias);
                // Keeps the lowest version per alias, and on a tie the first one seen stays. For
                // example, alias A at versions 3, 1, 1 keeps the first version-1 plugin.
                if (existing == null || version < existing.getVersion()) {
                    aliasMap.put(alias, plugin);
                }
                // Each aliased plugin is removed here, winner or not; the winners are added back
                // below.
                iterator.remove();
            }
        }

        // Alias winners come after all unaliased plugins, in HashMap iteration order rather than
        // configuration order.
        plugins.addAll(aliasMap.values());
        if (aliasMap.containsKey("Loading")) {
            for (Map.Entry<String, Class<? extends JsonModel>> entry : defaultPlugins.entrySet()) {
                if (!aliasMap.containsKey(entry.getKey())) {
                    Class<? extends JsonModel> clazz = entry.getValue();
                    try {
                        plugins.add(clazz.newInstance());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return plugins;
    }
}
