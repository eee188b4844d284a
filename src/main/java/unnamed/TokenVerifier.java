/*
 * Rejects a scan request that lacks location permission for its token, telling the callback the
 * start failed with a PermissionDeniedException; otherwise the request passes only while Bluetooth
 * is on.
 */
package unnamed;

import android.support.annotation.NonNull;

public class TokenVerifier implements ScanRequestFilter {
   @Override
   public boolean matches(@NonNull ScanRequestFilter.ScanRequestContext context) {
      boolean granted = LocationPermissionUtils.checkLocationPermission(context.getContext(), context.getToken());
      if (!granted) {
         context.getCallback().onStart(false);
         context.getCallback().onFailed(new PermissionDeniedException());
         return false;
      }

      return context.isBluetoothOn();
   }
}
