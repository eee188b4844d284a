/*
 * A TextView that opens a PopupWindow list of Named items below or above itself, on whichever side
 * has more visible space. initPopup builds the popup once, at construction. setData stores the
 * items, and populateList wires a fresh DropDownAdapter that calls back into dismissPopup and the
 * item listener. showDropDown marks the view selected, hides the keyboard and posts
 * showPopupWindow, which sizes and places the popup and rotates the right arrow drawable. Every
 * dismissal runs onPopupDismissed, which resets state, notifies dismissCallback and blocks clicks
 * for 200 ms.
 */
package com.sankuai.ng.business.account.ui.dropdown;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.ng.business.account.ui.widget.LoginTheme;

import java.util.List;

import unnamed.DimenIds6;
import unnamed.LayoutIds;
import unnamed.LoginThemeHolder;
import unnamed.Named;
import unnamed.ViewIds21;

/**
 * Epassport的下拉框
 */
@SuppressLint("AppCompatCustomView")
public class EPassportDropDown<T extends Named> extends TextView{

    private DropDownListView listView;
    protected PopupWindow popupWindow;
    protected ItemClickListener<T> itemClickListener;
    protected List<T> items;
    protected Context context;
    /**
     * Governs outside-touch dismissal, the popup's outside touchability and the view's
     * clickability; setCancelable keeps all three in step.
     */
    protected boolean cancelable = true;
    private boolean dismissing = false;
    /**
     * popupWindow dismiss回调业务
     */
    protected DismissCallback dismissCallback;

    public EPassportDropDown(Context context) {
        this(context, null);
    }

    public EPassportDropDown(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPassportDropDown(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPopup();
    }

    /**
     * 设置继续点击
     */
    private void enableClickable(){
        // Restores clickability only when cancelable, so a non-cancelable dropdown stays
        // unclickable after the 200 ms pause.
        setClickable(cancelable);
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && v != null) {
            IBinder iBinder = v.getWindowToken();
            imm.hideSoftInputFromWindow(iBinder, 0);
        }
    }

    private void initPopup() {

        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).
                inflate(LayoutIds.account_pop_up_window, null);
        listView = linearLayout.findViewById(ViewIds21.drop_down_list_view);
        LoginTheme theme = LoginThemeHolder.getTheme();
        boolean maskEnabled = theme.dropDownMaskEnabled;

        // The first child of the inflated root is treated as the list container that gets the
        // background and the vertical padding.
        View listContainer = linearLayout.getChildAt(0);
        int paddingTop = getResources().getDimensionPixelSize(theme.dropDownListPaddingTop);
        int paddingBottom = getResources().getDimensionPixelSize(theme.dropDownListPaddingBottom);

        if (maskEnabled) {
            // 蒙层样式，背景是圆角白底
            GradientDrawable bgDrawable = new GradientDrawable();
            bgDrawable.setColor(Color.WHITE);
            // GradientDrawable takes an x and a y radius per corner, in the order top-left,
            // top-right, bottom-right, bottom-left, so each theme radius fills both slots of its
            // corner.
            float[] radii = new float[8];
            radii[0] = radii[1] = theme.dropDownCornerRadiusTopLeft;
            radii[2] = radii[3] = theme.dropDownCornerRadiusTopRight;
            radii[4] = radii[5] = theme.dropDownCornerRadiusBottomRight;
            radii[6] = radii[7] = theme.dropDownCornerRadiusBottomLeft;
            bgDrawable.setCornerRadii(radii);
            listContainer.setBackground(bgDrawable);

            listContainer.setPadding(0, paddingTop, 0, paddingBottom);
        } else {
            // 不是蒙层样式，保持以前的样式
            int p = (int) (3.0f * getResources().getDisplayMetrics().density + 0.5f);
            // p is 3dp rounded to a whole pixel; for example, at density 1.5, 4.5 + 0.5 truncates
            // to 5 px on each side.
            linearLayout.setPadding(p, p, p, p);
            linearLayout.setElevation(8f);

            listContainer.setPadding(0, paddingTop, 0, paddingBottom);
        }

        popupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 蒙层样式使用半透明黑色背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(maskEnabled ? 0x80000000 : Color.TRANSPARENT));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        // The listener only sees touches that no list row consumed, such as those on the content's
        // padding or empty area. Any such event, including ACTION_DOWN, dismisses the popup when
        // cancelable.
        linearLayout.setOnTouchListener((view, event) -> onTouchOutside(view, event));

        popupWindow.setOnDismissListener(this::onPopupDismissed);
    }

    private boolean onTouchOutside(View view, MotionEvent motionEvent) {
        if (cancelable) {
            dismissPopup();
        }
        // Returning false leaves the event unconsumed, so dispatch continues normally.
        return false;
    }


    private void onPopupDismissed() {
        // Runs on every dismissal. By now the window no longer reports showing, so dismissPopup
        // only resets the selected and arrow state.
        dismissPopup();
        setClickable(false);
        if (dismissCallback != null) {
            dismissCallback.dismiss();
        }
        // Clicks are refused for 200 ms after the popup closes; enableClickable then restores them
        // according to cancelable.
        new Handler(Looper.getMainLooper()).postDelayed(this::enableClickable, 200);
    }
    private void showPopupWindow(View view) {
        // A view without a window token is not attached to a window, so the popup is not shown.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        setArrowState(true);

        // 设置宽度，如果有蒙层则让PopupWindow占整个屏幕宽度
        boolean maskEnabled = LoginThemeHolder.getTheme().dropDownMaskEnabled;
        if (maskEnabled) {
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            int dropDownWidth = LoginThemeHolder.getTheme().dropDownWidth;
            if (dropDownWidth == LinearLayout.LayoutParams.MATCH_PARENT) {
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                popupWindow.setWidth(getResources().getDimensionPixelSize(dropDownWidth));
            }
        }

        // 窗口大小
        int[] location = new int[2];
        view.getLocationInWindow(location);

        Rect visibleDisplayFrame = new Rect();
        view.getRootView().getWindowVisibleDisplayFrame(visibleDisplayFrame);
        int visibleDisplayBottom = visibleDisplayFrame.bottom;
        int visibleDisplayTop = visibleDisplayFrame.top;

        // 显示在view的上方还是下方，以空间比较大的一方为准
        int top = location[1] - visibleDisplayTop;
        int bottom = visibleDisplayBottom - location[1] - view.getHeight();

        int reserveForBottom = maskEnabled ? 0 : getResources().getDimensionPixelSize(DimenIds6.yn90);
        // Height never drops below 100 px, even when the chosen side has less room; mask mode
        // reserves no bottom space.
        int popupHeight = (bottom >= top) ? Math.max(100, bottom - reserveForBottom) : Math.max(100, top - reserveForBottom);
        popupWindow.setHeight(popupHeight);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Before API 24 the popup is anchored with showAsDropDown and a yn1 offset; this
            // branch does not use the above/below choice, only the height.
            popupWindow.showAsDropDown(view, 0, getResources().getDimensionPixelSize(DimenIds6.yn1));
        } else {
            // Positions are in window coordinates. Below means the view's bottom edge minus yn1;
            // above means popupHeight plus yn1 over the view's top. Mask mode starts at x = 0
            // because the popup spans the full width.
            int viewY = bottom >= top
                    ? location[1] + view.getHeight() - getResources().getDimensionPixelSize(DimenIds6.yn1)
                    : location[1] - popupHeight - getResources().getDimensionPixelSize(DimenIds6.yn1);
            int viewX = maskEnabled ? 0 : location[0];
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, viewX, viewY);
        }
    }

    /**
     * Wraps the original right compound drawable and draws it rotated about the centre of its
     * bounds, passing bounds, alpha, colour filter and sizes through. With a null inner drawable
     * it draws nothing and reports -1 sizes.
     */
    private static class RotatingDrawable extends Drawable {
        private final Drawable drawable;
        private float rotation;

        public RotatingDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                Rect bounds = getBounds();
                canvas.save();
                canvas.rotate(rotation, bounds.centerX(), bounds.centerY());
                drawable.setBounds(bounds);
                drawable.draw(canvas);
                canvas.restore();
            }
        }
        @Override
        protected void onBoundsChange(Rect bounds) {
            if (drawable != null) {
                drawable.setBounds(bounds);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return drawable != null ? drawable.getOpacity() : PixelFormat.TRANSLUCENT;
        }
        
        @Override
        public int getIntrinsicWidth() {
            return drawable != null ? drawable.getIntrinsicWidth() : -1;
        }
        
        @Override
        public int getIntrinsicHeight() {
            return drawable != null ? drawable.getIntrinsicHeight() : -1;
        }
    }

    private void setArrowState(boolean expanded) {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 of getCompoundDrawables is the right drawable; without one there is no arrow to
        // rotate.
        Drawable rightDrawable = drawables[2];
        
        if (rightDrawable == null) {
            return;
        }
        
        RotatingDrawable rotatingDrawable;
        // The wrapper is installed once and reused, so repeated calls never nest wrappers. It
        // copies the original bounds because setCompoundDrawables uses the bounds it is given.
        if (rightDrawable instanceof RotatingDrawable) {
            rotatingDrawable = (RotatingDrawable) rightDrawable;
        } else {
            rotatingDrawable = new RotatingDrawable(rightDrawable);
            rotatingDrawable.setBounds(rightDrawable.getBounds());
            setCompoundDrawables(drawables[0], drawables[1], rotatingDrawable, drawables[3]);
        }

        float targetRotation = expanded ? 180f : 0f;
        rotatingDrawable.setRotation(targetRotation);
        invalidate();
    }

    /**
     * A fresh adapter is built on every call and highlights the row at selectedPos.
     */
    public void populateList(int selectedPos) {
        DropDownAdapter<T> adapter = new DropDownAdapter<>(context, this);
        // Set before setItems, so the first notifyDataSetChanged already draws the highlight.
        adapter.selectedPosition = selectedPos;
        listView.setAdapter(adapter);
        adapter.setItems(items);
    }

    public void dismissPopup() {
        // Outside a FragmentActivity nothing is reset or dismissed, and showDropDown likewise
        // never opens the popup.
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        setSelected(false);
        setArrowState(false);
        if (popupWindow != null && popupWindow.isShowing() && !((FragmentActivity) context).isFinishing()) {
            popupWindow.dismiss();
        }
    }

    public void showDropDown(final View v) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        if (v == null) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        setSelected(true);
        hideKeyboard(v);
        if (popupWindow != null && !((FragmentActivity) context).isFinishing()) {
            // Showing is deferred to a later message on the view's queue; showPopupWindow
            // re-checks the window token at that time.
            post(() -> showPopupWindow(v));
        }
    }

    public void show() {
        showDropDown(this);
    }

    public boolean hasItems() {
        // Yields true only for a non-null, non-empty list; instanceof is false for null.
        if (!(items instanceof List)) {
            return false;
        }
        return items != null && !items.isEmpty();
    }

    protected void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        popupWindow.setOutsideTouchable(cancelable);
        setClickable(cancelable);
    }

    public void setData(List<T> data, int selectingPos) {
        // The list is stored even when empty, but only a non-empty list rebuilds the adapter, so
        // an empty list leaves the earlier rows in the popup.
        items = data;
        if (items == null) {
            return;
        }
        if (hasItems()) {
            populateList(selectingPos);
        }
    }

    public void setOnItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ItemClickListener<T> getOnItemClickListener() {
        return itemClickListener;
    }

    /**
     * 点击事件
     * @param <T>
     */
    public interface ItemClickListener<T> {
        /**
         * Receives the clicked item after dismissPopup has run and the adapter's selection has
         * moved.
         */
        void onItemClick(T item);
    }

    public interface DismissCallback {
        /**
         * Called from onPopupDismissed whenever the popup window closes, whatever closed it.
         */
        void dismiss();
    }
}
