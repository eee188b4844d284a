/*
 * Builds an AppAuthorizeResponse from the app context held by AppContextHolder2. Notification
 * state comes from NotificationPermissionChecker, and location, camera, microphone and calendar
 * state come from PermissionChecker3 checks made with the given token. With no context the
 * response is returned with its fields untouched.
 */
package unnamed;

import android.content.Context;

import com.meituan.msi.api.systeminfo.AppAuthorizeResponse;

public class AuthorizationHelper {
  public static AppAuthorizeResponse getAuthorizationInfo(MsiApiContext context, String token) {
    AppAuthorizeResponse appAuthorizeResponse = new AppAuthorizeResponse();
    Context appContext = AppContextHolder2.getContext();
    if (appContext != null) {
      try {
        appAuthorizeResponse.notificationAuthorized = NotificationPermissionChecker.from(appContext).areNotificationsEnabled();
      } catch (Exception e) {
        // A failing notification check counts as not authorized.
        appAuthorizeResponse.notificationAuthorized = false;
      }
      // Location counts as authorized if either the one-time or the continuous permission is
      // granted.
      appAuthorizeResponse.locationAuthorized = (PermissionChecker3.isPermissionGranted(appContext, "Locate.once", token) || PermissionChecker3.isPermissionGranted(appContext, "Locate.continuous", token)) ? true : false;
      appAuthorizeResponse.cameraAuthorized = PermissionChecker3.isPermissionGranted(appContext, "Camera", token);
      appAuthorizeResponse.microphoneAuthorized = PermissionChecker3.isPermissionGranted(appContext, "Microphone", token);
      appAuthorizeResponse.phoneCalendarAuthorized = PermissionChecker3.isPermissionGranted(appContext, "Calendar", token);
    }
    return appAuthorizeResponse;
  }
}
