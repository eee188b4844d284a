/*
 * Confirms or cancels a PC login started by scanning a code. It reads unique_id and uuid from the
 * launching intent. Each button sends them, together with the SDK token, to the presenter as
 * action 1 (confirm) or 2 (cancel). The presenter answers through onComplete or onError.
 * Completion always closes the screen, while an error closes it only after a cancel, tracked by
 * confirmPending.
 */
package com.meituan.epassport.thirdparty.loginbyscan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.errorhandling.ServerException;

import unnamed.EngineHolder2;
import unnamed.IScanConfirmLoginPresenter;
import unnamed.LoadListener;
import unnamed.ScanConfirmLoginPresenter;
import unnamed.ToastUtil2;

public class EPassportScanConfirmLoginActivity extends FragmentActivity implements LoadListener {
    private String uniqueId;
    private String scanUuid;

    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Set only by a cancel. It lets onError finish the screen after a failed cancel, while a
     * failed confirm leaves the screen open.
     */
    private boolean confirmPending = false;
    private ProgressDialog progressDialog;
    private IScanConfirmLoginPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the views exist and given this activity as its LoadListener, so results
        // come back through onComplete and onError.
        presenter = new ScanConfirmLoginPresenter(this);

        setContentView(R.layout.epassport_scan_confirm_activity_layout);
        initView();
        readIntentExtras();
        initProgressDialog();
    }

    /**
     * 初始化View
     */
    private void initView() {
        cancelButton = (TextView) findViewById(R.id.cancel_btn);
        confirmButton = (TextView) findViewById(R.id.confirm_btn);
        // A value of 0 means no background is configured, so the layout's own background is kept.
        if (EngineHolder2.instance.getButtonBackgroundRes() != 0) {
            confirmButton.setBackgroundResource(EngineHolder2.instance.getButtonBackgroundRes());
        }
        cancelButton.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * 隐藏加载中
     */
    @Override
    public void hideLoading2() {
    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading() {
    }

    /**
     * 扫描二维码登录
     *
     * @param scanAction 1 登录，2 取消
     */
    private void sendScanAction(int scanAction) {
        if (presenter == null) {
            return;
        }
        // uniqueId and scanUuid stay null if the intent lacked those extras, and they are passed
        // on unchecked.
        presenter.confirmScanLogin(EPassportSdkManager.getToken(), scanAction, uniqueId, scanUuid);
    }

    /**
     * 获取扫码信息
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        this.uniqueId = intent.getStringExtra("unique_id");
        this.scanUuid = intent.getStringExtra("uuid");
    }

    /**
     * 获取进度条
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.epassport_dialog_loading));
    }

    /**
     * 取消登录
     */
    private void onCancelClicked(View view) {
        sendScanAction(2);
        // The flag is raised after the cancel request is handed to the presenter.
        confirmPending = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is assigned in onCreate, so it is available here without a null check.
        presenter.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public FragmentActivity getActivity2() {
        return this;
    }

    /**
     * 扫码失败
     */
    @Override
    public void onError(Throwable e) {
        // Only a ServerException has a message to show. Other errors produce no toast but still
        // follow the confirmPending rule below.
        if (e instanceof ServerException) {
            ToastUtil2.showSafely(this, ((ServerException) e).message);
        }
        if (confirmPending) {
            confirmPending = false;
            finish();
        }
    }

    /**
     * 扫码成功
     */
    @Override
    public void onComplete() {
        // Success of either action clears the flag and closes the screen.
        confirmPending = false;
        finish();
    }

    /**
     * 登录PC端
     */
    private void onConfirmClicked(View view) {
        sendScanAction(1);
    }

}
