/*
 * Screen where the user types a new password twice for the account passed under
 * "intent_key_account". onCreate builds the dialog helper and the presenter before finding views
 * and wiring listeners, and that order matters because the listeners read presenter,
 * progressHelper and the views. The done button hands the account and both inputs to the
 * presenter, which answers through the AccountView callbacks: success returns to JTLoginActivity
 * with the account, a failure message keeps the page open, and an expired captcha closes it. A
 * global layout listener watches for the soft keyboard and slides the root layout up so the done
 * button stays visible.
 */
package com.meituan.ssologin.view.activity;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.ssologin.view.widget.LoginEditText;

import unnamed.AccountView;
import unnamed.DialogManager;
import unnamed.LoginClient;
import unnamed.ResLayouts;
import unnamed.ResetPasswordPresenter;
import unnamed.ResourceIds17;
import unnamed.SsoUtils;
import unnamed.ViewIds7;

/**
 * @desc 重置密码页面
 */
public class ResetPasswordActivity extends BaseActivity implements AccountView {
    private CoordinatorLayout rootLayout;
    private TextView backButton;
    private Button doneButton;
    private LoginEditText newPasswordEdit;
    private LoginEditText confirmPasswordEdit;
    private TextView feedbackButton;
    private ResetPasswordPresenter presenter;
    private String account;
    private DialogManager progressHelper;
    /**
     * True between a detected keyboard show and the next detected hide; onGlobalLayout fires on
     * every layout pass, so this flag makes each transition animate only once.
     */
    private boolean keyboardVisible = false;

    private void initView() {
        rootLayout = (CoordinatorLayout) findViewById(ViewIds7.mRootLayout);
        backButton = (TextView) findViewById(ViewIds7.mBackBtn);
        doneButton = (Button) findViewById(ViewIds7.mDoneBtn);
        confirmPasswordEdit = (LoginEditText) findViewById(ViewIds7.mNewPassAgainEdit);
        newPasswordEdit = (LoginEditText) findViewById(ViewIds7.mNewPassEdit);
        feedbackButton = (TextView) findViewById(ViewIds7.reset_feed_back_btn);
        // Feedback stays visible when no config is loaded; it is hidden only when a config exists
        // and disables feedback.
        if (LoginClient.SsoConfigInstance.getConfig() != null && !LoginClient.SsoConfigInstance.getConfig().isFeedbackEnabled()) {
            feedbackButton.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two entries are not compared here; the presenter gets the raw text of both
                // fields with the account read from the intent.
                presenter.resetPassword(account, newPasswordEdit.getText(),
                        confirmPasswordEdit.getText());
            }
        });

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SsoUtils.showContactOptions(ResetPasswordActivity.this, progressHelper);
            }
        });

        // 监听键盘弹出与收起，调整根布局位置
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 判断窗口可见区域大小
                Rect rect = new Rect();
                // rect.bottom is the lowest visible pixel of the window, so the screen height
                // minus it is the height covered by the keyboard or any other overlay.
                rootLayout.getWindowVisibleDisplayFrame(rect);
                // 被遮挡的高度超过屏幕高度的1/3，认为键盘弹出
                int screenHeight = rootLayout.getRootView().getHeight();
                int switchHeight = screenHeight / 3;
                int doneViewLong =(int)(doneButton.getBottom() + SsoUtils.dipToPxInt(16, getResources().getDisplayMetrics()));
                int heightDiff = screenHeight - rect.bottom;
                // Worked example: a 1920 px screen gives a threshold of 640; with rect.bottom 1000
                // the covered height is 920, so the keyboard counts as shown. If doneViewLong is
                // 1248 (button bottom 1200 plus a 48 px margin), the shift is -(1248 - 1000 + 48)
                // = -296 px.
                if (heightDiff > switchHeight) {
                    if (!keyboardVisible) {
                        int move = 0;
                        // When the button and its margin already sit above the visible bottom,
                        // move stays 0 and nothing animates, but the flag is still set so the
                        // later hide is detected.
                        if (rect.bottom < doneViewLong) {
                            // 将根布局向上移动
                            move = -(int)(doneViewLong - rect.bottom + SsoUtils.dipToPxInt(16, getResources().getDisplayMetrics()));
                        }
                        keyboardVisible = true;
                        animateLayoutShift(move);
                    }
                } else {
                    // 键盘收起
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        restoreLayoutPosition();
                    }
                }
            }
        });

        newPasswordEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Done is enabled only while both fields are non-empty; each field has its own
                // watcher because either one may be edited last.
                doneButton.setEnabled(!TextUtils.isEmpty(newPasswordEdit.getText()) && !TextUtils.isEmpty(confirmPasswordEdit.getText()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmPasswordEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doneButton.setEnabled(!TextUtils.isEmpty(newPasswordEdit.getText().toString()) && !TextUtils.isEmpty(confirmPasswordEdit.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void animateLayoutShift(int offset) {
        // Zero means nothing is hidden, so no animator is created.
        if (offset == 0) return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootLayout, "translationY", offset);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private void restoreLayoutPosition() {
        // Animates translationY back to 0 from wherever the shift left it, with the same 200 ms
        // decelerating motion as the shift.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootLayout, "translationY", 0);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    @Override
    public void showProgress() {
        progressHelper.showProgress("请稍候");
    }

    @Override
    public void hideProgress() {
        progressHelper.dismissProgress();
    }

    @Override
    public void showLoading() {
        // Called by the presenter after a successful reset: it confirms, logs, reopens the login
        // screen with the account and closes this page.
        Toast.makeText(ResetPasswordActivity.this, "重置密码成功", Toast.LENGTH_SHORT).show();
        SsoUtils.logError(this, "resetPasswordSuccess 重置密码成功");
        JTLoginActivity.launchBackFrom(this, "back_from_reset_password", account);
        finish();
    }

    @Override
    public void showMessage(String message) {
        SsoUtils.logError(this, "resetPasswordFailed 重置密码失败 失败原因" + message);
        Toast.makeText(ResetPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message) {
        // Unlike showMessage, this failure closes the page, so the user has to start the flow
        // again to get a new captcha.
        SsoUtils.logError(this, "onCaptchaInvalid 重置密码失败 验证码过期 失败原因" + message);
        Toast.makeText(ResetPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void needDegraded() {
        Toast.makeText(this, ResourceIds17.degraded_info, Toast.LENGTH_SHORT).show();
        // Switches to the degraded login screen; this page is not finished here.
        JTLoginActivity.launchDegraded(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayouts.activity_reset_password);
        account = getIntent().getStringExtra("intent_key_account");

        progressHelper = new DialogManager(this);
        presenter = new ResetPasswordPresenter(this);
        initView();
        bindListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any progress or contact dialog still showing so none stays attached to the
        // destroyed window.
        progressHelper.dismissDialogs();
    }

}
