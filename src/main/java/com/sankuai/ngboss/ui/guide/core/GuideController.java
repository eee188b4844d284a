package com.sankuai.ngboss.ui.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.ngboss.ui.guide.model.RelativeGuide;

import unnamed.GuideBuilder;
import unnamed.GuideLogger;
import unnamed.Highlight;

/**
 * Shows the pages of a guide one after another over the activity: a dimmed layer with the page's
 * highlights cut out, the page layout and the guide views placed beside the highlights. Unless the
 * builder says alwaysShow, a guide with the same label shows only once.
 */
public class GuideController {
    private static final String PREFS = "ng_guide_shown";
    private final com.sankuai.ngboss.ui.guide.core.GuideBuilder builder;
    private FrameLayout overlay;
    private int current = -1;

    public GuideController(com.sankuai.ngboss.ui.guide.core.GuideBuilder builder) {
        this.builder = builder;
    }

    /** Makes the overlay that hosts the pages; it closes the guide on back when cancelable. */
    void prepare() {
        overlay = new FrameLayout(builder.activity) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (builder.cancelable && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        overlay.setClickable(true);
        overlay.setFocusableInTouchMode(true);
    }

    /** Shows the first page, unless this label was shown before and alwaysShow is off. */
    public void show() {
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && prefs.getBoolean(builder.label, false)) {
            GuideLogger.log("guide " + builder.label + " was shown before");
            return;
        }
        prefs.edit().putBoolean(builder.label, true).apply();
        ((ViewGroup) builder.activity.getWindow().getDecorView()).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.requestFocus();
        showPage(0);
        if (builder.guideListener != null) {
            builder.guideListener.onShow(this);
        }
    }

    /** Shows the page at index (in the order the pages were added); past the last page the guide closes. */
    public void showPage(int index) {
        if (index < 0 || index >= builder.guidePages.size()) {
            dismiss();
            return;
        }
        current = index;
        final GuideBuilder page = builder.guidePages.get(index);
        overlay.removeAllViews();
        overlay.addView(new MaskView(overlay.getContext(), page), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (page.getLayoutRes() != 0) {
            View pageView = LayoutInflater.from(overlay.getContext()).inflate(page.getLayoutRes(), overlay, false);
            overlay.addView(pageView);
            if (page.getCallback() != null) {
                page.getCallback().onLayoutInflated(pageView, this);
            }
        }
        // Guide views need the laid-out overlay to find where their highlight is.
        overlay.post(() -> {
            for (RelativeGuide guide : page.getRelativeGuides()) {
                overlay.addView(guide.createView(overlay, this));
            }
        });
        overlay.setOnClickListener(page.isDismissOnTouch() ? v -> showPage(current + 1) : null);
    }

    /** Removes the guide from the screen. */
    public void dismiss() {
        if (overlay == null || overlay.getParent() == null) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (builder.guideListener != null) {
            builder.guideListener.onDismiss(this);
        }
    }

    /** The dimmed layer with the page's highlights cut out. */
    private static final class MaskView extends View {
        private final GuideBuilder page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, GuideBuilder page) {
            super(context);
            this.page = page;
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB3000000);
            View parent = (View) getParent();
            for (Highlight highlight : page.getGuideItems()) {
                RectF rect = highlight.getRect(parent);
                switch (highlight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highlight.getRound(), highlight.getRound(), clear);
                        break;
                    default:
                        canvas.drawRect(rect, clear);
                        break;
                }
            }
        }
    }
}
