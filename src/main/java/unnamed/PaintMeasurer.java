/*
 * Base class that sets up a Paint and measures width for one kind of data, both keyed by a flag.
 * bind is an optional hook that does nothing here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;

import android.support.annotation.Keep;

/**
 * 绘画测量器，由这个知道如何绘制/测量特定类型的数据
 */
@Keep
public abstract class PaintMeasurer {

    public abstract void applyPaint(Paint paint, int flag);

    public abstract int measureWidth(Paint paint, int flag);

    /**
     * 向绘制器传递一些执行环境，如APP的ImageLoader, 以便解析执行环境
     */
    public void bind(Context context, ImageLoader2 loader,
            DrawEnvironment.ChangeListener changeListener) {

    }
}
