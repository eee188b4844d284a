/*
 * Defines what an authorization handler supplies: permission results for a scope, an authorized
 * check against an app config, URL resolution, a dialog built from config, and three authorize
 * variants that report back through an AuthCallback.
 */
package com.meituan.mmp.lib.api.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.meituan.mmp.lib.config.AppConfig;
import com.meituan.mmp.lib.model.Event;

import java.util.Map;

public interface AuthHandler {

    Map<String, Boolean> getPermissionResults(Context context, String scope);

    String resolveUrl(String url);

    Dialog createDialog(Context context, AppConfig config);

    boolean isAuthorized(AppConfig appConfig, String scope);

    void authorizeWithEvent(Activity activity, AppConfig appConfig, Event event, AuthCallback callback);

    void authorize(Activity activity, AppConfig appConfig, String scope, AuthCallback callback);

    void authorizeWithScope(Activity activity, AppConfig appConfig, String scope, String appId, AuthCallback callback);
}
