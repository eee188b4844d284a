package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;

/**
 * Canvas command named "translate" that shifts the canvas origin by the first two JSON arguments,
 * each converted by getDpFromGsonArray.
 */
public class TranslateCommand implements CanvasCommand {
    @Override
    public final boolean execute(CanvasContext state, Canvas canvas, JsonArray args) {
        // With fewer than two arguments, the canvas is left unchanged and false is returned; any
        // extra arguments are ignored.
        if (args.size() >= 2) {
            canvas.translate(
                ScreenUtils2.getDpFromGsonArray(args, 0),
                ScreenUtils2.getDpFromGsonArray(args, 1));
            return true;
        }
        return false;
    }

    @Override
    public final String getMethod() {
        return "translate";
    }
}
