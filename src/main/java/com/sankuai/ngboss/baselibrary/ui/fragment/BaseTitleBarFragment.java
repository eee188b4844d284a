/*
 * Abstract fragment base that wraps every subclass page in a shared title-bar layout. The final
 * onInitView inflates that layout and caches the back button, title, right button, bar, top tip
 * and dish field prompt views. It wires the back button to finishPage(), then asks the subclass
 * for its content through onInitContentView and adds the result to the content container. Every
 * setter works on those cached fields, so each must run only after onInitView, because before that
 * the fields are null. Back presses are handed to BackPressHelper through the BackPressHandler
 * interface.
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

import com.sankuai.ngboss.baselibrary.R;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.ui.tip.NGDishFieldView;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

import unnamed.BackPressHelper;
import unnamed.BackPressHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * 描述：带有标题栏功能的页面。
 *
 * 需要带TitleBar的页面继承此类，并实现 onInitContentView(...) 方法。
 *
 * */

public abstract class BaseTitleBarFragment<T extends BaseViewModel> extends BaseFragment<T> implements BackPressHandler {

    private ImageView mBackView;
    private TextView mTitle;
    private Button mButton;
    private RelativeLayout mTitleBar;
    private NGTipLayout mLlTopTips;

    private NGDishFieldView mNGDishFieldView;
    private CloseListener mOnCloseListener;

    /**
     * GONE is used rather than INVISIBLE, so a hidden bar frees its layout space for the content
     * below.
     */
    protected void setTitleBarVisibility(boolean mVisibility) {
        if (mVisibility) {
            mTitleBar.setVisibility(View.VISIBLE);
        } else {
            mTitleBar.setVisibility(View.GONE);
        }
    }

    protected void setRightVisibility(boolean mVisibility) {
        if (mVisibility) {
            mButton.setVisibility(View.VISIBLE);
        } else {
            mButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onInitView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {

        // attachToRoot is false, so the root is not added to container here; it is returned for
        // the fragment machinery to attach.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.ng_base_titlebar_fragment, container, false);
        mBackView = rootView.findViewById(R.id.ng_base_titlebar_fragment_left);
        mBackView.setOnClickListener(v -> finishPage());
        mTitle = rootView.findViewById(R.id.ng_base_titlebar_fragment_title);
        mButton = rootView.findViewById(R.id.ng_base_titlebar_fragment_right);
        mTitleBar = rootView.findViewById(R.id.ng_base_titlebar_fragment_bar);
        mLlTopTips =  (NGTipLayout)rootView.findViewById(R.id.ng_top_tips);
        mNGDishFieldView = (NGDishFieldView) rootView.findViewById(R.id.ng_dish_field_prompt);
        ViewGroup flContent = rootView.findViewById(R.id.ng_base_titlebar_fragment_content);
        // The subclass inflates against flContent for layout params, but must return a view
        // without a parent, since addView throws if the child is already attached elsewhere.
        flContent.addView(onInitContentView(inflater, flContent));

        return rootView;
    }

    /**
     * 子类实现。
     */
    protected abstract View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected void setTitle(String title) {
        mTitle.setText(title);
    }

    protected void setBackViewVisibility(boolean visibility) {
        mBackView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setOnCloseListener(CloseListener listener) {
        this.mOnCloseListener = listener;
    }

    protected void setRightText(String text) {
        // An empty text hides the button rather than showing a blank one. Otherwise the button is
        // made visible before its text is set, so text set after an earlier hide still shows up.
        if (StringUtils.isEmpty(text)) {
            mButton.setVisibility(View.GONE);
        } else {
            mButton.setVisibility(View.VISIBLE);
            mButton.setText(text);
        }
    }

    protected void setRightClickListener(View.OnClickListener listener) {
        mButton.setOnClickListener(listener);
    }

    protected void setRightButtonBg(int drawableId) {
        // The id is resolved through the fragment's resources, so the fragment must be attached
        // when this is called, or getResources() throws.
        mButton.setBackground(getResources().getDrawable(drawableId));
    }

    protected void setRightButtonColor(@ColorInt int color) {
        mButton.setTextColor(color);
    }

    protected final Button getRightButton() {
        return mButton;
    }

    protected RelativeLayout getTitleBar() {
        return mTitleBar;
    }

    @Override
    public boolean onBackPressed() {
        // Returns whatever the helper decides for this fragment; this class adds no back handling
        // of its own.
        return BackPressHelper.dispatchBackPress(this);
    }

    public interface CloseListener {

    }

    /**
     * 设置顶部tip
     * @param type tip的类型 见 NGTipLayout的tip类型
     * @param text tip 显示文本
     * @param onCloseAction 关闭按钮的点击事件，当为null时，不显示关闭按钮
     */
    protected void setTopTips(int type, String text, Function0<Unit> onCloseAction) {
        // Each call overwrites level, text, close-button visibility and listener together. The
        // listener is replaced by whatever is passed, null included, so a close action from an
        // earlier call does not stay wired.
        mLlTopTips.setLevel(type);
        mLlTopTips.setText(text);
        mLlTopTips.setCloseBtnVisible(onCloseAction != null);
        mLlTopTips.setOnCloseBtnListener(onCloseAction);
    }

    /**
     * 设置顶部tip,不会显示关闭按钮
     * @param type tip的类型 见 NGTipLayout的tip类型
     * @param text tip 显示文本
     */
    protected void setTopTips(int type,String text) {
        // A null close action hides the close button and clears its listener.
        setTopTips(type, text, null);
    }

    /**
     * 设置顶部tip,使用级别1，不会显示关闭按钮
     * @param text tip文本
     */
    protected void setTopTips(String text) {
        // Example: setTopTips("text") becomes setTopTips(1, "text", null), which gives level 1
        // with the close button hidden.
        setTopTips(1,text);
    }

    /**
     * 设置顶部tip的展示状态
     * @param visibility true展示 false隐藏
     */
    protected void setTopTipsVisibility(boolean visibility){
        // setTopTips leaves the tip view's visibility unchanged, so showing or hiding the tip is
        // done only here.
        mLlTopTips.setVisibility(visibility?View.VISIBLE:View.GONE);
    }

    protected void setDishFieldPromptText(String text, boolean visibility, Function0<Unit> onCloseAction) {
        // Unlike setTopTips, visibility is set explicitly here, and a null onCloseAction does not
        // change whether a close button is shown.
        mNGDishFieldView.setText(text);
        mNGDishFieldView.setVisibility(visibility?View.VISIBLE:View.GONE);
        mNGDishFieldView.setOnCloseBtnListener(onCloseAction);
    }

    protected void setDishFieldVisibility(boolean visibility){
        // Changes only visibility, keeping the text and close action from the last
        // setDishFieldPromptText call.
        mNGDishFieldView.setVisibility(visibility?View.VISIBLE:View.GONE);
    }
}
