/*
 * Drives a second-factor login step for a host activity. startAuth stores the mobile, ticket,
 * account and factor list, normalizes the factor codes and starts the flow for the first factor
 * only. The AssistedLoginPresenter reports back through the AuthView callbacks here. These open
 * SMS, captcha, web or YodaConfirm screens, or pass a successful LoginResponse to the activity or
 * a result screen. Later callbacks reuse the stored mobile, ticket and account, so startAuth must
 * run before them. showProgress and hideProgress do nothing in this class.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.ssologin.entity.AuthFactor;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.presenter.AssistedLoginPresenter;
import com.meituan.ssologin.view.api.AuthView;
import com.meituan.ssologin.view.activity.CommonWebViewActivity;
import com.meituan.ssologin.view.activity.DeviceTrustSuccessActivity;
import com.meituan.ssologin.view.activity.JTLoginActivity;
import com.meituan.ssologin.view.activity.RenewalSsoActivity;
import com.meituan.ssologin.view.activity.SmsCaptchaCodeActivity;
import com.meituan.ssologin.view.activity.VerifyAccountAndPhoneActivity;

import java.util.List;

import org.json.JSONObject;

public class LoginAuthController implements AuthView {
    private FragmentActivity activity;
    private AssistedLoginPresenter verifier;
    private List<AuthFactor> authFactors;
    private String mobile;
    /**
     * Combined with mobile as "mobile-ticket" for the phone check. In onCheckPassed, ticket is
     * sent as the phone number and mobile as the country code.
     */
    private String ticket;
    private String account;

    public LoginAuthController(FragmentActivity activity) {
        this.activity = activity;
        // The presenter gets this object as its view, so its results come back through the
        // callbacks below.
        this.verifier = new AssistedLoginPresenter(this);
    }

    // Maps alternative factor codes onto the ones handled by startAuth
    private void normalizeFactorCodes(List<AuthFactor> factors) {
        // Codes are changed in place on the caller's AuthFactor objects; codes not listed here are
        // left as they are.
        for (AuthFactor authFactor : factors) {
            if ("AccountPwd".equals(authFactor.getCode())) {
                authFactor.setCode("pwd");
            }
            if ("FaceRecognition".equals(authFactor.getCode())) {
                authFactor.setCode("face");
            }
            if ("SmsCode".equals(authFactor.getCode())) {
                authFactor.setCode("smsCode");
            }

        }
    }

    @Override
    public void onCheckError(String msg) {
        hideProgress();
        SsoUtils.logError("AuthFirstController", "checkedPhoneAndMisFailed 检查手机号和mis是否匹配失败" + msg);
        // Shows the presenter's message text as it is.
        Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onYodaLoginSuccess(LoginResponse response) {
        SsoUtils.logError("AuthFirstController", "设备认证登录成功");
        // A JTLoginActivity host handles the response itself. Any other host gets a JSON of the
        // login fields passed to DeviceTrustSuccessActivity.
        if (this.activity instanceof JTLoginActivity) {
            ((JTLoginActivity) this.activity).onLoginSuccess(response);
        } else {
            try {
                hideProgress();
                JSONObject json = new JSONObject();
                json.put("ssoid", response.getData().getSsoid());
                json.put("tgc", response.getData().getTgc());
                json.put("tgcCookieExpireTime", response.getData().getTgcCookieExpireTime());
                json.put("tgcCookieName", response.getData().getTgcCookieName());
                json.put("account", response.getData().getAccount());
                //设备认证登陆成功后，跳转到新版绑定设备成功页面
                DeviceTrustSuccessActivity.launch(this.activity, json.toString());
            } catch (Exception e) {
                // Any failure while building the JSON or launching, such as missing response data,
                // is printed and no screen opens.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoginSuccess(LoginResponse response) {
        SsoUtils.logError(this, "yoda人脸登录成功");
        if (this.activity instanceof JTLoginActivity) {
            ((JTLoginActivity) this.activity).onLoginSuccess(response);
        } else {
            try {
                hideProgress();
                JSONObject json = new JSONObject();
                json.put("ssoid", response.getData().getSsoid());
                json.put("tgc", response.getData().getTgc());
                json.put("tgcCookieExpireTime", response.getData().getTgcCookieExpireTime());
                json.put("tgcCookieName", response.getData().getTgcCookieName());
                json.put("account", response.getData().getAccount());
                // This adds firstLoginType on top of the fields sent in onYodaLoginSuccess.
                json.put("firstLoginType", response.getData().getFirstLoginType());
                // Routing order: a selected campaign draft comes first, then mode 1 or mode 2. Any
                // other mode opens nothing.
                if (CampaignDraftState.INSTANCE.isSelected()) {
                    RenewalSsoActivity.launch(this.activity, json.toString());
                } else if (1 == LoginModeProvider.getMode()) {
                    JTLoginActivity.launchLoginResult(this.activity, json.toString());
                } else if (2 == LoginModeProvider.getMode()) {
                    VerifyAccountAndPhoneActivity.startWithLoginResult(this.activity, json.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTodoCheck(String url) {
        hideProgress();
        // Compare onUrl: this opens the page plainly, while onUrl starts it for a result that
        // returns to the host activity.
        CommonWebViewActivity.startWithBaseUrl(this.activity, url);
    }

    @Override
    public void onUrl(String url) {
        hideProgress();
        CommonWebViewActivity.startForResult(this.activity, url);
    }

    @Override
    public void onError(int statusCode, String result) {
        hideProgress();
        Toast.makeText(this.activity, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void needDegraded() {

    }

    @Override
    public void onNeedCaptcha() {
        hideProgress();
        SsoUtils.logError("AuthFirstController", "检查手机号和mis是否匹配 需要图形验证码");
        // On confirm, the phone and MIS check is repeated with the stored fields; cancel does
        // nothing.
        CaptchaDialogFragment captchaDialogFragment = CaptchaDialogFragment.newInstance(account);
        captchaDialogFragment.setListener(new DialogManager.ConfirmListener() {
            @Override
            public void onConfirm() {
                verifier.checkPhoneAndMis(mobile + "-" + ticket, account, SsoUtils.buildLoginContext(activity), null);
            }

            @Override
            public void onCancel() {
            }
        });
        // Uses the platform fragment manager. commitAllowingStateLoss lets the dialog be added
        // even after the activity saved its state, but the dialog is then not restored.
        this.activity.getFragmentManager().beginTransaction().add(captchaDialogFragment, "ImgAuthCodeFragment").commitAllowingStateLoss();
    }

    @Override
    public void onCheckPassed() {
        hideProgress();
        SsoUtils.logError("AuthFirstController", "检查手机号和mis是否匹配成功");
        Intent intent = new Intent(this.activity, SmsCaptchaCodeActivity.class);
        // The extras are crossed over: ticket goes in as the phone number and mobile as the
        // country code, matching how startAuth received them.
        intent.putExtra(SmsCaptchaCodeActivity.KEY_PHONE_NUMBER, ticket);
        intent.putExtra(SmsCaptchaCodeActivity.KEY_COUNTRY_CODE, mobile);
        intent.putExtra(SmsCaptchaCodeActivity.KEY_ACCOUNT, account);
        intent.putExtra(SmsCaptchaCodeActivity.KEY_FROM, 2);
        this.activity.startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onYodaCode(String url, int type) {
        hideProgress();
        try {
            JSONObject json = new JSONObject();
            // The inner try means a JSON failure still starts the confirmation, just with fewer
            // extras.
            try {
                json.put("faceFaqShowFaqEntry", true);
                json.put("faceFaqActionTitle", "人脸认证遇到问题");
                json.put("faceFaqActionTitleColor", "#FE8C00");
                // Both jump URLs carry the stored account as a query parameter.
                json.put("cancelActionJumpURL", "ssologin://www.login-portal.example/jiaotu/commonweb?openinapp=1&type=assist&account=" + this.account);
                json.put("errorActionJumpURL", "ssologin://www.login-portal.example/jiaotu/commonweb?openinapp=1&type=assist&account=" + this.account);
                json.put("errorActionTitle", "无法识别");
                json.put("cancelActionTitle", "无法识别");
            } catch (Exception e) {
                e.printStackTrace();
            }
            YodaConfirm.getInstance(this.activity, new YodaResponseListener() {
                @Override
                public void onYodaResponse(String requestCode, String responseCode) {
                    // A type of 1 leads to checkYodaCode; any other value leads to loginYoda. Both
                    // results come back through the presenter callbacks.
                    if (type == 1) {
                        verifier.checkYodaCode(account, requestCode, responseCode, SsoUtils.buildLoginContext(activity));
                    } else {
                        verifier.loginYoda(account, requestCode, responseCode, SsoUtils.buildLoginContext(activity));
                    }
                    SsoUtils.logError("AuthFirstController", "onYodaResponse:" + requestCode + "-" + responseCode + "&type=" + type);
                }

                @Override
                public void onCancel(String reason) {
                    SsoUtils.logError("AuthFirstController", "onCancel:" + reason);
                }

                @Override
                public void onError(String reason, com.meituan.android.yoda.retrofit.Error error) {
                    SsoUtils.logError("AuthFirstController", "onError:" + reason + "---" + error.message);
                }
            }).registerBusinessUIConfig(YodaUiConfigBuilder.create().setExtras(json).setTitle("登录认证")).startConfirm(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void startAuth(String mobile, String ticket, String account, List<AuthFactor> authFactors) {
        this.mobile = mobile;
        this.ticket = ticket;
        this.account = account;
        this.authFactors = authFactors;
        // A null or empty factor list does nothing, and no callback follows.
        if (this.authFactors != null && this.authFactors.size() > 0) {
            normalizeFactorCodes(this.authFactors);
            // Only the first factor is used, and codes are compared ignoring case. An unrecognized
            // first code does nothing.
            AuthFactor factor = this.authFactors.get(0);
            //优先走短信验证码
            if (factor.getCode().equalsIgnoreCase("smsCode")) {
                verifier.checkPhoneAndMis(mobile + "-" + ticket, account, SsoUtils.buildLoginContext(activity), null);
            }
            //如果没有验证码，则走密码
            else if (factor.getCode().equalsIgnoreCase("pwd")) {
                // Password auth goes straight to an activity, without the presenter.
                JTLoginActivity.launchPwdAuth(activity, 2, account, ticket);
            }
            //走设备认证
            else if (factor.getCode().equalsIgnoreCase("TrustedDevice")) {
                // TrustedDevice is not renamed by normalizeFactorCodes. The last argument, 2 here
                // and 1 for face, is what tells the presenter which path to take.
                verifier.getYodaCode(account, SsoUtils.buildLoginContext(activity), 2);
            }
            //走yoda人脸，非设备认证
            else if (factor.getCode().equalsIgnoreCase("face")) {
                verifier.getYodaCode(account, SsoUtils.buildLoginContext(activity), 1);
            }
        }
    }
}
