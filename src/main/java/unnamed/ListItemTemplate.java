/*
 * Pairs a template id with its DSL map, and builds an id-keyed lookup from a React Native array of
 * template entries.
 */
package unnamed;

import android.util.Log;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class ListItemTemplate {
  public String templateId;
  public ReadableMap dsl;

  public ListItemTemplate(String templateId, ReadableMap dslMap) {
    this.templateId = templateId;
    this.dsl = dslMap;
  }

  /**
   * 解析模板数组，按 tplId 建立映射。
   *
   * @param listTemplateArray 模板数组，每项包含 tplId 和 dsl
   * @return 以 tplId 为键的模板映射
   */
  public static HashMap<String, ListItemTemplate> parseTemplates(ReadableArray listTemplateArray) {
    HashMap<String, ListItemTemplate> out = new HashMap<>();
    // A null array yields an empty map rather than null.
    if (listTemplateArray != null) {
      for (int i = 0; i < listTemplateArray.size(); ++i) {
        ReadableMap item = listTemplateArray.getMap(i);
        // Null entries are skipped without logging.
        if (item != null) {
          String tplId = item.getString("tplId");
          ReadableMap dsl = item.getMap("dsl");
          ListItemTemplate template = new ListItemTemplate(tplId, dsl);
          // Duplicate ids are only logged; the later put replaces the earlier template, so for ids
          // a, b, a the map keeps the third entry under a.
          if (out.containsKey(tplId)) {
            Log.e("ListItemTemplate", "[ListItemTemplate@handleTemplates] reiterated templateId: " + tplId);
          }
          out.put(tplId, template);
        }
      }
    }
    return out;
  }
}
