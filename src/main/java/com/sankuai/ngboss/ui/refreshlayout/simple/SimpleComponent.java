/*
 * An abstract RelativeLayout that acts as a refresh component by holding a wrapped view as
 * contentView and passing most lifecycle callbacks on to a wrapped RefreshComponent, as long as
 * that component is not this instance. When there is no such child, most callbacks do nothing, and
 * onFinish returns 0. getSpinnerStyle works out a style once and then caches it in spinnerStyle.
 * When an ActionCallback6 wraps a SourceMarker, or the other way round, state changes are
 * converted with flipToFoot or flipToHead before they are forwarded, and the child view is
 * mirrored vertically if its style is LAST.
 */
package com.sankuai.ngboss.ui.refreshlayout.simple;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.ui.refreshlayout.SmartRefreshLayout;

import unnamed.ActionCallback6;
import unnamed.OptionType;
import unnamed.PullState;
import unnamed.RefreshComponent;
import unnamed.AnimationBuilder2;
import unnamed.SourceMarker;
import unnamed.ViewParams;

/**
 * 组合 Header 或 Footer 基类
 */
public abstract class SimpleComponent extends RelativeLayout implements RefreshComponent {

    protected View contentView;//实体视图，一般是 View 类型
    /**
     * Null means not yet resolved; getSpinnerStyle fills it in and later calls return the cached
     * value.
     */
    protected OptionType spinnerStyle;//刷新样式
    /**
     * Null when the wrapped view is not a RefreshComponent. Every delegating method also skips it
     * when it equals this, which keeps a call from recursing into itself.
     */
    protected RefreshComponent wrappedComponent;//包装的子刷新视图

    /**
     * 构建包装刷新视图
     */
    protected SimpleComponent(@NonNull View wrapped) {
        // The view also becomes the child component only when it implements RefreshComponent. For
        // a plain view the child is null, so the delegating callbacks do nothing.
        this(wrapped, wrapped instanceof RefreshComponent ? ((RefreshComponent) wrapped) : null);
    }

    /**
     * Two components compare equal when their getView results are the same object, whatever their
     * own classes are.
     */
    @Override
    public boolean equals(Object obj) {
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof RefreshComponent) {
            return getView() == ((RefreshComponent) obj).getView();
        }
        return false;
    }

    @Override
    public void onInitialized(@NonNull ViewParams kernel, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(kernel, height, maxDragHeight);
        }
    }


    /**
     * The lookup order is the cached field, then the distinct child, then the content view's
     * SmartRefreshLayout.LayoutParams, then the height, then DEFAULT. For example, plain
     * LayoutParams with height MATCH_PARENT cache the first OptionType.VALUES entry whose compat
     * is set, while a wrap_content height falls through to DEFAULT.
     */
    @Override
    @NonNull
    public OptionType getSpinnerStyle() {
        if (spinnerStyle != null) {
            return spinnerStyle;
        } else if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.getSpinnerStyle();
        }
        View contentView = this.contentView;
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                // The field is written even if the layout value is null; the checks that follow
                // then take over.
                spinnerStyle = ((SmartRefreshLayout.LayoutParams) lp).spinnerStyle;
                if (spinnerStyle != null) {
                    return spinnerStyle;
                }
            }
            if (lp != null) {
                // A height of 0 or MATCH_PARENT picks a compat style in VALUES order. If no entry
                // has compat set, the result is DEFAULT.
                if (lp.height == 0 || lp.height == LayoutParams.MATCH_PARENT) {
                    for (OptionType style : OptionType.VALUES) {
                        if (style.compat) {
                            return spinnerStyle = style;
                        }
                    }
                }
            }
        }

        return spinnerStyle = OptionType.DEFAULT;//默认
    }


    @Override
    public void onReleased(@NonNull ViewParams kernel, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onReleased(kernel, height, maxDragHeight);
        }
    }


    @Override
    public void onPulling(float percent, int offset, int height) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onPulling(percent, offset, height);
        }
    }

    /**
     * Returns true only when a distinct child exists and that child itself supports horizontal
     * drag.
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return wrappedComponent != null && wrappedComponent != this
                && wrappedComponent.isSupportHorizontalDrag();
    }

    /**
     * When there is no distinct child, this component is bound to the kernel using the sourceIndex
     * from the content view's SmartRefreshLayout.LayoutParams. Any other layout params cause
     * nothing to be bound.
     */
    @Override
    public void onStartAnimator(@NonNull AnimationBuilder2 kernel, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onStartAnimator(kernel, height, maxDragHeight);
        } else {
            View contentView = this.contentView;
            if (contentView != null) {
                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                if (lp instanceof SmartRefreshLayout.LayoutParams) {
                    kernel.bindSource(this, ((SmartRefreshLayout.LayoutParams) lp).sourceIndex);
                }
            }
        }
    }

    /**
     * Returns the child's value, or 0 when there is nothing to delegate to.
     */
    @Override
    public int onFinish(@NonNull ViewParams layout, boolean success) {
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.onFinish(layout, success);
        }

        return 0;
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }


    /**
     * Always returns false, and the child is never asked.
     */
    @Override
    public boolean onMovingHorizontal(int offsetX, float percentX, boolean atLeft) {
        return false;
    }


    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }


    @Override
    public void onStateChanged(@NonNull ViewParams layout, @NonNull PullState oldState, @NonNull PullState newState) {
        //头尾互相包装时，先转换状态再交给被包装的组件
        if (wrappedComponent != null && wrappedComponent != this) {
            // An ActionCallback6 that wraps a SourceMarker converts states whose footFlag is set.
            // The opposite pairing converts states whose headFlag is set. Any other pairing
            // forwards both states unchanged.
            if (this instanceof ActionCallback6 && wrappedComponent instanceof SourceMarker) {
                if (oldState.footFlag) {
                    oldState = oldState.flipToFoot();
                }
                if (newState.footFlag) {
                    newState = newState.flipToFoot();
                }
            } else if (this instanceof SourceMarker && wrappedComponent instanceof ActionCallback6) {
                if (oldState.headFlag) {
                    oldState = oldState.flipToHead();
                }
                if (newState.headFlag) {
                    newState = newState.flipToHead();
                }
            }
            if (wrappedComponent != null) {
                wrappedComponent.onStateChanged(layout, oldState, newState);
            }
        }
    }

    protected SimpleComponent(@NonNull View wrappedView, @Nullable RefreshComponent wrappedChild) {
        // The context comes from the wrapped view. Null attrs and style 0 mean no XML attributes
        // apply.
        super(wrappedView.getContext(), null, 0);
        //被包装的视图
        this.contentView = wrappedView;
        this.wrappedComponent = wrappedChild;

        //头尾互相包装且样式为 LAST 时，翻转被包装的视图
        if (this instanceof ActionCallback6 && wrappedChild instanceof SourceMarker
                && wrappedChild.getSpinnerStyle() == OptionType.LAST) {
            // The style is read through getSpinnerStyle only at construction time, so a later
            // change to the child's style does not undo or apply the mirroring.
            wrappedChild.getView().setScaleY(-1);
        } else if (this instanceof SourceMarker && wrappedChild instanceof ActionCallback6
                && wrappedChild.getSpinnerStyle() == OptionType.LAST) {
            wrappedChild.getView().setScaleY(-1);
        }
    }

    /**
     * Used for XML inflation. contentView and wrappedComponent stay null, so getView returns this
     * and every delegating callback does nothing.
     */
    protected SimpleComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("RestrictedApi")
    public boolean setLoadmoreFinished(boolean noMoreData) {
        return wrappedComponent instanceof ActionCallback6 &&
                ((ActionCallback6) wrappedComponent).setLoadmoreFinished(noMoreData);
    }


    @NonNull
    @Override
    public View getView() {
        // Falls back to this layout when no content view was set, as happens with the XML
        // constructor.
        return contentView == null ? this : contentView;
    }
}
