// Stand-in for Flutter's PluginRegistry (the Flutter engine is not in this build): the plugins
// attached to one engine, by class.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PluginRegistry {
    private final LinkedHashMap<Class<? extends FlutterPlugin>, FlutterPlugin> mPlugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding mBinding;

    public PluginRegistry(Context applicationContext, FlutterEngine flutterEngine) {
        mBinding = new FlutterPlugin.FlutterPluginBinding(applicationContext, flutterEngine);
    }

    /** Attaches the plugin to the engine, unless a plugin of its class is attached already. */
    public void add(FlutterPlugin plugin) {
        if (!mPlugins.containsKey(plugin.getClass())) {
            mPlugins.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(mBinding);
        }
    }

    /** Returns the attached plugin of that class, or null. */
    public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
        return mPlugins.get(pluginClass);
    }

    /** Detaches every plugin. */
    public void removeAll() {
        for (FlutterPlugin plugin : new ArrayList<>(mPlugins.values())) {
            plugin.onDetachedFromEngine(mBinding);
        }
        mPlugins.clear();
    }
}
