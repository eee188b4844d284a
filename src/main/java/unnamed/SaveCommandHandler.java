/*
 * Handles the canvas "save" command. It saves the canvas, pushes the current stroke and fill
 * paints onto two context stacks and installs copies, so later edits leave the pushed paints
 * intact. Parameters are ignored.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;
import com.meituan.msi.api.component.canvas.view.TextPaint2;

public class SaveCommandHandler implements CanvasCommand {

    @Override
    public final boolean execute(CanvasContext state, Canvas canvas, JsonArray unsafeParams) {
        canvas.save();

        TextPaint2 lastStrokePaint = state.strokePaint;
        state.saveStack.push(lastStrokePaint);
        state.strokePaint = state.strokePaint.copy();
        // A null copy leaves the pushed paint itself as the current one.
        if (state.strokePaint == null) {
            state.strokePaint = lastStrokePaint;
        }

        TextPaint2 lastFillPaint = state.fillPaint;
        state.layerStack.push(lastFillPaint);
        state.fillPaint = state.fillPaint.copy();
        if (state.fillPaint == null) {
            state.fillPaint = lastFillPaint;
        }
        return true;
    }

    @Override
    public final String getMethod() {
        return "save";
    }
}
