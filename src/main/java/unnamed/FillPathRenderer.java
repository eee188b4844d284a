package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;
import com.meituan.msi.api.component.canvas.CanvasParamParser;
import com.meituan.msi.api.component.canvas.bean.RendParam;

import java.util.List;

public class FillPathRenderer implements CanvasAction {
    @Override
    public final String getMethod() {
        return "fillPath";
    }

    @Override
    public final boolean draw(DrawingState context, Canvas canvas, JsonArray params) {
        List<RendParam> rendParams = CanvasParamParser.parse(params);
        // Fills the path built from the parsed params with the state's fill paint, and always
        // reports the call as handled.
        canvas.drawPath(PathParser.Companion.toPath(rendParams), context.fillPaint);
        return true;
    }
}
