package unnamed;

import java.util.Map;

/**
 * Each operation takes a caller-supplied defaultValue in addition to its input.
 */
public interface TemplateRenderer {
    /**
     * 渲染模板
     * @param template 原始模板
     * @param parameters 模板参数
     * @param defaultValue 默认值
     * @return 渲染结果
     */
    String render(String template, Map<String, Object> parameters,
                  String defaultValue);

    /**
     * 模板翻译
     * @param key 翻译的Key
     * @param defaultValue 默认值
     * @return 翻译结果
     */
    String translate(String key, String defaultValue);
}
