/*
 * A full-window overlay that dims the activity except for a rounded hole around a target view, and
 * places a guide bubble (arrow, text, confirm button) above or below that hole, with a close
 * button near the bottom. Callers set the target view and listeners, optionally the widen margins,
 * mask color and texts, then call show(). show() measures the target, computes the hole, adds the
 * close button and an invisible bubble, and attaches itself to the activity's decor view if the
 * hole clears the bottom area. Each onDraw repaints the mask and reruns layoutGuide, which picks
 * below or above, may shrink the hole and retry, and reveals the bubble on a later pass. Failures
 * go to the ExceptionListener, which must be set before show().
 */
package com.sankuai.ngboss.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.widgets.R;

public class HomeCardGuideView extends RelativeLayout {

    public interface ClickListener {
        void onConfirm();
    }

    public interface CloseListener {
        void onClose();
    }

    /**
     * Called when show() has no target, when the hole does not fit above the bottom area, or when
     * layoutGuide cannot place the bubble.
     */
    public interface ExceptionListener {
        void onException();
    }

    private Context context;
    private Window window;
    /**
     * Recreated on every draw and recycled right after it is painted, together with maskCanvas.
     */
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private Paint maskPaint;
    /**
     * Zero, the default, means the NGShadowColor resource is used instead; it is set through the
     * overridden setBackgroundColor.
     */
    private int maskColor;
    /**
     * Goes from 0 to 1 on the first positioned pass and then stays there. show() does not reset
     * it, so on later shows the bubble becomes visible on its first positioned pass.
     */
    private int drawCount = 0;
    /**
     * Divisor for the shrink fallback in layoutGuide: show() resets it to 3, each retry raises it
     * by one, and layout gives up once it exceeds 4.
     */
    private int layoutAttempts = 3;
    private View textView;
    private Button confirmButton;
    private TextView bigTextView;
    private TextView smallTextView;
    private View targetView;
    private View guideView;
    private View arrowView;
    private ImageView closeView;
    private ClickListener clickListener;
    private ExceptionListener exceptionListener;
    private CloseListener closeListener;
    private WidenMargins widen;
    private GuideBounds screenRect;    // 屏幕尺寸
    private GuideBounds targetRect;    // 引导目标座标
    /**
     * Also the mask hole; layoutGuide may lower its height, which resizes the hole on the next
     * draw.
     */
    private GuideBounds guideRect;     // 引导框显示区域座标（扩展）
    private GuideBounds guideSize;     // 引导视图尺寸
    /**
     * Stays null until a close button has been laid out with a non-zero size; until then
     * getBottomTabArea uses an estimate.
     */
    private GuideBounds bottomTabRect; // 底部关闭按钮定位

    /**
     * The window supplies the display size once, and the default layout is inflated here, so the
     * text and button setters work right after construction.
     */
    public HomeCardGuideView(Context context, Window window) {
        // 初始化操作
        super(context);
        this.context = context;
        this.window = window;
        widen = new WidenMargins(); // 初始不扩展
        measureScreen();
        initViews();
    }

    /**
     * Position comes from getLocationInWindow, so x and y are window-relative; an unlaid-out view
     * yields a width and height of 0.
     */
    private GuideBounds getViewBounds(View targetView) {
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        GuideBounds bounds = new GuideBounds();
        bounds.x = location[0];
        bounds.y = location[1];
        bounds.width = targetView.getWidth();
        bounds.height = targetView.getHeight();
        return bounds;
    }

    private void measureScreen() {
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenRect = new GuideBounds();
        screenRect.width = point.x;
        screenRect.height = point.y;
    }

    private void measureGuide() {
        guideSize = new GuideBounds();
        guideSize.width = guideView.getWidth();
        guideSize.height = guideView.getHeight();
    }

    /**
     * Rounds to the nearest pixel; for example, dp(44) at density 2.75 gives 121.
     */
    private int dp(float dp) {
        float den = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * den);
    }

    /**
     * Skipped when the canvas has no area. An offscreen bitmap the size of the canvas is filled
     * with the mask color. A CLEAR xfermode then erases a rounded rectangle over guideRect, with a
     * 20px corner radius, to fully transparent pixels, and the result is painted over the canvas
     * so the target shows through the hole.
     */
    private void drawMask(Canvas canvas) {
        if (canvas.getWidth() > 0 && canvas.getHeight() > 0) {
            maskBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
            Paint paint = new Paint();
            int maskColor = this.maskColor;
            if (maskColor != 0) {
                paint.setColor(maskColor);
            } else {
                paint.setColor(getResources().getColor(R.color.NGShadowColor));
            }
            maskCanvas.drawRect(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(), paint);
            if (maskPaint == null) {
                maskPaint = new Paint();
            }
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            maskPaint.setXfermode(xfermode);
            maskPaint.setAntiAlias(true);
            RectF rectF = new RectF();
            rectF.left = guideRect.x;
            rectF.top = guideRect.y;
            rectF.right = guideRect.x + guideRect.width;
            rectF.bottom = guideRect.y + guideRect.height;
            maskCanvas.drawRoundRect(rectF, 20, 20, maskPaint);
            canvas.drawBitmap(maskBitmap, 0, 0, null);

            maskBitmap.recycle();
        }
    }

    /**
     * Mutable rectangle in pixels, where x and y are the top-left corner.
     */
    static class GuideBounds {
        int x;
        int y;
        int width;
        int height;
    }

    /**
     * Chooses the confirm button's colors in setButtonText.
     */
    public enum ButtonType {
        YELLOW,
        GRAY
    }

    /**
     * An earlier copy is removed first so that a repeated show() does not add the bubble twice. It
     * starts INVISIBLE so it is never seen at an unpositioned spot, and the layoutGuide call here
     * does nothing until the bubble has a size.
     */
    private void attachGuideView() {
        if (guideView != null && guideView.getParent() != null) {
            removeView(guideView);
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        guideView.setVisibility(View.INVISIBLE);
        addView(guideView, layoutParams);
        layoutGuide();
    }

    /**
     * The confirm click calls clickListener without a null check, so setClickListener must be
     * called before the button can be tapped; reset() clears it again.
     */
    private void initViews() {
        guideView = LayoutInflater.from(context).inflate(R.layout.ng_home_card_guide_view, null);
        arrowView = guideView.findViewById(R.id.ng_card_guide_arrow);
        textView = guideView.findViewById(R.id.ng_card_guide_text);
        confirmButton = guideView.findViewById(R.id.ng_card_guide_btn);
        bigTextView = guideView.findViewById(R.id.ng_card_guide_text_big);
        smallTextView = guideView.findViewById(R.id.ng_card_guide_text_small);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onConfirm();
            }
        });
    }

    /**
     * Replaces any earlier close button. The 44dp size and the bottom margin of navigation bar
     * height plus 30dp are the same numbers getBottomTabArea uses as its estimate. A tap calls
     * closeListener, which must therefore be set, and then dismiss().
     */
    private void addCloseButton() {
        if (closeView != null && closeView.getParent() != null) {
            removeView(closeView);
        }
        closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.ng_card_guide_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeListener.onClose();
                dismiss();
            }
        });
        LayoutParams layoutParams = new LayoutParams(dp(44), dp(44));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
        layoutParams.alignWithParent = true;
        layoutParams.setMargins(0, 0, 0, getNavigationBarHeight() + dp(30));
        addView(closeView, layoutParams);
    }

    /**
     * Waits for the first layout that gives the close button a non-zero size, records its bounds
     * and unregisters, so bottomTabRect is taken once per close button.
     */
    private void watchCloseLayout() {
        closeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (closeView.getWidth() > 0 && closeView.getHeight() > 0) {
                    // 以关闭按钮的位置作为底部区域的上沿
                    bottomTabRect = getViewBounds(closeView);
                    closeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Does nothing until the bubble has been measured. Placement below wins when the free room
     * under the hole exceeds the bubble's needed height; above is used when the room below is
     * smaller and the room above is larger. Otherwise the hole is shrunk and the method recurses.
     */
    private void layoutGuide() {
        // 居中/左齐/右齐
        if (layoutAttempts > 4) {
            // 缩小重试次数用尽，放弃
            exceptionListener.onException();
            return;
        }
        if (guideView.getWidth() > 0 && guideView.getHeight() > 0) {
            measureGuide(); // 先测量引导视图尺寸
            int centerX = guideRect.x + guideRect.width / 2;
            int leftSpace = centerX;
            int rightSpace = screenRect.width - centerX;
            int upSpace = guideRect.y;
            // The room below excludes the bottom area kept for the close button and the navigation
            // bar.
            int downSpace = screenRect.height - (guideRect.y + guideRect.height) - getBottomTabArea();
            int halfText = textView.getWidth() / 2;
            int sideSpace = Math.min(leftSpace, rightSpace);
            RelativeLayout.LayoutParams anchorParams = (LayoutParams) guideView.getLayoutParams();
            // With the params created in attachGuideView the bottom margin is 0, so this is simply
            // the bubble's height.
            int upRev = guideSize.height - anchorParams.bottomMargin; // 引导视图所需的垂直空间
            // The arrow is always centered on the hole, even when the text and button are
            // edge-aligned.
            centerHorizontally(arrowView);
            if (downSpace > upRev) {
                // 下方空间足够，放在引导框下方
                layoutArrowAboveText();
                layoutHorizontally(sideSpace, halfText, centerX);
                alignBelowGuide(guideView);
            } else if (downSpace < upRev && upSpace > upRev) {
                // 底下不及，上方空间绰绰有余
                layoutArrowBelowText();
                layoutHorizontally(sideSpace, halfText, centerX);
                alignAboveGuide(guideView);
            } else {
                // 上下空间皆为不足——根据当前重试情况选择
                if (guideRect.height < (screenRect.height / layoutAttempts)) {
                    exceptionListener.onException();
                    return;
                }
                // Example with a 2000px screen and a 1000px hole that fits on neither side: 1000
                // is not below 2000/3, so attempts become 4 and the height 500. If it still does
                // not fit, 500 is not below 2000/4, so attempts become 5 and the height 400, and
                // the next call exceeds 4 and reports an exception.
                layoutAttempts += 1;
                // 缩小尺寸重试
                guideRect.height = screenRect.height / layoutAttempts;
                layoutGuide();
                return;
            }
            if (drawCount == 0) {
                // 隐藏，等第二轮执行定位后显示
                drawCount++;
            } else {
                // Reached from the second positioned pass onward.
                guideView.setVisibility(VISIBLE);
            }

        }
    }

    // 箭头在上：箭头、文字、按钮自上而下排列
    private void layoutArrowAboveText() {
        LayoutParams arrowLayoutParams = (LayoutParams) arrowView.getLayoutParams();
        LayoutParams textLayoutParams = (LayoutParams) textView.getLayoutParams();
        LayoutParams btnLayoutParams = (LayoutParams) confirmButton.getLayoutParams();
        btnLayoutParams.addRule(RelativeLayout.BELOW, R.id.ng_card_guide_text);
        textLayoutParams.addRule(RelativeLayout.BELOW, R.id.ng_card_guide_arrow);
        // The arrow-below layout leaves the arrow BELOW the text; kept alongside text BELOW arrow,
        // that would form a circular dependency, which RelativeLayout rejects.
        arrowLayoutParams.removeRule(RelativeLayout.BELOW);
        // Undoes the vertical mirroring applied by layoutArrowBelowText.
        arrowView.setScaleY(1.0f);
        arrowView.setLayoutParams(arrowLayoutParams);
        textView.setLayoutParams(textLayoutParams);
        confirmButton.setLayoutParams(btnLayoutParams);
    }

    // 箭头在下：按钮、文字、箭头自上而下排列，箭头翻转
    private void layoutArrowBelowText() {
        LayoutParams arrowLayoutParams = (LayoutParams) arrowView.getLayoutParams();
        LayoutParams textLayoutParams = (LayoutParams) textView.getLayoutParams();
        LayoutParams btnLayoutParams = (LayoutParams) confirmButton.getLayoutParams();
        arrowLayoutParams.addRule(RelativeLayout.BELOW, R.id.ng_card_guide_text);
        textLayoutParams.addRule(RelativeLayout.BELOW, R.id.ng_card_guide_btn);
        // Text BELOW button combined with a leftover button BELOW text would form a cycle, so that
        // rule is dropped.
        btnLayoutParams.removeRule(RelativeLayout.BELOW);
        arrowView.setLayoutParams(arrowLayoutParams);
        // Mirrors the arrow vertically; layoutArrowAboveText restores scale 1.
        arrowView.setScaleY(-1.0f);
        textView.setLayoutParams(textLayoutParams);
        confirmButton.setLayoutParams(btnLayoutParams);
    }

    // 与引导框水平居中
    private void centerHorizontally(View view) {
        // Clears edge rules left by alignStart or alignEnd, then sets leftMargin so the view's
        // center meets the hole's center. For example, a hole at x 20 and width 340 has center
        // 190, so a 100px-wide view gets leftMargin 140.
        LayoutParams textLayoutParams = (LayoutParams) view.getLayoutParams();
        textLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textLayoutParams.leftMargin = guideRect.x + guideRect.width / 2 - view.getWidth() / 2;
        view.setLayoutParams(textLayoutParams);
    }

    // 标记为左齐
    private void alignStart(View view) {
        // Pins to the parent's start with a 20dp start margin, after removing the right-edge rule
        // that alignEnd may have set.
        LayoutParams textLayoutParams = (LayoutParams) view.getLayoutParams();
        textLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textLayoutParams.setMarginStart(dp(20));
        view.setLayoutParams(textLayoutParams);
    }

    // 标记为右齐
    private void alignEnd(View view) {
        // Mirror of alignStart: pins to the parent's end with a 20dp end margin.
        LayoutParams textLayoutParams = (LayoutParams) view.getLayoutParams();
        textLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textLayoutParams.setMarginEnd(dp(20));
        view.setLayoutParams(textLayoutParams);
    }

    // 水平放置策略
    private void layoutHorizontally(int sideSpace, int halfText, int centerX) {

        // Centers text and button when the hole's center has at least half the text width free on
        // both sides; otherwise pins them to the edge that is too near. On a 1080px screen with
        // half text 150: a centerX of 100 leaves 100 on the left, so alignStart is used; a centerX
        // of 1000 leaves 80 on the right, so alignEnd is used.
        if (sideSpace >= halfText) {
            centerHorizontally(textView);
            centerHorizontally(confirmButton);
        } else {
            if (centerX < halfText) {
                alignStart(textView);
                alignStart(confirmButton);
            } else {
                alignEnd(textView);
                alignEnd(confirmButton);
            }
        }
    }

    // 将视图放在引导框上方
    private void alignAboveGuide(View view) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        // Leaves 8dp between the bubble's bottom and the hole's top; for example, hole top 900 and
        // bubble 300 at density 2 give 900 - 300 - 16 = 584.
        layoutParams.topMargin = guideRect.y - guideSize.height - dp(8);
        view.setLayoutParams(layoutParams);
    }

    // 将视图放在引导框下方
    private void alignBelowGuide(View view) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        // For example, a hole with top 280 and height 160 at density 2 gives 280 + 160 + 16 = 456.
        layoutParams.topMargin = guideRect.y + guideRect.height + dp(8);
        view.setLayoutParams(layoutParams);
    }

    // 扩展目标区域获得引导框
    private void computeGuideRect() {
        // 引导框的目标尺寸，通过目标视图的座标及尺寸变换得来
        guideRect = new GuideBounds();
        // Margins are in dp and may be negative. A target at (40,300) sized 300x120 with all
        // margins 10 at density 2 gives a hole at (20,280) sized 340x160.
        guideRect.x = targetRect.x - dp(widen.leftExtra);
        guideRect.y = targetRect.y - dp(widen.topExtra);
        guideRect.width = targetRect.width + dp(widen.rightExtra) + dp(widen.leftExtra);
        guideRect.height = targetRect.height + dp(widen.bottomExtra) + dp(widen.topExtra);
        // The top stays put, so a target taller than half the screen is cut off at the bottom of
        // the hole.
        if (guideRect.height > screenRect.height / 2) {
            guideRect.height = screenRect.height / 2;
        }
    }

    // 获得底部导航栏区域的高度
    private int getNavigationBarHeight() {
        int result = 0;
        // Looks up the system dimension by name and returns 0 when no such resource exists.
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int getBottomTabArea() {
        // When the close button has been measured, this is the distance from its top to the screen
        // bottom. Otherwise it is estimated as bar height plus the 30dp margin plus the 44dp
        // button; for example, a 126px bar at density 3 gives 126 + 90 + 132 = 348.
        return bottomTabRect != null ? (screenRect.height - bottomTabRect.y): getNavigationBarHeight() + dp(30) + dp(44);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs for this ViewGroup because show() sets a background. Every frame repaints the mask
        // and repositions the bubble, so changes to guideRect show up on the next draw.
        super.onDraw(canvas);
        if (targetView == null) {
            // 监听目标为空则无视
            return;
        }
        drawMask(canvas);
        layoutGuide();
    }

    /**
     * Needs exceptionListener set, a target that has already been laid out, and a context that is
     * an Activity whose decor view is a FrameLayout.
     */
    public void show() {
        if (targetView == null) {
            exceptionListener.onException();
            return;
        }
        // Each show gets a fresh set of shrink retries.
        layoutAttempts = 3;
        targetRect = getViewBounds(targetView);
        computeGuideRect();
        addCloseButton();
        watchCloseLayout();
        attachGuideView();
        setBackgroundResource(R.color.NGTransparentColor);
        setClickable(true);
        setFocusable(false);
        // 当窗口无法容纳下引导框，则进入异常处理
        if ((guideRect.y + guideRect.height) > screenRect.height - getBottomTabArea()) {
            // On this path nothing is attached, although the close button and bubble have already
            // been added as children of this overlay.
            exceptionListener.onException();
        } else {
            // The fit test above uses a measured bottom area only when a close button from an
            // earlier show was measured; otherwise it uses the estimate.
            FrameLayout decorView = (FrameLayout) ((Activity) context).getWindow().getDecorView();
            decorView.addView(this);
        }
    }

    public void dismiss() {
        // Removes the overlay from the decor view only while it is attached; the close button
        // calls this after onClose.
        if (getParent() != null) {
            ((FrameLayout) ((Activity) context).getWindow().getDecorView()).removeView(this);
        }
    }

    public void setCustomGuideView(View view) {
        // The replacement is used the next time show() attaches guideView.
        guideView = view;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setExceptionListener(ExceptionListener listener) {
        exceptionListener = listener;
    }

    public void setCloseClickListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    /**
     * 各边均为正数代表扩展尺寸，负数可以做缩窄
     *
     * @param dl left
     * @param dt top
     * @param dr right
     * @param db bottom
     */
    public void setWiden(int dl, int dt, int dr, int db) {
        // The values are dp and are read by computeGuideRect at the next show().
        widen = new WidenMargins(dl, dt, dr, db);
    }

    static class WidenMargins {
        int leftExtra;
        int topExtra;
        int rightExtra;
        int bottomExtra;

        public WidenMargins() {
        }

        public WidenMargins(int dl, int dt, int dr, int db) {
            this.leftExtra = dl;
            this.topExtra = dt;
            this.rightExtra = dr;
            this.bottomExtra = db;
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden to store the mask color instead of setting a background; passing 0 brings
        // back the default shadow color.
        maskColor = color;
    }

    public void reset() {
        // Only the click and exception listeners and the widen margins are cleared; the close
        // listener, target view, mask color and texts stay.
        clickListener = null;
        exceptionListener = null;
        widen = new WidenMargins();
    }

    public boolean fitsAboveTabBar(View targetView) {
        GuideBounds targetRect = getViewBounds(targetView);
        // 目标底部加上一点空隙后，不能进入底部区域
        int gap = dp(15);
        // Lets callers test a candidate target before show(): true when its bottom plus 15dp is at
        // or above the top of the bottom area. For example, with a 2000px screen, a 348px bottom
        // area and density 3, a target ending at 1600 gives 1645 <= 1652, so true.
        return targetRect.y + targetRect.height + gap <= screenRect.height - getBottomTabArea();
    }

    public void setButtonText(String str) {
        if (confirmButton != null) {
            confirmButton.setText(str);
        }
    }

    public void setButtonText(String str, ButtonType type) {
        if (confirmButton != null) {
            confirmButton.setText(str);
            // GRAY gives white text on the gray background and YELLOW black text on the yellow
            // one; the text is set first in either case.
            if (type.equals(ButtonType.GRAY)) {
                confirmButton.setTextColor(Color.WHITE);
                confirmButton.setBackground(ContextCompat.getDrawable(context, R.drawable.ng_card_guide_btn_confirm_gray_bg));
            } else if (type.equals(ButtonType.YELLOW)) {
                confirmButton.setTextColor(Color.BLACK);
                confirmButton.setBackground(ContextCompat.getDrawable(context, R.drawable.ng_card_guide_btn_confirm_yellow_bg));
            }
        }
    }

    public void setOneLine(String str) {
        if (bigTextView != null && smallTextView != null) {
            // Shows only the big line, in normal weight, and hides the small line.
            bigTextView.setText(str);
            bigTextView.setTypeface(null, Typeface.NORMAL);
            smallTextView.setVisibility(View.GONE);
        }
    }

    public void setTwoLines(String header, String content) {
        if (bigTextView != null && smallTextView != null) {
            // Makes the small line visible again; the big line's typeface is left as it is.
            bigTextView.setText(header);
            smallTextView.setText(content);
            smallTextView.setVisibility(View.VISIBLE);
        }
    }
}
