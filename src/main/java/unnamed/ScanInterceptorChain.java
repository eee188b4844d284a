/*
 * One position in a chain of ScanRequestFilter objects that rule on a Bluetooth scan request. Each
 * isBluetoothOn call runs the filter at this index and hands it a new chain object that starts one
 * position further on. Past the end of the list, the answer is true. Context, callback, scan
 * setting and token are carried unchanged to every position.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.scancenter.scan.setting.ScanSetting;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.List;

public class ScanInterceptorChain implements ScanRequestFilter.ScanRequestContext {
   private final int index;
   private final List<ScanRequestFilter> interceptors;
   private MtBluetoothAdapter bluetoothAdapter;
   @NonNull
   private final Context context;
   private final BleScanCallback requestConfig;
   private final ScanSetting scanSetting;
   private final String token;

   public ScanInterceptorChain(int index, List<ScanRequestFilter> interceptors, @NonNull Context context, BleScanCallback requestConfig, ScanSetting scanSetting, String token) {
      this.index = index;
      this.interceptors = interceptors;
      this.context = context;
      this.requestConfig = requestConfig;
      this.scanSetting = scanSetting;
      this.token = token;
   }

   @Override
   public boolean isBluetoothOn() {
      // Past the last filter the default is true; for example, with an empty list the first call
      // returns true at once.
      boolean result = true;
      if (this.index < this.interceptors.size()) {
         // hand the request on to the next interceptor in the chain
         ScanRequestFilter.ScanRequestContext next = new ScanInterceptorChain(this.index + 1, this.interceptors, this.context, this.requestConfig, this.scanSetting, this.getToken());
         // The result is whatever this filter's matches returns when given the next position.
         ScanRequestFilter interceptor = this.interceptors.get(this.index);
         result = interceptor.matches(next);
      }

      return result;
   }

   @Override
   public MtBluetoothAdapter getBluetoothAdapter() {
      // When no adapter is stored, a new one is created through Privacy for this token on each
      // call.
      MtBluetoothAdapter adapter = this.bluetoothAdapter;
      if (adapter != null) {
         return adapter;
      }

      return Privacy.createBluetoothAdapter(this.token);
   }

   @Override
   @NonNull
   public Context getContext() {
      return this.context;
   }

   @Override
   public BleScanCallback getCallback() {
      return this.requestConfig;
   }

   @Override
   public ScanSetting getScanSetting() {
      return this.scanSetting;
   }

   @Override
   public String getToken() {
      return this.token;
   }
}
