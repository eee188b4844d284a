/*
 * Base popup that builds its content view in the constructor and shows itself centred horizontally
 * over a parent view, with its bottom edge on the parent's top. Subclasses supply the content
 * through createContentView and finish setup in initViews. The constructor calls both. show then
 * measures that content to work out where the window goes on screen.
 */
package com.sankuai.ngboss.baselibrary.ui.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;

public abstract class BasePopupWindow extends PopupWindow {

    public Context context;
    public View contentView;
    public int gravity = Gravity.NO_GRAVITY;

    public abstract View createContentView();

    public abstract void initViews();

    /**
     * Both abstract hooks run inside this constructor, before any field initializers of the
     * subclass have run. So they can rely only on what the base class has set by then, such as
     * context.
     */
    public BasePopupWindow(Context context, int width, int height) {
        super();
        this.context = context;
        // A non-null background is set together with focusable and outside-touchable, so that a
        // touch outside the window can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setWidth(width);
        setHeight(height);
        // contentView must be assigned before initViews runs and before show, because
        // calculateLocation measures this same view.
        contentView = createContentView();
        setContentView(contentView);
        initViews();
    }

    public BasePopupWindow(Context context) {
        this(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void show(View parent) {
        int[] location = calculateLocation(parent, contentView);
        // gravity is used with the computed offsets. Subclasses that change it from NO_GRAVITY
        // also change how those offsets are read.
        showAtLocation(parent, gravity, location[0], location[1]);
    }

    /**
     * 计算弹窗位置：水平居中于parent，底部贴在parent顶部
     */
    private static int[] calculateLocation(View parent, View child) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int x, y;
        int parentX = location[0];
        int parentY = location[1];
        int parentWidth = parent.getWidth();
        ScreenUtils.getScreenWidth();
        ScreenUtils.getScreenHeight();
        // The content is measured with no size limit, so its measured width and height are its
        // natural size.
        child.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int childHeight = child.getMeasuredHeight();
        int childWidth = child.getMeasuredWidth();

        // Example: a parent at x=100, width 200, and a child 80 wide gives x = 100 + 100 - 40 =
        // 160. With parent y=500 and child height 120, y = 380.
        x = parentX + parentWidth / 2 - childWidth / 2;
        y = parentY - childHeight;

        location[0] = x;
        location[1] = y;

        return location;
    }
}
