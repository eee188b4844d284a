/*
 * Reports clicks in a chat input panel as "session_click" metrics. Each report is a map with type
 * 1 for extra-panel items or type 2 for plugins, plus the numeric id. A name is added only for the
 * catch-all or unknown ids. Plugin classes become ids through the static table, with 13 for any
 * class not listed, and normalizeType maps raw type numbers to ids separately.
 */
package unnamed;

import com.sankuai.xm.imui.common.panel.plugin.CameraPlugin;
import com.sankuai.xm.imui.common.panel.plugin.EmotionPlugin;
import com.sankuai.xm.imui.common.panel.plugin.ExtraPlugin;
import com.sankuai.xm.imui.common.panel.plugin.FilePlugin;
import com.sankuai.xm.imui.common.panel.plugin.InputEditorPlugin;
import com.sankuai.xm.imui.common.panel.plugin.PhotoPlugin;
import com.sankuai.xm.imui.common.panel.plugin.Plugin;
import com.sankuai.xm.imui.common.panel.plugin.SendPlugin;
import com.sankuai.xm.imui.common.panel.plugin.VideoPlugin;
import com.sankuai.xm.imui.common.panel.plugin.VoicePlugin;

import java.util.HashMap;
import java.util.Map;

public class PluginReporter {
    /**
     * Filled once in the static block and only read afterwards; no class here gets ids 5, 8, 9 or
     * 10.
     */
    private static final Map<Class<? extends Plugin>, Integer> pluginIds = new HashMap<>();
    
    /**
     * Example: CameraPlugin.class gives 6, while an unlisted plugin class, or null, finds no entry
     * and gives 13.
     */
    public static int getPluginId(final Class<? extends Plugin> clazz) {
        final Integer n = PluginReporter.pluginIds.get(clazz);
        int intValue;
        if (n == null) {
            // plugins without an own id share 13
            intValue = 13;
        }
        else {
            intValue = n;
        }
        return intValue;
    }
    
    public static void reportExtraClick(final int i, final String s) {
        final Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", 1);
        hashMap.put("id", i);
        // Only id 16 or -1 carries the name; any other extra id is identified by number alone.
        if (i == 16 || i == -1) {
            hashMap.put("name", s);
        }
        MetricsReporter.reportMap("session_click", hashMap);
    }
    
    public static void reportPluginClassClick(final Class<? extends Plugin> clazz) {
        final int pluginId = getPluginId(clazz);
        final String name = clazz.getName();
        final Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", 2);
        hashMap.put("id", pluginId);
        // Unlike reportPluginClick, the name comes from the class, so an unlisted plugin is
        // reported with its fully qualified class name.
        if (pluginId == 13 || pluginId == -1) {
            hashMap.put("name", name);
        }
        MetricsReporter.reportMap("session_click", hashMap);
    }
    
    public static void reportPluginId(final int n) {
        // The empty name is still added when n is 13 or -1.
        reportPluginClick(n, "");
    }
    
    static {
        PluginReporter.pluginIds.put(ExtraPlugin.class, 0);
        PluginReporter.pluginIds.put(VoicePlugin.class, 1);
        PluginReporter.pluginIds.put(InputEditorPlugin.class, 2);
        PluginReporter.pluginIds.put(EmotionPlugin.class, 3);
        PluginReporter.pluginIds.put(SendPlugin.class, 4);
        PluginReporter.pluginIds.put(CameraPlugin.class, 6);
        PluginReporter.pluginIds.put(FilePlugin.class, 7);
        PluginReporter.pluginIds.put(PhotoPlugin.class, 11);
        PluginReporter.pluginIds.put(VideoPlugin.class, 12);
    }
    
    // 0..17 map to themselves, 19..21 to 18..20, anything else to -1
    public static int normalizeType(final int n) {
        int n2;
        // Example: 19 gives 18, while 18 has no case and gives -1.
        switch (n) {
            case 0: {
                n2 = 0;
                break;
            }
            case 1: {
                n2 = 1;
                break;
            }
            case 2: {
                n2 = 2;
                break;
            }
            case 3: {
                n2 = 3;
                break;
            }
            case 4: {
                n2 = 4;
                break;
            }
            case 5: {
                n2 = 5;
                break;
            }
            case 6: {
                n2 = 6;
                break;
            }
            case 7: {
                n2 = 7;
                break;
            }
            case 8: {
                n2 = 8;
                break;
            }
            case 9: {
                n2 = 9;
                break;
            }
            case 10: {
                n2 = 10;
                break;
            }
            case 11: {
                n2 = 11;
                break;
            }
            case 12: {
                n2 = 12;
                break;
            }
            case 13: {
                n2 = 13;
                break;
            }
            case 14: {
                n2 = 14;
                break;
            }
            case 15: {
                n2 = 15;
                break;
            }
            case 16: {
                n2 = 16;
                break;
            }
            case 17: {
                n2 = 17;
                break;
            }
            case 19: {
                n2 = 18;
                break;
            }
            case 20: {
                n2 = 19;
                break;
            }
            case 21: {
                n2 = 20;
                break;
            }
            // 18, negative values and anything above 21 end up here.
            default: {
                n2 = -1;
                break;
            }
        }
        return n2;
    }
    
    public static void reportExtraId(final int n) {
        // The empty name is still added when n is 16 or -1.
        reportExtraClick(n, "");
    }
    
    public static void reportPluginClick(final int i, final String s) {
        final Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", 2);
        hashMap.put("id", i);
        // Same naming rule as reportPluginClassClick, but here the caller supplies the name.
        if (i == 13 || i == -1) {
            hashMap.put("name", s);
        }
        MetricsReporter.reportMap("session_click", hashMap);
    }
}
