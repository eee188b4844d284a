/*
 * Turns a list of canvas path operations into one Android Path. Each RendParam's method name
 * selects a registered command, and its JSON data array is flattened to doubles. Each command
 * appends to the shared Path in list order, so later operations continue from the current point
 * that earlier ones left.
 */
package com.meituan.msi.api.component.canvas.path;

import android.graphics.Path;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.meituan.msi.api.component.canvas.bean.RendParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PathBuilder {
    /**
     * Shared instance. The command map is filled only in the constructor and only read afterwards.
     */
    public static PathBuilder instance = new PathBuilder();
    private Map<String, PathCommand> commands;

    public PathBuilder() {
        commands = new HashMap<>();
        register(new MoveToCommand());
        register(new ClosePathCommand());
        register(new LineToCommand());
        register(new QuadraticCurveCommand());
        register(new BezierCurveCommand());
        register(new ArcCommand());
        register(new ArcToCommand());
        register(new RectCommand());
    }

    public final Path buildPath(List<RendParam> pathList) {
        Path path = new Path();
        if (pathList == null || pathList.size() == 0) {
            return path;
        }

        for (RendParam rendParam : pathList) {
            if (rendParam == null) {
                continue;
            }
            // Unknown method names are skipped without any error.
            PathCommand pathCommand = commands.get(rendParam.method);
            if (pathCommand == null) {
                continue;
            }

            double[] data = null;
            JsonArray paramObj = rendParam.data.getAsJsonArray();
            if (paramObj != null) {
                // The array is sized to every element, but only number and boolean primitives are
                // written, one after another. Strings, nulls and nested values are dropped and
                // leave trailing zeros; for example, [10, "x", 20] becomes [10, 20, 0].
                data = new double[paramObj.size()];
                int i = 0;
                for (JsonElement jsonElement : rendParam.data) {
                    if (jsonElement instanceof JsonPrimitive) {
                        JsonPrimitive p = (JsonPrimitive) jsonElement;
                        if (p.isNumber()) {
                            data[i++] = jsonElement.getAsDouble();
                        } else if (p.isBoolean()) {
                            // 布尔值 true 记为 2，false 记为 0
                            data[i++] = p.getAsBoolean() ? 2 : 0;
                        }

                    }
                }
            }
            // The command's result is ignored. A command given too few values simply leaves the
            // path as it was.
            pathCommand.execute(path, data);
        }
        return path;
    }

    private void register(PathCommand cmd) {
        // Commands are keyed by getName, so a later command with the same name would replace an
        // earlier one.
        commands.put(cmd.getName(), cmd);
    }
}
