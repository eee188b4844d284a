/*
 * Builds a JSON object that maps each list-expression condition string found in a TurboNode tree
 * to whether it evaluates truthy in a TurboScope. collectNames walks the tree once through
 * walkNodes, and the names it gathers stay in visibleNames for every later call.
 * buildVisibilityJson then evaluates each name, resolves its dynamic value and turns it into true
 * or false with isTruthy.
 */
package unnamed;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.mrn.component.list.turbo.TurboNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

// 添加一个类用于辅助构建list表达式数据json
public class ListExpressionJsonBuilder {

    //缓存keys
    List<String> visibleNames;

    private List<String> collectNames(TurboNode rootNode) {
        final ArrayList<String> names = new ArrayList<>();
        // The callback appends every condition string in walk order, and duplicates are kept.
        walkNodes(rootNode, new Func1<String, Void>() {
            @Override
            public Void call(String s) {
                names.add(s);
                return null;
            }
        });
        return names;
    }

    // view上key是否存在
    private static boolean isTruthy(Object value) {
        if (value == null) {
            return false; // // null
        }
        // Maps, collections and React readable maps and arrays count as true even when they are
        // empty.
        if (value instanceof Map) {
            return true; // // object
        }
        if (value instanceof Collection) {
            return true; // // array
        }
        if (value instanceof ReadableArray) {
            return true; // // array
        }
        if (value instanceof ReadableMap) {
            return true; // // object
        }
        if (value instanceof String) {
            return ((String) value).length() > 0; // // empty string
        }
        // Any numeric type is compared through its double value, so 0, 0L and 0.0f are all false.
        if (value instanceof Number) {
            // // 0
            return ((Number) value).doubleValue()!=0;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        // Types not matched above, such as a plain object, are false.
        return false;
    }

    private void walkNodes(TurboNode node, Func1<String, Void> nameCollector) {
        // Only nodes whose module name is MRNListExpression are inspected; other nodes just pass
        // on to their children.
        if ("MRNListExpression".equals(node.mModuleName)) {
            final ReadableMap rawProps = node.rawProps;
            if (rawProps != null) {
                // lif wins over lnotif when a node has both. Either key adds its string unchanged,
                // so the JSON does not record which key a name came from, and that node's children
                // are still walked. A node that has only lfor returns early, so nothing beneath it
                // is collected.
                if (rawProps.hasKey("lif")) {
                    final String lif = rawProps.getString("lif");
                    nameCollector.call(lif);
                } else if (rawProps.hasKey("lnotif")) {
                    final String notif = rawProps.getString("lnotif");
                    nameCollector.call(notif);
                } else if (rawProps.hasKey("lfor")) {
                    // be careful here. dont dive into child for lfor
                    return;
                }
            }
        }

        // Children are visited in index order after their parent, giving a depth-first, pre-order
        // walk.
        if (node.mChildren != null && node.mChildren.size() != 0) {
            for (int i = 0, size = node.mChildren.size(); i < size; i++) {
                walkNodes((TurboNode) node.mChildren.get(i), nameCollector);
            }
        }
    }

    /**
     * visibleNames is filled only on the first call, so later calls ignore rootNode and reuse the
     * first tree's names; an empty name list yields {}.
     */
    public String buildVisibilityJson(TurboScope scope, TurboNode rootNode) {
        // try to get names from cache
        if (visibleNames == null) {
            // fallback
            visibleNames = collectNames(rootNode);
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        // isFirst puts a comma before every entry except the first.
        boolean isFirst = true;
        for (String name : visibleNames) {
            if (!isFirst) {
                sb.append(",");
            } else {
                isFirst = false;
            }
            final Object value = ExpressionEvaluator.evaluate(scope, name);
            final boolean visible = isTruthy(DynamicPathResolver.readDynamicValue(value));
            // The name is written between quotes as it stands. Example: names x and y whose
            // resolved values are "" and 3 give {"x":false,"y":true}.
            sb.append("\"").append(name).append("\":");
            sb.append(visible?"true":"false");
        }
        sb.append("}");
        return sb.toString();
    }
}
