/*
 * Side index bar that draws each string of indexList centered in its own row of equal height, with
 * the block of rows centered vertically in the view. A press or drag maps the touch's y position
 * to a row and reports that row's string to the listener, and lifting or cancelling calls
 * onCancel. onSizeChanged and setIndexList both recompute the vertical offset, so either may run
 * first.
 */
package com.meituan.ssologin.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorResources4;
import unnamed.SsoUtils;

/**
 * 右侧字母索引栏
 */

public class LetterIndexView extends View
{

    private Paint paint;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private float itemHeight = 0;
    private float topOffset = 0;
    private OnLetterListener letterListener;
    private List<String> indexList = new ArrayList<>();


    public LetterIndexView(Context context)
    {
        this(context, null);
    }

    /**
     * 获取字符串高度
     */
    private float textHeight(String text)
    {
        Rect targetRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), targetRect);
        return targetRect.height();
    }

    /**
     * 获取字符串宽度
     */
    private float textWidth(String text)
    {
        Rect targetRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), targetRect);
        return targetRect.width();
    }

    public LetterIndexView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initPaint();
    }

    private void initPaint()
    {
        paint = new Paint();
        paint.setTextSize(SsoUtils.spToPx(14, getResources().getDisplayMetrics()));
        paint.setColor(getResources().getColor(ColorResources4.color_333333));
    }

    public LetterIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (indexList.isEmpty())
        {
            return;
        }
        if (canvas != null)
        {
            for (int i = 0; i < indexList.size(); i++)
            {
                String string = indexList.get(i);
                //计算每个字母绘制的坐标
                float textLeft = viewWidth / 2.0f - textWidth(string) / 2;
                // The baseline sits half a text height below the row center; with itemHeight 20, a
                // text height of 10, row 2 and topOffset 170, it is 10 + 5 + 40 + 170 = 225.
                float textTop = itemHeight / 2 + textHeight(string) / 2 + itemHeight * i + topOffset;
                canvas.drawText(string, textLeft, textTop, paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Row height is always one 27th of the view height, whatever the list size, so a shorter
        // list leaves blank space, split evenly, above and below; for example, a height of 540
        // gives rows of 20, and ten entries give topOffset (540 - 200) / 2 = 170.
        itemHeight = viewHeight / 27.0f;
        topOffset = (viewHeight - itemHeight * indexList.size()) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            // With the numbers above, a touch at y 215 gives (215 - 170) / 20 = 2.25, which
            // becomes row 2; the row is reported on every down and move event that lands on a
            // valid row.
            int buttonIndex = (int) ((event.getY() - topOffset) / itemHeight);
            if (buttonIndex >= 0 && buttonIndex < indexList.size())
            {
                if (letterListener != null)
                {
                    letterListener.onLetterSelected(indexList.get(buttonIndex));
                }
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            if (letterListener != null)
            {
                letterListener.onCancel();
            }
            break;
        case MotionEvent.ACTION_UP:
            if (letterListener != null)
            {
                letterListener.onCancel();
            }
            break;
        default:
            break;
        }

        // Always returns true, so the view keeps getting move and up events for the whole gesture.
        return true;
    }


    public void setIndexList(List<String> indexList)
    {
        this.indexList = indexList;
        // The given list itself is kept. Before the first size change, viewHeight and itemHeight
        // are 0, which gives an offset of 0 until onSizeChanged recomputes it.
        topOffset = (viewHeight - itemHeight * indexList.size()) / 2;
        invalidate();
    }

    public void setOnLetterListener(OnLetterListener listener)
    {
        this.letterListener = listener;
    }


    public interface OnLetterListener
    {
        void onLetterSelected(String letter);
        void onCancel();
    }
}
