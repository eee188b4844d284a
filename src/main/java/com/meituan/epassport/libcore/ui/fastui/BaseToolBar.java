/*
 * Toolbar with a white background, a back-arrow navigation button sized to 44dp with 10dp padding,
 * and helpers to add a centred title, a left text view and one right-hand view. The right-hand
 * slot is filled by the first setRightView call; later string or icon calls only update it when it
 * already is a TextView or an ImageView respectively, and otherwise do nothing. Title setters work
 * on the view made by addTitleView, so that must be called first. Pixel sizes come from dpToPx,
 * and the navigation button is reached through getLeftIconView, which finds it by content
 * description.
 */
package com.meituan.epassport.libcore.ui.fastui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.R;

import java.util.ArrayList;

public class BaseToolBar extends Toolbar {
    /**
     * The one right-hand view; its type decides which string or icon setRightView overload can
     * later update it.
     */
    private View rightView;
    private TextView leftTextView;
    /**
     * Null until addTitleView runs; every title setter dereferences it.
     */
    private TextView titleView;

    public BaseToolBar(Context context) {
        this(context, null);
    }

    public BaseToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so init runs once per toolbar whichever
     * constructor is used.
     */
    public BaseToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.color.color_FFFFFF);
        setupNavigationIcon();
    }

    /**
     * The zero inset stops the Toolbar from adding extra start space after the navigation button,
     * so left content sits right next to it.
     */
    private void setupNavigationIcon() {
        setNavigationIcon(R.mipmap.arrow_left);
        setContentInsetStartWithNavigation(0);

        final AppCompatImageButton iconView = getLeftIconView();
        if (iconView != null) {
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();

            // The button becomes a 44dp square; at density 3.0 that is 132px, and the 10dp padding
            // (30px per side) leaves 72px for the icon.
            int width = dpToPx(44);
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(width, width);
            } else {
                layoutParams.width = width;
                layoutParams.height = width;
            }

            int padding = dpToPx(10);
            iconView.setPadding(padding, padding, padding, padding);
            iconView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates: 10dp at density
     * 1.75 is 17.5, plus 0.5 gives 18.
     */
    private int dpToPx(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Each call builds and adds a new title view and points titleView at it, so a second call
     * leaves two titles with only the newest controlled by the setters.
     */
    public TextView addTitleView() {
        titleView = createTitleView();
        addView(titleView);
        return titleView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Throws NullPointerException if addTitleView has not run; the same holds for the size and
     * colour setters below.
     */
    public void setTitleText(CharSequence text) {
        final TextView iconView = getTitleView();
        iconView.setText(text);
    }

    public void setTitleSize(float size) {
        final TextView iconView = getTitleView();
        iconView.setTextSize(size);
    }

    /**
     * unit is a TypedValue complex unit such as COMPLEX_UNIT_SP; the one-argument form above
     * always uses sp.
     */
    public void setTitleSize(int unit, float size) {
        final TextView iconView = getTitleView();
        iconView.setTextSize(unit, size);
    }

    public void setTitleColor(@ColorInt int color) {
        final TextView iconView = getTitleView();
        iconView.setTextColor(color);
    }

    /**
     * The view's current params are cast to Toolbar.LayoutParams, so they must be of that type or
     * null; null gets the default right-hand params.
     */
    public void setRightView(View right, View.OnClickListener listener) {
        setRightView(right, (LayoutParams) right.getLayoutParams(), listener);
    }

    /**
     * Given params keep their size but get RIGHT|CENTER_VERTICAL gravity, while default params use
     * END, which differs only in right-to-left layouts. The view is added on every call and
     * rightView then tracks only the newest.
     */
    public void setRightView(View right, LayoutParams params, View.OnClickListener listener) {
        if (params == null) {
            params = createRightLayoutParams();
        } else {
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }

        addView(right, params);
        this.rightView = right;
        rightView.setOnClickListener(listener);
    }

    public void setRightView(String rightStr, View.OnClickListener listener) {
        setRightView(rightStr, RightStyle.NORMAL, listener);
    }

    /**
     * The first call creates a text view and adds it; later calls reuse it when it is a TextView,
     * replacing text and listener, and do nothing when the slot holds another kind of view.
     */
    public void setRightView(String rightStr, RightStyle style, View.OnClickListener listener) {
        if (rightView == null) {
            rightView = createRightTextView(rightStr, style);
            setRightView(rightView, listener);
        } else if (rightView instanceof TextView) {
            ((TextView) rightView).setText(rightStr);
            rightView.setOnClickListener(listener);
        }
    }

    private View createRightTextView(String rightStr, RightStyle style) {
        TextView textView = new TextView(getContext());
        textView.setText(rightStr);
        textView.setGravity(Gravity.CENTER);
        final int color;
        // HIGHLIGHT takes color_FE8C00; NORMAL and any other value take color_222333.
        switch (style) {
            case HIGHLIGHT: {
                color = ContextCompat.getColor(getContext(), R.color.color_FE8C00);
            }
            break;
            case NORMAL:
            default: {
                color = ContextCompat.getColor(getContext(), R.color.color_222333);
            }
        }

        textView.setTextColor(color);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(14);

        int horizontalPadding = dpToPx(10);
        textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);

        // Wrap width with full bar height lets the centred gravity put the text in the vertical
        // middle of the bar.
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Mirrors the string overload: builds an icon on first use, later updates only an existing
     * ImageView, and ignores the call when the slot holds text.
     */
    public void setRightView(@DrawableRes int resId, View.OnClickListener listener) {
        if (rightView == null) {
            rightView = createRightIconView(resId);
            setRightView(rightView, listener);
        } else if (rightView instanceof ImageView) {
            ((ImageView) rightView).setImageResource(resId);
            rightView.setOnClickListener(listener);
        }
    }

    private View createRightIconView(@DrawableRes int resId) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        int padding = dpToPx(10);
        imageView.setPadding(padding, padding, padding, padding);

        // A 44dp square, the same size as the navigation button set up in setupNavigationIcon.
        final int height = dpToPx(44);
        final LayoutParams layoutParams = new LayoutParams(height, height);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    public View getRightView() {
        return rightView;
    }

    /**
     * Used when a right view arrives without params: wrap width, full height, pinned to the end
     * edge and centred vertically.
     */
    private LayoutParams createRightLayoutParams() {
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        return layoutParams;
    }

    /**
     * Centre gravity in the Toolbar params centres the title across the bar; the text is 16sp in
     * color_222333 on one line, cut with an ellipsis at the end.
     */
    private TextView createTitleView() {
        TextView iconView = new TextView(getContext());
        iconView.setSingleLine();
        iconView.setEllipsize(TextUtils.TruncateAt.END);
        iconView.setGravity(Gravity.CENTER);
        final int titleColor = getResources().getColor(R.color.color_222333);
        iconView.setTextColor(titleColor);
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        iconView.setLayoutParams(layoutParams);
        return iconView;
    }

    /**
     * The first call creates the left text view with LEFT|CENTER_VERTICAL gravity and adds it;
     * later calls only change its text. The listener is replaced on every call, so a null listener
     * clears it.
     */
    @SuppressLint("RtlHardcoded")
    public void setLeftView(String leftStr, View.OnClickListener listener) {
        if (leftTextView == null) {
            leftTextView = createLeftTextView(leftStr);
            final LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            addView(leftTextView, layoutParams);
        } else {
            leftTextView.setText(leftStr);
        }

        leftTextView.setOnClickListener(listener);
    }

    @Nullable
    public TextView getLeftTextView() {
        return leftTextView;
    }

    /**
     * Overwrites the navigation content description with a fixed marker, then returns the first
     * AppCompatImageButton carrying it, or null when none is found; any description set earlier is
     * lost.
     */
    @Nullable
    public AppCompatImageButton getLeftIconView() {
        final String navIconStr = "navigation_icon";
        setNavigationContentDescription(navIconStr);

        // the navigation button is found by its content description
        ArrayList<View> outViews = new ArrayList<>();
        findViewsWithText(outViews, navIconStr, FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

        if (!outViews.isEmpty()) {
            for (View view : outViews) {
                if (view instanceof AppCompatImageButton) {
                    return (AppCompatImageButton) view;
                }
            }
        }

        return null;
    }

    private TextView createLeftTextView(String leftStr) {
        TextView textView = new TextView(getContext());
        textView.setText(leftStr);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222333));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(14);

        int horizontalPadding = dpToPx(10);
        textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);

        final LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Replaces the navigation icon; a null listener keeps whatever navigation listener was set
     * before.
     */
    public void setLeftView(@DrawableRes int resId, View.OnClickListener listener) {
        setNavigationIcon(resId);
        if (listener != null) {
            setNavigationOnClickListener(listener);
        }
    }

    /**
     * Does nothing unless the context unwraps to an AppCompatActivity with a support action bar;
     * in that case it toggles that bar's home-as-up arrow.
     */
    private void setLeftIconViewVisible(boolean visible) {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }

        ctx = findActivity(ctx);
        if (ctx == null) {
            return;
        }

        if (ctx instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) ctx;
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(visible);
            }
        }
    }

    /**
     * Peels ContextWrapper layers until it meets a FragmentActivity; if none is found it returns
     * the innermost non-wrapper context, which the caller's AppCompatActivity check then rejects.
     * A FragmentActivity that is not an AppCompatActivity likewise leads to no change.
     */
    private Context findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * Chooses the right-hand text colour in createRightTextView.
     */
    public enum RightStyle {
        NORMAL, HIGHLIGHT
    }
}
