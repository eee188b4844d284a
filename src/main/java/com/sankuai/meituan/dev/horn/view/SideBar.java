/*
 * Vertical letter index bar that draws A to Z and "#" in equal rows and turns a touch's y position
 * into a row. dispatchTouchEvent and onDraw share selectedIndex and the same row-height formula,
 * so the highlighted letter is the one under the finger. A row change notifies the listener and
 * updates the optional hint TextView, and lifting the finger clears the highlight and hides the
 * hint. onMeasure derives a default width from the paint's text size when the width is not exact.
 */
package com.sankuai.meituan.dev.horn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 *
 * 字母索引侧栏，采用回调的方式通知当前触摸到的字母。
 *
 */

public class SideBar extends View{

    //控制点击字母表的滑动动作的回调类
    private OnTouchingLetterChangedListener touchListener;
    //字母数组
    public static String[]    LETTERS = {"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#" };
    //当前选中字母的位置
    private int            selectedIndex = -1;
    /**
     * Shared by drawing and measuring; onDraw rebuilds it with initPaint for every letter and
     * resets it afterwards.
     */
    private Paint        paint = new Paint();
    //滑动过程中显示当前字符的TextView
    private TextView     hintView;

    //设置滑动过程中显示当前字符的TextView
    public void setTextView(TextView hintView)  {
        this.hintView = hintView;
    }

    public static interface OnTouchingLetterChangedListener{
        //参数为当前滑动到的字符
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context){
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Must run before the first onMeasure, which measures text with this paint.
        initPaint();
    }

    // 初始化paint
    void initPaint() {
        paint.setColor(Color.rgb(33, 65, 98));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // 打开抗锯齿
        paint.setAntiAlias(true);
        paint.setTextSize(30);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        //获取当前的事件动作
        final int action = event.getAction();
        //当前触摸点的y坐标
        final float y = event.getY();
        //根据当前事件确定将要选择的字符在LETTERS数组中的位置
        final int oldSelected = selectedIndex;
        final OnTouchingLetterChangedListener listener = touchListener;
        // Maps the touch y to a letter row using the same row height as onDraw. With height 540
        // and 27 letters, y=100 gives 100/18 = 5, which is "F". The cast truncates toward zero,
        // so a slightly negative y still gives 0, and larger out-of-range results are ignored below.
        final int singleHeight = (getHeight()/LETTERS.length)-2;
        final int c = (int) (y/singleHeight);

        switch (action){
            // Lifting the finger clears the selection and redraws without notifying the listener.
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                invalidate();
                if (hintView != null){
                    //隐藏显示当前字符的TextView控件
                    hintView.setVisibility(INVISIBLE);
                }
                break;
            default:
                // Notifies only when the row changes, so dragging within one row reports once;
                // rows outside 0..26 keep the previous selection.
                if (oldSelected != c){
                    if (c >= 0 && c<LETTERS.length){
                        if (listener != null){
                            //通知监听器当前字符
                            listener.onTouchingLetterChanged(LETTERS[c]);
                        }
                        //在TextView控件中更新当前字符。
                        if (hintView != null){
                            hintView.setText(LETTERS[c]);
                            hintView.setVisibility(VISIBLE);
                        }
                        //触发重绘
                        selectedIndex = c;
                        invalidate();
                    }
                }
            break;
        }
        // Returning true consumes every event, so the whole gesture from down to up stays with
        // this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        //the height of the view
        final int height = getHeight();
        //the width of the view
        final int width = getWidth();
        // Each letter's baseline sits at the bottom of its row: with height 540 the row is 18, so
        // "A" is drawn at y=18 and "#" at y=486.
        final int singleHeight = (height/LETTERS.length)-2;
        //循环把字符画在侧栏上
        for (int i=0;i<LETTERS.length;i++){
            //重新初始化paint,因为可能会改变了颜色，所以在第二次重绘时无法回复颜色
            initPaint();
            // The selected row is drawn in blue with fake bold, and every other row uses the
            // colors from initPaint.
            if (i == selectedIndex){
                paint.setColor(Color.parseColor("#3399ff"));
                //将选中的那个字符设置为fake bold
                paint.setFakeBoldText(true);
            }
            //使字符水平居中
            final float xPos=width /2 - paint.measureText(LETTERS[i])/2;
            final float yPos=singleHeight*i+singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos , paint);
            //重置当前paint，让之前的属性清空，不影响到下次重绘。
            paint.reset();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Multiplier on the width of "A" for the default bar width.
        int defaultValue = 6;
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int width;
        // The height is always the spec size, whatever the mode, so wrap_content gets all the
        // height offered.
        int height=heightSpecSize;
        float wrap_content_textsize = paint.measureText("A");
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            // The cast applies before multiplying, so an "A" 20.5 px wide gives 20 * 6 = 120.
            width = (int) wrap_content_textsize * defaultValue;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Replaces any previous listener; passing null stops the notifications.
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener touchListener){
        this.touchListener = touchListener;
    }
}
