/*
 * Serves two bridge calls about app permissions. getAppAuthorizeSetting takes the result of
 * AuthorizationHelper and adds the alert-window permission through the private getPermission
 * helper. openAppAuthorizeSetting opens a system settings page. It reports success as soon as the
 * page is launched, not after the user acts on it.
 */
package com.meituan.msi.api.systeminfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.authorize.AuthorizeApi;

import unnamed.AppContextHolder2;
import unnamed.AuthorizationHelper;
import unnamed.MsiApiContext;

public class AppAuthorizeSetting implements IMsiApi {
    /**
     * Returns null when the context has no activity, so the caller's _mt field stays null in that
     * case.
     */
    private AppAuthorizeResponse.MTPermission getPermission(MsiApiContext apiContext){
        if(apiContext.getActivity() == null){
            return null;
        }

        AppAuthorizeResponse.MTPermission  permission = new AppAuthorizeResponse.MTPermission();
        // The check uses the application context from AppContextHolder2, not the activity.
        permission.alertWindowAuthorized =  AuthorizeApi.isAlertWindowAuthorized(AppContextHolder2.getContext());
        return permission;
    }

    @MsiApiMethod(name = "getAppAuthorizeSetting",response = AppAuthorizeResponse.class)
    public AppAuthorizeResponse getAppAuthorizeSetting(MsiApiContext accessCevent){
        AppAuthorizeResponse appSetting=  AuthorizationHelper.getAuthorizationInfo(accessCevent,"__checkOnly");
        // Overwrites _mt after the helper call, so a value the helper set there is replaced by
        // this result or by null.
        appSetting._mt = getPermission(accessCevent);
        return appSetting;
    }

    @MsiApiMethod(name =  "openAppAuthorizeSetting",request = AuthorizeSettingParam.class)
    public void openAppAuthorizeSetting(AuthorizeSettingParam param, MsiApiContext apiContext){
        // Opens the system notification settings or the app details settings page.
        Context context = AppContextHolder2.getContext();
        Intent intent = null;
        // A missing _mt or any type other than exactly "notification", including null, falls
        // through to the app details page.
        if (param._mt != null && TextUtils.equals("notification",param._mt.type)) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        if (apiContext.getActivity() != null) {
            apiContext.getActivity().startActivity(intent);
        } else {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK. It is
            // added only on this branch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Success is reported right after the launch, regardless of what the user changes.
        apiContext.onSuccess("");
    }

}
