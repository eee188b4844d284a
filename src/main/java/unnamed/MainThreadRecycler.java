/*
 * Recycles resources on the main thread. If a recycle is requested while another is already
 * running, as a nested call would do, the new one is posted to the main looper instead of running
 * inside the first.
 */
package unnamed;

import com.bumptech.glide.util.Util;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainThreadRecycler {
    private final Handler mainHandler = new Handler(Looper.getMainLooper(), new RecycleCallback());
    private boolean recycling;
    public void recycle2(CacheableResource<?> cacheableResource){
        // Every call runs on the main thread, so the recycling flag is read and written from a
        // single thread only.
        Util.assertMainThread();
        if (recycling){
            // a recycle is already running: defer this one to the main looper
            mainHandler.obtainMessage(1,cacheableResource).sendToTarget();
        }else {
            recycling =true;
            cacheableResource.recycle();
            recycling = false;
        }
    }

    private static class RecycleCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            // Only message code 1 is handled; any other message returns false so that the handler
            // falls through.
            if (message.what == 1){
                CacheableResource<?> resource = (CacheableResource<?>) message.obj;
                resource.recycle();
                return true;
            }
            return  false;
        }
    }
}
