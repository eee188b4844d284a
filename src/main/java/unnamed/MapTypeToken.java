package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** Map<String, String> 的 Gson 类型转换器 */
public final class MapTypeToken extends TypeToken<Map<String, String>> {

  /**
   * Subclassing TypeToken keeps the generic Map type, so Gson can parse into Map<String, String>.
   */
  MapTypeToken() {}
}
