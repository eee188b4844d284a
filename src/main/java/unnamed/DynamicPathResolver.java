/*
 * Resolves paths such as a, a.b and a[2].b against React Native Dynamic values. parsePath splits a
 * path into a list of DynamicPropertyReader steps with a small state machine and caches the list
 * per path string; resolvePath applies those steps in order and stops once a step yields null.
 * readDynamicValue separately turns a Dynamic into a plain Java value.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DynamicPathResolver {

    /**
     * Parsed step lists keyed by path. The check-then-get is not atomic, but parsing is
     * deterministic, so a race only parses twice. A cached list is shared by every caller of the
     * same path, and paths that throw are never cached.
     */
    private final ConcurrentHashMap<String, List<DynamicPropertyReader>> classCache = new ConcurrentHashMap<>();

    private List<DynamicPropertyReader> parsePath(@NonNull String input) {
        if (classCache.containsKey(input)) {
            return classCache.get(input);
        }
        // 规则
        // 匹配 a
        // 匹配 a.b
        // 匹配 a[2].b
        List<DynamicPropertyReader> result = new ArrayList<>();
        // States: 0 start, 1 after '.', 2 inside a name, 3 after '[', 4 after ']', 5 inside an
        // index; start marks where the current name or index began.
        int state = 0;
        int start = -1;

        for (int index = 0; index < input.length(); index++) {
            int codePoint = input.codePointAt(index);

            switch (codePoint) {
                case '.':
                    // A leading dot or one after ']' is accepted, but two dots in a row (a..b) or
                    // a dot inside brackets throw.
                    if (state == 0 || state == 4) {
                        // 在开头或 `]` 之后，无需处理
                    } else if (state == 2) {
                        // a.
                        String name = input.substring(start, index);
                        result.add(new DynamicPropertyReader(name));
                    } else {
                        throw new IllegalStateException("input '.' at state " + state);
                    }

                    state = 1;
                    break;
                case '[':
                    if (state == 0 || state == 4) {
                        // 在开头或 `]` 之后，无需处理
                    } else if (state == 2) {
                        // a[
                        String name = input.substring(start, index);
                        result.add(new DynamicPropertyReader(name));
                    } else {
                        throw new IllegalStateException("input '[' at state " + state);
                    }

                    state = 3;
                    break;
                case ']':
                    // Only a non-empty index can close, so a[] and a] throw.
                    if (state == 5) {
                        // [2]
                        String name = input.substring(start, index);
                        result.add(new DynamicPropertyReader(name));
                    } else {
                        throw new IllegalStateException("input ']' at state " + state);
                    }

                    state = 4;
                    break;
                default:
                    // Trace of a[2].b: 'a' opens a name, '[' emits a, '2' opens an index, ']'
                    // emits 2, '.' moves to state 1, 'b' opens a name and the end emits b, giving
                    // steps a, 2, b. The index is passed on as the text 2.
                    if (state == 0 || state == 1) {
                        // 名称的第一个字符
                        start = index;
                        state = 2;
                    } else if (state == 2) {
                        // continue
                    } else if (state == 3) {
                        // 下标的第一个字符
                        start = index;
                        state = 5;
                    } else if (state == 5) {
                        // 下标继续
                    } else if (state == 4) {
                        // A character straight after ']', as in a[2]b, is rejected.
                        String tmp = new String(new int[]{codePoint}, 0, 1);

                        throw new IllegalStateException("input '" + tmp + "' at state " + state);
                    }
                    break;
            }
        }

        // Only a pending name is emitted here; a trailing dot (a.) or an unclosed bracket (a[ or
        // a[2) ends in another state and its last part is dropped, so each gives just a. An empty
        // path gives an empty list.
        if (state == 2) {
            // a
            String name = input.substring(start, input.length());
            result.add(new DynamicPropertyReader(name));
        }

        classCache.put(input, result);
        return result;
    }

    /**
     * Maps the Dynamic's type to a Java value; if reading the type throws, the value is treated as
     * null.
     */
    public static Object readDynamicValue(Dynamic property) {
        ReadableType type = ReadableType.Null;

        try {
            type = property.getType();
        } catch (Exception fallback) {
            // 取类型失败时按 Null 处理
        }

        switch (type) {
            case Array:
                return property.asArray();
            case Map:
                return property.asMap();
            case Boolean:
                return property.asBoolean();
            case Null:
                return null;
            case String:
                return property.asString();
            case Number:
                double result = property.asDouble();
                // Whole numbers within int range become Integer: 3.0 gives 3, 3.5 stays 3.5, and
                // 1e10 stays Double because the cast saturates at 2147483647.
                if (result == (int) result) {
                    return (int) result;
                }

                return result;
            default:
                throw new IllegalStateException("unknown type " + property.getType());
        }
    }

    /**
     * Returns the input itself for an empty path, and null as soon as a step yields null.
     */
    public Dynamic resolvePath(Dynamic property, String path) {
        Dynamic result = property;

        for (DynamicPropertyReader step : parsePath(path)) {
            if (result == null) {
                break;
            }

            result = step.getProperty(result);
        }

        return result;
    }
}
