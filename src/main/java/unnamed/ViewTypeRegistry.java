/*
 * Gives each template and type-source pair a stable int view type within one registry instance.
 * Ids are cached by the concatenated key. One builder per template id turns a node into the string
 * that the id is computed from.
 */
package unnamed;

import com.meituan.android.mrn.component.list.turbo.TurboNode;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 辅助计算 ViewType
 * <p>
 * 在列表渲染场景中，ViewType 用于唯一标识卡片材质
 */
public class ViewTypeRegistry {

    private final HashMap<String, Integer> typeIds;

    private final HashSet<Integer> usedIds;

    private final HashMap<String, ListExpressionJsonBuilder> typeCalculators;

    public ViewTypeRegistry() {
        this.typeIds = new HashMap<>();
        this.usedIds = new HashSet<>();
        this.typeCalculators = new HashMap<>();

        // 0, 1 and 2 are reserved, so hashing never returns them; 0 also marks invalid input.
        this.usedIds.add(0);
        this.usedIds.add(1);
        this.usedIds.add(2);
    }

    public int computeTypeId(String templateId, String typeSource) {
        if (null == typeSource || null == templateId) {
            return 0;
        }

        String key = templateId + typeSource;
        Integer type = typeIds.get(key);
        if (type != null) {
            return type;
        }

        Integer typeId = key.hashCode();
        StringBuilder buffer = new StringBuilder(key);
        // On a collision, the current id is put in front of the buffer and the result is rehashed.
        // For example, a key hashing to 1 becomes "1" + key. This repeats until an unused id
        // appears.
        while (usedIds.contains(typeId)) {
            buffer.insert(0, typeId);
            typeId = buffer.toString().hashCode();
        }

        usedIds.add(typeId);
        this.typeIds.put(key, typeId);
        return typeId;
    }

    /**
     * 获取 TurboNode 对应的 ViewType
     *
     * @param context 模板数据上下文环境
     * @param node    待确认 ViewType 的数据节点
     * @return ViewType 值
     */
    public int getViewType(TurboScope context, TurboNode node) {
        if (null == typeCalculators || null == node) {
            AppLogger3.error("[ViewTypeRegistry@getViewType]", "typeStrCalculatorMap为空");
            return 0;
        }

        // A builder is created on first use for each template id and then reused.
        ListExpressionJsonBuilder typeBuilder = typeCalculators.get(node.mTemplateId);
        if (typeBuilder == null) {
            typeBuilder = new ListExpressionJsonBuilder();
            typeCalculators.put(node.mTemplateId, typeBuilder);
        }

        String holderString = typeBuilder.buildVisibilityJson(context, node);
        // Nodes whose built strings match share one view type.
        return computeTypeId(node.mTemplateId, holderString);
    }

}
