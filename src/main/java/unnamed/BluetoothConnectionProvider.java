/*
 * Answers Bluetooth connection queries by delegating to the system BluetoothManager, and falls
 * back to neutral answers when that service could not be obtained.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.meituan.android.privacy.interfaces.BluetoothConnectionSource;

import java.util.ArrayList;
import java.util.List;

public class BluetoothConnectionProvider implements BluetoothConnectionSource {
   private BluetoothManager bluetoothManager;

   public BluetoothConnectionProvider(Context context) {
      // A null context or any failure here leaves bluetoothManager null, which both query methods
      // treat as no Bluetooth being available.
      try {
         this.bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");
      } catch (Exception ignore) {
      }
   }

   @SuppressLint("MissingPermission")
   @Override
   public List<BluetoothDevice> getConnectedDevices(String BizKey, int profile) {
      if (bluetoothManager == null) {
         return new ArrayList<>();
      } else {
         return bluetoothManager.getConnectedDevices(profile);
      }
   }

   @SuppressLint("MissingPermission")
   @Override
   public int getConnectionState(String BizKey, BluetoothDevice device, int profile) {
      if (bluetoothManager == null) {
         // 0 is BluetoothProfile.STATE_DISCONNECTED, so without a manager every device reports as
         // disconnected.
         return 0;
      } else {
         return bluetoothManager.getConnectionState(device, profile);
      }
   }
}
