/*
 * Builds a LoginTheme from a flat JSON object, read either from an assets file by loadTheme or
 * from a string by parseTheme. applyProperty sets each key on LoginTheme's public fields through
 * reflection. Keys listed in propertyTypes get a fixed handler; other keys are converted by the
 * field's type: strings are copied, booleans parsed, and other values read as a #color or as a
 * dimen name looked up as a field of DimenIds6. Dimen ids are cached in a static map shared by all
 * calls. The first failing key aborts the whole parse with an IllegalArgumentException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.sankuai.ng.business.account.ui.widget.LoginTheme;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录页主题解析器
 * 支持从JSON字符串或assets文件加载主题配置
 * 字符串资源使用字面值，资源ID从R.class动态获取，颜色从#前缀识别
 */
public class LoginThemeParser {

  /**
   * Maps a cleaned dimen name to its resource id; only successful lookups are stored, so a missing
   * name goes through reflection again on every call.
   */
  private static final Map<String, Integer> dimenIdCache = new HashMap<>();
  /**
   * Keys that need a fixed conversion; any key absent here is converted by its field's type in
   * applyProperty.
   */
  private static final Map<String, String> propertyTypes = new HashMap<>();

  static {
    // 初始化属性类型映射
    propertyTypes.put("passwordVisibleIcon", "drawable");
    propertyTypes.put("passwordHiddenIcon", "drawable");
    propertyTypes.put("dropDownWidth", "dropDown");
    propertyTypes.put("loginButtonWidth", "dropDown");
    propertyTypes.put("loginBottomLayoutWidth", "dropDown");

    // 单个圆角属性类型映射
    propertyTypes.put("dropDownCornerRadiusTopLeft", "floatPx");
    propertyTypes.put("dropDownCornerRadiusTopRight", "floatPx");
    propertyTypes.put("dropDownCornerRadiusBottomLeft", "floatPx");
    propertyTypes.put("dropDownCornerRadiusBottomRight", "floatPx");

  }

  /**
   * 根据字符串名称获取dimen资源ID
   */
  private static int parseDimenId(String name) throws IllegalArgumentException {
    if (name == null || name.trim().isEmpty()) {
      throw new IllegalArgumentException("Dimen name cannot be empty");
    }

    String cleanName = name.trim();
    // 去除可能的引号
    if (cleanName.startsWith("\"") && cleanName.endsWith("\"")) {
      // Strips one pair of enclosing quotes: a value written as "ng_width" with the quotes becomes
      // ng_width, while a quote on one side only is kept.
      cleanName = cleanName.substring(1, cleanName.length() - 1);
    }

    // 检查缓存
    if (dimenIdCache.containsKey(cleanName)) {
      return dimenIdCache.get(cleanName);
    }

    try {
      // 通过反射获取R.dimen中的字段
      String fieldName = cleanName;

      // 使用反射获取字段值
      Field field = DimenIds6.class.getField(fieldName);
      // The field is static, so getInt is given null as the instance.
      int resourceId = field.getInt(null);

      // 缓存结果
      dimenIdCache.put(cleanName, resourceId);
      return resourceId;

    } catch (NoSuchFieldException e) {
      throw new IllegalArgumentException("Dimen resource '" + cleanName + "' not found in R.dimen");
    } catch (IllegalAccessException e) {
      throw new IllegalArgumentException("Cannot access dimen resource '" + cleanName + "': " +
          e.getMessage());
    }
  }

  /**
   * 根据字符串名称获取drawable资源ID
   */
  private static int parseDrawableId(String name) throws IllegalArgumentException {
    if (name == null || name.trim().isEmpty()) {
      throw new IllegalArgumentException("Drawable name cannot be empty");
    }

    String cleanName = name.trim();
    // 去除可能的引号
    if (cleanName.startsWith("\"") && cleanName.endsWith("\"")) {
      cleanName = cleanName.substring(1, cleanName.length() - 1);
    }

    try {
      // 通过反射获取R.drawable中的字段
      String fieldName = cleanName;

      // 使用反射获取字段值
      Field field = DrawableIds7.class.getField(fieldName);
      // Unlike dimen ids, drawable ids are not cached, so each call looks the field up again.
      int resourceId = field.getInt(null);

      return resourceId;

    } catch (NoSuchFieldException e) {
      throw new IllegalArgumentException("Drawable resource '" + cleanName +
          "' not found in R.drawable");
    } catch (IllegalAccessException e) {
      throw new IllegalArgumentException("Cannot access drawable resource '" + cleanName + "': " +
          e.getMessage());
    }
  }

  /**
   * 解析颜色值
   * 支持 #RRGGBB 或 #AARRGGBB 格式
   */
  private static int parseColor(String colorStr) throws IllegalArgumentException {
    // The # check turns away names such as red that Color.parseColor would otherwise accept, so
    // only hex forms get through; for example #FF0000 yields 0xFFFF0000.
    if (colorStr == null || !colorStr.startsWith("#")) {
      throw new IllegalArgumentException("Invalid color format: " + colorStr +
          ". Expected #RRGGBB or #AARRGGBB");
    }

    try {
      return Color.parseColor(colorStr);
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("Invalid color format: " + colorStr, e);
    }
  }

  /**
   * 解析dropdown宽度
   * 支持 "match_parent" 和 dimen资源名称
   */
  private static int parseWidth(String widthStr) throws IllegalArgumentException {
    // Only the exact text match_parent is special; anything else, wrap_content included, is taken
    // as a dimen name.
    if ("match_parent".equals(widthStr)) {
      return ViewGroup.LayoutParams.MATCH_PARENT; // -1
    }
    return parseDimenId(widthStr);
  }

  /**
   * 从assets加载主题配置
   */
  public static LoginTheme loadTheme(Context context, String assetFileName)
      throws IOException, IllegalArgumentException {
    if (context == null || assetFileName == null || assetFileName.isEmpty()) {
      throw new IllegalArgumentException("Context and asset path cannot be null");
    }

    try {
      // 尝试从assets读取
      InputStream inputStream = context.getAssets().open(assetFileName);
      // InputStreamReader uses the platform default charset; readAll closes the reader, and that
      // also closes the asset stream.
      Reader reader = new InputStreamReader(inputStream);

      return parseTheme(readAll(reader));
    } catch (IOException e) {
      // Only read failures are rewrapped with the asset name; parse errors from parseTheme pass
      // through as IllegalArgumentException.
      throw new IOException("Failed to read asset: " + assetFileName, e);
    }
  }

  /**
   * 从格式化的JSON字符串解析主题配置
   */
  public static LoginTheme parseTheme(String jsonString)
      throws IllegalArgumentException {
    if (jsonString == null || jsonString.trim().isEmpty()) {
      throw new IllegalArgumentException("JSON string cannot be empty");
    }

    try {
      return parseJsonTheme(jsonString.trim());
    } catch (Exception e) {
      // Every failure, including the JSONException from malformed text, becomes one
      // IllegalArgumentException with the cause attached.
      throw new IllegalArgumentException("Failed to parse JSON string: " + e.getMessage(), e);
    }
  }

  /**
   * 解析JSON字符串
   */
  private static LoginTheme parseJsonTheme(String jsonContent) throws Exception {
    LoginTheme theme = new LoginTheme();

    // 解析JSON
    JSONObject jsonObject = new JSONObject(jsonContent);

    // 应用JSON配置到主题对象
    Iterator<String> keys = jsonObject.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      // getString coerces numbers and booleans to text, so a value written as 12.5 or true arrives
      // as a string like any other.
      String value = jsonObject.getString(key);
      // The first key that fails stops the loop, so no partly filled theme is ever returned.
      applyProperty(theme, key, value);
    }

    return theme;
  }

  /**
   * 读取Reader中的所有内容
   */
  private static String readAll(Reader reader) throws IOException {
    StringBuilder sb = new StringBuilder();
    BufferedReader br = new BufferedReader(reader);
    try {
      String line;
      while ((line = br.readLine()) != null) {
        // Lines are joined without separators; for JSON this only drops whitespace between tokens,
        // because JSON strings cannot hold raw line breaks.
        sb.append(line);
      }
    } finally {
      br.close();
    }
    return sb.toString();
  }

  /**
   * 应用属性到主题对象
   */
  private static void applyProperty(LoginTheme theme, String key, String value) throws Exception {
    String trimmedValue = value.trim();

    try {
      // 检查是否为特殊类型的属性
      String propertyType = propertyTypes.get(key);

      if (propertyType != null) {
        // Special keys use getField outside the skip branch, so a special key that LoginTheme
        // lacks fails the whole parse instead of being ignored.
        switch (propertyType) {
          case "drawable":
            // drawable属性，需要解析资源ID
            int drawableId = parseDrawableId(trimmedValue);
            LoginTheme.class.getField(key).setInt(theme, drawableId);
            break;

          case "dropDown":
            // dropdown属性，特殊处理
            int dropDownValue = parseWidth(trimmedValue);
            LoginTheme.class.getField(key).setInt(theme, dropDownValue);
            break;

          case "floatPx":
            // float类型属性，直接解析为float值（表示px）
            float floatValue = Float.parseFloat(trimmedValue);
            LoginTheme.class.getField(key).setFloat(theme, floatValue);
            break;
        }
      } else {
        // 通过反射设置其他属性值
        Field field;
        try {
          // getField finds only public fields; a key with no matching field is skipped without
          // error.
          field = LoginTheme.class.getField(key);
        } catch (NoSuchFieldException e) {
          // 跳过不存在的属性
          return;
        }

        if (field.getType() == String.class) {
          field.set(theme, trimmedValue);
        } else if (field.getType() == boolean.class) {
          // parseBoolean yields true only for the text true in any letter case; any other text,
          // such as yes or 1, sets false.
          field.setBoolean(theme, Boolean.parseBoolean(trimmedValue));
        } else {
          // Other field types take either a color int or a dimen resource id, chosen by a leading
          // #: #80000000 stores the color itself, while ng_margin stores the id of that dimen.
          if (trimmedValue.startsWith("#")) {
            // 颜色值
            int colorValue = parseColor(trimmedValue);
            field.setInt(theme, colorValue);
          } else {
            // 直接的dimen属性值，从string获取ID
            int dimenId = parseDimenId(trimmedValue);
            field.setInt(theme, dimenId);
          }
        }
      }
    } catch (Exception e) {
      // Puts the key and the trimmed value in the message, so a caller can tell which entry broke
      // the parse.
      throw new IllegalArgumentException("Failed to parse property '" + key + "' with value '" +
          trimmedValue + "': " + e.getMessage());
    }
  }
}
