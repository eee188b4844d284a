/*
 * Wraps content that a subclass supplies in a shared page shell with a back icon, a title, an
 * optional right button, a top tip strip and a dish-field prompt, and gives subclasses methods to
 * drive those pieces. onInitView inflates the shell and caches its child views. It then asks
 * onInitContentView for the page body and adds it to the content container. Every setter and
 * getter works on the cached views, so each needs onInitView to have run first. The back icon
 * calls finishPage, while the system back key goes through BackPressHelper.
 */
package com.sankuai.ngboss.baselibrary.ui.fragment;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.ui.tip.NGDishFieldView;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

import unnamed.BackPressHandler;
import unnamed.BackPressHelper;
import kotlin.jvm.functions.Function0;
import unnamed.LayoutRes5;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.Unit;
import unnamed.ViewIds9;

/**
 * 所有的页面，都使用左返回按钮，顶部标题和右侧按钮的通用Fragment。
 * 注意: 可以使用 {@link BaseFragment} 自定义 TitleBar。
 * 如果你的ToolBar不是这么样的，则需要使用{@link BaseFragment}
 */
public abstract class TitleBarFragment<T extends BaseViewModel> extends BaseFragment<T> implements BackPressHandler {

    /**
     * These references are assigned only in onInitView; calling any setter or getter below before
     * that dereferences null.
     */
    private ImageView mBackView;
    private TextView mTitle;
    private Button mButton;
    private OnCloseListener mOnCloseListener;
    private RelativeLayout mTitleBar;
    private NGTipLayout mLlTopTips;
    private NGDishFieldView mNGDishFieldView;

    /**
     * Final, so subclasses cannot replace the shell and add their UI only through
     * onInitContentView. Inflating with attachToRoot false leaves attaching the returned root to
     * the caller.
     */
    @Override
    public final View onInitView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        ViewGroup titleBarRootView = (ViewGroup) inflater.inflate(LayoutRes5.ng_base_titlebar_fragment, container, false);

        mBackView = titleBarRootView.findViewById(ViewIds9.ng_base_titlebar_fragment_left);
        // The back icon closes the page directly through finishPage rather than through the
        // onBackPressed dispatch below.
        mBackView.setOnClickListener(v -> finishPage());

        mTitle = titleBarRootView.findViewById(ViewIds9.ng_base_titlebar_fragment_title);

        mButton = titleBarRootView.findViewById(ViewIds9.ng_base_titlebar_fragment_right);

        mTitleBar = titleBarRootView.findViewById(ViewIds9.ng_base_titlebar_fragment_bar);
        mLlTopTips = titleBarRootView.findViewById(ViewIds9.ng_top_tips);
        mNGDishFieldView = titleBarRootView.findViewById(ViewIds9.ng_dish_field_prompt);
        ViewGroup contentRootView = titleBarRootView.findViewById(ViewIds9.ng_base_titlebar_fragment_content);
        // The content is inflated with the content container as its parent for layout params, then
        // added as that container's child. addView would fail on a null return.
        contentRootView.addView(onInitContentView(inflater, contentRootView));
        return titleBarRootView;
    }

    /**
     * Sets the prompt's text, visibility and close callback in one call, so a caller hiding the
     * prompt still replaces its text and listener.
     */
    protected void setDishFieldPromptText(String text, boolean isVisible, Function0<Unit> onClickListener) {
        mNGDishFieldView.setText(text);
        mNGDishFieldView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mNGDishFieldView.setOnCloseBtnListener(onClickListener);
    }

    protected void setRightText(String string) {
        // Setting text also makes the button visible, and an empty string hides it. For example,
        // setRightText("Save") shows "Save", and a later setRightText("") hides the button.
        if (StringUtils.isEmpty(string)) {
            mButton.setVisibility(View.GONE);
        } else {
            mButton.setVisibility(View.VISIBLE);
            mButton.setText(string);
        }
    }

    /**
     * Toggles between VISIBLE and GONE, so a hidden button takes no layout space and its text is
     * kept for when it is shown again.
     */
    protected void setRightVisibility(boolean visible) {
        if (visible) {
            mButton.setVisibility(View.VISIBLE);
        } else {
            mButton.setVisibility(View.GONE);
        }
    }

    /**
     * GONE hides the whole bar row, including the back icon, title and right button.
     */
    protected void setTitleBarVisibility(boolean visible) {
        if (visible) {
            mTitleBar.setVisibility(View.VISIBLE);
        } else {
            mTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * 子类实现用来添加contentView。所有内容都在这里填充，尽量不要修改 titleBar content容器的其他属性。
     *
     * @param inflater
     * @param contentContainer contentView的父容器。
     * @return 返回contentView，不能为 null。
     */
    protected abstract View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup contentContainer);

    protected void setBackViewVisibility(boolean visible) {
        mBackView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setDishFieldVisibility(boolean visible) {
        mNGDishFieldView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }

    protected void setRightButtonBg(int resId) {
        // Resolves the drawable through getResources, so the fragment must be attached when this
        // is called.
        mButton.setBackground(getResources().getDrawable(resId));
    }

    protected void setRightButtonColor(@ColorInt int color) {
        mButton.setTextColor(color);
    }

    protected void setRightClickListener(View.OnClickListener listener) {
        mButton.setOnClickListener(listener);
    }

    protected void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * The close button is shown only when a callback is given. Passing null for fn hides the
     * button and clears its listener in the same call.
     */
    protected void setTopTips(int level, String text, Function0<Unit> fn) {
        mLlTopTips.setLevel(level);
        mLlTopTips.setText(text);
        mLlTopTips.setCloseBtnVisible(fn != null);
        mLlTopTips.setOnCloseBtnListener(fn);
    }

    /**
     * Leaves the close button and its listener as an earlier call set them.
     */
    protected void setTopTips(int level, @NonNull String text) {
        mLlTopTips.setLevel(level);
        mLlTopTips.setText(text);
    }

    protected void setTopTips(@NonNull String text) {
        // Uses level 1 as the default.
        setTopTips(1, text);
    }

    /**
     * The setTopTips overloads only change the content, so showing the strip is a separate call.
     */
    protected void setTopTipsVisibility(boolean visible) {
        mLlTopTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Final accessor for direct customisation that the setters above don't cover.
     */
    protected final Button getRightButton() {
        return mButton;
    }

    protected RelativeLayout getTitleBar() {
        return mTitleBar;
    }

    @Override
    public boolean onBackPressed() {
        // The back-press decision is delegated to BackPressHelper, with this fragment passed as
        // the handler.
        return BackPressHelper.dispatchBackPress(this);
    }

    public interface OnCloseListener {
    }
}
