package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws an indexed item into a given area and also formats Integer values.
 */
public interface CanvasRenderer extends StringFormatter<Integer> {

    /**
     * 绘制至canvas
     *
     * @param canvas    画布
     * @param index     编号
     * @param area      可绘制的区域
     * @param decoStyle 装饰器样式
     */
    void draw(Canvas canvas, int index, Rect area, DecorationStyle decoStyle);

}
