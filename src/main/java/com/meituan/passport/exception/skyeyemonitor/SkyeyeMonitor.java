/*
 * Maps a monitoring module key to a new reporter object for one part of the passport flow. Callers
 * get the shared, lazily created instance and pass a key such as "account_login" to getModule.
 * They then call the reporting methods of the returned object, which send events or errors to
 * Skyeye and Babel. No state is kept beyond the instance itself: each getModule call builds a
 * fresh module, so no data carries over between lookups.
 */
package com.meituan.passport.exception.skyeyemonitor;

import com.meituan.passport.exception.skyeyemonitor.module.AccountLoginModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChangeLoginModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChangeLoginRequestTicketModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChangeLoginTicketModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChangePortraitModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChinaMobileGetMobileModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChinaMobileLoginModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChinaMobileOperatorLoginModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChinaTelecomGetMobileModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChinaTelecomLoginModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChinaTelecomOperatorLoginModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChinaUnicomGetMobileModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChinaUnicomLoginModule;
import com.meituan.passport.exception.skyeyemonitor.module.ChinaUnicomOperatorLoginModule;
import com.meituan.passport.exception.skyeyemonitor.module.DynamicLoginModule;
import com.meituan.passport.exception.skyeyemonitor.module.FaceLoginApplyModule;
import com.meituan.passport.exception.skyeyemonitor.module.FaceLoginModule;
import com.meituan.passport.exception.skyeyemonitor.module.FaceVerificationModule;
import com.meituan.passport.exception.skyeyemonitor.module.FirstYodaVerifyModule;
import com.meituan.passport.exception.skyeyemonitor.module.GetOtherLoginTypeModule;
import com.meituan.passport.exception.skyeyemonitor.module.IdentifyVerificationHitModule;
import com.meituan.passport.exception.skyeyemonitor.module.IdentifyVerificationModule;
import com.meituan.passport.exception.skyeyemonitor.module.LoginErrorModule;
import com.meituan.passport.exception.skyeyemonitor.module.OauthBindThirdModule;
import com.meituan.passport.exception.skyeyemonitor.module.OauthLoginBindedModule;
import com.meituan.passport.exception.skyeyemonitor.module.OauthLoginUnbindedModule;
import com.meituan.passport.exception.skyeyemonitor.module.OneKeyModule;
import com.meituan.passport.exception.skyeyemonitor.module.OuterMopOperatorModule;
import com.meituan.passport.exception.skyeyemonitor.module.OuterOperatorShowModule;
import com.meituan.passport.exception.skyeyemonitor.module.OuterRequestModule;
import com.meituan.passport.exception.skyeyemonitor.module.PassportLogoutModule;
import com.meituan.passport.exception.skyeyemonitor.module.PassportOperatorLoginSwitchModule;
import com.meituan.passport.exception.skyeyemonitor.module.PopOperatorLoginDialogModule;
import com.meituan.passport.exception.skyeyemonitor.module.RefreshTokenModule;
import com.meituan.passport.exception.skyeyemonitor.module.SecondVerificationModule;
import com.meituan.passport.exception.skyeyemonitor.module.SecondYodaVerifyModule;
import com.meituan.passport.exception.skyeyemonitor.module.SkyeyeModule;

public class SkyeyeMonitor {

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static SkyeyeMonitor instance;

    /**
     * Lazy accessor: the first call constructs the monitor, and every later call returns that same
     * object.
     */
    public static SkyeyeMonitor getInstance() {
        if (instance == null)
            instance = new SkyeyeMonitor();
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the monitor.
     */
    private SkyeyeMonitor() {

    }

    /**
     * Picks the module by exact, case-sensitive string match and returns a new object on every
     * call, so two lookups never share an instance. The key must be non-null, because a switch on
     * a null String throws NullPointerException. Any key that is not listed falls back to the
     * dynamic-login module. For example, "Account_login" (wrong case) yields a DynamicLoginModule,
     * not an AccountLoginModule.
     */
    public SkyeyeModule getModule(String module) {
        switch (module) {
            case "account_login":
                return new AccountLoginModule();
            // Operator keys come in two forms. The bare carrier key maps to the operator-login
            // module, while the _meituan_login key further down maps to that carrier's plain login
            // module.
            case "chinamobile_login":
                return new ChinaMobileOperatorLoginModule();
            // The _get_mobile suffix selects the module that reports fetching the phone number
            // from that carrier.
            case "chinamobile_login_get_mobile":
                return new ChinaMobileGetMobileModule();
            case "chinatelecom_login":
                return new ChinaTelecomOperatorLoginModule();
            case "chinatelecom_login_get_mobile":
                return new ChinaTelecomGetMobileModule();
            case "chinaunicom_login":
                return new ChinaUnicomOperatorLoginModule();
            case "chinaunicom_login_get_mobile":
                return new ChinaUnicomGetMobileModule();
            case "chinamobile_meituan_login":
                return new ChinaMobileLoginModule();
            case "chinaunicom_meituan_login":
                return new ChinaUnicomLoginModule();
            case "chinatelecom_meituan_login":
                return new ChinaTelecomLoginModule();
            // These are two separate keys: one for the base verification module and one for a hit
            // of that verification.
            case "identify_verification":
                return new IdentifyVerificationModule();
            case "identify_verification_hit":
                return new IdentifyVerificationHitModule();
            // The first and second Yoda verification steps each have their own module.
            case "first_yoda_verify":
                return new FirstYodaVerifyModule();
            case "second_yoda_verify":
                return new SecondYodaVerifyModule();
            case "second_verification":
                return new SecondVerificationModule();
            case "face_verification":
                return new FaceVerificationModule();
            case "login_error":
                return new LoginErrorModule();
            case "passport_logout":
                return new PassportLogoutModule();
            case "change_portrait":
                return new ChangePortraitModule();
            case "dynamic_login":
                return new DynamicLoginModule();
            // These keys mix camelCase with underscores, so they must be passed exactly as written
            // here.
            case "changeLogin":
                return new ChangeLoginModule();
            case "refresh_token":
                return new RefreshTokenModule();
            case "changeLogin_requestTicket":
                return new ChangeLoginRequestTicketModule();
            case "changeLogin_getTicket":
                return new ChangeLoginTicketModule();
            case "get_other_login_type":
                return new GetOtherLoginTypeModule();
            case "face_login_apply":
                return new FaceLoginApplyModule();
            case "face_login":
                return new FaceLoginModule();
            case "oauth_bind_third":
                return new OauthBindThirdModule();
            case "oauth_login_binded":
                return new OauthLoginBindedModule();
            case "oauth_login_unbinded":
                return new OauthLoginUnbindedModule();
            // This key equals OneKeyModule's event name, so a caller can look the module up with
            // the same string it reports under.
            case "couldOneKeyModule":
                return new OneKeyModule();
            // These two keys map to classes whose bodies are empty beyond the module interface.
            case "pop_operator_login_dialog":
                return new PopOperatorLoginDialogModule();
            case "passport_operator_login_switch":
                return new PassportOperatorLoginSwitchModule();
            // The outer_ keys select the modules for operator login, one-key display status and
            // request initialization on the outer pages.
            case "outer_mop_operator":
                return new OuterMopOperatorModule();
            case "outer_operator_show":
                return new OuterOperatorShowModule();
            case "outer_request":
                return new OuterRequestModule();
            // Unknown keys are not rejected; they get a dynamic-login module, so a misspelled key
            // reports under the dynamic-login names.
            default:
                return new DynamicLoginModule();
        }

    }


}
