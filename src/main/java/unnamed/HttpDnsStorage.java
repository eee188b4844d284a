/*
 * Key-value store kept in the CIP storage channel "httpdns", which is fetched again from the held
 * context on every call.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

public class HttpDnsStorage implements KeyValueStore {
   private Context context;

   public HttpDnsStorage(Context context) {
      this.context = context;
   }

   public static CIPStorageCenter getStorage(Context context) {
      return CIPStorageCenter.instance(context, "httpdns", 2);
   }

   @Override
   public boolean matches(String key, String value) {
      // Writes the value under the key and returns the success flag from setString.
      return getStorage(this.context).setString(key, value);
   }

   @Override
   public String getValue(String key) {
      // A missing key yields "".
      return getStorage(this.context).getString(key, "");
   }
}
