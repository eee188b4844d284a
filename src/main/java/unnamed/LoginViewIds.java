/*
 * Gives fixed ids to the views of four login pages: enterprise or personal, each with password or
 * SMS code. Each method first tags the LoginWidget's tab label. If the page view is given, it then
 * tags that view's inputs, buttons and agreement checkbox through setViewId, which skips null
 * views. Password pages use tab index 1 and SMS pages use index 0. So the enterprise and personal
 * methods for the same kind write to the same tab label, and on one widget the later call's id
 * stays.
 */
package unnamed;

import android.view.View;

import com.sankuai.ng.business.account.ui.widget.AccountPasswordLoginView;
import com.sankuai.ng.business.account.ui.widget.LoginWidget;
import com.sankuai.ng.business.account.ui.widget.UserAgreementView;
import com.sankuai.ng.business.account.ui.widget.VerifyCodeLoginView;

/**
 * 登录 TAB 标识注入工具
 */
final class LoginViewIds {

    /**
     * 设置【企业-密码登录】视图标识
     *
     * @param loginWidget         LoginWidget
     * @param accountPasswordView AccountPasswordLoginView
     */
    static void setEnterprisePasswordIds(LoginWidget loginWidget, AccountPasswordLoginView accountPasswordView) {
        // The tab label is set even when the page view is null. A null widget still lets the page
        // ids below be set.
        if (loginWidget != null) {
            setViewId(loginWidget.getTabTextView(1), ContainerIds.tab_enterprise_password);
        }
        if (accountPasswordView == null) {
            return;
        }
        // Only the enterprise password page tags a merchant field; the personal version has none.
        setViewId(accountPasswordView.getEtMerchant(), ContainerIds.et_enterprise_merchant);
        setViewId(accountPasswordView.getAccountDropDown(), ContainerIds.dropdown_enterprise_account_history);
        setViewId(accountPasswordView.getEtAccount(), ContainerIds.et_enterprise_account);
        setViewId(accountPasswordView.getEtPassword(), ContainerIds.et_enterprise_password);
        setViewId(accountPasswordView.getLoginButton(), ContainerIds.btn_enterprise_password_login);

        // The agreement view may be absent; its checkbox is tagged only when the view exists.
        UserAgreementView userAgreementView = accountPasswordView.getUserAgreementView();
        if (userAgreementView != null) {
            setViewId(userAgreementView.getCheckBox(), ContainerIds.checkbox_enterprise_protocol);
        }
    }


    /**
     * 设置【企业-验证码登录】视图标识
     *
     * @param loginWidget      LoginWidget
     * @param verifyCodeWidget VerifyCodeLoginView
     */
    static void setEnterpriseSmsIds(LoginWidget loginWidget, VerifyCodeLoginView verifyCodeWidget) {
        if (loginWidget != null) {
            setViewId(loginWidget.getTabTextView(0), ContainerIds.tab_enterprise_sms);
        }
        if (verifyCodeWidget == null) {
            return;
        }
        // The enterprise SMS page tags a merchant input here, where the personal SMS page tags a
        // country code dropdown instead.
        setViewId(verifyCodeWidget.getMerchantInput(), ContainerIds.et_enterprise_sms_merchant);
        setViewId(verifyCodeWidget.getPhoneInput(), ContainerIds.et_enterprise_phone);
        setViewId(verifyCodeWidget.getCodeInput(), ContainerIds.et_enterprise_sms_code);
        setViewId(verifyCodeWidget.getGetCodeButton(), ContainerIds.btn_enterprise_get_code);
        setViewId(verifyCodeWidget.getLoginButton(), ContainerIds.btn_enterprise_sms_login);

        UserAgreementView userAgreementView = verifyCodeWidget.getUserAgreementView();
        if (userAgreementView != null) {
            setViewId(userAgreementView.getCheckBox(), ContainerIds.checkbox_enterprise_sms_protocol);
        }
    }


    /**
     * 设置【个人-密码登录】视图标识
     *
     * @param loginWidget         LoginWidget
     * @param accountPasswordView AccountPasswordLoginView
     */
    static void setPersonalPasswordIds(LoginWidget loginWidget, AccountPasswordLoginView accountPasswordView) {
        if (loginWidget != null) {
            setViewId(loginWidget.getTabTextView(1), ContainerIds.tab_personal_password);
        }
        if (accountPasswordView == null) {
            return;
        }
        setViewId(accountPasswordView.getAccountDropDown(), ContainerIds.dropdown_personal_account_history);
        setViewId(accountPasswordView.getEtAccount(), ContainerIds.et_personal_account);
        setViewId(accountPasswordView.getEtPassword(), ContainerIds.et_personal_password);
        setViewId(accountPasswordView.getLoginButton(), ContainerIds.btn_personal_password_login);

        UserAgreementView userAgreementView = accountPasswordView.getUserAgreementView();
        if (userAgreementView != null) {
            setViewId(userAgreementView.getCheckBox(), ContainerIds.checkbox_personal_protocol);
        }
    }


    /**
     * 设置【个人-验证码登录】视图标识
     *
     * @param loginWidget      LoginWidget
     * @param verifyCodeWidget VerifyCodeLoginView
     */
    static void setPersonalSmsIds(LoginWidget loginWidget, VerifyCodeLoginView verifyCodeWidget) {
        if (loginWidget != null) {
            setViewId(loginWidget.getTabTextView(0), ContainerIds.tab_personal_sms);
        }
        if (verifyCodeWidget == null) {
            return;
        }
        setViewId(verifyCodeWidget.getCountryCodeDropDown(), ContainerIds.dropdown_personal_country_code);
        setViewId(verifyCodeWidget.getPhoneInput(), ContainerIds.et_personal_phone);
        setViewId(verifyCodeWidget.getCodeInput(), ContainerIds.et_personal_sms_code);
        setViewId(verifyCodeWidget.getGetCodeButton(), ContainerIds.btn_personal_get_code);
        setViewId(verifyCodeWidget.getLoginButton(), ContainerIds.btn_personal_sms_login);

        UserAgreementView userAgreementView = verifyCodeWidget.getUserAgreementView();
        if (userAgreementView != null) {
            setViewId(userAgreementView.getCheckBox(), ContainerIds.checkbox_personal_sms_protocol);
        }
    }


    /**
     * Null views are skipped silently. setId replaces whatever id the view had, including one from
     * its layout, so a lookup by that old id no longer finds the view.
     */
    private static void setViewId(View view, int id) {
        if (view != null) {
            view.setId(id);
        }
    }

}
