/*
 * Wraps a subclass's business view in a layout that can swap it for an empty or error notice,
 * driven by the view model's status-code and status-message events. onInitContentView inflates the
 * state layout, binds the notice views, subscribes to both events and adds the result of
 * onInitBusinessView to the business container. showStatus uses the four STATE_ codes to decide
 * which container is visible and which notice image, text and button appear. The protected setters
 * let subclasses change the notice directly.
 */
package com.sankuai.ngboss.baselibrary.ui.fragment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.DataObserver;
import unnamed.Drawables;
import unnamed.Layouts;
import unnamed.Strings;
import unnamed.ContainerIds;

public abstract class BaseStateFragment<T extends StateViewModel> extends TitleBarFragment<T> {

    /**
     * showStatus reacts to these four codes; any other value is stored in mStatus but changes no
     * view.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_EMPTY_WITH_DEFINED = 4;

    /**
     * 视图状态标记接口
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewState {

    }

    private ViewGroup mStateView;
    private ViewGroup mBusinessView;
    private ImageView mStateImageView;
    private TextView mNoticeText;
    private Button mNoticeButton;
    //状态
    private int mStatus = STATE_NORMAL;

    @Override
    protected final View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View stateView = inflater.inflate(Layouts.ng_state_fragment_layout, container, false);
        mStateView = stateView.findViewById(ContainerIds.ng_base_state_view);
        mStateImageView = stateView.findViewById(ContainerIds.ng_state_notice_image);
        mNoticeText = stateView.findViewById(ContainerIds.ng_state_notice_text);
        mNoticeButton = stateView.findViewById(ContainerIds.ng_state_notice_button);
        // The notice starts hidden, so the business view shows until a status arrives.
        mStateView.setVisibility(View.GONE);

        // Null codes are ignored; every other code goes to showStatus.
        getViewModel().statusCodeEvent.observe(this, new DataObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Integer data) {
                if (data == null) {
                    return;
                }
                showStatus(data);
            }
        });
        // The message replaces the notice text whenever it is posted. showError and both showEmpty
        // variants set their own text, so a message survives only if it arrives after the status.
        getViewModel().statusMessageEvent.observe(this, new DataObserver<String>() {
            @Override
            public void onChanged(@Nullable String data) {
                mNoticeText.setText(data);
            }
        });

        mBusinessView = stateView.findViewById(ContainerIds.ng_state_fragment_business);
        View businessView = onInitBusinessView(inflater, mBusinessView);
        // The business view is attached here, before any status is shown.
        mBusinessView.addView(businessView);
        return stateView;

    }

    public void showStatus(int status) {
        mStatus = status;
        switch (status) {
            case STATE_ERROR:
                showError();
                break;
            case STATE_EMPTY:
                showEmpty();
                break;
            case STATE_NORMAL:
                showNormal();
                break;
            case STATE_EMPTY_WITH_DEFINED:
                // The text and the button label come from overridable getters; by default they
                // give the standard empty text and no button.
                showEmpty(getNoticeText(), getNoticeButtonText());
                break;
        }
    }

    private void showEmpty(String noticeText, String noticeButtonText) {
        mBusinessView.setVisibility(View.GONE);
        mStateView.setVisibility(View.VISIBLE);
        mNoticeText.setText(noticeText);
        // An empty label hides the button with GONE, whereas the plain showEmpty uses INVISIBLE
        // and keeps the button's space.
        if (TextUtils.isEmpty(noticeButtonText)) {
            mNoticeButton.setVisibility(View.GONE);
        } else {
            mNoticeButton.setVisibility(View.VISIBLE);
            mNoticeButton.setText(noticeButtonText);
        }
        mStateImageView.setImageDrawable(getResources().getDrawable(Drawables.ng_state_empty));
    }

    private void showEmpty() {
        mBusinessView.setVisibility(View.GONE);
        mNoticeText.setText(Strings.ng_state_empty);
        mNoticeButton.setVisibility(View.INVISIBLE);
        mStateView.setVisibility(View.VISIBLE);
        mStateImageView.setImageDrawable(getResources().getDrawable(Drawables.ng_state_empty));
    }

    private void showError() {
        mStateView.setVisibility(View.VISIBLE);
        mNoticeText.setText(Strings.ng_state_network_error);
        // The reload label is shown, but no click listener is set here; clicks do whatever
        // setNoticeButtonListener installed.
        mNoticeButton.setText(Strings.ng_state_reload);
        mNoticeButton.setVisibility(View.VISIBLE);
        mBusinessView.setVisibility(View.GONE);
        mStateImageView.setImageDrawable(getResources().getDrawable(Drawables.ng_state_error));
    }

    private void showNormal() {
        mStateView.setVisibility(View.GONE);
        mBusinessView.setVisibility(View.VISIBLE);
    }

    protected String getNoticeButtonText() {
        return "";
    }

    protected String getNoticeText() {
        return getString(Strings.ng_state_empty);
    }

    /**
     * Returns the last value passed to showStatus, or STATE_NORMAL if none has been.
     */
    @ViewState
    protected int getStatus() {
        return mStatus;
    }

    /**
     * 业务 View创建
     */
    @NonNull
    protected abstract View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);


    protected void setNoticeButton(String btnText) {
        mNoticeButton.setText(btnText);
    }

    protected void setNoticeButtonListener(@Nullable View.OnClickListener listener) {
        mNoticeButton.setOnClickListener(listener);
    }

    protected void setNoticeText(String noticeText) {
        mNoticeText.setText(noticeText);
    }

    protected void setStateViewVisible(int visibility) {
        mStateView.setVisibility(visibility);
    }
}
