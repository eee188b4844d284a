package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;
import com.meituan.msi.api.component.canvas.CanvasParamParser;
import com.meituan.msi.api.component.canvas.bean.RendParam;

import java.util.List;

/**
 * Handles the "strokePath" command by building a path from the parsed params and drawing it with
 * the state's stroke paint. It always returns true.
 */
public class StrokePathHandler
implements CanvasCommand {
    @Override
    public final boolean draw(DrawingState drawingState, Canvas canvas, JsonArray jsonArray) {
        List<RendParam> list = CanvasParamParser.parse(jsonArray);
        canvas.drawPath(PathBuilder.INSTANCE.build(list), drawingState.strokePaint);
        return true;
    }

    @Override
    public final String getMethod() {
        return "strokePath";
    }
}
