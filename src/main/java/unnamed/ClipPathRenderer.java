/*
 * Handles the canvas "clip" command: the JSON arguments are parsed into render parameters, built
 * into a path, and that path is intersected with the canvas clip.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;
import com.meituan.msi.api.component.canvas.RendParamParser;
import com.meituan.msi.api.component.canvas.bean.RendParam;
import com.meituan.msi.api.component.canvas.path.PathBuilder;

import java.util.List;

public class ClipPathRenderer implements CanvasCommand {
    @Override
    public final String getMethod() {
        return "clip";
    }

    @Override
    public final boolean execute(CanvasContext state, Canvas canvas, JsonArray jsonArray) {
        List<RendParam> list = RendParamParser.parse(jsonArray);
        // The narrowed clip stays on the canvas until the caller restores an earlier canvas state.
        canvas.clipPath(PathBuilder.instance.buildPath(list));
        return true;
    }
}
