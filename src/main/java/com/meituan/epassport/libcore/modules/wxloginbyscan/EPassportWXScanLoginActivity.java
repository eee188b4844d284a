/*
 * Shows a WeChat login QR code, reports scan progress, and hands the final auth result on before
 * closing. onCreate builds the views and a loading dialog, then creates a WXScanLoginPresenter
 * that receives this activity as its ScanLoginView. The interface callbacks showLoading,
 * hideLoading, onAuthGotQrcode, onQrcodeScanned and onAuthFinish drive the UI. Pause and destroy
 * events are forwarded to the presenter, and onDestroy also dismisses the dialog.
 */
package com.meituan.epassport.libcore.modules.wxloginbyscan;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.epassport.R;
import com.meituan.epassport.base.ui.SimpleActionBar;
import unnamed.ActivityUtils2;
import unnamed.WeChatLoginHandler;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;

public class EPassportWXScanLoginActivity extends AppCompatActivity implements ScanLoginView {

    private ImageView scanImage;
    private ImageView scanStatusIcon;
    private TextView tipsView;

    private ProgressDialog progressDialog;
    private LoginPresenter loginPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise the
        // framework throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_wx_scan_login_layout);
        initView();
        // progressDialog must exist before the presenter is created, because showProgress uses it
        // without a null check and any early showLoading call would otherwise fail.
        initDialog();
        loginPresenter = new WXScanLoginPresenter(this);

    }

    private void initView() {

        scanImage = (ImageView) findViewById(R.id.wx_scan_image);
        SimpleActionBar actionBar = (SimpleActionBar) findViewById(R.id.scan_action_bar);
        actionBar.setLeftClickListener(v -> {
            if (ActivityUtils2.isActivityUnusable(EPassportWXScanLoginActivity.this)) {
                return;
            }
            finish();
        });
        scanStatusIcon = (ImageView) findViewById(R.id.scan_status_icon);
        tipsView = (TextView) findViewById(R.id.scan_tips);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loginPresenter != null) {
            loginPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a dialog that is still showing from outliving
        // its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        if (loginPresenter != null) {
            loginPresenter.onDestroy();
        }
    }

    @Override
    public void showLoading() {
        showProgress(true);
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    @Override
    public void getWXCodeFail() {

    }

    @Override
    public void onAuthGotQrcode(String s, byte[] bytes) {
        hideLoading();
        // getPicFromBytes gives null for null bytes and decodeByteArray gives null for undecodable
        // ones; setImageBitmap(null) then leaves the image empty while the tips still appear.
        Bitmap bitmap = getPicFromBytes(bytes, new BitmapFactory.Options());
        scanImage.setVisibility(View.VISIBLE);
        scanImage.setImageBitmap(bitmap);
        tipsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQrcodeScanned() {
        Toast.makeText(this, "扫码成功", Toast.LENGTH_SHORT).show();
        tipsView.setText("微信扫描二维码成功");
        scanStatusIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAuthFinish(OAuthErrCode errCode, String data) {
        if (loginPresenter != null) {
            loginPresenter.onAuthFinish();
        }
        WeChatLoginHandler.handleAuthCode(this, data);
        finish();
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    /**
     * Returns null when bytes is null; a non-null opts selects the decode overload that honours
     * those options.
     */
    private Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes != null) {
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
                        opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        return null;
    }

    private void initDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);              // 使用不确定间隔
        progressDialog.setCancelable(true);                 // 能够通过按返回键使其消失
        progressDialog.setCanceledOnTouchOutside(false);    // 防止在dialog外触屏幕消失
        progressDialog.setMessage(getString(R.string.epassport_dialog_loading));
    }


    private void showProgress(boolean isShow) {
        // A finishing activity must not show a dialog, so calls made after finish() do nothing.
        if (isFinishing()) {
            return;
        }
        // Each branch acts only when the state changes, so repeated showLoading or hideLoading
        // calls are harmless.
        if (isShow && !progressDialog.isShowing()) {
            progressDialog.show();
        } else if (!isShow && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
