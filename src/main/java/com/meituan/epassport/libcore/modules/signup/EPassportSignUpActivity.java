/*
 * Hosts the sign-up form as a full-screen activity with no title and changes how the form reacts
 * to results. It builds the fragment with a fixed protocol name and title, then attaches a
 * SignUpHandler before placing the fragment in the container. The handler turns a registration
 * ServerException into either a dialog that offers login or a toast, and it opens the login screen
 * itself when the login link is tapped.
 */
package com.meituan.epassport.libcore.modules.signup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.utils.ToastUtils;

public class EPassportSignUpActivity extends AppCompatActivity {
    /**
     * A server error code with this value switches registration error handling from a toast to a
     * dialog that offers login.
     */
    private static final int HAVE_SIGN_UP = 1047;
    private View mRootView;
    private int animateY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because window features cannot be requested once
        // content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_register);
        String url =
                "《隐私协议》";
        String title = "商家注册";

        // The empty subtitle makes the fragment hide its small title view, and true keeps the
        // login button visible.
        EPassportSignUpFragment fragment =
                EPassportSignUpFragment.newInstance(url, title, "", true);
        fragment.setSignUpHandler(
                new SignUpHandler() {
                    @Override
                    public boolean handleRegisterError(Throwable e) {
                        if (e instanceof ServerException) {
                            ServerException se = (ServerException) e;
                            if (se != null && se.getErrorCode() == HAVE_SIGN_UP) {
                                new AlertDialog.Builder(EPassportSignUpActivity.this)
                                        .setTitle("温馨提示")
                                        .setMessage(se.message)
                                        .setPositiveButton(
                                                "去登录",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        EPassportSDK.getInstance()
                                                                .startLoginActivityV2(EPassportSignUpActivity.this);
                                                    }
                                                })
                                        .setNegativeButton("更换手机号", null)
                                        .create()
                                        .show();
                            } else {
                                ToastUtils.showToast(EPassportSignUpActivity.this, se.message);
                            }
                            // Returning true for every ServerException, whether it led to the
                            // dialog or a toast, keeps the fragment from also showing its own
                            // message.
                            return true;
                        }
                        // Returns false for a non-ServerException error, so the fragment's
                        // fallback toast is shown.
                        return false;
                    }

                    @Override
                    public boolean handleLoginRedirect() {
                        // Returning true skips the fragment's fallback, which would start login
                        // and also finish this activity, so here the sign-up screen stays open
                        // underneath the login screen.
                        EPassportSDK.getInstance().startLoginActivityV2(EPassportSignUpActivity.this);
                        return true;
                    }

                    @Override
                    public boolean handlePrivacyClick() {
                        // This reports the protocol link click as handled without opening
                        // anything.
                        return true;
                    }
                });
        // The commit runs at once, and allowing state loss avoids the exception that a commit
        // after the state has been saved would otherwise throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNowAllowingStateLoss();
        mRootView = findViewById(R.id.container);
    }
}
