/*
 * Lazily obtains a RemoteDataSource through reflection, calling a static instance(Context) method
 * on a class looked up by name, and caches it in a volatile field. Failures are only logged,
 * leaving the field null so the next call tries again.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class RemoteSharkHelper {

    private static volatile RemoteDataSource sharkInstance;
    
    public static RemoteDataSource getIdleShark(Context context) {
        if(sharkInstance == null){
            try {
                Class<?> ss = Class.forName("dianping.com.idleshark.IdleShark");
                Method method = ss.getMethod("instance"  , Context.class);
                sharkInstance = (RemoteDataSource)method.invoke(null , context);
                
            }catch(Throwable e) {
                Log.d("RemoteShark" , "err: " + e.getMessage());
            }
        }

        // An unavailable instance stays cached and yields null, so availability is rechecked on
        // every call.
        if (sharkInstance != null && !sharkInstance.isAvailable()) {
            return null;
        }

        return sharkInstance;
    }
}
