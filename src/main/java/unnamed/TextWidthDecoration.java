/*
 * Cell decorator that draws a column's extra text right-aligned in the cell and lets a TextSizer
 * draw in a region at the left; it skips columns that are not TextItem or that lack ItemExtras.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class TextWidthDecoration implements ItemDecorator {

    /**
     * The paint is shared by all instances, so each call applies the extras' text style before
     * measuring or drawing.
     */
    private static Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextSizer sizer = new TextSizer();
    private int minWidth;
    
    public TextWidthDecoration(int minWidth) {
        sizer.setAutoSize(false);
        this.minWidth = minWidth;
    }
    
    @Override
    public void onDraw(Canvas c, Column column, Rect cellRect, DecorationStyle style) {
        if (!(column instanceof TextItem)) {
            return;
        }
        Object extras = ((TextItem) column).getExtras();
        if (!(extras instanceof ItemExtras)) {
            return;
        }
        ItemExtras ex = (ItemExtras) extras;
        if (ex == null) {
            return;
        }

        ex.applyTextStyle(textPaint, 0);
        final int rightGap = ResourceUtils3.getDimenPixels(DimenResources6.xn20);
        final int textWidth = ex.measureText(textPaint, 0) ;
        final int sizerWidth = sizer.measure(column, style);

        // 文本区域
        final int left = cellRect.left;
        // The text area hugs the right edge. With a cell of 0..200, text width 60 and gap 20, left
        // becomes 120, the text is centered in 120..180 and the sizer gets 20..20+sizerWidth.
        cellRect.left = cellRect.right - textWidth - rightGap;
        // A copy is stored because cellRect is changed again below; the caller's rect stays
        // modified after onDraw.
        ex.setBounds(new Rect(cellRect));
        if (!StringUtils.isEmpty(ex.getText())) {
            c.drawText(ex.getText(), RectUtils.centerX(cellRect.left, cellRect.right - rightGap, textPaint),
                RectUtils.baselineY((cellRect.bottom + cellRect.top) / 2, textPaint),
                textPaint);
        }
        
        // 左侧按照sizer大小绘制区域
        cellRect.left = left + rightGap;
        cellRect.right = left + sizerWidth + rightGap;
        sizer.draw(c, column, cellRect, style);
    }

    @Override
    public int getSectionHeight(Column column, DecorationStyle style) {
        if (!(column instanceof TextItem)) {
            return 0;
        }
        Object extras = ((TextItem) column).getExtras();
        if (!(extras instanceof ItemExtras)) {
            return 0;
        }
        ItemExtras ex = (ItemExtras) extras;
        
        final int size = sizer.measure(column, style);
        
        ex.applyTextStyle(textPaint, 0);
        // The needed extent is sizer plus text, with minWidth as the floor: 30 plus 40 with
        // minWidth 100 gives 100.
        final int width = size + ex.measureText(textPaint, 0);
        return Math.max(width, minWidth);
    }

    @Override
    public int getItemOffset(DecorationStyle decorationStyle) {
        return 0;
    }
}
