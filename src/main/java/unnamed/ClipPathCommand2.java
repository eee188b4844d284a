/*
 * Canvas command named "clipPath": parses the JSON arguments into a RendParam list, builds a Path
 * from them with the shared PathBuilder and intersects the canvas clip with that path.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;
import com.meituan.msi.api.component.canvas.RendParamParser;
import com.meituan.msi.api.component.canvas.bean.RendParam;
import com.meituan.msi.api.component.canvas.path.PathBuilder;

import java.util.List;

public class ClipPathCommand2 implements CanvasCommand {
    @Override
    public final boolean execute(CanvasContext state, Canvas canvas, JsonArray array) {
        List<RendParam> params = RendParamParser.parse(array);
        // The clip limits all later drawing until a canvas restore pops the saved state; the
        // command reports success every time.
        canvas.clipPath(PathBuilder.instance.buildPath(params));
        return true;
    }

    @Override
    public final String getMethod() {
        return "clipPath";
    }
}
