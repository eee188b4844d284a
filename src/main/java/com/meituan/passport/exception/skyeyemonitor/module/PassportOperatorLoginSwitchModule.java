/*
 * Declares no methods; getModule returns it for passport_operator_login_switch.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

public class PassportOperatorLoginSwitchModule implements SkyeyeModule {
}
