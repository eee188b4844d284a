/*
 * Callback that receives a status code, an MSI location and a message.
 */
package unnamed;

import com.meituan.msi.api.location.MsiLocation;

public interface LocationListener3 {
  void onLocation(int status, MsiLocation location, String message);
}
