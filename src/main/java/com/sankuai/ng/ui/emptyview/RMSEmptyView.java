/*
 * Empty-state container that inflates a layout holding an icon, a title and a content text, then
 * styles them from XML attributes or setters. The constructor reads attributes into fields,
 * inflates either the layout named by the rmsLayout attribute or the default one, then binds the
 * three child views and pushes every stored field through its public setter. Each setter stores
 * its value and, once the child view exists, applies it, skipping values meaning not set: color 0,
 * size 0 or less, null padding, resource id 0, null drawable. Taps on the content text reach the
 * listener from setContentClickListener.
 */
package com.sankuai.ng.ui.emptyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.Colors;
import unnamed.Layouts;
import unnamed.ResourceIds4;
import unnamed.StyleableIds;

/**
 * 空数据提示容器，包括空数据的icon，标题、内容。
 * 若需自定义样式，可通过xml属性指定资源，或通过{@link #setTitle(CharSequence)}，{@link #setContent(CharSequence)}，
 * {@link #setEmptyImage(Drawable)}，{@link #setTitleBackground(int)}，{@link #setContentBackground(int)}等方法进行设置。
 * <p>
 * 若需完全自定义ContentView，可通过{@link RMSEmptyView#RMSEmptyView(Context, AttributeSet)}方法扩展实现
 */
public class RMSEmptyView extends ConstraintLayout implements View.OnClickListener {

    /**
     * 空数据列表提示图标
     */
    private ImageView emptyImageView;

    /**
     * 空数据列表提示标题
     */
    private TextView titleView;
    private TextView contentView;

    private Drawable emptyImage;
    private Point emptyImageSize;

    private CharSequence title;
    private int titleColor, titleTextSize;
    private Rect titleTextPadding;
    @DrawableRes
    private int titleBackgroundRes;

    private CharSequence content;
    /**
     * 空数据列表提示内容
     */
    private int contentColor, contentTextSize;

    private Rect contentTextPadding;
    @DrawableRes
    private int contentBackgroundRes;
    private OnClickListener contentClickListener;

    /**
     * 空数据列表提示内容扩展布局
     */
    @LayoutRes
    private int layoutRes;

    public RMSEmptyView(@NonNull Context context) {
        this(context, null, 0);
    }

    public RMSEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without attrs every styling field keeps its Java default of 0 or null, which the setters
     * treat as not set, so the inflated layout's own styling stays; title and content still become
     * visible with empty text.
     */
    public RMSEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RMSEmptyView, defStyleAttr, 0);
            // layoutRes must be read before inflateLayout below; 0 selects the default layout.
            layoutRes = typedArray.getResourceId(StyleableIds.RMSEmptyView_rmsLayout, 0);
            // 标题属性
            titleColor = typedArray.getColor(StyleableIds.RMSEmptyView_rmsTitleColor,
                    getResources().getColor(Colors.Gray70));
            // -1 marks a missing size; setTitleTextSize ignores sizes that are not positive.
            titleTextSize = typedArray.getDimensionPixelSize(StyleableIds.RMSEmptyView_rmsTitleTextSize, -1);
            titleTextPadding = parseRectDimens(typedArray.getString(StyleableIds.RMSEmptyView_rmsTitlePadding));
            title = typedArray.getString(StyleableIds.RMSEmptyView_rmsTitle);
            // 内容属性
            contentColor = typedArray.getColor(StyleableIds.RMSEmptyView_rmsContentTextColor,
                    getResources().getColor(Colors.Gray41));
            contentTextSize = typedArray.getDimensionPixelSize(StyleableIds.RMSEmptyView_rmsContentTextSize, -1);
            contentBackgroundRes = typedArray.getResourceId(StyleableIds.RMSEmptyView_rmsContentBackground, 0);
            content = typedArray.getString(StyleableIds.RMSEmptyView_rmsContentText);
            contentTextPadding = parseRectDimens(typedArray.getString(StyleableIds.RMSEmptyView_rmsContentTextPadding));
            // 空数据图片
            emptyImage = typedArray.getDrawable(StyleableIds.RMSEmptyView_rmsEmptyImage);
            emptyImageSize = parsePointDimens(typedArray.getString(StyleableIds.RMSEmptyView_rmsEmptyImageSize));
            // Recycled only once all attributes are read, since the TypedArray may not be used
            // after recycle.
            typedArray.recycle();
        }

        // Inflation must come before bindViews, which finds the children by id inside the inflated
        // layout.
        inflateLayout(context);
        bindViews();
    }

    /**
     * Parses two dimen resource names separated by a comma, for example "w,h", into a Point of
     * pixel sizes with x first. Names are looked up in the app package exactly as written, without
     * trimming; null is returned if either name does not resolve or the string has fewer than two
     * parts, and extra parts are ignored.
     */
    private Point parsePointDimens(String src) {
        if (src != null && src.length() > 0) {
            String[] arr = src.split(",");
            if (arr.length >= 2) {
                int left = getContext().getResources().getIdentifier(arr[0], "dimen", getContext().getPackageName());
                int top = getContext().getResources().getIdentifier(arr[1], "dimen", getContext().getPackageName());
                if (left != 0 && top != 0) {
                    return new Point(getContext().getResources().getDimensionPixelSize(left),
                            getContext().getResources().getDimensionPixelSize(top));
                }
            }
        }
        return null;
    }

    /**
     * Replays the stored content fields through the setters after the views are bound; setContent
     * comes last and always makes the text visible.
     */
    private void applyContent() {
        setContentColor(contentColor);
        setContentTextSize(contentTextSize);
        setContentTextPadding(contentTextPadding);
        setContentBackground(contentBackgroundRes);
        setContent(content);
    }

    private void applyEmptyImage() {
        // setEmptyImage stores the drawable and shows it on emptyImageView; null keeps the layout's icon.
        setEmptyImage(emptyImage);
        if (emptyImageSize != null) {
            setEmptyImageSize(emptyImageSize.x, emptyImageSize.y);
        }
    }

    private void applyTitle() {
        setTitleColor(titleColor);
        setTitleTextSize(titleTextSize);
        setTitleTextPadding(titleTextPadding);
        setTitleBackground(titleBackgroundRes);
        setTitle(title);
    }

    /**
     * A custom layout must contain views with all three ids, because contentView is dereferenced
     * directly for the click listener.
     */
    private void bindViews() {
        emptyImageView = findViewById(ResourceIds4.empty_view_iv);
        titleView = findViewById(ResourceIds4.empty_view_title);
        contentView = findViewById(ResourceIds4.empty_view_content);
        applyEmptyImage();
        applyTitle();
        applyContent();
        // The view itself handles the click and forwards it in onClick, so a listener set later
        // still takes effect.
        contentView.setOnClickListener(this);
    }

    private void inflateLayout(Context context) {
        if (layoutRes != 0) {
            inflate(context, layoutRes, this);
        } else {
            inflate(context, Layouts.rms_empty_view, this);
        }
    }

    /**
     * Same parsing as parsePointDimens but for four names in left, top, right, bottom order, all
     * of which must resolve; for example "a,b,c,d" naming four existing dimen resources yields a
     * Rect of their pixel sizes, used as text padding.
     */
    private Rect parseRectDimens(String src) {
        if (src != null && src.length() > 0) {
            String[] arr = src.split(",");
            if (arr.length >= 4) {
                Rect rect = new Rect();
                int left = getContext().getResources().getIdentifier(arr[0], "dimen", getContext().getPackageName());
                int top = getContext().getResources().getIdentifier(arr[1], "dimen", getContext().getPackageName());
                int right = getContext().getResources().getIdentifier(arr[2], "dimen", getContext().getPackageName());
                int bottom = getContext().getResources().getIdentifier(arr[3], "dimen", getContext().getPackageName());
                if (left != 0 && top != 0 && right != 0 && bottom != 0) {
                    rect.left = getContext().getResources().getDimensionPixelSize(left);
                    rect.top = getContext().getResources().getDimensionPixelSize(top);
                    rect.right = getContext().getResources().getDimensionPixelSize(right);
                    rect.bottom = getContext().getResources().getDimensionPixelSize(bottom);
                    return rect;
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps on the content are ignored.
        if (contentClickListener != null) {
            contentClickListener.onClick(v);
        }
    }

    /**
     * A null content shows as empty text rather than hiding the view.
     */
    public void setContent(CharSequence content) {
        this.content = content;
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
            contentView.setText(content == null ? "" : content);
        }
    }

    public void setContentBackground(int resId) {
        this.contentBackgroundRes = resId;
        if (contentView != null && resId != 0) {
            contentView.setBackgroundResource(resId);
        }
    }

    public void setContentClickListener(OnClickListener onClickListener) {
        this.contentClickListener = onClickListener;
    }

    /**
     * A color of 0 is stored but never applied, so fully transparent black cannot be set this way
     * and 0 keeps the layout's color.
     */
    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
        if (contentView != null && contentColor != 0) {
            contentView.setTextColor(contentColor);
        }
    }

    public void setContentTextPadding(Rect padding) {
        this.contentTextPadding = padding;
        if (contentView != null && padding != null) {
            contentView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
    }

    /**
     * Sizes are raw pixels: for example 28 sets a 28px text size, while 0 or -1 leaves the
     * layout's size.
     */
    public void setContentTextSize(int px) {
        this.contentTextSize = px;
        if (contentView != null && px > 0) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    public void setEmptyImage(Drawable emptyImage) {
        this.emptyImage = emptyImage;
        if (emptyImageView != null && emptyImage != null) {
            emptyImageView.setImageDrawable(emptyImage);
        }
    }

    /**
     * The size is stored even before binding so that applyEmptyImage applies it later. Layout
     * params are changed in place without requesting a layout, so a change made after the view is
     * shown appears only at the next layout pass.
     */
    public void setEmptyImageSize(int width, int height) {
        emptyImageSize = new Point(width, height);
        if (emptyImageView == null) {
            return;
        }
        emptyImageView.getLayoutParams().width = width;
        emptyImageView.getLayoutParams().height = height;
    }

    /**
     * Always makes the title visible; null shows as empty text.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title == null ? "" : title);
        }
    }

    /**
     * Resource id 0 is stored but not applied, so a background once set cannot be cleared through
     * this method.
     */
    public void setTitleBackground(int resId) {
        this.titleBackgroundRes = resId;
        if (titleView != null && resId != 0) {
            titleView.setBackgroundResource(resId);
        }
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        if (titleView != null && titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
    }

    public void setTitleTextPadding(Rect padding) {
        this.titleTextPadding = padding;
        if (titleView != null && padding != null) {
            titleView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
    }

    public void setTitleTextSize(int px) {
        this.titleTextSize = px;
        if (titleView != null && px > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }
}
