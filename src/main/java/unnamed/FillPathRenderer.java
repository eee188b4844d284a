/*
 * Canvas command named "fillPath". It parses the JSON parameters into render steps, builds one
 * path from them and fills it with the context's fill paint.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;
import com.meituan.msi.api.component.canvas.RendParamParser;
import com.meituan.msi.api.component.canvas.bean.RendParam;
import com.meituan.msi.api.component.canvas.path.PathBuilder;

import java.util.List;

public class FillPathRenderer implements CanvasCommand {
    @Override
    public final String getMethod() {
        return "fillPath";
    }

    @Override
    public final boolean execute(CanvasContext context, Canvas canvas, JsonArray params) {
        List<RendParam> rendParams = RendParamParser.parse(params);
        canvas.drawPath(PathBuilder.instance.buildPath(rendParams), context.fillPaint);
        // Always reports true after drawing, and nothing is caught here.
        return true;
    }
}
