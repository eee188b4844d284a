/*
 * Base table drawer that keeps the SmartTable and reusable drawing objects (padding, Path, corner
 * radii, RectF), so subclasses need not allocate them per draw.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.sankuai.ng.widget.form.core.SmartTable;

public class BaseTableDrawer<T> extends BaseDrawer<T> {
    protected float padding = ResourceUtils3.getDimenPixels(DimenResources6.xn6);
    protected Path path = new Path();
    protected float[] cornerRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    protected RectF rectF = new RectF();
    protected SmartTable<T> table;

    public BaseTableDrawer(SmartTable table){
        this.table = table;
    }

    protected void resetCornerRadii(){
        cornerRadii[0] = 0;
        cornerRadii[1] = 0;
        cornerRadii[2] = 0;
        cornerRadii[3] = 0;
        cornerRadii[4] = 0;
        cornerRadii[5] = 0;
        cornerRadii[6] = 0;
        cornerRadii[7] = 0;
    }

    /**
     * Reuses the single rectF field, so each call overwrites the previous result; copy it if it
     * must survive another call.
     */
    protected RectF toRectF(Rect rect){
        rectF.left = rect.left;
        rectF.top = rect.top;
        rectF.right = rect.right;
        rectF.bottom = rect.bottom;
        return rectF;
    }
}
