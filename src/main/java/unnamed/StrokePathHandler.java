/*
 * Canvas command for strokePath. It parses the JSON argument array into render params, builds a
 * path from them, and draws that path with the context's stroke paint. execute returns true on
 * every call that completes.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;
import com.meituan.msi.api.component.canvas.RendParamParser;
import com.meituan.msi.api.component.canvas.bean.RendParam;
import com.meituan.msi.api.component.canvas.path.PathBuilder;

import java.util.List;

public class StrokePathHandler
implements CanvasCommand {
    @Override
    public final boolean execute(CanvasContext drawingState, Canvas canvas, JsonArray jsonArray) {
        List<RendParam> list = RendParamParser.parse(jsonArray);
        canvas.drawPath(PathBuilder.instance.buildPath(list), drawingState.strokePaint);
        return true;
    }

    @Override
    public final String getMethod() {
        return "strokePath";
    }
}
